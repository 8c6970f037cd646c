/*
 * Shows one bhajan page with a share menu, a banner ad and an interstitial ad, taking both ad unit
 * ids from Firebase database paths. onCreate attaches two value listeners. fireAds rebuilds the
 * banner inside banner_container whenever its path gives a string. setAds hands its string to
 * loadInterstitial, which keeps the loaded ad in mInterstitial. A back press reads that field: it
 * shows the ad once and opens bhajansangrahmainpage after the ad is dismissed, or opens it at once
 * when no ad is ready. onDestroy detaches both listeners using the refs saved in onCreate.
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

public class bhajan5text extends AppCompatActivity {
  /**
   * Last banner unit id read from the database; only the banner listener writes it.
   */
  String data;
  private String getUnit;
  /**
   * Ad ready for the next back press; null until a load succeeds, after a failed load and right
   * after it is shown, so each loaded ad is shown at most once.
   */
  private InterstitialAd mInterstitial;
  RelativeLayout banner_container;
  Toolbar toolbar;
  /**
   * Each ref is kept with the exact listener object it returned, because removeEventListener in
   * onDestroy needs that same instance.
   */
  private Firebase bannerRef;
  private ValueEventListener bannerListener;
  private Firebase interstitialRef;
  private ValueEventListener interstitialListener;
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_bhajan5text);

    toolbar= findViewById(R.id.sharetoolbar);
    setSupportActionBar(toolbar);

    // The completion callback does nothing, so the ad loads below do not wait for initialization
    // to finish.
    MobileAds.initialize(this, new OnInitializationCompleteListener() {
      @Override
      public void onInitializationComplete(InitializationStatus initializationStatus) {
      }
    });

    // The container has to be looked up before fireAds, since the banner listener adds views to
    // it.
    banner_container=findViewById(R.id.banner);
    fireAds("https://ads-config.example/bannerinside");

    setAds("https://ads-config.example/intertetial");


    // requireNonNull throws if there is no action bar; setSupportActionBar above installs one from
    // the toolbar, so the next call skips the check.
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
    // Handle item selection
    Intent myIntent = new Intent(Intent.ACTION_SEND);
    myIntent.setType("text/plain");
    // Shared text is a short excerpt of the bhajan, then a line asking the reader to download the
    // app, then the app's store link.
    String shareBody = "" +
            "[भजन]श्रीचक्रधर राया मजला विसरुनी गेला रे ।\n" +
            "तुझ्याविण व्यर्थ जिणे भुमीभार झाला रे ॥धृ।।\n" +
            "बालकासी सांडुनी जाता । किंव नाही आली त्राता ।\n" +
            "'कुणापासी जाऊ आता ।...........\n" +
            "\n" +
            "\n" +
            "समूर्ण भजन बघण्यासाठी कृपया खाली दिलेल्या लिंक वरुण application डाउनलोड करा\n" +
            "\n" +
            "https://play.google.com/store/apps/details?id=com.velronix.mahanubhavsahitya20";
    String shareSub = "Mahanubhav Sahitya app download link";
    myIntent.putExtra(Intent.EXTRA_SUBJECT,shareSub);
    myIntent.putExtra(Intent.EXTRA_TEXT,shareBody);
    // Every menu item other than the Up arrow opens the share chooser. Up instead restarts the
    // main page and finishes this one directly, without the interstitial that a back press would
    // show.
    if (item.getItemId() != android.R.id.home) {
      startActivity(Intent.createChooser(myIntent, "Share via"));
    }

    if(item.getItemId()==android.R.id.home){
      Intent intent=new Intent(this, bhajansangrahmainpage.class);
      startActivity(intent);
      finish();
    }
    return super.onOptionsItemSelected(item);
  }

  public  void fireAds(String url){
    Firebase.setAndroidContext(this);
    bannerRef=new Firebase(url);
    bannerListener = bannerRef.addValueEventListener(new ValueEventListener() {
      @Override
      public void onDataChange(@NonNull com.firebase.client.DataSnapshot snapshot) {
        // A missing node reads as null, and the early return then leaves any current banner in
        // place.
        data= snapshot.getValue(String.class);
        if (data == null) return;
        AdView adView=new AdView(bhajan5text.this);
        adView.setAdUnitId(data);
        // Old views are cleared first, so when the unit id changes the container holds only the
        // newest banner instead of stacking them.
        banner_container.removeAllViews();
        banner_container.addView(adView);

        // Unit id and size are both set before loadAd, which the ads SDK requires.
        adView.setAdSize(AdSize.SMART_BANNER);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
      }

      @Override
      public void onCancelled(@NonNull FirebaseError firebaseError) {

      }
    });

  }
  public  void setAds(String url){
    Firebase.setAndroidContext(this);
    interstitialRef=new Firebase(url);
    interstitialListener = interstitialRef.addValueEventListener(new ValueEventListener() {
      @Override
      public void onDataChange(@NonNull com.firebase.client.DataSnapshot snapshot) {
        // Each new value starts a fresh load. Any earlier ad stays in mInterstitial until that
        // load succeeds or fails.
        getUnit=  snapshot.getValue(String.class);
        if (getUnit == null) return;
        loadInterstitial(getUnit);
      }

      @Override
      public void onCancelled(@NonNull FirebaseError firebaseError) {

      }
    });
  }
  private void  loadInterstitial(String getUnit){
    AdRequest adRequest=new AdRequest.Builder().build();
    InterstitialAd.load(this,getUnit, adRequest, new InterstitialAdLoadCallback() {
      @Override
      public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
        super.onAdLoaded(interstitialAd);
        mInterstitial=interstitialAd;
      }

      @Override
      public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
        super.onAdFailedToLoad(loadAdError);
        // A failed reload clears an ad that was loaded earlier, so back press then navigates
        // directly.
        mInterstitial=null;
      }
    });
  }

  @Override
  public void onBackPressed() {
    if(mInterstitial!=null){
      // The callback is set before show, so navigation waits until the user closes the ad.
      mInterstitial.setFullScreenContentCallback(new FullScreenContentCallback() {
        @Override
        public void onAdDismissedFullScreenContent() {
          startActivity(new Intent(bhajan5text.this, bhajansangrahmainpage.class));
          finish();
        }
      });
      mInterstitial.show(this);
      // Cleared right away so the same ad is never shown twice. A later back press navigates
      // directly unless the listener loads another ad.
      mInterstitial = null;
    }else{
      startActivity(new Intent(bhajan5text.this, bhajansangrahmainpage.class));
      finish();
    }
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Detaching stops database updates from building ads for an activity that is already
    // destroyed.
    bannerRef.removeEventListener(bannerListener);
    interstitialRef.removeEventListener(interstitialListener);
  }
}
