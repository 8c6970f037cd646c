/*
 * Shows one fixed text screen with a toolbar for Share and Up, plus a banner ad and an
 * interstitial ad whose unit ids are read from a realtime database. onCreate registers two value
 * listeners. The banner one puts a new AdView into banner_container on every value, and the
 * interstitial one preloads an ad into mInterstitial. Up opens sandhyakalaratimainpage directly,
 * while the back key first shows a preloaded interstitial, if any, and opens that page when it is
 * dismissed. onDestroy detaches both listeners.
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

public class sandhyakalarati11text extends AppCompatActivity {
    Toolbar toolbar;
    RelativeLayout banner_container;
    /**
     * Banner unit id from the most recent non-empty snapshot.
     */
    String data;
    /**
     * Holds the interstitial ready to show; null before the first successful load, after a
     * failure, and after it has been shown.
     */
    private InterstitialAd mInterstitial;
    /**
     * Interstitial unit id from the most recent non-empty snapshot.
     */
    private String getUnit;
    /**
     * Stored with its listener so the same listener can be removed in onDestroy.
     */
    private Firebase bannerRef;
    private ValueEventListener bannerListener;
    private Firebase interstitialRef;
    private ValueEventListener interstitialListener;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sandhyakalarati11text);
        toolbar=findViewById(R.id.sharetoolbar);
        setSupportActionBar(toolbar);

        MobileAds.initialize(this, initializationStatus -> {
        });
        // Needed before fireAds, since the banner listener adds its AdView here.
        banner_container = findViewById(R.id.banner);
        String bannerlink = "https://your-project-id-default-rtdb.firebaseio.com/bannerinside";
        fireAds(bannerlink);
        String interstitialLink="https://your-project-id-default-rtdb.firebaseio.com/intertetial";
        setAds(interstitialLink);


        // Throws right away if there is no action bar, which guards the unchecked call on the next
        // line.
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

        // Every non-Up item shares, so a new item in share_menu would open the chooser too.
        if (item.getItemId() != android.R.id.home) {
            Intent share=new Intent(android.content.Intent.ACTION_SEND);
            share.setType("text/plain");
            // The share text holds only an excerpt and an app store link.
            share.putExtra(Intent.EXTRA_TEXT, "[आरती]" +
                    "आरती प्रभु मेरे तन मन धन की,\n" +
                    "दीजो प्राप्ती मुझे\n" +
                    "अपने चरण की ।।धृ।।\n" +
                    "और तेरेसे कुछ नही मंगना..........\n" + "\n" +
                    "समूर्ण आरती बघण्यासाठी कृपया खाली दिलेल्या लिंक वरुण application डाउनलोड करा\n" + "\n" +
                    "https://play.google.com/store/apps/details?id=com.example.mahanubhavsahitya20");
            share.putExtra(Intent.EXTRA_SUBJECT, "Mahanubhav Sahitya app download link");

            startActivity(Intent.createChooser(share, "Share via"));
        }
        //if user press back menu
        int id=item.getItemId();
        if(id== android.R.id.home){
            // Up always returns to sandhyakalaratimainpage and closes this screen, whatever screen
            // opened it.
            Intent backsandhyaarti1=new Intent(sandhyakalarati11text.this,sandhyakalaratimainpage.class);
            startActivity(backsandhyaarti1);
            sandhyakalarati11text.this.finish();
        }
        return super.onOptionsItemSelected(item);
    }
    public void fireAds(String bannerlink) {
        // Set before any Firebase reference is created, as the legacy client requires.
        Firebase.setAndroidContext(this);
        bannerRef = new Firebase(bannerlink);


        // The listener fires with the current value and on each later change. Every call replaces
        // the banner in banner_container with a new AdView.
        bannerListener = bannerRef.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {


                data = snapshot.getValue(String.class);
                // Null means the node is missing; the banner on screen stays as it is.
                if (data == null) return;

                AdView adView = new AdView(sandhyakalarati11text.this);
                adView.setAdUnitId(data);
                // Old views are removed first so a unit id change never stacks two banners.
                banner_container.removeAllViews();
                banner_container.addView(adView);
                // The unit id and size must both be set before loadAd runs.
                adView.setAdSize(AdSize.SMART_BANNER);
                final AdRequest adRequest = new AdRequest.Builder().build();
                adView.loadAd(adRequest);
            }

            // Read errors are dropped silently, and the existing banner remains.
            @Override
            public void onCancelled(FirebaseError firebaseError) {

            }
        });

    }

    public void setAds(String interstitialLink){
        Firebase.setAndroidContext(this);
        interstitialRef = new Firebase(interstitialLink);
        interstitialListener = interstitialRef.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                // Each value starts a load, so a new unit id takes effect only once its ad has
                // loaded.
                getUnit= dataSnapshot.getValue(String.class);
                if (getUnit == null) return;
                loadInterstitial(getUnit);

            }

            @Override
            public void onCancelled(FirebaseError firebaseError) {

            }
        });

    }
    private void loadInterstitial(String adUnitId) {
        // Asynchronous: a back press before onAdLoaded finds either no ad or the previously loaded
        // one.
        InterstitialAd.load(this,adUnitId, new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                super.onAdLoaded(interstitialAd);
                mInterstitial=interstitialAd;
            }

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                super.onAdFailedToLoad(loadAdError);
                // After a failure, back goes to the main page without any ad.
                mInterstitial=null;
            }
        });
    }
    @Override
    public void onBackPressed() {
        // The main page starts after the ad is dismissed, or at once if none is loaded. This
        // activity finishes then.
        if(mInterstitial != null){
            mInterstitial.setFullScreenContentCallback(new FullScreenContentCallback(){
                @Override
                public void onAdDismissedFullScreenContent() {
                    startActivity(new Intent(sandhyakalarati11text.this, sandhyakalaratimainpage.class));
                    finish();

                }
            });
            mInterstitial.show(sandhyakalarati11text.this);
            // Shown interstitials are single-use, so the field is cleared and the next back press
            // uses the else branch.
            mInterstitial = null;
        }else {
            startActivity(new Intent(this, sandhyakalaratimainpage.class));
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing the listeners keeps database updates from creating ads for this destroyed
        // activity.
        bannerRef.removeEventListener(bannerListener);
        interstitialRef.removeEventListener(interstitialListener);
    }
}
