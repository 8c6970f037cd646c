/*
 * Presents one text screen with a share action, a banner ad and an interstitial tied to the Back
 * button. onCreate prepares the toolbar and ads SDK, then fireAds and setAds attach database value
 * listeners. One listener swaps a banner into banner_container and the other preloads an
 * interstitial into mInterstitial. onBackPressed shows that ad before leaving when one is ready.
 * Up and Back both open sakalaratimainpage and finish, and onDestroy detaches both listeners.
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

public class sakalarati7text extends AppCompatActivity {
    Toolbar toolbar;
    RelativeLayout banner_container;
    /**
     * Most recent banner unit id from the database, or null when the node is empty.
     */
    String data;
    /**
     * Most recent interstitial unit id from the database.
     */
    private String getUnit;
    /**
     * Ready interstitial. It is null until a load succeeds, and again after a failed load or once
     * shown.
     */
    private InterstitialAd mInterstitial;
    /**
     * Kept with bannerListener so onDestroy can detach it.
     */
    private Firebase bannerRef;
    private ValueEventListener bannerListener;
    private Firebase interstitialRef;
    private ValueEventListener interstitialListener;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sakalarati7text);
        toolbar=findViewById(R.id.sharetoolbar);
        setSupportActionBar(toolbar);
        // Nothing waits on this empty completion callback; ad loads below start right away.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        banner_container=findViewById(R.id.banner);
        // Each call attaches a listener and returns, and the ids arrive later.
        fireAds("https://app-database.example/bannerinside");
        setAds("https://app-database.example/intertetialtwo");
        // The toolbar set as action bar above is what makes this non-null, and the next line
        // depends on that.
        Objects.requireNonNull(getSupportActionBar()).setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // share_menu item taps are routed to onOptionsItemSelected.
        getMenuInflater().inflate(R.menu.share_menu,menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // Every item but Up starts the chooser.
        Intent shareIntent=new Intent(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        // The message is a fixed excerpt followed by a download prompt and the store link.
        shareIntent.putExtra(Intent.EXTRA_TEXT,"[आरती]यशोदा म्हणे बा कंसारि ऊठ बा सखया श्रीहरी ॥धृ॥\n\n"+
                "झररर्\u200cर सूर्य वर आलार २,\n\n"+"प्रकाश दाही दिशा पडला २,..........\n\n"+"समूर्ण आरती बघण्यासाठी कृपया खाली दिलेल्या लिंक वरुण application डाउनलोड करा\n\n"+
                "https://play.google.com/store/apps/details?id=com.velronix.mahanubhavsahitya20");
        shareIntent.putExtra(Intent.EXTRA_SUBJECT,"Mahanubhav Sahitya app download link");
        if (item.getItemId() != android.R.id.home) {
            startActivity(Intent.createChooser(shareIntent,"Share via"));
        }
        // Up returns to the main list and finishes this screen instead of keeping it stacked.
        if ((item.getItemId())==android.R.id.home){
            Intent intent=new Intent(sakalarati7text.this,sakalaratimainpage.class);
            startActivity(intent);
            finish();
        }
        // super runs for every item, and its result is returned.
        return super.onOptionsItemSelected(item);
    }

    // Reads the banner ad unit id from the database and shows a banner with it.
    public void fireAds(String url) {

        // The legacy client requires the context to be set before creating a reference.
        Firebase.setAndroidContext(sakalarati7text.this);

        bannerRef=new Firebase(url);
        // Fires with the current value and on every change, replacing the banner each time.
        bannerListener = bannerRef.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                data=snapshot.getValue(String.class);
                // An empty value is skipped, so a banner already shown remains.
                if (data == null) return;
                // A fresh AdView per value lets a changed id take effect on a new view.
                AdView adView=new AdView(sakalarati7text.this);
                adView.setAdUnitId(data);
                // Clearing first limits the container to a single banner.
                banner_container.removeAllViews();
                banner_container.addView(adView);
                // Both the unit id and the size must be set before loadAd.
                adView.setAdSize(AdSize.SMART_BANNER);
                AdRequest adRequest=new AdRequest.Builder().build();
                adView.loadAd(adRequest);

            }

            // Failures are ignored, and the container is left unchanged.
            @Override
            public void onCancelled(FirebaseError firebaseError) {
            }

        });

    }
    // Reads the interstitial ad unit id from the database and preloads the ad.
    public void setAds(String url){

        Firebase.setAndroidContext(sakalarati7text.this);

        // Mirrors fireAds, but the id only preloads an ad used later by onBackPressed.
        interstitialRef=new Firebase(url);
        interstitialListener = interstitialRef.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                getUnit=snapshot.getValue(String.class);
                // With a null id, no load starts and mInterstitial keeps its value.
                if (getUnit == null) return;
                // Later changes trigger new loads, and each success replaces the stored ad.
                loadInterstitial(getUnit);
            }

            @Override
            public void onCancelled(FirebaseError firebaseError) {
            }
        });
    }
    private void loadInterstitial(String adUnitId){
        InterstitialAd.load(sakalarati7text.this, adUnitId, new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd interstitialAd) {
                super.onAdLoaded(interstitialAd);
                // onBackPressed shows this stored ad.
                mInterstitial=interstitialAd;
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                super.onAdFailedToLoad(loadAdError);
                // A failed load clears the field, so Back goes straight to the main page.
                mInterstitial=null;
            }
        });
    }

    @Override
    public void onBackPressed() {
        if (mInterstitial!=null){
            // Attached before show so the move to the main page waits until the ad is dismissed.
            mInterstitial.setFullScreenContentCallback(new FullScreenContentCallback(){
                @Override
                public void onAdDismissedFullScreenContent() {
                    Intent intent=new Intent(sakalarati7text.this,sakalaratimainpage.class);
                    startActivity(intent);
                    finish();

                }
            });
            mInterstitial.show(sakalarati7text.this);
            // Dropped after show so it cannot be shown twice; another Back press navigates
            // directly unless a new ad has loaded.
            mInterstitial = null;
        }else{
            // With no ad loaded, Back leaves immediately.
            Intent intent=new Intent(sakalarati7text.this,sakalaratimainpage.class);
            startActivity(intent);
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaching stops listener callbacks from adding ad views to a destroyed screen.
        bannerRef.removeEventListener(bannerListener);
        interstitialRef.removeEventListener(interstitialListener);
    }
}
