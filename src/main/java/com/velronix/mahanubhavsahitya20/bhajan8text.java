/*
 * Shows one bhajan page with a toolbar whose menu shares a short excerpt and whose up arrow
 * returns to the bhajan list, and fills its ads from two realtime-database nodes. onCreate
 * attaches a value listener to each node. The banner node's string becomes the unit id of a new
 * banner in banner_container. The interstitial node's string goes to loadInterstitial, which keeps
 * the loaded ad in mInterstitial. onBackPressed shows that ad if one is held and opens the list
 * once it is dismissed, or opens the list at once otherwise. onDestroy detaches both listeners,
 * which onCreate has attached.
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
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import java.util.Objects;

public class bhajan8text extends AppCompatActivity {

    Toolbar toolbar;
    /**
     * Last banner unit id read from the banner node; it stays null until a non-null value arrives.
     */
    String data;
    RelativeLayout banner_container;
    /**
     * Interstitial waiting to be shown. It is cleared on a failed load and right after show, so a
     * stored ad is shown at most once.
     */
    private InterstitialAd mInterstitial;
    /**
     * Last interstitial unit id read from its database node.
     */
    private String getUnit;
    /**
     * The reference and listener are kept in pairs so onDestroy can detach the same listener from
     * the same reference.
     */
    private Firebase bannerRef;
    private ValueEventListener bannerListener;
    private Firebase interstitialRef;
    private ValueEventListener interstitialListener;


    /**
     * setContentView must run before the findViewById calls. banner_container is looked up before
     * fireAds so it is set by the time the banner listener first fires.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bhajan8text);

        toolbar = findViewById(R.id.sharetoolbar);
        setSupportActionBar(toolbar);
        // The initialization result is ignored; the ad loads started below do not wait for it.
        MobileAds.initialize(bhajan8text.this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        banner_container =
                findViewById(R.id.banner);
        // Both calls attach listeners and set bannerRef and interstitialRef, which onDestroy
        // dereferences.
        this.fireAds("https://mahanubhavsahitya-f19d7-default-rtdb.firebaseio.com/bannerinside");
        this.setAds("https://mahanubhavsahitya-f19d7-default-rtdb.firebaseio.com/intertetial");
        // setSupportActionBar above installs the toolbar, so the action bar is non-null here and
        // on the next line.
        Objects.requireNonNull(getSupportActionBar()).setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    public boolean onCreateOptionsMenu(Menu menu) {


        // Any item inflated from share_menu, that is any item other than up, opens the share
        // chooser in onOptionsItemSelected.
        getMenuInflater().inflate(R.menu.share_menu, menu);

        return super.onCreateOptionsMenu(menu);
    }

    /**
     * The share chooser opens for every menu item but the home/up arrow, which navigates.
     */
    public boolean onOptionsItemSelected(MenuItem item) {

        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        // Fixed plain-text body: an excerpt of this bhajan, a prompt to get the app, and its store
        // page.
        String ShareBody = "[भजन]जीवास रक्षण्याला चक्रेश मंत्र घ्यावा ।।धृ।।\n" +
                "हा मंत्र ज्या मुखात,तो धन्य या जगात ।\n" +
                "आत्मोन्नती कराया...........\n" +
                "\n" +
                "\n" +
                "समूर्ण भजन बघण्यासाठी कृपया खाली दिलेल्या लिंक वरुण application डाउनलोड करा\n" +
                "\n" +
                "https://play.google.com/store/apps/details?id=com.velronix.mahanubhavsahitya20";
        intent.putExtra(Intent.EXTRA_TEXT, ShareBody);
        intent.putExtra(Intent.EXTRA_SUBJECT, "Mahanubhav Sahitya app download link");
        if (item.getItemId() != android.R.id.home) {
            startActivity(Intent.createChooser(intent, "Share via"));
        }

        // The list page is started and this page finished, so this page is not left under it in
        // the back stack.
        if (item.getItemId() == android.R.id.home) {
            Intent intent1 = new Intent(bhajan8text.this, bhajansangrahmainpage.class);
            startActivity(intent1);
            finish();

        }
        // The superclass result is returned whether or not the item was handled above.
        return super.onOptionsItemSelected(item);
    }


    public void fireAds(String fireUrl) {

        // The library needs an Android context before a Firebase reference is built, so this runs
        // first.
        Firebase.setAndroidContext(this);
        bannerRef = new Firebase(fireUrl);
        // The listener stays attached until the page is destroyed, so every later change to the
        // node runs onDataChange again.
        bannerListener = bannerRef.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull com.firebase.client.DataSnapshot snapshot) {

                // A missing or null value returns early and leaves any current banner in place.
                data = snapshot.getValue(String.class);
                if (data == null) return;
                AdView bottomBanner = new AdView(bhajan8text.this);
                bottomBanner.setAdUnitId(data);
                // Each call replaces the banner, so a change to the unit id leaves a single banner.
                banner_container.removeAllViews();
                banner_container.addView(bottomBanner);
                // The size and unit id are both set before loadAd, which needs them to request an
                // ad.
                AdSize adSize = AdSize.SMART_BANNER;
                bottomBanner.setAdSize(adSize);
                bottomBanner.loadAd(new AdRequest.Builder().build());
            }

            @Override
            public void onCancelled(@NonNull FirebaseError firebaseError) {
            }
        });
    }

    /**
     * Follows the same pattern as fireAds for the interstitial node. Each non-null value starts a
     * new load through loadInterstitial.
     */
    public void setAds(String url) {
        Firebase.setAndroidContext(this);
        interstitialRef = new Firebase(url);
        interstitialListener = interstitialRef.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull com.firebase.client.DataSnapshot snapshot) {

                getUnit = snapshot.getValue(String.class);
                if (getUnit == null) return;

                // Every change to the node starts another load, and a later result overwrites
                // mInterstitial.
                loadInterstitial(getUnit);

            }

            @Override
            public void onCancelled(@NonNull FirebaseError firebaseError) {

            }
        });
    }

    /**
     * Loads asynchronously and only stores the result. Nothing is shown here; onBackPressed
     * decides when to show it.
     */
    private void loadInterstitial(String adUnitId) {

        AdRequest adRequest = new AdRequest.Builder().build();

        com.google.android.gms.ads.interstitial.InterstitialAd.load(bhajan8text.this, adUnitId, adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                        super.onAdLoaded(interstitialAd);
                        mInterstitial = interstitialAd;

                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        super.onAdFailedToLoad(loadAdError);
                        // This also drops an ad stored by an earlier successful load.
                        mInterstitial = null;

                    }
                });

    }

    @Override
    public void onBackPressed() {
        // In both branches this activity finishes only when the list page opens.
        // This is non-null only after a successful load that has not been followed by a failed
        // one.
        if (mInterstitial != null) {
            // The callback is set before show so that dismissing the ad opens the list page.
            // onBackPressed does not call super, so without it the user would stay here.
            mInterstitial.setFullScreenContentCallback(new FullScreenContentCallback() {
                @Override
                public void onAdDismissedFullScreenContent() {
                    Intent intent = new Intent(bhajan8text.this, bhajansangrahmainpage.class);
                    startActivity(intent);
                    finish();
                }
            });
            mInterstitial.show(bhajan8text.this);
            // Cleared right after show, so a second back press takes the else branch.
            mInterstitial = null;

        } else {
            // No ad is ready, so the user leaves at once.
            Intent intent = new Intent(bhajan8text.this, bhajansangrahmainpage.class);
            startActivity(intent);
            finish();
        }
    }

    /**
     * Detaching stops database updates from creating banners or loading ads for a destroyed page.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        bannerRef.removeEventListener(bannerListener);
        interstitialRef.removeEventListener(interstitialListener);
    }
}
