/*
 * Activity that shows a third arati text with a toolbar for sharing and Up navigation, plus a
 * banner and an interstitial whose unit ids are read from remote database paths. onCreate
 * registers two value listeners: fireAds puts a fresh banner in banner_container for each id, and
 * setAds forwards each id to loadInterstitial, which saves a loaded ad in mInterstitial.
 * onBackPressed either shows that ad and goes to nidraaratimainpage once it closes, or goes there
 * immediately. onDestroy removes both listeners, so it depends on fireAds and setAds having run in
 * onCreate.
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

public class nindraarati3text extends AppCompatActivity {
    Toolbar toolbar;
    RelativeLayout banner_container;
    /**
     * Last banner unit id received; null until a non-null value is read.
     */
    String data;
    /**
     * Holds an ad only after a successful load and before it is shown or a load fails;
     * onBackPressed uses null as no ad ready.
     */
    private InterstitialAd mInterstitial;
    private String getUnit;
    /**
     * Reference and listener are paired so onDestroy removes the same listener fireAds added.
     */
    private Firebase bannerRef;
    private ValueEventListener bannerListener;
    /**
     * Interstitial pair, likewise removed in onDestroy.
     */
    private Firebase interstitialRef;
    private ValueEventListener interstitialListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nindraarati3text);
        toolbar = findViewById(R.id.sharetoolbar);
        setSupportActionBar(toolbar);

        // The empty completion callback means the ad requests that follow do not wait for
        // initialization.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        // Assigned before fireAds registers, as each banner update writes into this layout.
        banner_container = findViewById(R.id.banner);

        // calling fireads to fetch values from create admob ids
        fireAds("https://sahitya-ads.example/bannerinside");
        setAds("https://sahitya-ads.example/intertetialtwo");

        // setSupportActionBar has just set the bar, so requireNonNull only trips if it is absent;
        // the following line calls it without a check.
        Objects.requireNonNull(getSupportActionBar()).setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Items from this menu other than Up all go to the share branch below.
        getMenuInflater().inflate(R.menu.share_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // in this we are going to put text which we want to share
        if (item.getItemId() != android.R.id.home) {
            Intent intent1 = new Intent(Intent.ACTION_SEND);
            intent1.setType("text/plain");
            // Body is a fixed opening of the text trailing off in dots, a further line, and the
            // app's store link.
            String sharebody = "[आरती]आता हो स्वामी सुखे हो निद्रा करावी अवधूता ।\n" +
                    "चिन्मयपर सुखधामा जाउनि पहुडावे त्वरिता ॥धृ।।\n" +
                    "वैराग्याचा कुंचा घेउनि चौक झाडिला ।\n" +
                    "तयावरती सुप्रेमाचा ..........\n\n" +
                    "समूर्ण आरती बघण्यासाठी कृपया खाली दिलेल्या लिंक वरुण application डाउनलोड करा\n\n" +
                    "https://play.google.com/store/apps/details?id=com.example.mahanubhavsahitya20";
            String shareSub = "Mahanubhav Sahitya app download link";
            intent1.putExtra(Intent.EXTRA_TEXT, sharebody);
            intent1.putExtra(Intent.EXTRA_SUBJECT, shareSub);
            // The chooser asks which app should receive the text each time.
            startActivity(Intent.createChooser(intent1, "Share via"));
        }
        // on clicking home button in toobar it gets back to parents class
        if (item.getItemId() == android.R.id.home) {
            // Up launches nidraaratimainpage as a new activity and finishes this one.
            Intent intentback = new Intent(this, nidraaratimainpage.class);
            startActivity(intentback);
            finish();
        }
        // Both branches go on to the superclass, whose return value is passed back.
        return super.onOptionsItemSelected(item);
    }


    public void fireAds(String url) {
        // we fetching ids from firebase firstly by setting context in which we want to fire ads
        Firebase.setAndroidContext(this);
        bannerRef = new Firebase(url);
        // Called once with the current value and again after every change, each call replacing
        // the banner.
        bannerListener = bannerRef.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                data = dataSnapshot.getValue(String.class);
                // Null or missing data leaves the present banner alone.
                if (data == null) return;
                AdView adView = new AdView(nindraarati3text.this);
                adView.setAdUnitId(data);
                // Emptying the container first keeps a single banner after an id change.
                banner_container.removeAllViews();
                banner_container.addView(adView);
                // Size and unit id must both be set before loadAd is called.
                AdSize adSize = AdSize.SMART_BANNER;
                adView.setAdSize(adSize);

                AdRequest adRequest = new AdRequest.Builder().build();
                adView.loadAd(adRequest);


            }

            // Failures are ignored, so no banner appears.
            @Override
            public void onCancelled(FirebaseError firebaseError) {

            }
        });
    }

    public void setAds(String url) {
        Firebase.setAndroidContext(this);
        interstitialRef = new Firebase(url);
        interstitialListener = interstitialRef.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                getUnit = dataSnapshot.getValue(String.class);
                // Null skips the load and keeps mInterstitial as it was.
                if (getUnit == null) return;
                // Every id change starts another load; the last to finish wins mInterstitial.
                loadInterstitial(getUnit);
            }

            @Override
            public void onCancelled(FirebaseError firebaseError) {

            }
        });
    }

    private void loadInterstitial(String adUnitId) {
        AdRequest adRequest = new AdRequest.Builder().build();
        // This adUnitId is the parameter, shadowing the field. The passed value is what gets
        // loaded.
        InterstitialAd.load(this, adUnitId, adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd interstitialAd) {
                super.onAdLoaded(interstitialAd);
                // Saved so the next back press can show it.
                mInterstitial = interstitialAd;
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                super.onAdFailedToLoad(loadAdError);
                // On failure any earlier ad is dropped, so back leaves without one.
                mInterstitial = null;
            }
        });
    }

    @Override
    public void onBackPressed() {
        //here admod is shown on back pressed
        if (mInterstitial != null) {
            // Registered before show, so the activity leaves only after the ad is dismissed.
            mInterstitial.setFullScreenContentCallback(new FullScreenContentCallback() {
                @Override
                public void onAdDismissedFullScreenContent() {
                    startActivity(new Intent(nindraarati3text.this, nidraaratimainpage.class));
                    finish();
                }
            });
            mInterstitial.show(nindraarati3text.this);
            // Nulling right after show sends a second back press during the ad to the else branch,
            // so the shown ad is never reused.
            mInterstitial = null;
        } else {
            // No ad is ready, so leave immediately, just as Up does.
            startActivity(new Intent(nindraarati3text.this, nidraaratimainpage.class));
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing listeners keeps later database changes from updating views or starting ad loads
        // for this destroyed activity.
        bannerRef.removeEventListener(bannerListener);
        interstitialRef.removeEventListener(interstitialListener);
    }
}
