/*
 * Shows one fixed text screen with a banner ad and an interstitial ad, each using an ad unit id
 * read live from a Firebase database node. onCreate sets up the toolbar, starts the Mobile Ads
 * SDK, then calls fireAds and setAds; their value listeners rebuild the banner and preload the
 * interstitial whenever the stored id changes. The toolbar menu shares a fixed text through a send
 * chooser. The up arrow and the back key both return to dupararatimainpage and finish this
 * activity, and the back key first shows the interstitial if one is loaded. onDestroy detaches
 * both listeners.
 */
package com.velronix.mahanubhavsahitya20;

import android.annotation.SuppressLint;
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
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import java.util.Objects;

public class dupararati9text extends AppCompatActivity {
    Toolbar toolbar;
    RelativeLayout banner_container;
    /**
     * Last banner unit id read from the database; null until the node first holds a value.
     */
    String data;
    private String getUnit;
    /**
     * Set only by a successful load, and cleared on a failed load and right after being shown, so
     * each loaded ad object is shown at most once.
     */
    private InterstitialAd mInterstitial;
    /**
     * The references and listeners are kept so onDestroy can detach the same listener objects from
     * the same references.
     */
    private Firebase bannerRef;
    private ValueEventListener bannerListener;
    private Firebase interstitialRef;
    private ValueEventListener interstitialListener;
    @SuppressLint("RestrictedApi")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dupararati9text);
        toolbar=findViewById(R.id.sharetoolbar);
        setSupportActionBar(toolbar);
        // Initialization runs without blocking, and the ad loads started below do not wait for
        // this empty completion callback.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        banner_container=findViewById(R.id.banner);
        String bannerid="https://app-db.example/bannerinside";
        fireAds(bannerid);

        String interstitialLink="https://app-db.example/intertetialtwo";
        setAds(interstitialLink);
        // requireNonNull throws if no action bar exists, so setSupportActionBar above must run
        // before this line.
        Objects.requireNonNull(getSupportActionBar()).setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater menuInflater=getMenuInflater();
        menuInflater.inflate(R.menu.share_menu,menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Intent intent=new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        // Fixed text: an excerpt in Marathi followed by a store link for the app.
        String shareart="[आरती]"+ "प्रभुराजा सृष्टीचा अवतरला भुवनी, प्रभु प्रकटला धरणी ।\n" +
                "चहुयुगी क्रीडतो त्रिविधा अवतारी ।।धृ।।\n" +
                "उत्तम धूपदीप सुगंध..........\n\n" +
                "समूर्ण आरती बघण्यासाठी कृपया खाली दिलेल्या लिंक वरुण application डाउनलोड करा\n\n"+
                "https://play.google.com/store/apps/details?id=com.example.app";


        intent.putExtra(Intent.EXTRA_SUBJECT, "Mahanubhav Sahitya app download link" );
        intent.putExtra(Intent.EXTRA_TEXT, shareart);
        // Every item other than the up arrow, including any entry inflated from share_menu, opens
        // the share chooser. The up arrow instead opens the list page and closes this screen.
        if (item.getItemId() != android.R.id.home) {
            startActivity(Intent.createChooser(intent, "Share via"));
        }
        if (item.getItemId()== android.R.id.home){
            startActivity(new Intent(dupararati9text.this,dupararatimainpage.class));
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
    // Reads the banner ad unit id from the database and shows a banner with it.
    public void fireAds(String strUrl) {
        // Must run before the Firebase reference is built, because the client needs an Android
        // context.
        Firebase.setAndroidContext(this);

        bannerRef = new Firebase(strUrl);
        // Fires once with the current value and again on every later change to that node. Each call
        // replaces the banner in banner_container with a new AdView.
        bannerListener = bannerRef.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {

                data = dataSnapshot.getValue(String.class);
                // A missing node yields null, and the banner area is then left as it is instead of
                // being given an empty unit id.
                if (data == null) return;
                AdView adView_banner = new AdView(dupararati9text.this);
                adView_banner.setAdUnitId(data);
                // Clearing first keeps a single AdView in the container when the id changes and
                // this callback runs again.
                banner_container.removeAllViews();
                banner_container.addView(adView_banner);
                // The size is set before loadAd, which needs both a unit id and a size.
                adView_banner.setAdSize(AdSize.SMART_BANNER);
                AdRequest adRequest = new AdRequest.Builder().build();
                adView_banner.loadAd(adRequest);

            }

            @Override
            public void onCancelled(FirebaseError firebaseError) {

            }
        });
    }
    // Reads the interstitial ad unit id from the database and preloads the ad.
    public void setAds(String url) {

        Firebase.setAndroidContext(this);
        interstitialRef = new Firebase(url);
        interstitialListener = interstitialRef.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                // Each change to the node starts a fresh load, and whichever load finishes last
                // decides what mInterstitial holds.
                getUnit = snapshot.getValue(String.class);
                if (getUnit == null) return;
                loadInterstitial(getUnit);
            }

            @Override
            public void onCancelled(FirebaseError error) {

            }
        });
    }
    private void loadInterstitial(String unit){
        AdRequest adRequest = new AdRequest.Builder().build();

        // The load is asynchronous, so mInterstitial stays null until onAdLoaded runs, and a back
        // press before then navigates directly.
        InterstitialAd.load(this,unit, adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                super.onAdLoaded(interstitialAd);
                mInterstitial = interstitialAd;
            }

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                super.onAdFailedToLoad(loadAdError);
                // With nothing to show, the next back press takes the plain navigation branch.
                mInterstitial = null;

            }
        });

    }
    @Override
    public void onBackPressed() {
        // With an ad ready, navigation waits for the dismissal callback. For example, the user
        // presses back, the ad shows, and closing it opens dupararatimainpage and finishes this
        // activity.
        if (mInterstitial != null) {
            mInterstitial.setFullScreenContentCallback(new FullScreenContentCallback() {
                public void onAdDismissedFullScreenContent() {
                    startActivity(new Intent(dupararati9text.this, dupararatimainpage.class));
                    finish();
                }
            });
            mInterstitial.show(this);
            // Cleared so the same ad object is not shown twice; a later back press navigates
            // directly unless a new load has completed.
            mInterstitial = null;
        }else

        {
            startActivity(new Intent(dupararati9text.this, dupararatimainpage.class));
            finish();
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Both references were assigned in onCreate. Detaching stops database callbacks that would
        // otherwise keep building ads for this finished activity.
        bannerRef.removeEventListener(bannerListener);
        interstitialRef.removeEventListener(interstitialListener);
    }
}
