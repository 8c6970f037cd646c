/*
 * Shows one text screen, shares a short excerpt through the toolbar menu, and shows ads whose unit
 * ids are read from two database nodes. onCreate looks up the banner container before starting the
 * two listeners, because the banner listener's callback adds views to it. The interstitial load
 * callback fills mInterstitial, and onBackPressed uses it up. The back press and the up button
 * both return to murtivarnanmainpage. The stored references and listeners let onDestroy detach the
 * same listener objects that onCreate attached.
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
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import java.util.Objects;

public class murtivarnan3text extends AppCompatActivity {
    Toolbar toolbar;
    String data;
    RelativeLayout banner_container;
    /**
     * Null until a load succeeds. It goes back to null after a failed load or once the ad is
     * shown, and the back press checks it.
     */
    private InterstitialAd mInterstitial;
    private String getUnit;
    /**
     * Each reference is kept with its listener because removeEventListener needs the same listener
     * instance that was added.
     */
    private Firebase bannerRef;
    private ValueEventListener bannerListener;
    private Firebase interstitialRef;
    private ValueEventListener interstitialListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_murtivarnan3text);
        toolbar = findViewById(R.id.sharetoolbar);
        setSupportActionBar(toolbar);
        MobileAds.initialize(this, initializationStatus -> {
        });
        // This must be set before fireAds, since onDataChange calls removeAllViews and addView on
        // it.
        banner_container = findViewById(R.id.banner);
        fireAds("https://app-data.example/bannerinside");
        setAds("https://app-data.example/intertetial");
        // setSupportActionBar above installs the toolbar, so the action bar is expected to be
        // non-null here. requireNonNull throws NullPointerException if it is not.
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
        // The share intent is built for every selected item, including up, but it is only sent by
        // the first branch.
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        String body = "[श्री चक्रपाणी प्रभू मूर्तीवर्णन]" +
                "नमो निर्गुणा नामविहीना विबुधवर्य वर्धना ।\n" +
                "त्रिविधवेष विविधापरी धारण त्रिविधताप मर्दना ॥धृ॥\n" +
                "पूर्णब्रह्म निष्काम परसुखधाम रमण त्यजूनी ।\n" +
                "व्यक्तक्षिती द्वारावती गोमतीतट पावनकरणी ।\n" +
                "गौरश्याम श्रीमूर्ती कीर्ती करी युक्त सर्व लक्षणी ।\n" +
                "धन्य धन्य त्या जनी निरखिला करुणाधन लोचनी ...........\n\n\n" +
                "समूर्ण श्री चक्रपाणी प्रभू मूर्तीवर्णन बघण्यासाठी कृपया खाली दिलेल्या लिंक वरुण application डाउनलोड करा" +
                "\n\n" + "https://play.google.com/store/apps/details?id=com.example.sahitya";
        send.putExtra(Intent.EXTRA_TEXT, body);
        String subject = "Mahanubhav Sahitya app download link";
        send.putExtra(Intent.EXTRA_SUBJECT, subject);
        // The two conditions exclude each other. Every item other than the up button opens the
        // share chooser.
        if (item.getItemId() != android.R.id.home) {
            startActivity(Intent.createChooser(send, "Share via"));
        }
        if (item.getItemId() == android.R.id.home) {
            // Up acts like a back press with no ad: it starts the main page explicitly and closes
            // this screen.
            startActivity(new Intent(this, murtivarnanmainpage.class));
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    // Reads the banner ad unit id from the database and shows a banner for it.
    public void fireAds(String url) {
        Firebase.setAndroidContext(this);
        bannerRef = new Firebase(url);
        // The listener stays attached until the page is destroyed. Every later change to the stored
        // value runs it again and replaces the banner.
        bannerListener = bannerRef.addValueEventListener(new com.firebase.client.ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                data = dataSnapshot.getValue(String.class);
                // A missing node gives null, so the current banner, if any, stays in place.
                if (data == null) return;
                AdView adView = new AdView(murtivarnan3text.this);
                adView.setAdUnitId(data);
                // Clearing first keeps a single banner when the stored id changes several times.
                banner_container.removeAllViews();
                banner_container.addView(adView);
                // The size and unit id are both set before loadAd, which needs them.
                adView.setAdSize(AdSize.SMART_BANNER);
                AdRequest adRequest = new AdRequest.Builder().build();
                adView.loadAd(adRequest);
            }

            @Override
            public void onCancelled(@NonNull FirebaseError firebaseError) {

            }
        });
    }

    // Reads the interstitial ad unit id from the database and preloads the ad.
    public void setAds(String url) {
        Firebase.setAndroidContext(this);
        interstitialRef = new Firebase(url);
        interstitialListener = interstitialRef.addValueEventListener(new com.firebase.client.ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                getUnit = dataSnapshot.getValue(String.class);
                if (getUnit == null) return;
                // Each change of the stored id starts a new load. Whichever load finishes last
                // decides mInterstitial.
                loadInterstitial(getUnit);
            }

            @Override
            public void onCancelled(@NonNull FirebaseError firebaseError) {

            }
        });
    }

    private void loadInterstitial(String adUnitId) {
        AdRequest adRequest2 = new AdRequest.Builder().build();
        InterstitialAd.load(this, adUnitId, adRequest2, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd interstitialAd) {
                super.onAdLoaded(interstitialAd);
                mInterstitial = interstitialAd;
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                super.onAdFailedToLoad(loadAdError);
                // With null, the next back press navigates directly.
                mInterstitial = null;
            }
        });
    }


    @Override
    public void onBackPressed() {
        // This screen finishes only when the next screen opens.
        if (mInterstitial != null) {
            // The callback is attached before show so that closing the ad moves on to the main
            // page.
            mInterstitial.setFullScreenContentCallback(new FullScreenContentCallback() {
                @Override
                public void onAdDismissedFullScreenContent() {
                    startActivity(new Intent(murtivarnan3text.this, murtivarnanmainpage.class));
                    finish();
                }
            });
            mInterstitial.show(this);
            // Cleared right away so the same ad is not shown twice. Nothing reloads it unless the
            // stored id changes, so later back presses navigate directly.
            mInterstitial = null;
        } else {
            startActivity(new Intent(this, murtivarnanmainpage.class));
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaches both database listeners so no later change tries to update this destroyed
        // screen.
        bannerRef.removeEventListener(bannerListener);
        interstitialRef.removeEventListener(interstitialListener);
    }
}
