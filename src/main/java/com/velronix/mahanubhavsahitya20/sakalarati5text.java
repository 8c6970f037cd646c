/*
 * Shows one text screen with a share toolbar, a banner ad and an interstitial ad that may appear
 * when the user leaves with Back. onCreate sets the layout and toolbar, starts the ads SDK and
 * passes two database locations to fireAds and setAds. Their value listeners read ad unit ids and
 * either put a banner into banner_container or preload an interstitial into mInterstitial. Back
 * and the toolbar Up button both open sakalaratimainpage and finish this screen, and Back first
 * waits for the interstitial to close if one is loaded. onDestroy detaches both listeners.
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

public class sakalarati5text extends AppCompatActivity {
    Toolbar toolbar;
    /**
     * Banner ad unit id from the latest database read; it is null when the node held no value.
     */
    String data;
    /**
     * Interstitial ad unit id from the latest database read, passed on to loadInterstitial.
     */
    private String getUnit;
    /**
     * Interstitial that is ready to show. It is null before any load succeeds, after a load fails
     * and after it has been shown once.
     */
    private InterstitialAd mInterstitial;
    RelativeLayout banner_container;
    /**
     * The reference and its listener are kept together so onDestroy can detach this exact
     * listener.
     */
    private Firebase bannerRef;
    private ValueEventListener bannerListener;
    private Firebase interstitialRef;
    private ValueEventListener interstitialListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sakalarati5text);
        toolbar=findViewById(R.id.sharetoolbar);
        setSupportActionBar(toolbar);
        // The completion callback does nothing, so the banner and interstitial loads started below
        // do not wait for initialization to finish.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        banner_container=findViewById(R.id.banner);
        // Both calls only register listeners and return; ids arrive later through asynchronous
        // callbacks.
        fireAds("https://app-database.example/bannerinside");
        setAds("https://app-database.example/intertetialtwo");
        // requireNonNull throws if no action bar exists, but setSupportActionBar above installs
        // the toolbar as one, so the next line can skip the check.
        Objects.requireNonNull(getSupportActionBar()).setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Items inflated from share_menu are handled in onOptionsItemSelected.
        getMenuInflater().inflate(R.menu.share_menu,menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // The chooser is started for every item but the Up button handled below.
        Intent shareIntent=new Intent(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        // The shared text is a fixed excerpt, followed by a download prompt and the store link.
        shareIntent.putExtra(Intent.EXTRA_TEXT,"[आरती]उठोनि प्रातःकाळी तुम्ही श्रीदत्तासि ओवाळा॥धृ॥\n"+"प्रातःसमयी उपहुड झाला, पद्यासनी देव बैसला ।\n"
                +"मिळौनि शक्ती..........\n\n"+"समूर्ण आरती बघण्यासाठी कृपया खाली दिलेल्या लिंक वरुण application डाउनलोड करा\n\n"+"https://play.google.com/store/apps/details?id=com.velronix.mahanubhavsahitya20");
        shareIntent.putExtra(Intent.EXTRA_SUBJECT,"Mahanubhav Sahitya app download link");
        if (item.getItemId() != android.R.id.home) {
            startActivity(Intent.createChooser(shareIntent,"Share via"));
        }
        // Up goes back to the main list and finishes this screen, so it does not stay on the back
        // stack.
        if ((item.getItemId())==android.R.id.home){
            Intent intent=new Intent(sakalarati5text.this,sakalaratimainpage.class);
            startActivity(intent);
            finish();
        }
        // Both branches still fall through to super, and its result is what the framework
        // receives.
        return super.onOptionsItemSelected(item);
    }

    // Reads the banner ad unit id from the database and shows a banner with it.
    public void fireAds(String url) {

        // The legacy client needs an Android context set before any Firebase reference is created.
        Firebase.setAndroidContext(sakalarati5text.this);

        bannerRef=new Firebase(url);
        // The listener fires once with the current value and again on every change, and each call
        // replaces the banner in the container with a new AdView.
        bannerListener = bannerRef.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                data=snapshot.getValue(String.class);
                // An empty node returns early and leaves any banner already in the container
                // unchanged.
                if (data == null) return;
                // A new AdView is built for each value, so a changed id gets a fresh view
                // configured with that id.
                AdView adView=new AdView(sakalarati5text.this);
                adView.setAdUnitId(data);
                // Clearing the container first keeps at most one banner in it.
                banner_container.removeAllViews();
                banner_container.addView(adView);
                // The unit id and size are both set before loadAd, and the load needs both.
                adView.setAdSize(AdSize.SMART_BANNER);
                AdRequest adRequest=new AdRequest.Builder().build();
                adView.loadAd(adRequest);

            }

            // A cancelled read is ignored, so the container keeps whatever it last showed,
            // possibly nothing.
            @Override
            public void onCancelled(FirebaseError firebaseError) {
            }

        });

    }
    // Reads the interstitial ad unit id from the database and preloads the ad.
    public void setAds(String url){

        Firebase.setAndroidContext(sakalarati5text.this);

        // Same listener pattern as fireAds, but the value only preloads an ad that is shown later
        // from onBackPressed.
        interstitialRef=new Firebase(url);
        interstitialListener = interstitialRef.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                getUnit=snapshot.getValue(String.class);
                // A null id skips the load and leaves mInterstitial as it was.
                if (getUnit == null) return;
                // Each later change to the node starts another load, and a successful load
                // replaces mInterstitial.
                loadInterstitial(getUnit);
            }

            @Override
            public void onCancelled(FirebaseError firebaseError) {
            }
        });
    }
    private void loadInterstitial(String adUnitId){
        InterstitialAd.load(sakalarati5text.this, adUnitId, new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd interstitialAd) {
                super.onAdLoaded(interstitialAd);
                // onBackPressed checks this field to decide whether to show the ad before
                // navigating.
                mInterstitial=interstitialAd;
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                super.onAdFailedToLoad(loadAdError);
                // With no ad stored, Back navigates straight to the main page.
                mInterstitial=null;
            }
        });
    }

    @Override
    public void onBackPressed() {
        if (mInterstitial!=null){
            // The callback is attached before show, so navigation happens only after the user
            // dismisses the ad.
            mInterstitial.setFullScreenContentCallback(new FullScreenContentCallback(){
                @Override
                public void onAdDismissedFullScreenContent() {
                    Intent intent=new Intent(sakalarati5text.this,sakalaratimainpage.class);
                    startActivity(intent);
                    finish();

                }
            });
            mInterstitial.show(sakalarati5text.this);
            // Clearing the field right after show means this ad object is never shown twice; a
            // second Back press navigates directly unless a new ad has loaded.
            mInterstitial = null;
        }else{
            // No ad is ready, so the user leaves at once.
            Intent intent=new Intent(sakalarati5text.this,sakalaratimainpage.class);
            startActivity(intent);
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaching both listeners stops database callbacks from building ad views for a destroyed
        // activity.
        bannerRef.removeEventListener(bannerListener);
        interstitialRef.removeEventListener(interstitialListener);
    }
}
