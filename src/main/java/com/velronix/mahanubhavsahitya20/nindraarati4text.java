/*
 * Shows a single aarti text screen with a toolbar, a banner ad and an interstitial ad, whose ad
 * unit ids are read from two Firebase paths. onCreate registers one value listener per path. Each
 * unit id the banner listener receives rebuilds the banner, and each one the interstitial listener
 * receives starts a fresh interstitial load into mInterstitial. The share menu sends a text
 * excerpt through the system chooser. Home and back both open nidraaratimainpage and finish this
 * screen, and back shows the ready interstitial first if there is one. onDestroy detaches both
 * listeners, which relies on fireAds and setAds having run in onCreate.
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
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import java.util.Objects;

public class nindraarati4text extends AppCompatActivity {

    Toolbar toolbar;
    RelativeLayout banner_container;
    String data;
    /**
     * Set by the load callback, and cleared on load failure or right after being shown;
     * onBackPressed reads it to decide whether an ad comes before leaving.
     */
    private InterstitialAd mInterstitial;
    private String getUnit;
    /**
     * The reference and the listener returned for it are kept as a pair so onDestroy can remove
     * exactly that registration.
     */
    private Firebase bannerRef;
    private ValueEventListener bannerListener;
    private Firebase interstitialRef;
    private ValueEventListener interstitialListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nindraarati4text);

        toolbar = findViewById(R.id.sharetoolbar);
        setSupportActionBar(toolbar);
        // The completion callback is empty, so the ad loads below are issued without waiting for
        // initialization to finish.
        MobileAds.initialize(this, status -> {});
        banner_container = findViewById(R.id.banner);
        // Both listeners are registered here in onCreate, so bannerRef and interstitialRef are set
        // by the time onDestroy uses them.
        fireAds("https://sahitya-app-db.example/bannerinside");
        setAds("https://sahitya-app-db.example/intertetialtwo");

        // requireNonNull throws if setSupportActionBar left no action bar; the unchecked call on
        // the next line relies on this check.
        Objects.requireNonNull(getSupportActionBar()).setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.share_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Home opens the list page explicitly and finishes this screen rather than popping back to
        // an earlier instance.
        if (item.getItemId() == android.R.id.home) {
            Intent i = new Intent(this, nidraaratimainpage.class);
            startActivity(i);
            finish();
        } else {
            // Any item other than home reaches this branch, so every share_menu entry shares this
            // text. The text is a shortened excerpt ending in dots, followed by a download prompt
            // and the store link.
            String msg="[आरती]घेई झोप प्रभु आता, हालवी अनसूया माता ।\n" +
                    "थकले गाणे तुझे गाता, तू श्रीदत्ता झोप घेई आता ॥धृ।।\n" +
                    "झाली रात्र चहुकडे,,..........\n\n"+
                    "समूर्ण आरती बघण्यासाठी कृपया खाली दिलेल्या लिंक वरुण application डाउनलोड करा\n\n"+
                    "https://play.google.com/store/apps/details?id=com.example.sahityaapp";

            Intent intent=new Intent(Intent.ACTION_SEND);
            intent.setType("text/plain");
            intent.putExtra(Intent.EXTRA_TEXT,msg);
            intent.putExtra(Intent.EXTRA_SUBJECT, "Mahanubhav Sahitya app download link");
            // createChooser makes the system show the app picker on every share instead of going
            // straight to a default app.
            startActivity(Intent.createChooser(intent, "Share via"));
        }

        return super.onOptionsItemSelected(item);
    }

    // banner ad loading: the ad unit id is read from Firebase
    public void fireAds(String url) {
        // The Android context must be set before the first Firebase reference is built; setAds
        // sets it again, so the two methods can run in either order.
        Firebase.setAndroidContext(this);
        bannerRef = new Firebase(url);

        // Fires with the current value and again on every later change at this path. Each run
        // replaces the banner in the container with a new AdView.
        bannerListener = bannerRef.addValueEventListener(new ValueEventListener() {

            @Override
            public void onDataChange(DataSnapshot snapshot) {
                // A missing value gives null, and the method then returns early, leaving whatever
                // banner is already shown.
                data = snapshot.getValue(String.class);
                if (data == null) return;
                AdView mAdView = new AdView(nindraarati4text.this);
                mAdView.setAdUnitId(data);
                // Clearing first means that after a unit id change the container holds only the
                // new AdView.
                banner_container.removeAllViews();
                banner_container.addView(mAdView);
                // The unit id and the size are both set before loadAd, which needs both of them.
                mAdView.setAdSize(AdSize.SMART_BANNER);
                AdRequest adRequest = new AdRequest.Builder().build();
                mAdView.loadAd(adRequest);
            }

            @Override
            public void onCancelled(FirebaseError firebaseError) {

            }
        });

    }

    // reads the interstitial ad unit id from Firebase and loads the ad
    public void setAds(String url) {

        Firebase.setAndroidContext(this);
        interstitialRef = new Firebase(url);

        interstitialListener = interstitialRef.addValueEventListener(new ValueEventListener() {

            @Override
            public void onDataChange(DataSnapshot snapshot) {

                // Every change of the stored id starts a new load; whichever load callback runs
                // last decides mInterstitial.
                getUnit = snapshot.getValue(String.class);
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
        // Loading is asynchronous, so a back press before onAdLoaded finds mInterstitial null and
        // leaves without an ad.
        InterstitialAd.load(this, adUnitId, adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(final InterstitialAd interstitialAd) {
                super.onAdLoaded(interstitialAd);
                mInterstitial = interstitialAd;
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                super.onAdFailedToLoad(loadAdError);
                // A failed reload also drops an ad that loaded earlier, so back then falls through
                // to plain navigation.
                mInterstitial = null;
            }
        });

    }

    //intertitialad dadakavnya samtantra

    @Override
    public void onBackPressed() {
        // This activity finishes only when the list page starts.
        // Null until a load succeeds, and again after a failure. Either way, back opens
        // nidraaratimainpage directly.
        if (mInterstitial != null) {
            // Attached before show. The list page opens only when the ad is dismissed.
            mInterstitial.setFullScreenContentCallback(new FullScreenContentCallback() {
                @Override
                public void onAdDismissedFullScreenContent() {
                    Intent intent = new Intent(nindraarati4text.this, nidraaratimainpage.class);
                    startActivity(intent);
                    finish();
                }
            });
            mInterstitial.show(this);
            // Cleared right after show, so the same ad object is never shown twice. Nothing
            // reloads it here; only a later change at the Firebase path starts another load.
            mInterstitial = null;

        } else {
            // No ad is ready, so the screen navigates at once, with the same destination the
            // dismiss callback uses.
            Intent intent = new Intent(nindraarati4text.this, nidraaratimainpage.class);
            startActivity(intent);
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing both registrations stops banner rebuilds and interstitial loads from running
        // against a destroyed activity.
        bannerRef.removeEventListener(bannerListener);
        interstitialRef.removeEventListener(interstitialListener);
    }
}
