/*
 * Shows one bhajan page with a toolbar whose menu either shares a fixed excerpt of the text or
 * goes back to the bhajan list page. In onCreate, two Firebase value listeners are registered to
 * read ad unit ids. One rebuilds the banner inside banner_container, and the other preloads an
 * interstitial into mInterstitial. Pressing back shows that interstitial if one is ready and opens
 * the list page once it is dismissed; otherwise it opens the list page at once. onDestroy removes
 * both listeners so their callbacks stop once the page is gone.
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

public class bhajan11text extends AppCompatActivity {
    Toolbar toolbar;
    RelativeLayout banner_container;
    /**
     * Holds the last interstitial unit id read from the database, and is set before each load.
     */
    private String getUnit;
    /**
     * Stays null until a load succeeds, and is reset to null on a failed load and right after the
     * ad is shown, so each loaded ad is shown at most once.
     */
    private InterstitialAd mInterstitial;
    /**
     * Holds the last banner unit id read from the database.
     */
    String data;
    /**
     * Each reference is kept with its listener so onDestroy can detach exactly the listener that
     * was added.
     */
    private Firebase bannerRef;
    private ValueEventListener bannerListener;
    private Firebase interstitialRef;
    private ValueEventListener interstitialListener;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bhajan11text);
        toolbar=findViewById(R.id.sharetoolbar);
        setSupportActionBar(toolbar);

        // The completion callback is empty, so the ad loads below do not wait for initialization
        // to finish.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });


        // The container must be found before fireAds runs, because its callback adds the banner to
        // this container.
        banner_container=findViewById(R.id.banner);
        String url="https://realtime-db.example/bannerinside";
        fireAds(url);
        // The interstitial unit id is read from this path; loadInterstitial runs only after the
        // value arrives, so early back presses find no ad.
        String interstitialLink="https://realtime-db.example/intertetial";
        setAds(interstitialLink);

        // setSupportActionBar above installs the toolbar as the action bar, so this is non-null;
        // requireNonNull would throw if the layout lacked the toolbar.
        Objects.requireNonNull(getSupportActionBar()).setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.share_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }
    //ujavi bhajwala button click kela tr tyachi msg
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The share intent is built for every item but is sent only for items other than Up.
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, "[भजन]वंदन करीतो चक्रधरा ।\n" +
                "जग उद्धारक जगदीश्वरा ।।धू।।\n" +
                "व्याधा पासुन ससीयाचे ।\n" +
                "रक्षण केले प्रभु त्याचे...........\n" +
                "\n\n" +
                "समूर्ण भजन बघण्यासाठी कृपया खाली दिलेल्या लिंक वरुण application डाउनलोड करा\n" +
                "\n" +
                "https://play.google.com/store/apps/details?id=com.velronix.mahanubhavsahitya20");
        intent.putExtra(Intent.EXTRA_SUBJECT, "Mahanubhav Sahitya app download link");
        // Any item that is not Up, such as the share entry from share_menu, opens the system
        // chooser with the text above.
        if (item.getItemId() != android.R.id.home) {
            startActivity(Intent.createChooser(intent, "Share via"));
        }

        // Up does what back does when no ad is ready: it starts the list page and finishes this
        // one.
        if (item.getItemId() == android.R.id.home) {
            startActivity(new Intent(bhajan11text.this, bhajansangrahmainpage.class)); //will go back to main page
            finish();
        }



        return super.onOptionsItemSelected(item);
    }
    /**
     * addValueEventListener stays registered until the page is destroyed, so onDataChange runs on
     * the first read and again on every change to the stored value.
     */
    public void fireAds(String url) {
        // Firebase needs an Android context before a reference is created; setAds makes the same
        // call.
        Firebase.setAndroidContext(this);
        bannerRef = new Firebase(url);
        bannerListener = bannerRef.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot)
            {
                // A missing node yields null, and in that case no banner is built.
                data=dataSnapshot.getValue(String.class);
                if (data == null) return;
                AdView adView =new AdView(bhajan11text.this);
                adView.setAdUnitId(data);
                // Each change of the stored id replaces the previous banner instead of stacking a
                // second one; for example, id A gives one AdView, and changing it to B removes A's
                // view and adds B's.
                banner_container.removeAllViews();
                banner_container.addView(adView);
                // The unit id and the size are both set before loadAd, as the ads library
                // requires.
                adView.setAdSize(AdSize.SMART_BANNER);
                AdRequest adRequest=new AdRequest.Builder().build();
                adView.loadAd(adRequest);
            }

            // Read errors are ignored, so the banner area stays as it was.
            @Override
            public void onCancelled(FirebaseError firebaseError) {

            }
        });
    }

    public void setAds(String url){
        Firebase.setAndroidContext(this);
        interstitialRef = new Firebase(url);
        interstitialListener = interstitialRef.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                // Every change to the stored value starts a fresh load, and whichever load
                // finishes last sets mInterstitial.
                getUnit=dataSnapshot.getValue(String.class);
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
        // The load is asynchronous, and mInterstitial is assigned only in the callbacks below.
        InterstitialAd.load(this,adUnitId, adRequest,
                    new InterstitialAdLoadCallback() {
                        @Override
                        public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                            // The mInterstitialAd reference will be null until
                            // an ad is loaded.
                            super.onAdLoaded(interstitialAd);
                            mInterstitial = interstitialAd;
                        }

                        @Override
                        public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                            // Handle the error
                            super.onAdFailedToLoad(loadAdError);
                            // Clearing the reference here sends onBackPressed to direct
                            // navigation.
                            mInterstitial = null;
                        }
                    });
    }

    @Override
    public void onBackPressed() {
        if (mInterstitial != null) {
            // Navigation is moved into the dismissal callback so the list page opens only after
            // the user closes the ad.
            mInterstitial.setFullScreenContentCallback(new FullScreenContentCallback(){
                @Override
                public void onAdDismissedFullScreenContent() {
                    // Called when fullscreen content is dismissed.
                    startActivity(new Intent(bhajan11text.this, bhajansangrahmainpage.class)); //will go back to main page
                    finish();

                }

            });
            // Show the ad.
            mInterstitial.show(bhajan11text.this);
            // The reference is cleared right after show, so a later back press takes the else
            // branch instead of reusing the shown ad.
            mInterstitial = null;

        } else {
            // With no ad ready, the code goes straight to the list page and closes this one
            // without calling super.onBackPressed.
            startActivity(new Intent(bhajan11text.this, bhajansangrahmainpage.class)); //will go back to main page
            finish();

        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Both listeners are detached so a later database change cannot touch the views of this
        // destroyed page; this depends on fireAds and setAds having run in onCreate.
        bannerRef.removeEventListener(bannerListener);
        interstitialRef.removeEventListener(interstitialListener);
    }
}
