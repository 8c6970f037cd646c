/*
 * Shows one stotra text page with a share menu, a banner ad and an interstitial ad. fireAds and
 * setAds each attach a realtime database listener that supplies an ad unit id. The banner listener
 * rebuilds the banner on each value. The interstitial listener starts a load that fills
 * mInterstitial. onBackPressed reads mInterstitial once, showing the ad before returning to
 * stotramainpage, and onDestroy detaches both listeners.
 */
package com.velronix.mahanubhavsahitya20;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.RelativeLayout;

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
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import java.util.Objects;

public class stotra9text extends AppCompatActivity {
    Toolbar toolbar;
    RelativeLayout banner_container;
    String data;
    private String getUnit;
    /**
     * Null until a load succeeds. A failed load or a show sets it back to null, so each loaded ad
     * is shown at most once.
     */
    private InterstitialAd mInterstitial;
    /**
     * The references and listeners are kept so onDestroy can detach exactly the listeners added in
     * fireAds and setAds.
     */
    private Firebase bannerRef;
    private ValueEventListener bannerListener;
    private Firebase interstitialRef;
    private ValueEventListener interstitialListener;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stotra9text);
        toolbar=findViewById(R.id.sharetoolbar);
        setSupportActionBar(toolbar);
        // The completion callback is empty, so the ad loads started below do not wait for
        // initialization to finish.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {

            }
        });
        // The container is looked up before fireAds because the listener callback writes its
        // AdView into it.
        banner_container = findViewById(R.id.banner);
        fireAds("https://sample-project-default-rtdb.firebaseio.example/bannerinside");
        setAds("https://sample-project-default-rtdb.firebaseio.example/intertetialtwo");
        // setSupportActionBar has just installed the toolbar, so this is non-null; requireNonNull
        // turns a missing action bar into an immediate NullPointerException.
        Objects.requireNonNull(getSupportActionBar()).setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        getMenuInflater().inflate(R.menu.share_menu, menu);
        return super.onCreateOptionsMenu(menu);

    }

    /**
     * The share intent is built for every item, but only non-home items use it. Any item other
     * than home opens the chooser, including any menu item added later. Home opens stotralist and
     * finishes this page. In both cases the superclass result is returned.
     */
    public boolean onOptionsItemSelected(MenuItem item) {
        Intent shareIntent=new Intent(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        // Fixed text shared as EXTRA_TEXT: a short excerpt followed by a line pointing to the
        // app's store page.
        String shareBody=
                        "[स्तोत्र]प्रथम नमन पंचअवतारा । चक्रेश दातारा वंदीन मी ॥१॥\n" +
                        "दुसरें नमन वेधासिकारण । श्रीगुरू चरण नमिन मी ॥२॥\n" +
                        "तिसरें नमन दिक्षागुरू जाणा । चवथा तो राणा बोधगुरू ॥३॥\n" +
                        "पाचवे नमन विरक्त सांगता । उपकार दाता वंदु सये ॥४॥\n" +
                        "सहावें नमन कृपा जननिसी । द्यावें आनंदासी पराचिया ...........\n\n\n"
                        +"समूर्ण स्तोत्र बघण्यासाठी कृपया खाली दिलेल्या लिंक वरुण application डाउनलोड करा\n\n"+
                        "https://play.google.com/store/apps/details?id=com.example.mahanubhavsahitya20";
        shareIntent.putExtra(Intent.EXTRA_SUBJECT,"Mahanubhav Sahitya app download link");
        shareIntent.putExtra(Intent.EXTRA_TEXT,shareBody);
        if (item.getItemId() != android.R.id.home) {
            startActivity(Intent.createChooser(shareIntent,"Share via"));
        }

        if (item.getItemId() == android.R.id.home)
        {
            // Up goes explicitly to stotralist, while system back goes to stotramainpage.
            startActivity(new Intent(this, stotralist.class));
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
    /**
     * The listener stays attached until the page is destroyed, so onDataChange runs once with the
     * current value and again each time the value at readUrl changes. Each run replaces the banner
     * in the container with a new AdView.
     */
    public void fireAds(String readUrl) {
        // The Firebase client needs an Android context before a reference can be created.
        Firebase.setAndroidContext(this);
        bannerRef = new Firebase(readUrl);
        bannerListener = bannerRef.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                // getValue yields null when the path is empty, and then the current banner is left
                // as it is.
                data = dataSnapshot.getValue(String.class);
                if (data == null) return;
                AdView adView = new AdView(stotra9text.this);
                adView.setAdUnitId(data);
                // Clearing first keeps at most one banner in the container, however often the
                // value changes.
                banner_container.removeAllViews();
                banner_container.addView(adView);
                // The size and unit id are both set before loadAd, which the ads SDK needs in
                // order to load.
                adView.setAdSize(AdSize.SMART_BANNER);
                AdRequest adRequest = new AdRequest.Builder().build();
                adView.loadAd(adRequest);

            }

            @Override
            public void onCancelled(FirebaseError firebaseError) {

            }
        });
    }
    /**
     * The listener stays attached until the page is destroyed, so each new unit id at this path
     * starts another interstitial load.
     */
    public void setAds(String url){
        Firebase.setAndroidContext(this);
        interstitialRef = new Firebase(url);
        interstitialListener = interstitialRef.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                // Each non-null id starts a fresh load, and a later success replaces whatever
                // mInterstitial held.
                getUnit = dataSnapshot.getValue(String.class);
                if (getUnit == null) return;
                loadInterstitial(getUnit);
            }

            @Override
            public void onCancelled(FirebaseError firebaseError) {

            }
        });
    }
    /**
     * Loads asynchronously and records the result in mInterstitial for onBackPressed.
     */
    private void loadInterstitial(String adUnitId) {
        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(this,adUnitId, adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd interstitialAd) {
                super.onAdLoaded(interstitialAd);
                // The mInterstitial reference will be null until
                // an ad is loaded.
                mInterstitial = interstitialAd;

            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                super.onAdFailedToLoad(loadAdError);
                // A failed load also discards any earlier loaded ad, so back then navigates
                // without an ad.
                mInterstitial = null;
            }
        });
    }


    @Override
    public void onBackPressed() {
                // The superclass is never called, so back always ends at stotramainpage. With an
                // ad, navigation waits until the ad is dismissed. Without one, it happens at once.
                if (mInterstitial != null) {
                    mInterstitial.setFullScreenContentCallback(new FullScreenContentCallback() {
                        @Override
                        public void onAdDismissedFullScreenContent() {
                            startActivity(new Intent(stotra9text.this,stotramainpage.class));
                            finish();
                        }
                    });
                    mInterstitial.show(this);
                    // Cleared right after show, so a later back press takes the else branch
                    // instead of reusing the shown ad.
                    mInterstitial = null;
                } else {
                    startActivity(new Intent(this,stotramainpage.class));
                    finish();
                }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Both references are assigned in onCreate, so they are non-null here. Detaching stops
        // callbacks into a destroyed page.
        bannerRef.removeEventListener(bannerListener);
        interstitialRef.removeEventListener(interstitialListener);
    }
}
