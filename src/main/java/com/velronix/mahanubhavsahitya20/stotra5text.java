/*
 * Displays a second stotra text screen that works in the same way: a toolbar share action, a
 * banner ad whose unit id is read from the database, and an interstitial ad preloaded from another
 * database value and shown on back. Both Firebase listeners are added in onCreate and removed in
 * onDestroy. The banner listener replaces the container's AdView on each value, while the
 * interstitial listener fills mInterstitial for onBackPressed to use and clear. Toolbar Up and
 * both back paths start stotramainpage and finish this activity.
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

public class stotra5text extends AppCompatActivity {
    Toolbar toolbar;

    RelativeLayout banner_container;
    String data;
    /**
     * Null whenever no interstitial is ready; set by the load callbacks and reset by onBackPressed
     * after each show.
     */
    private InterstitialAd mInterstitial;

    /**
     * Last interstitial unit id delivered by the listener.
     */
    private String getUnit;
    /**
     * Reference and listener pairs saved so onDestroy can detach the same listeners.
     */
    private Firebase bannerRef;
    private ValueEventListener bannerListener;
    private Firebase interstitialRef;
    private ValueEventListener interstitialListener;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_stotra5text);
        toolbar=findViewById(R.id.sharetoolbar);
        setSupportActionBar(toolbar);

        // Nothing waits on this callback; loads start right after the call.
        MobileAds.initialize(stotra5text.this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        // Needed before fireAds, whose callback places the AdView in this container.
        banner_container = findViewById(R.id.banner);

        fireAds("https://app-data.example/bannerinside");

        setAds("https://app-data.example/intertetial");

        // Throws if no action bar exists; the toolbar installed just above provides it, and the
        // next line assumes the same.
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

        // Any item that is not Up triggers sharing, so every entry in share_menu acts as share.
        if (item.getItemId()!=android.R.id.home){
            Intent sendIntent = new Intent();
            sendIntent.setAction(Intent.ACTION_SEND);
            sendIntent.setType("text/plain");
            // The text is a shortened excerpt of the stotra with a download prompt and the app's
            // store link appended.
            sendIntent.putExtra(Intent.EXTRA_TEXT, "[स्तोत्र]अत्रीनंदन दत्तराज बरवा तारी जिवा दुस्तरी ॥\n" +
                    "भक्तांचा प्रतिपाळ तू करि सदा अनंत विघ्नाहरी ॥\n" +
                    "होता दर्शन ताप दुःख हरती शंबोलि ते वर्षुनी ॥\n" +
                    "करूणा तुज भावितो अवधुता ये तूं अता धांवुनि ॥१॥\n" +
                    "श्रीमंन्मगळ मूर्ति सुंदर तुझी दावी मला लोचनी ॥\n" +
                    "येईल तूं प्रभुराजया करि कृपा भावार्थ हा जाणुनी ॥\n" +
                    "वीलंब झणि लाविसील सखया होईल (प्राणा) हानी ॥" +
                    "करूणा.॥२॥\n" +
                    "दुःखाची घडि जात असे मज कसीयुगा प्रमाणे आता...........\n\n\n" +
                    "समूर्ण स्तोत्र बघण्यासाठी कृपया खाली दिलेल्या लिंक वरुण application डाउनलोड करा\n\n" +
                    "https://play.google.com/store/apps/details?id=com.velronix.mahanubhavsahitya20");

            sendIntent.putExtra(Intent.EXTRA_SUBJECT, "Mahanubhav Sahitya app download link");
            // The chooser makes the user pick a target app on each share.
            startActivity(Intent.createChooser(sendIntent, "Share via"));
        }


        // Up navigates forward to stotramainpage and finishes, instead of relying on the back
        // stack.
        if (item.getItemId()==android.R.id.home){

            Intent intent = new Intent(stotra5text.this,stotramainpage.class);
            startActivity(intent);
            finish();

        }

        return super.onOptionsItemSelected(item);
    }

    // Reads the banner ad unit id from the database and shows a banner with it
    public void fireAds(String url){

        Firebase.setAndroidContext(this);
        bannerRef = new Firebase(url);
        // The listener receives the current value and then every change, and each value builds a
        // fresh banner.
        bannerListener = bannerRef.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {

                data = snapshot.getValue(String.class);
                // Returns early when the database node has no value, leaving the container as it
                // was.
                if (data == null) return;

                final AdView adView = new AdView(stotra5text.this);
                adView.setAdUnitId(data);
                // Removes the previous banner so a changed unit id never leaves two AdViews
                // stacked.
                banner_container.removeAllViews();
                banner_container.addView(adView);
                // AdView needs both its size and its unit id before loadAd is called.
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
        // Set here as well as in fireAds, so neither method depends on the order they run in.
        Firebase.setAndroidContext(this);
        interstitialRef = new Firebase(url);
        interstitialListener = interstitialRef.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {

                getUnit = snapshot.getValue(String.class);
                if (getUnit == null) return;

                // A changed value starts a fresh load, and the last load to finish overwrites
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
        InterstitialAd.load(stotra5text.this,adUnitId,adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                super.onAdLoaded(interstitialAd);

                // Stored until the next back press shows it.
                mInterstitial =  interstitialAd;

            }

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                super.onAdFailedToLoad(loadAdError);

                // Failure clears any earlier ad too, so back goes straight to the list.
                mInterstitial = null;

            }
        });
    }

    @Override
    public void onBackPressed() {
        // Navigation to stotramainpage happens on ad dismissal, or directly when no ad is ready,
        // and this screen finishes with it.

        if (mInterstitial!=null){
            // Attached before show so navigation waits until the ad is closed.
            mInterstitial.setFullScreenContentCallback(new FullScreenContentCallback() {
                @Override
                public void onAdDismissedFullScreenContent() {

                    Intent intent = new Intent(stotra5text.this,stotramainpage.class);
                    startActivity(intent);
                    finish();

                }
            });
            mInterstitial.show(stotra5text.this);
            // Dropped once shown, so this ad object is never shown a second time.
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
        // Detaching here keeps later value changes from building ads for a finished activity.
        bannerRef.removeEventListener(bannerListener);
        interstitialRef.removeEventListener(interstitialListener);
    }
}
