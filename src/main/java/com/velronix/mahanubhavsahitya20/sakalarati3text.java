/*
 * Shows one text page whose toolbar menu shares a short teaser of the text or goes back to the
 * main page. Two Firebase value listeners supply ad unit IDs: one replaces the single banner in
 * the layout container on every value, the other loads an interstitial that the back button shows
 * before navigating. The references and listeners are kept in fields so onDestroy can detach both.
 * The toolbar has to be set as the support action bar before the home button is configured.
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

public class sakalarati3text extends AppCompatActivity {
    androidx.appcompat.widget.Toolbar toolbar;
    RelativeLayout banner_container;
    /**
     * Last interstitial that loaded; null before any load, after a failed load and after it has
     * been shown.
     */
    private InterstitialAd mInterstitial;
    /**
     * Latest interstitial unit ID from the database; each new value triggers another load.
     */
    private String getUnit;
    /**
     * Latest banner unit ID from the database.
     */
    String data;
    /**
     * Each reference is paired with its listener so onDestroy can remove the exact listener that
     * was added.
     */
    private Firebase bannerRef;
    private ValueEventListener bannerListener;
    private Firebase interstitialRef;
    private ValueEventListener interstitialListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sakalarati3text);

        toolbar = findViewById(R.id.sharetoolbar);
        // Has to precede the getSupportActionBar calls below; without it they return null and
        // requireNonNull throws.
        setSupportActionBar(toolbar);

        //initalize mobileads Sdk
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {

            }
        });
        banner_container = findViewById(R.id.banner);
        // Listeners start after banner_container is looked up, since the banner callback adds its
        // view there.
        fireAds("https://ads-config.example/bannerinside");
        setAds("https://ads-config.example/intertetialtwo");


        Objects.requireNonNull(getSupportActionBar()).setDisplayShowHomeEnabled(true);
        // Shows the up arrow; its clicks arrive in onOptionsItemSelected as android.R.id.home.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.share_menu,menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Any item that is not home acts as share, sending a plain-text body of the opening lines,
        // a download prompt and the store link, with a subject, through a chooser.
        if (item.getItemId() != android.R.id.home) {
            Intent sharingintent = new Intent(Intent.ACTION_SEND);
            sharingintent.setType("text/plain");
            String shareBody = "[आरती]हे महाराज श्रीदत्त दिगंबर सह्याचल गिरी के वासी।।धृ।।\n\n\n" +
                    "बद्रिकाश्रम आदि ठिकाना गिरी गिरनार कुवल स्स्ता ।\n" +
                    "अत्रि ऋषी के पुत्र.........." + "\n\n" + "समूर्ण आरती बघण्यासाठी कृपया खाली दिलेल्या लिंक वरुण application डाउनलोड करा" + "\n\n"+ "https://play.google.com/store/apps/details?id=com.velronix.mahanubhavsahitya20"  ;
            String shareSub = "Mahanubhav Sahitya app download link";
            sharingintent.putExtra(Intent.EXTRA_TEXT,shareBody);
            sharingintent.putExtra(Intent.EXTRA_SUBJECT,shareSub);
            startActivity(Intent.createChooser(sharingintent, "Share via"));
        }
        // Home starts the main page again and finishes this one, matching onBackPressed when no ad
        // is loaded.
        if(item.getItemId()==android.R.id.home){
            startActivity(new Intent(this,sakalaratimainpage.class));
            finish();
        }
        // Super runs for both branches, so AppCompatActivity decides the returned value.
        return super.onOptionsItemSelected(item);

    }

    /**
     * Runs once from onCreate; the Android context is set on Firebase before the reference is
     * created.
     */
    public void fireAds(String url) {
        Firebase.setAndroidContext(this);
        bannerRef = new Firebase(url);
        // The listener delivers the current value first and then every later change while
        // attached, so the banner unit can be changed remotely.
        bannerListener = bannerRef.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                data = dataSnapshot.getValue(String.class);
                // A node with no value gives null, and the current banner, if any, stays.
                if (data == null) return;

                //Banner Method
                AdView adView = new AdView(sakalarati3text.this);
                adView.setAdUnitId(data);

                //add ads to relative layout
                banner_container.removeAllViews();
                // Clearing the container just above means only one banner remains however often
                // the value changes.
                banner_container.addView(adView);

                //set Add size
                adView.setAdSize(AdSize.SMART_BANNER);

                // Unit ID and size are set before loadAd, which the ads SDK requires.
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
     * Mirrors fireAds for the interstitial node; every non-null value leads to a fresh
     * loadInterstitial call.
     */
    public void setAds (String sUrl){
        Firebase.setAndroidContext(this);
        interstitialRef = new Firebase(sUrl);
        interstitialListener = interstitialRef.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                getUnit = dataSnapshot.getValue(String.class);
                if (getUnit == null) return;
                sakalarati3text.this.loadInterstitial(getUnit);

            }

            @Override
            public void onCancelled(@NonNull FirebaseError firebaseError) {

            }
        });
    }

    /**
     * The load is asynchronous and only updates mInterstitial, so pressing back before it finishes
     * leaves without an ad.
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
                // A failed load also discards an interstitial stored by an earlier successful
                // load.
                mInterstitial = null;
            }
        });

    }


    @Override
    public void onBackPressed() {
        // The main page opens directly, or only after the interstitial is dismissed, and this page
        // then finishes.
        if(mInterstitial!=null){
            // Set before show so the main page opens only after the ad is closed.
            mInterstitial.setFullScreenContentCallback(new FullScreenContentCallback(){
                @Override
                public void onAdDismissedFullScreenContent() {
                    startActivity(new Intent(sakalarati3text.this,sakalaratimainpage.class));
                    finish();

                }

            });
            mInterstitial.show(sakalarati3text.this);
            // Nulled right after show so the same ad object cannot be shown a second time.
            mInterstitial = null;
        }else{
            startActivity(new Intent(this,sakalaratimainpage.class));
            finish();

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing both listeners keeps later database changes from creating banners or loading
        // ads for this destroyed activity.
        bannerRef.removeEventListener(bannerListener);
        interstitialRef.removeEventListener(interstitialListener);
    }
}
