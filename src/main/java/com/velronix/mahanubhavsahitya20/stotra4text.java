/*
 * Shows one stotra text screen with a share action in the toolbar, a banner ad at the bottom and
 * an interstitial ad shown when the user presses back. onCreate registers two Firebase value
 * listeners whose stored strings are used as ad unit ids. The banner listener rebuilds the banner
 * on each value, and the interstitial listener preloads an ad into mInterstitial, which
 * onBackPressed uses up. Toolbar Up, back with an ad and back without one all open stotramainpage
 * and finish this activity, and onDestroy detaches both listeners.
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

public class stotra4text extends AppCompatActivity {
    Toolbar toolbar;

    RelativeLayout banner_container;
    String data;
    /**
     * Holds the most recently loaded interstitial, where null means none is ready; onBackPressed
     * sets it back to null after showing it, so each loaded ad is shown at most once.
     */
    private InterstitialAd mInterstitial;

    /**
     * Latest interstitial unit id read from the database.
     */
    private String getUnit;
    /**
     * The references and their listeners are kept so onDestroy can remove exactly the listeners
     * added here.
     */
    private Firebase bannerRef;
    private ValueEventListener bannerListener;
    private Firebase interstitialRef;
    private ValueEventListener interstitialListener;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_stotra4text);
        toolbar=findViewById(R.id.sharetoolbar);
        setSupportActionBar(toolbar);

        // The completion callback is empty, so the ad loads below go ahead without waiting for
        // initialization to finish.
        MobileAds.initialize(stotra4text.this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        // Must be assigned before fireAds, because the banner listener callback adds its AdView to
        // this container.
        banner_container = findViewById(R.id.banner);

        fireAds("https://app-data.example/bannerinside");

        setAds("https://app-data.example/intertetial");


        // requireNonNull throws if there is no action bar; setSupportActionBar above installs the
        // toolbar as one, which the unchecked second call also relies on.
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

        // Every menu item other than Up is treated as the share action, whatever its id.
        if (item.getItemId()!=android.R.id.home){
            Intent sendIntent = new Intent();
            sendIntent.setAction(Intent.ACTION_SEND);
            sendIntent.setType("text/plain");
            // The shared text is a cut-off excerpt of the stotra followed by a prompt to download
            // the app and its store link.
            sendIntent.putExtra(Intent.EXTRA_TEXT, "[स्तोत्र]अथ नम: श्रीगुरू दत्तं, दत्तदेवं जगदगुरुम् ।\n" +
                    "निष्कलं निर्गूणं वन्दे, श्रीदत्तात्रेय नमोऽस्तुते ॥१९॥\n" +
                    "सुरेशं वन्दितं देवं, त्रैलौक्य लोकवंदितम्।\n" +
                    "हरीहरात्मभुवन्घं, श्रीदत्तात्रेय नमोऽस्तुते ॥२॥\n" +
                    "ब्रह्मलोकेशू भुतेशु, शंख चक्रगदाधरम्।\n" +
                    "पाणिपात्रधरं देवं, श्रीदत्तात्रेय नमोऽस्तुते ...........\n\n\n" +
                    "समूर्ण स्तोत्र बघण्यासाठी कृपया खाली दिलेल्या लिंक वरुण application डाउनलोड करा\n\n" +
                    "https://play.google.com/store/apps/details?id=com.velronix.mahanubhavsahitya20");

            sendIntent.putExtra(Intent.EXTRA_SUBJECT, "Mahanubhav Sahitya app download link");
            // Wrapping in a chooser shows the app picker on every share instead of reusing a
            // default app.
            startActivity(Intent.createChooser(sendIntent, "Share via"));
        }


        // Up starts stotramainpage explicitly and finishes, the same way back does when no ad is
        // ready.
        if (item.getItemId()==android.R.id.home){

            Intent intent = new Intent(stotra4text.this,stotramainpage.class);
            startActivity(intent);
            finish();

        }

        // The superclass result is returned for both the share and the Up branch.
        return super.onOptionsItemSelected(item);
    }

    // Reads the banner ad unit id from the database and shows a banner with it
    public void fireAds(String url){

        Firebase.setAndroidContext(this);
        bannerRef = new Firebase(url);
        // The listener fires with the current value and again on each change. Every delivery
        // replaces the banner in the container with a new AdView.
        bannerListener = bannerRef.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {

                data = snapshot.getValue(String.class);
                // A missing value gives null, and in that case no banner is created.
                if (data == null) return;

                final AdView adView = new AdView(stotra4text.this);
                adView.setAdUnitId(data);
                // Clearing first keeps exactly one banner in the container when the value changes
                // and a new AdView arrives.
                banner_container.removeAllViews();
                banner_container.addView(adView);
                // Size and unit id are both set before loadAd, which needs them to request an ad.
                adView.setAdSize(AdSize.SMART_BANNER);
                AdRequest adRequest = new AdRequest.Builder().build();
                adView.loadAd(adRequest);

            }

            @Override
            public void onCancelled(@NonNull FirebaseError firebaseError) {

            }
        });

    }

    // Reads the interstitial ad unit id from the database and preloads the ad
    public void setAds(String url){
        // Each ad method sets the context itself, so it does not depend on the other running
        // first.
        Firebase.setAndroidContext(this);
        interstitialRef = new Firebase(url);
        interstitialListener = interstitialRef.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {

                getUnit = snapshot.getValue(String.class);
                if (getUnit == null) return;

                // Every new value starts another load, and whichever load finishes last decides
                // mInterstitial.
                loadInterstitial(getUnit);

            }

            @Override
            public void onCancelled(@NonNull FirebaseError firebaseError) {

            }
        });
    }

    private void loadInterstitial(String adUnitId) {

        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(stotra4text.this,adUnitId,adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                super.onAdLoaded(interstitialAd);

                // Kept for onBackPressed, which shows it on the next back press.
                mInterstitial =  interstitialAd;

            }

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                super.onAdFailedToLoad(loadAdError);

                // A failed load also drops an ad loaded earlier, so back then navigates at once.
                mInterstitial = null;

            }
        });
    }

    @Override
    public void onBackPressed() {
        // The list screen is opened after the interstitial is dismissed, or at once when no ad is
        // loaded, and the activity finishes then.

        if (mInterstitial!=null){
            // The callback is attached just before show so that closing the ad opens
            // stotramainpage.
            mInterstitial.setFullScreenContentCallback(new FullScreenContentCallback() {
                @Override
                public void onAdDismissedFullScreenContent() {

                    Intent intent = new Intent(stotra4text.this,stotramainpage.class);
                    startActivity(intent);
                    finish();

                }
            });
            mInterstitial.show(stotra4text.this);
            // Cleared right after show, so a later back press navigates directly instead of
            // showing the same ad again.
            mInterstitial = null;

        }else {
            Intent intent = new Intent(this,stotramainpage.class);
            startActivity(intent);
            finish();

        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing the listeners stops later database changes from creating ads for this destroyed
        // activity.
        bannerRef.removeEventListener(bannerListener);
        interstitialRef.removeEventListener(interstitialListener);
    }
}
