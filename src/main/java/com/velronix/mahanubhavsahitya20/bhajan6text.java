/*
 * Shows one bhajan page and fills its ads from two Firebase database paths. fireAds places a
 * banner built from the first path's string in banner_container. setAds loads an interstitial from
 * the second path's string and keeps it in mInterstitial. onBackPressed either shows that ad and
 * returns to bhajansangrahmainpage once it closes, or returns there immediately. The menu shares a
 * short excerpt with an app link, and onDestroy detaches the two listeners that onCreate attached.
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

public class bhajan6text extends AppCompatActivity {
  /**
   * Banner unit id from the latest database value, written by the banner listener.
   */
  String data;
  private String getUnit;
  /**
   * Interstitial waiting for a back press; null before a successful load, after a failure and once
   * it has been shown.
   */
  private InterstitialAd mInterstitial;
  RelativeLayout banner_container;
  Toolbar toolbar;
  /**
   * Refs and listeners are stored in pairs because onDestroy must pass back the same listener
   * objects to detach them.
   */
  private Firebase bannerRef;
  private ValueEventListener bannerListener;
  private Firebase interstitialRef;
  private ValueEventListener interstitialListener;
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_bhajan6text);

    toolbar= findViewById(R.id.sharetoolbar);
    setSupportActionBar(toolbar);

    // Initialization runs without waiting; the empty callback means the ad requests below may
    // start before it finishes.
    MobileAds.initialize(this, new OnInitializationCompleteListener() {
      @Override
      public void onInitializationComplete(InitializationStatus initializationStatus) {
      }
    });

    // The container must exist before fireAds runs, because the listener writes into it.
    banner_container=findViewById(R.id.banner);
    fireAds("https://ads-config.example/bannerinside");

    setAds("https://ads-config.example/intertetial");

    // Throws if no action bar exists; the toolbar set as action bar above provides it.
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
    // Excerpt of the bhajan, then a Marathi line inviting a download, then the app's store link,
    // sent as EXTRA_TEXT.
    String shareBody = "" +
            "दिसे चक्रधर आपुल्या घरात,\n" +
            "भाव असेल जर का खरोखर मनात ।।धृ।।\n" +
            "भक्ति वेड होते, होते बाइसाला..........\n" +
            "\n" +
            "\n" +
            "समूर्ण भजन बघण्यासाठी कृपया खाली दिलेल्या लिंक वरुण application डाउनलोड करा\n" +
            "\n" +
            "https://play.google.com/store/apps/details?id=com.velronix.mahanubhavsahitya20";
    String shareSub = "Mahanubhav Sahitya app download link";
    myIntent.putExtra(Intent.EXTRA_SUBJECT,shareSub);
    myIntent.putExtra(Intent.EXTRA_TEXT,shareBody);
    // Any item except Up shares, so every entry in share_menu acts as a share button. Up goes back
    // to the main page without showing the interstitial.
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
        // Null means the node is absent, and the method returns without touching the current
        // banner.
        data= snapshot.getValue(String.class);
        if (data == null) return;
        AdView adView=new AdView(bhajan6text.this);
        adView.setAdUnitId(data);
        // Removing old views before adding the new one keeps a single banner, even when the unit
        // id changes several times.
        banner_container.removeAllViews();
        banner_container.addView(adView);

        // The ads SDK needs both size and unit id set before loadAd.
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
        // Runs for the stored value and again on every change, and each run starts a new
        // interstitial load.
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
        // Stored only when the load succeeds; this callback is asynchronous, so the ad may arrive
        // after the user has already left.
        mInterstitial=interstitialAd;
      }

      @Override
      public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
        super.onAdFailedToLoad(loadAdError);
        // A failure also discards an older loaded ad.
        mInterstitial=null;
      }
    });
  }

  @Override
  public void onBackPressed() {
    if(mInterstitial!=null){
      // Navigation is deferred to dismissal, so the main page opens only after the user closes the
      // ad.
      mInterstitial.setFullScreenContentCallback(new FullScreenContentCallback() {
        @Override
        public void onAdDismissedFullScreenContent() {
          startActivity(new Intent(bhajan6text.this, bhajansangrahmainpage.class));
          finish();
        }
      });
      mInterstitial.show(this);
      // Cleared so the ad is single-use; a second back press goes directly to the main page.
      mInterstitial = null;
    }else{
      startActivity(new Intent(bhajan6text.this, bhajansangrahmainpage.class));
      finish();
    }
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Removing the listeners stops further database callbacks after the activity is gone.
    bannerRef.removeEventListener(bannerListener);
    interstitialRef.removeEventListener(interstitialListener);
  }
}
