/*
 * Displays one bhajan page and its ads, whose unit ids come from two Firebase database paths.
 * fireAds builds a banner in banner_container from the first path. setAds loads an interstitial
 * from the second path into mInterstitial through loadInterstitial. Back press consumes that ad:
 * it shows it and reaches bhajansangrahmainpage on dismissal, or goes there immediately when
 * nothing is loaded. onDestroy detaches the listeners registered in onCreate, which are kept in
 * fields for that purpose.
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

public class bhajan7text extends AppCompatActivity {
  /**
   * Latest banner unit id; written only inside the banner listener.
   */
  String data;
  private String getUnit;
  /**
   * Loaded interstitial, or null if none is loaded, the last load failed, or it was just shown.
   */
  private InterstitialAd mInterstitial;
  RelativeLayout banner_container;
  Toolbar toolbar;
  /**
   * Stored with their listeners so onDestroy can detach the exact objects that were registered.
   */
  private Firebase bannerRef;
  private ValueEventListener bannerListener;
  private Firebase interstitialRef;
  private ValueEventListener interstitialListener;
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_bhajan7text);

    toolbar= findViewById(R.id.sharetoolbar);
    setSupportActionBar(toolbar);

    // The empty callback means nothing waits for initialization before ads are requested.
    MobileAds.initialize(this, new OnInitializationCompleteListener() {
      @Override
      public void onInitializationComplete(InitializationStatus initializationStatus) {
      }
    });

    // Looked up before fireAds, whose listener fills this container.
    banner_container=findViewById(R.id.banner);
    fireAds("https://ads-config.example/bannerinside");

    setAds("https://ads-config.example/intertetial");

    // requireNonNull throws when no action bar is set; the toolbar installed above supplies one.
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
    // Shares a bhajan excerpt, then a Marathi download prompt and the app's store link.
    String shareBody = "" +
            "[भजन]कैवल्याचा दानी, माझा चक्रपाणि ।\n" +
            "देई प्रेम दान देवा देई सन्निधान ।।धृ।।\n" +
            "अनंत जन्मात करोनिया पाप...........\n" +
            "\n" +
            "\n" +
            "समूर्ण भजन बघण्यासाठी कृपया खाली दिलेल्या लिंक वरुण application डाउनलोड करा\n" +
            "\n" +
            "https://play.google.com/store/apps/details?id=com.velronix.mahanubhavsahitya20";
    String shareSub = "Mahanubhav Sahitya app download link";
    myIntent.putExtra(Intent.EXTRA_SUBJECT,shareSub);
    myIntent.putExtra(Intent.EXTRA_TEXT,shareBody);
    // All items except Up open the share chooser. Up returns to the main page directly and skips
    // the interstitial shown on back press.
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
    // Called for the stored value and again on every change, replacing the banner each time.
    bannerListener = bannerRef.addValueEventListener(new ValueEventListener() {
      @Override
      public void onDataChange(@NonNull com.firebase.client.DataSnapshot snapshot) {
        data= snapshot.getValue(String.class);
        // An absent node gives null, and the existing banner is kept.
        if (data == null) return;
        AdView adView=new AdView(bhajan7text.this);
        adView.setAdUnitId(data);
        // Clearing first means a changed unit id replaces the banner instead of adding a second
        // one.
        banner_container.removeAllViews();
        banner_container.addView(adView);

        // Size and unit id must both be set before loadAd.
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
        // Each value, first the stored one and then each change, triggers a new interstitial load.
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
        // Set asynchronously when loading finishes; until then, back press navigates without an
        // ad.
        mInterstitial=interstitialAd;
      }

      @Override
      public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
        super.onAdFailedToLoad(loadAdError);
        // Failure drops any previously loaded ad as well.
        mInterstitial=null;
      }
    });
  }

  @Override
  public void onBackPressed() {
    if(mInterstitial!=null){
      // Set before show so the main page opens only after the ad is closed.
      mInterstitial.setFullScreenContentCallback(new FullScreenContentCallback() {
        @Override
        public void onAdDismissedFullScreenContent() {
          startActivity(new Intent(bhajan7text.this, bhajansangrahmainpage.class));
          finish();
        }
      });
      mInterstitial.show(this);
      // Nulling after show makes each ad single-use; the next back press navigates directly unless
      // a new ad has loaded.
      mInterstitial = null;
    }else{
      startActivity(new Intent(bhajan7text.this, bhajansangrahmainpage.class));
      finish();
    }
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Detaching ends database callbacks once the activity is destroyed.
    bannerRef.removeEventListener(bannerListener);
    interstitialRef.removeEventListener(interstitialListener);
  }
}
