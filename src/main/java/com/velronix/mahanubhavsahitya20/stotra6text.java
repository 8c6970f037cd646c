/*
 * Shows one stotra text screen with a toolbar, a banner ad and a preloaded interstitial, with both
 * ad unit IDs read from a remote database. onCreate sets up the toolbar, starts the ads SDK and
 * registers two value listeners: the banner listener rebuilds the banner for each value it
 * receives, and the interstitial listener starts a load that fills mInterstitial. The toolbar menu
 * shares a fixed excerpt as plain text. Up and Back each start another screen and finish this one,
 * and Back first shows the interstitial when one is ready. onDestroy detaches both listeners that
 * onCreate registered.
 */
package com.velronix.mahanubhavsahitya20;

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
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import org.jetbrains.annotations.NotNull;

import java.util.Objects;

public class stotra6text extends AppCompatActivity {

    Toolbar toolbar;
    /**
     * Null until a load succeeds, again after a failed load, and right after the ad is shown;
     * onBackPressed takes null to mean it should navigate at once.
     */
    private InterstitialAd mInterstitial;
    /**
     * Latest banner ad unit ID delivered by the banner listener.
     */
    String data;
    RelativeLayout banner_container;
    private String getUnit;
    /**
     * The references and listeners are kept as fields so onDestroy can detach exactly the
     * listeners registered in onCreate.
     */
    private Firebase bannerRef;
    private ValueEventListener bannerListener;
    private Firebase interstitialRef;
    private ValueEventListener interstitialListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stotra6text);
        toolbar = findViewById(R.id.sharetoolbar);
        setSupportActionBar(toolbar);
        // SDK initialization is started before either ad request below, and its completion status
        // is ignored.
        MobileAds.initialize(this, initializationStatus -> {
        });
        // Must be looked up before fireAds, because the banner callback adds views to this
        // container.
        banner_container = findViewById(R.id.banner);
        fireAds("https://ads-config.example/bannerinside");
        setAds("https://ads-config.example/intertetialtwo");
        // setSupportActionBar was just called, so requireNonNull throws at once only if no action
        // bar was installed; the unwrapped second call relies on the same result.
        Objects.requireNonNull(getSupportActionBar()).setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater menuInflater = getMenuInflater();
        menuInflater.inflate(R.menu.share_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // Every item other than Up, not just one share item, builds and sends the share intent.
        if (item.getItemId() != android.R.id.home) {
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("text/plain");
            // Fixed excerpt plus a closing note, sent as the body of the shared text.
            String sharecont = "[स्तोत्र]"+"कृपेचा सागरू कैवल्य उदारू । देव चक्रधरू नमियेला ॥१॥\n" + "अत्रिय कुमरा तो यादव ईश्वरा । प्रभू चक्रधरा दंडवत ॥२॥\n" + "यादवांचा वंशी देवकीच्या कुसी । तु अवतरलासी कृपानिधी ॥३॥\n" + "गोमतिये प्रांती गाव द्वारावती । तेथ क्रीडा करी चक्रपाणी ॥४॥\n" + "अविद्येचा छेदू करुनिया भेद । देतो निजपद प्रभू रावो ॥५॥\n" +
                    "...........\n\n\nसमूर्ण स्तोत्र बघण्यासाठी कृपया खाली दिलेल्या लिंक वरुण application डाउनलोड करा\n" +
                    "\n" +
                    "https://play.google.com/store/apps/details?id=com.example.mahanubhavsahitya20";
            intent.putExtra(Intent.EXTRA_TEXT, sharecont);
            intent.putExtra(Intent.EXTRA_SUBJECT, "Mahanubhav Sahitya app download link");
            // Wrapping the intent in a chooser makes the system ask for a target app every time.
            startActivity(Intent.createChooser(intent, "Share via"));
        }
        // Up starts the list screen and finishes this one, then still falls through to the
        // superclass call for the return value.
        if (item.getItemId() == android.R.id.home) {
            startActivity(new Intent(this, stotralist.class));
            finish();

        }
        return super.onOptionsItemSelected(item);
    }

    public void fireAds(String url)
    {
        // The context must be set before any Firebase reference is created, so it comes first in
        // both ad setup methods.
        Firebase.setAndroidContext(this);
        bannerRef = new Firebase(url);
        // Fires once with the current value and again on every later change, and each delivery
        // replaces the banner.
        bannerListener = bannerRef.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                data = dataSnapshot.getValue(String.class);
                // A node with no value yields null, which leaves the current banner in place.
                if (data == null) return;

                AdView adView = new AdView(stotra6text.this);
                adView.setAdUnitId(data);                     //banner ID
                // Clearing before adding keeps at most one AdView in the container when the stored
                // ID changes.
                banner_container.removeAllViews();
                banner_container.addView(adView);
                // Both the unit ID and the size are set before loadAd is called.
                adView.setAdSize(AdSize.SMART_BANNER);
                AdRequest adRequest = new AdRequest.Builder().build();
                adView.loadAd(adRequest);

            }

            @Override
            public void onCancelled(FirebaseError firebaseError) {

            }
        });

    }

    public void setAds(String url)
    {

        Firebase.setAndroidContext(this);
        interstitialRef = new Firebase(url);
        // This listener also runs for the current value and for every later change, so a changed
        // ID starts a fresh interstitial load.
        interstitialListener = interstitialRef.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                // interstitial ad unit id stored in the database
                getUnit = dataSnapshot.getValue(String.class);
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
        // The load is asynchronous, so mInterstitial keeps its old value until one of these
        // callbacks runs, and the newest result overwrites any earlier one.
        InterstitialAd.load(this, adUnitId, adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(@NonNull @NotNull InterstitialAd interstitialAd) {
                super.onAdLoaded(interstitialAd);
                mInterstitial = interstitialAd;
            }

            @Override
            public void onAdFailedToLoad(@NonNull @NotNull LoadAdError loadAdError) {
                super.onAdFailedToLoad(loadAdError);
                // Clearing on failure makes the next Back press navigate directly.
                mInterstitial = null;
            }
        });
    }

    @Override
    public void onBackPressed() {
        if (mInterstitial != null) {
            // The callback is attached before show, so navigation waits until the user dismisses
            // the ad.
            mInterstitial.setFullScreenContentCallback(new FullScreenContentCallback() {
                @Override
                public void onAdDismissedFullScreenContent() {
                    stotra6text.this.startActivity(new Intent(stotra6text.this, stotramainpage.class));
                    finish();
                }
            });
            mInterstitial.show(this);
            // An interstitial object is shown only once, so the field is cleared; a later Back
            // press navigates directly unless the listener loads another ad.
            mInterstitial = null;
        }
        else {
            // With no ready ad, Back opens the main stotra page at once; super is never called, so
            // this replaces the default back handling.
            startActivity(new Intent(this, stotramainpage.class));
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaching stops database updates from building ads for this destroyed activity.
        bannerRef.removeEventListener(bannerListener);
        interstitialRef.removeEventListener(interstitialListener);
    }
}
