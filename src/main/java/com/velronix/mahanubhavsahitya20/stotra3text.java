/*
 * Shows a third stotra page with a share action in its toolbar, a banner ad and an interstitial ad
 * whose unit ids come from two realtime database nodes. Listeners attached in onCreate turn each
 * banner value into a fresh AdView in the layout container and each interstitial value into a load
 * stored in mInterstitial. Back shows that interstitial if one is loaded and moves to
 * stotramainpage after it closes; the home button moves there directly. Both listeners are removed
 * in onDestroy through the references kept in fields.
 */
package com.velronix.mahanubhavsahitya20;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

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

public class stotra3text extends AppCompatActivity {
Toolbar toolbar;
    String data;
    /**
     * Latest value of the interstitial node; null when that node is empty.
     */
    private String getUnit;
    /**
     * Ready interstitial, or null if none loaded, loading failed or it was already shown;
     * onBackPressed checks it to choose its path.
     */
    private InterstitialAd mInterstitial;
    RelativeLayout banner_container;
    /**
     * References are stored with their listeners so onDestroy can remove each listener from the
     * reference it was added to.
     */
    private Firebase bannerRef;
    private ValueEventListener bannerListener;
    private Firebase interstitialRef;
    private ValueEventListener interstitialListener;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stotra3text);

        toolbar=findViewById(R.id.sharetoolbar);
        setSupportActionBar(toolbar);

        // The callback passed here is empty, so the ad setups below start straight away.
        MobileAds.initialize(this, status -> {
        });
        banner_container = findViewById(R.id.banner);
        // These calls assign the references onDestroy later uses, so they must stay in onCreate.
        fireAds("https://app-db.example/bannerinside");
        setAds("https://app-db.example/intertetial");

        // The toolbar installed just above is the action bar returned here; requireNonNull throws
        // if there is none.
        Objects.requireNonNull(getSupportActionBar()).setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.share_menu,menu);
        return super.onCreateOptionsMenu(menu);

    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every menu selection but home opens the share chooser.
        final Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
        sharingIntent.setType("text/plain");
        // Only a shortened opening of the stotra is shared, ending with dots before the closing
        // note.
        String shareBodyText="[स्तोत्र]"+"श्री दत्तं अनुसूयसूतं, अत्रिपूत्रं ॠषिवरम् ।\n" +
                "ॠषि वंशजटाधारी, चिरायुर्वेष दिगम्बरम् ।।१।।\n" +
                "अमोघरूप भीक्षुचं, सिंह श्रृंग निवासिनम् ।...........";
        String shareBodyText2="\n\n\n" + "समूर्ण स्तोत्र बघण्यासाठी कृपया खाली दिलेल्या लिंक वरुण" +
                " application डाउनलोड करा" + "\n\n" +
                "https://play.google.com/store/apps/details?id=com.example.textapp";
        // The excerpt and the note with the app link are concatenated into one shared text.
        String shareBodyText3 = shareBodyText+shareBodyText2;
        sharingIntent.putExtra(Intent.EXTRA_SUBJECT,"Mahanubhav Sahitya app download link");
        sharingIntent.putExtra(Intent.EXTRA_TEXT,shareBodyText3);
        if (item.getItemId() != android.R.id.home) {
            startActivity(Intent.createChooser(sharingIntent, "Share via"));
        }

        if (item.getItemId()==android.R.id.home)
        {
            startActivity(new Intent(stotra3text.this,stotramainpage.class));
            finish();
        }
        // The superclass result is returned for every item, whichever branch ran.
        return super.onOptionsItemSelected(item);

    }
    public void fireAds(String url){

        // The Firebase client needs its Android context set before a reference is created.
        Firebase.setAndroidContext(stotra3text.this);
        bannerRef = new Firebase(url);

        // The listener stays attached until onDestroy, so each change of the stored value runs
        // onDataChange again and rebuilds the banner.
        bannerListener = bannerRef.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(com.firebase.client.DataSnapshot dataSnapshot) {
                data = dataSnapshot.getValue(String.class);
                // An empty node yields null; the early return keeps whatever banner is already
                // shown.
                if (data == null) return;

                AdView adView = new AdView(stotra3text.this);
                adView.setAdUnitId(data);
                // Clearing old views keeps a single banner in the container after repeated
                // changes.
                banner_container.removeAllViews();
                banner_container.addView(adView);
                // Both unit id and size are set before loadAd, which AdView requires to make its
                // request.
                adView.setAdSize(AdSize.SMART_BANNER);

                AdRequest adRequest = new AdRequest.Builder().build();

                adView.loadAd(adRequest);
            }

            // Read errors are ignored, leaving the container empty of a banner.
            @Override
            public void onCancelled(FirebaseError firebaseError) {

            }

        });

    }
    public void setAds(String url){

        Firebase.setAndroidContext(stotra3text.this);
        interstitialRef = new Firebase(url);

        interstitialListener = interstitialRef.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(com.firebase.client.DataSnapshot dataSnapshot) {
                getUnit = dataSnapshot.getValue(String.class);
                if (getUnit == null) return;

                // Each new non-null id starts another load that replaces mInterstitial once it
                // succeeds.
                loadInterstitial(getUnit);
            }

            @Override
            public void onCancelled(FirebaseError firebaseError) {

            }

        });

    }
    //intertitial ads perform
    private void loadInterstitial(String adUnitId) {

        AdRequest adRequest = new AdRequest.Builder().build();

        InterstitialAd.load(stotra3text.this, adUnitId, adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                super.onAdLoaded(interstitialAd);
                mInterstitial = interstitialAd;
            }

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                super.onAdFailedToLoad(loadAdError);
                // A failed load leaves nothing to show, so back goes straight to the main page.
                mInterstitial = null;
            }
        });
    }
    @Override
    public void onBackPressed() {
        // This activity finishes only when the main page appears.
        if(mInterstitial != null) {
            mInterstitial.setFullScreenContentCallback(new FullScreenContentCallback() {
                @Override
                public void onAdDismissedFullScreenContent() {

                    startActivity(new Intent(stotra3text.this, stotramainpage.class));
                    finish();

                }
            });
            mInterstitial.show(this);
            // Clearing right after show stops the same ad from being shown on a second back press.
            mInterstitial = null;

        }
        else {
            // No ad is ready, so the main page opens at once; neither branch calls
            // super.onBackPressed.
            startActivity(new Intent(stotra3text.this,stotramainpage.class));
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing both listeners keeps database updates from creating ads for this destroyed
        // activity.
        bannerRef.removeEventListener(bannerListener);
        interstitialRef.removeEventListener(interstitialListener);
    }
}
