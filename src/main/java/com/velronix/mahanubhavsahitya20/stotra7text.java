/*
 * Presents a single stotra text screen: a toolbar menu for sharing, a banner ad, and an
 * interstitial ad that is shown on Back. In onCreate the activity starts the ads SDK and registers
 * two database listeners whose string values are ad unit IDs. Each banner value replaces the
 * AdView in banner_container, and each interstitial value starts a load that stores its result in
 * mInterstitial. Up leads to the list screen and Back leads to the main stotra page, and both
 * finish this activity. The listener fields written in onCreate are read in onDestroy to
 * unregister the listeners.
 */
package com.velronix.mahanubhavsahitya20;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.firebase.client.DataSnapshot;
import com.firebase.client.Firebase;
import com.firebase.client.FirebaseError;
import com.firebase.client.ValueEventListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import org.jetbrains.annotations.NotNull;

import java.util.Objects;

public class stotra7text extends AppCompatActivity {
    Toolbar toolbar;
    /**
     * Holds the last successfully loaded interstitial; it is null before loading, after a failure,
     * and once the ad has been shown.
     */
    private InterstitialAd mInterstitial;
    /**
     * Banner unit ID from the most recent database value.
     */
    String data;
    RelativeLayout banner_container;
    private String getUnit;
    /**
     * Kept so onDestroy can remove the same listener objects from the same references.
     */
    private Firebase bannerRef;
    private ValueEventListener bannerListener;
    private Firebase interstitialRef;
    private ValueEventListener interstitialListener;

    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stotra7text);
        toolbar=findViewById(R.id.sharetoolbar);
        setSupportActionBar(toolbar);
        // The empty completion callback means nothing waits for initialization before the ads are
        // requested below.
        MobileAds.initialize(this, initializationStatus -> {
        });
        // The container has to be assigned before fireAds runs, since the banner callback writes
        // into it.
        banner_container = findViewById(R.id.banner);
        fireAds("https://ads-config.example/bannerinside");
        setAds("https://ads-config.example/intertetialtwo");
      // requireNonNull fails fast if the toolbar did not become the action bar; the next line
      // assumes the same non-null result.
      Objects.requireNonNull(getSupportActionBar()).setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu){
        MenuInflater menuInflater=getMenuInflater();
        menuInflater.inflate(R.menu.share_menu,menu);
        return super.onCreateOptionsMenu(menu);
    }
    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item){
        // Any menu item that is not Up takes the share path.
        if (item.getItemId() != android.R.id.home) {
            Intent intent=new Intent(Intent.ACTION_SEND);
            intent.setType("text/plain");
            // Fixed excerpt with a trailing note, used as the body of the shared text.
            String sharecont="[स्तोत्र]"+"जयजयश्री दत्ता अव्यक्ता व्यक्तरूपा । जय जय श्रीदत्ता पूर्ण बोधस्वरूपा ।\n" + "जय जय अनुसूया अंगजा पंकजाक्षा । जय जय अवधूता निर्गुणा सर्व साक्षा ॥१॥\n" + "जयजय सैह्यांद्रि वास करी भवारी । जड जीव तम-माया-मोह-दु:ख ताप हारी ।\n" + "प्रतिदिनी करी स्वामी स्नान वाराणसी सी ।...........\n\n\nसमूर्ण स्तोत्र बघण्यासाठी कृपया खाली दिलेल्या लिंक वरुण application डाउनलोड करा\n" +
                    "\n" +
                    "https://play.google.com/store/apps/details?id=com.example.mahanubhavsahitya20";
            intent.putExtra(Intent.EXTRA_TEXT,sharecont);
            intent.putExtra(Intent.EXTRA_SUBJECT,"Mahanubhav Sahitya app download link");
            // The chooser forces a target-app prompt on every share instead of using a saved
            // default.
            startActivity(Intent.createChooser(intent,"Share via"));
        }
        // Up goes explicitly to the list screen and finishes this activity; the superclass result
        // is still returned.
        if (item.getItemId() == android.R.id.home) {
            startActivity(new Intent(this, stotralist.class));
            finish();

        }
        return super.onOptionsItemSelected(item);
    }
    public void fireAds(String url) {
        // The Firebase client needs its Android context before the reference on the next line is
        // created.
        Firebase.setAndroidContext(this);
        bannerRef = new Firebase(url);
        // Called with the current value and again on each later change, and every call replaces the
        // banner in the container with a new AdView.
        bannerListener = bannerRef.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(@NotNull DataSnapshot dataSnapshot) {
                data = dataSnapshot.getValue(String.class);
                // A missing value gives null, and the existing banner is kept.
                if (data == null) return;

                AdView adView = new AdView(stotra7text.this);
                adView.setAdUnitId(data);                     //banner ID
                // Removing old views first keeps a single banner when the ID is updated.
                banner_container.removeAllViews();
                banner_container.addView(adView);
                // The size and unit ID must both be set before the ad is loaded.
                adView.setAdSize(AdSize.SMART_BANNER);
                AdRequest adRequest = new AdRequest.Builder().build();
                adView.loadAd(adRequest);

            }

            @Override
            public void onCancelled(FirebaseError firebaseError) {

            }
        });

    }

    public void setAds(String url) {

        Firebase.setAndroidContext(this);
        interstitialRef = new Firebase(url);
        // This listener runs once for the current value and again on each change, so every new ID
        // starts another interstitial load.
        interstitialListener = interstitialRef.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(@NotNull DataSnapshot dataSnapshot) {
                // interstitial ad unit id stored in the database
                getUnit = dataSnapshot.getValue(String.class);
                if (getUnit == null) return;
                loadInterstitial(getUnit);
            }

            @Override
            public void onCancelled(FirebaseError firebaseError) {
            }
        });

    }

    private void loadInterstitial(String adUnitId) {
        AdRequest adRequest = new AdRequest.Builder().build();
        // Results arrive later on a callback; until then mInterstitial keeps whatever it held
        // before.
        InterstitialAd.load(this, adUnitId, adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(@NonNull @NotNull InterstitialAd interstitialAd) {
                super.onAdLoaded(interstitialAd);
                mInterstitial = interstitialAd;
            }

            @Override
            public void onAdFailedToLoad(@NonNull @NotNull LoadAdError loadAdError) {
                super.onAdFailedToLoad(loadAdError);
                // A failed load clears the field so Back skips the ad.
                mInterstitial = null;
            }
        });
    }

    @Override
    public void onBackPressed() {
        if (mInterstitial != null) {
            // Navigation is placed in the dismissal callback so the next screen opens only after
            // the ad closes.
            mInterstitial.setFullScreenContentCallback(new FullScreenContentCallback() {
                @Override
                public void onAdDismissedFullScreenContent() {
                    stotra7text.this.startActivity(new Intent(stotra7text.this, stotramainpage.class));
                    finish();
                }
            });
            mInterstitial.show(this);
            // A shown interstitial cannot be shown again, so the field is cleared at once.
            mInterstitial = null;
        }
        else {
            // With no ad loaded, Back goes straight to the main stotra page; the default back
            // behavior is not used.
            startActivity(new Intent(this, stotramainpage.class));
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing both listeners keeps later database changes from creating ads for a finished
        // screen.
        bannerRef.removeEventListener(bannerListener);
        interstitialRef.removeEventListener(interstitialListener);
    }
}
