/*
 * Shows one text page with a toolbar whose menu either shares a short teaser of the text or
 * returns to the main page. Ad unit IDs are read from two Firebase nodes: the banner listener
 * rebuilds the single banner in the layout's container on each value, and the interstitial
 * listener loads an ad that the back button shows before leaving. Both listeners are kept in
 * fields so onDestroy can detach them. The toolbar must be installed as the support action bar
 * before its home button is enabled.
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

public class sakalarati2text extends AppCompatActivity {
    androidx.appcompat.widget.Toolbar toolbar;
    RelativeLayout banner_container;
    /**
     * Holds the last interstitial that finished loading; it is null until one loads, after a
     * failed load, and once it has been shown.
     */
    private InterstitialAd mInterstitial;
    /**
     * Last interstitial unit ID read from the database; each new value starts a new load.
     */
    private String getUnit;
    /**
     * Last banner unit ID read from the database.
     */
    String data;
    /**
     * References and listeners are stored in pairs so onDestroy can remove exactly the listeners
     * added in onCreate.
     */
    private Firebase bannerRef;
    private ValueEventListener bannerListener;
    private Firebase interstitialRef;
    private ValueEventListener interstitialListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sakalarati2text);

        toolbar = findViewById(R.id.sharetoolbar);
        // Must come before the getSupportActionBar calls below, which would otherwise get null and
        // fail the requireNonNull check.
        setSupportActionBar(toolbar);

        //initalize mobileads Sdk
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {

            }
        });
        banner_container = findViewById(R.id.banner);
        // Both listeners start only after banner_container is found, because the banner callback
        // adds views to it.
        fireAds("https://ads-config.example/bannerinside");
        setAds("https://ads-config.example/intertetialtwo");



        Objects.requireNonNull(getSupportActionBar()).setDisplayShowHomeEnabled(true);
        // Enables the up arrow, whose clicks reach onOptionsItemSelected as android.R.id.home.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.share_menu,menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every menu item other than home is treated as share: the chooser gets a plain-text body
        // of the opening lines, a download prompt and the store link, plus a subject line.
        if (item.getItemId() != android.R.id.home) {
            Intent sharingintent = new Intent(Intent.ACTION_SEND);
            sharingintent.setType("text/plain");
            String shareBody = "[आरती]बापा तू ऊठ बा ऊठ दत्तात्रेया, अजी ऊठ स्वामीराया ।\n" +
                    "जटामुकुट करी नीट माता अनसूया ।.........." + "\n\n" + "समूर्ण आरती बघण्यासाठी कृपया खाली दिलेल्या लिंक वरुण application डाउनलोड करा" + "\n\n"+ "https://play.google.com/store/apps/details?id=com.velronix.mahanubhavsahitya20"  ;
            String shareSub = "Mahanubhav Sahitya app download link";
            sharingintent.putExtra(Intent.EXTRA_TEXT,shareBody);
            sharingintent.putExtra(Intent.EXTRA_SUBJECT,shareSub);
            startActivity(Intent.createChooser(sharingintent, "Share via"));
        }
        // Home starts the main page anew and finishes this one, the same path onBackPressed takes
        // when no ad is ready.
        if(item.getItemId()==android.R.id.home){
            startActivity(new Intent(this,sakalaratimainpage.class));
            finish();
        }
        // Super still runs in both cases, so the return value comes from AppCompatActivity rather
        // than marking the item handled.
        return super.onOptionsItemSelected(item);

    }


    /**
     * Called once from onCreate; Firebase.setAndroidContext has to run before the Firebase
     * reference is built.
     */
    public void fireAds(String url) {
        Firebase.setAndroidContext(this);
        bannerRef = new Firebase(url);
        // The listener fires with the current value and again on each change while attached, so
        // the banner unit can be swapped remotely.
        bannerListener = bannerRef.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                data = dataSnapshot.getValue(String.class);
                // A missing node yields null, which leaves any existing banner in place.
                if (data == null) return;

                //Banner Method
                AdView adView = new AdView(sakalarati2text.this);
                adView.setAdUnitId(data);

                //add ads to relative layout
                banner_container.removeAllViews();
                // The removeAllViews call just above keeps one banner in the container even when
                // the value changes several times.
                banner_container.addView(adView);

                //set Add size
                adView.setAdSize(AdSize.SMART_BANNER);

                // The unit ID and size are both set before loadAd, as the ads SDK requires.
                AdRequest adRequest = new AdRequest.Builder().build();

                //load Ad
                adView.loadAd(adRequest);

            }

            @Override
            public void onCancelled(@NonNull FirebaseError firebaseError) {

            }
        });


    }











    /**
     * Works like fireAds but for the interstitial node; each non-null value starts a fresh load
     * through loadInterstitial.
     */
    public void setAds (String sUrl){
        Firebase.setAndroidContext(this);
        interstitialRef = new Firebase(sUrl);
        interstitialListener = interstitialRef.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                getUnit = dataSnapshot.getValue(String.class);
                if (getUnit == null) return;
                sakalarati2text.this.loadInterstitial(getUnit);

            }

            @Override
            public void onCancelled(@NonNull FirebaseError firebaseError) {

            }
        });
    }

    /**
     * Loads asynchronously; the callbacks only swap mInterstitial, so a back press before loading
     * finishes navigates with no ad.
     */
    private void loadInterstitial(String adUnitId) {
        InterstitialAd.load(this, adUnitId, new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                super.onAdLoaded(interstitialAd);
                mInterstitial = interstitialAd;
            }

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                super.onAdFailedToLoad(loadAdError);
                // A failed load also drops any interstitial an earlier load had stored.
                mInterstitial = null;
            }
        });

    }



    @Override
    public void onBackPressed() {
        // The main page opens either at once or after the interstitial is dismissed, and this page
        // then finishes.
        if(mInterstitial!=null){
            // The callback is attached before show so navigation waits until the user closes the
            // ad.
            mInterstitial.setFullScreenContentCallback(new FullScreenContentCallback(){
                @Override
                public void onAdDismissedFullScreenContent() {
                    startActivity(new Intent(sakalarati2text.this,sakalaratimainpage.class));
                    finish();

                }

            });
            mInterstitial.show(sakalarati2text.this);
            // Cleared right after show so the same ad object is never shown twice.
            mInterstitial = null;
        }else{
            startActivity(new Intent(this,sakalaratimainpage.class));
            finish();

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaching both listeners stops later database changes from building banners or loading
        // ads for a destroyed activity.
        bannerRef.removeEventListener(bannerListener);
        interstitialRef.removeEventListener(interstitialListener);
    }
}
