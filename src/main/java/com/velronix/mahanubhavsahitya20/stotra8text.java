/*
 * Runs a stotra text screen that offers a share action, displays a banner, and plays an
 * interstitial before leaving via Back. onCreate starts the ads SDK and subscribes to two database
 * locations whose string values are ad unit IDs. The banner subscription rebuilds the banner for
 * every value, and the interstitial subscription loads an ad into mInterstitial, which
 * onBackPressed later shows. Up goes to the list screen and Back goes to the main stotra page,
 * each finishing this activity. onDestroy unsubscribes both listeners using the fields that were
 * set during onCreate.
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

import org.jetbrains.annotations.NotNull;

import java.util.Objects;

public class stotra8text extends AppCompatActivity {
    Toolbar toolbar;
    /**
     * Non-null only between a successful load and the moment it is shown; any failure also resets
     * it to null.
     */
    private InterstitialAd mInterstitial;
    /**
     * Banner unit ID from the last database delivery.
     */
    String data;
    RelativeLayout banner_container;
    private String getUnit;
    /**
     * Stored so both subscriptions can be removed in onDestroy.
     */
    private Firebase bannerRef;
    private ValueEventListener bannerListener;
    private Firebase interstitialRef;
    private ValueEventListener interstitialListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stotra8text);
        toolbar = findViewById(R.id.sharetoolbar);
        setSupportActionBar(toolbar);
        // Initialization starts before any ad request, and its status result is not checked.
        MobileAds.initialize(this, initializationStatus -> {
        });
        // Assigned before fireAds because the banner callback adds the AdView to this container.
        banner_container = findViewById(R.id.banner);
        fireAds("https://ads-config.example/bannerinside");
        setAds("https://ads-config.example/intertetialtwo");
        // Throws right away if the toolbar was not installed as the action bar; the following line
        // depends on that check.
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
        // The share intent is built for every item except Up.
        if (item.getItemId() != android.R.id.home) {
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("text/plain");
            // Fixed excerpt followed by a note, sent as the share text.
            String sharecont="[स्तोत्र]"+"कृष्ण नाम हे आठवी जीवा । चुकती तुझ्या संसृती भवा ॥\n" + "कृष्ण नाम हें तारकू जना । हे दयाळूवा श्रीकृपाघना ॥१॥\n" + "रागद्वेष हे सांडुनी त्वरी । लोभ मत्सरा टाकूनी दुरी ।।\n" + "काम क्रोध पै नाशी दुर्जना । हे दयाळुवा श्रीकृपाघना ...........\n\n\nसमूर्ण स्तोत्र बघण्यासाठी कृपया खाली दिलेल्या लिंक वरुण application डाउनलोड करा\n" +
                    "\n" +
                    "https://play.google.com/store/apps/details?id=com.example.mahanubhavsahitya20";
            intent.putExtra(Intent.EXTRA_TEXT,sharecont);
            intent.putExtra(Intent.EXTRA_SUBJECT,"Mahanubhav Sahitya app download link");
            // A chooser prompts for the target app on each share.
            startActivity(Intent.createChooser(intent,"Share via"));
        }
        // Up explicitly starts the list screen and finishes this one before returning the
        // superclass result.
        if (item.getItemId() == android.R.id.home) {
            startActivity(new Intent(this, stotralist.class));
            finish();

        }
        return super.onOptionsItemSelected(item);
    }

    public void fireAds(String url) {
        // The context must be set before this Firebase reference is constructed.
        Firebase.setAndroidContext(this);
        bannerRef = new Firebase(url);
        // The listener is called with the current value and again after every change, and each
        // call builds a new banner.
        bannerListener = bannerRef.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(@NotNull DataSnapshot dataSnapshot) {
                data = dataSnapshot.getValue(String.class);
                // When the node has no value, the method returns early and the current banner
                // stays.
                if (data == null) return;

                AdView adView = new AdView(stotra8text.this);
                adView.setAdUnitId(data);                     //banner ID
                // Clearing first means only one AdView is ever in the container.
                banner_container.removeAllViews();
                banner_container.addView(adView);
                // The unit ID and size are both set before loadAd runs.
                adView.setAdSize(AdSize.SMART_BANNER);
                AdRequest adRequest = new AdRequest.Builder().build();
                adView.loadAd(adRequest);
            }

            @Override
            public void onCancelled(FirebaseError firebaseError) {

            }
        });

    }

    public void setAds(String url) {

        Firebase.setAndroidContext(this);
        interstitialRef = new Firebase(url);
        // Each value the listener receives, including later changes, triggers a new interstitial
        // load.
        interstitialListener = interstitialRef.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(@NotNull DataSnapshot dataSnapshot) {
                // interstitial ad unit id stored in the database
                getUnit = dataSnapshot.getValue(String.class);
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
        // The load completes asynchronously; the newest callback result overwrites mInterstitial.
        InterstitialAd.load(this, adUnitId, adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(@NonNull @NotNull InterstitialAd interstitialAd) {
                super.onAdLoaded(interstitialAd);
                mInterstitial = interstitialAd;
            }

            @Override
            public void onAdFailedToLoad(@NonNull @NotNull LoadAdError loadAdError) {
                super.onAdFailedToLoad(loadAdError);
                // Resetting on failure makes Back navigate without an ad.
                mInterstitial = null;
            }
        });
    }

    @Override
    public void onBackPressed() {
        if (mInterstitial != null) {
            // Attaching the callback before show delays navigation until the ad is dismissed.
            mInterstitial.setFullScreenContentCallback(new FullScreenContentCallback() {
                @Override
                public void onAdDismissedFullScreenContent() {
                    stotra8text.this.startActivity(new Intent(stotra8text.this, stotramainpage.class));
                    finish();
                }
            });
            mInterstitial.show(this);
            // Interstitials are single-use, so the reference is dropped immediately after show.
            mInterstitial = null;
        }
        else {
            // Without a loaded ad, Back opens the main stotra page right away instead of running
            // the default back handling.
            startActivity(new Intent(this, stotramainpage.class));
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unsubscribing ensures later database values no longer reach this destroyed activity.
        bannerRef.removeEventListener(bannerListener);
        interstitialRef.removeEventListener(interstitialListener);
    }
}
