/*
 * Shows one text screen with a toolbar share action, a banner ad and an interstitial ad, and reads
 * both ad unit ids live from Firebase database paths. onCreate registers two value listeners
 * through fireAds and setAds. Each value change rebuilds the banner or starts a new interstitial
 * load, and a loaded interstitial is kept in mInterstitial. The up arrow and the back key both
 * return to sandhyakalaratimainpage and finish this screen, but back first shows a loaded
 * interstitial and waits for it to be dismissed. onDestroy detaches both listeners, so it relies
 * on onCreate having set the references and listeners.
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

public class sandhyakalarati5text extends AppCompatActivity {
    Toolbar toolbar;
    RelativeLayout banner_container;
    String data;
    /**
     * Holds the latest loaded interstitial. It stays null until a load succeeds, and it is reset
     * to null after a failed load and after the ad is shown, so each loaded ad is shown at most
     * once.
     */
    private InterstitialAd mInterstitial;
    private String getUnit;
    /**
     * Each database reference is kept with its listener so that onDestroy can remove exactly the
     * listener that was registered.
     */
    private Firebase bannerRef;
    private ValueEventListener bannerListener;
    private Firebase interstitialRef;
    private ValueEventListener interstitialListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sandhyakalarati5text);
        toolbar = findViewById(R.id.sharetoolbar);
        setSupportActionBar(toolbar);
        //banner ads........
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        banner_container = findViewById(R.id.banner);
        // Both fireAds and setAds must run here, because onDestroy calls removeEventListener on
        // bannerRef and interstitialRef without any check.
        fireAds("https://app-config-db.example/bannerinside");
        //interstitial ads........
        setAds("https://app-config-db.example/intertetial");

        // The layout toolbar was installed as the action bar just above, so getSupportActionBar
        // returns it here, and the second call relies on the same object.
        Objects.requireNonNull(getSupportActionBar()).setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.share_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // The share intent is built on every selection, even though the home item never uses it.
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        String share = "[आरती]धूपदीप चंदन सुगंध दाउनि ओवाळितो तुजला ।\n" +
                "आरती द्वारावतीकारा, आरती द्वारावतीकारा ।।धृ।।\n" +
                "जनकाइसाचे भाग्य आगळे,..........\n" +
                "\n" +
                "समूर्ण आरती बघण्यासाठी कृपया खाली दिलेल्या लिंक वरुण application डाउनलोड करा" + "\n" +
                "\n" +
                "https://play.google.com/store/apps/details?id=com.example.mahanubhavsahitya20";
        sendIntent.putExtra(Intent.EXTRA_TEXT, share);
        sendIntent.putExtra(Intent.EXTRA_SUBJECT, "Mahanubhav Sahitya app download link");
        sendIntent.setType("text/plain");
        // Every item other than home opens the chooser. The shared text is a shortened excerpt
        // ending in dots, followed by a download prompt and the store link.
        if (item.getItemId() != android.R.id.home) {
            startActivity(Intent.createChooser(sendIntent, "Share via"));
        }
        // The up arrow navigates: it opens the main page and finishes this screen.
        switch (item.getItemId()) {
            case android.R.id.home:
                Intent intent = new Intent(this, sandhyakalaratimainpage.class);
                startActivity(intent);
                finish();
        }

        // The base class still receives the item, including after the home case has finished this
        // activity.
        return super.onOptionsItemSelected(item);
    }

    public void fireAds(String url) {
        Firebase.setAndroidContext(this);
        bannerRef = new Firebase(url);
        // addValueEventListener delivers the current value once and then again on each change. The
        // returned listener is stored so it can be removed later.
        bannerListener = bannerRef.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                data = dataSnapshot.getValue(String.class);
                // A missing value leaves whatever banner is already shown unchanged.
                if (data == null) return;

                AdView adView = new AdView(sandhyakalarati5text.this);
                adView.setAdUnitId(data);
                // Clearing the container first means each value change replaces the banner instead
                // of stacking a new one. For example, after two updates the container holds one
                // AdView, not two.
                banner_container.removeAllViews();
                banner_container.addView(adView);
                // The ad unit id and size are both set before loadAd, which the ads library needs
                // in order to serve the request.
                adView.setAdSize(AdSize.SMART_BANNER);
                AdRequest adRequest = new AdRequest.Builder()
                        .build();
                adView.loadAd(adRequest);
            }

            // Database errors are ignored, so the current banner, or no banner, stays in place.
            @Override
            public void onCancelled(@NonNull FirebaseError firebaseError) {

            }
        });
    }

    public void setAds(String url) {
        Firebase.setAndroidContext(this);
        interstitialRef = new Firebase(url);
        interstitialListener = interstitialRef.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                getUnit = dataSnapshot.getValue(String.class);
                // Each non-null value starts a fresh load, and a successful load replaces any ad
                // stored earlier.
                if (getUnit == null) return;
                loadInterstitial(getUnit);
            }

            @Override
            public void onCancelled(@NonNull FirebaseError firebaseError) {
            }
        });
    }

    private void loadInterstitial(String adUnitId) {
        AdRequest adRequest = new AdRequest.Builder().build();
        // The load runs asynchronously, so mInterstitial is only set later, from this callback.
        InterstitialAd.load(this, adUnitId, adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                super.onAdLoaded(interstitialAd);
                mInterstitial = interstitialAd;
            }

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {

                super.onAdFailedToLoad(loadAdError);
                // A failed load also drops any ad loaded before it, so the next back press goes
                // straight to the main page.
                mInterstitial = null;
            }
        });
    }

    @Override
    public void onBackPressed() {
        // When an ad is ready, navigation is deferred to the dismissal callback, and the main page
        // opens only after the user closes the ad.
        if (mInterstitial != null) {
            mInterstitial.setFullScreenContentCallback(new FullScreenContentCallback() {
                @Override
                public void onAdDismissedFullScreenContent() {
                    startActivity(new Intent(sandhyakalarati5text.this, sandhyakalaratimainpage.class));
                    finish();
                }
            });
            mInterstitial.show(sandhyakalarati5text.this);
            // The reference is cleared right after show, so this same ad is never shown a second
            // time.
            mInterstitial = null;
        } else {
            // When no ad is loaded, back leaves immediately without any ad.
            startActivity(new Intent(this, sandhyakalaratimainpage.class));
            finish();
        }


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing both listeners stops later database updates from touching this destroyed
        // activity's views or starting new loads.
        bannerRef.removeEventListener(bannerListener);
        interstitialRef.removeEventListener(interstitialListener);
    }
}
