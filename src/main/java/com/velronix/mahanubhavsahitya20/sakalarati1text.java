/*
 * Presents one aarti text with share and up actions in its toolbar, plus banner and interstitial
 * ads whose unit ids come from the Firebase Realtime Database. onCreate wires the toolbar and
 * attaches one value listener per database path, and onDestroy detaches both. The banner listener
 * rebuilds a single AdView inside banner_container whenever its value changes. The interstitial
 * listener loads an ad into mInterstitial. onBackPressed then shows that ad once before returning
 * to sakalaratimainpage, or returns directly when no ad is ready.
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

import java.util.Objects;

public class sakalarati1text extends AppCompatActivity {
    Toolbar toolbar;
    RelativeLayout banner_container;
    /**
     * Unit id for the banner, taken from the latest non-null database value.
     */
    String data;
    /**
     * Set by a successful load and cleared by a failed load or by showing it in onBackPressed.
     */
    private InterstitialAd mInterstitial;
    private String getUnit;
    /**
     * Stored alongside bannerListener because removing a listener needs both the reference and the
     * listener.
     */
    private Firebase bannerRef;
    private ValueEventListener bannerListener;
    private Firebase interstitialRef;
    private ValueEventListener interstitialListener;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sakalarati1text);
        toolbar = findViewById(R.id.sharetoolbar);
        // Installing the toolbar first makes getSupportActionBar non-null for the calls below.
        setSupportActionBar(toolbar);
        MobileAds.initialize(this, initializationStatus -> {
        });
        // The banner callback adds its AdView here, so this lookup must happen before fireAds
        // runs.
        banner_container = findViewById(R.id.banner);
        fireAds("https://your-firebase-project-default-rtdb.firebaseio.com/bannerinside");
        setAds("https://your-firebase-project-default-rtdb.firebaseio.com/intertetial");
        Objects.requireNonNull(getSupportActionBar()).setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater menuInflater = getMenuInflater();
        menuInflater.inflate(R.menu.share_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // Built for every menu click; the home button ignores it.
        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
        sharingIntent.setType("text/plain");
        String shareBody = "[आरती]उठोनि प्रातःकाळी तुम्ही श्रीदत्तासि ओवाळा॥धृ॥\n" +
                "प्रातःसमयी उपहुड झाला, पद्यासनी देव बैसला ।\n" +
                "मिळौनि शक्ती.........." +
                "\n\nसमूर्ण आरती बघण्यासाठी कृपया खाली दिलेल्या लिंक वरुण application डाउनलोड करा"+
                "\n\n"+
                "https://play.google.com/store/apps/details?id=com.example.mahanubhavsahitya";

        sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "Mahanubhav Sahitya app download link");
        sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
        // All items except home open the chooser, so any new menu item would also share.
        if (item.getItemId() != android.R.id.home) {
            startActivity(Intent.createChooser(sharingIntent, "Share via"));
        }

        // Home opens the list page and finishes this page.
        if (item.getItemId()== android.R.id.home){
            Intent intent = new Intent(this, sakalaratimainpage.class);
            startActivity(intent);
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Creates a banner from the unit id stored at link. The listener remains attached until the
     * page is destroyed, so it runs on the first read and again whenever the value changes.
     */
    public void fireAds(String link) {
        // The Firebase client needs its Android context before any reference is created.
        Firebase.setAndroidContext(this);
        bannerRef = new Firebase(link);
        bannerListener = bannerRef.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot Snapshot) {
                data = Snapshot.getValue(String.class);
                // A null value means the path is empty; the current banner, if any, is left
                // untouched.
                if (data == null) return;
                AdView mAdView = new AdView(sakalarati1text.this);
                mAdView.setAdUnitId(data);
                // Dropping the previous view first means a changed id swaps the banner rather than
                // stacking a second one.
                banner_container.removeAllViews();
                banner_container.addView(mAdView);
                // The ad size has to be set before loadAd below, or the load cannot start.
                mAdView.setAdSize(AdSize.SMART_BANNER);
                AdRequest adRequest = new AdRequest.Builder().build();
                mAdView.loadAd(adRequest);
            }

            @Override
            public void onCancelled(FirebaseError firebaseError) {

            }
        });
    }
    public void setAds(String link){
        Firebase.setAndroidContext(this);
        interstitialRef = new Firebase(link);
        interstitialListener = interstitialRef.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                // Runs on the initial read and on each later change, and each non-null id starts
                // its own load.
                getUnit = snapshot.getValue(String.class);
                if (getUnit == null) return;
                loadInterstitial(getUnit);
            }

            @Override
            public void onCancelled(@NonNull FirebaseError error) {

            }
        });
    }
    private void loadInterstitial(String adUnitId) {

        // Each callback overwrites mInterstitial, so a failed reload throws away an ad that loaded
        // earlier.
        InterstitialAd.load(this, adUnitId,
                new AdRequest.Builder().build(),
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                        super.onAdLoaded(interstitialAd);
                        mInterstitial = interstitialAd;
                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        super.onAdFailedToLoad(loadAdError);
                        mInterstitial = null;
                    }
                });
    }
    @Override
    public void onBackPressed() {
        // Neither branch calls super.onBackPressed; navigation happens only through the intents
        // below.
        if (mInterstitial != null) {
            mInterstitial.setFullScreenContentCallback(new FullScreenContentCallback() {
                @Override
                public void onAdDismissedFullScreenContent() {
                    Intent intent = new Intent(sakalarati1text.this, sakalaratimainpage.class);
                    startActivity(intent);
                    finish();
                }
            });
            mInterstitial.show(this);
            // Nulling the field after show makes each loaded ad usable only once.
            mInterstitial = null;

        } else {
            Intent intent = new Intent(this, sakalaratimainpage.class);
            startActivity(intent);
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Both references were set in onCreate, so removing the listeners here cannot hit a null
        // reference.
        bannerRef.removeEventListener(bannerListener);
        interstitialRef.removeEventListener(interstitialListener);
    }
}
