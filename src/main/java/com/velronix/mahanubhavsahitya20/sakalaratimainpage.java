/*
 * Shows the arati list page: ten buttons, each opening its own text page, and a banner ad whose
 * unit id is read from the database. Each button starts its page and finishes this one, and the
 * text pages shown above return by starting a fresh list page. Both Back and the toolbar Up arrow
 * open the arati page and finish this one. fireAds attaches the banner listener in onCreate, and
 * onDestroy detaches it through the stored reference and listener.
 */
package com.velronix.mahanubhavsahitya20;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.Button;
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
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.util.Objects;

public class sakalaratimainpage extends AppCompatActivity {
    Toolbar toolbar;

    RelativeLayout banner_container;
    /**
     * Banner unit id from the latest database update.
     */
    String data;
    /**
     * Kept so onDestroy can remove the listener that fireAds added.
     */
    private Firebase bannerRef;
    private ValueEventListener bannerListener;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sakalaratimainpage);
        toolbar=findViewById(R.id.toolbar);
        // Must come before getSupportActionBar below, which otherwise could return null and make
        // requireNonNull throw.
        setSupportActionBar(toolbar);
        // The empty callback means the banner load is not delayed until initialization ends.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        banner_container=findViewById(R.id.banner);
        // Only a banner is set up here; this page loads no interstitial.
        fireAds("https://ads-config.example/bannerinside");
        Objects.requireNonNull(getSupportActionBar()).setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Each button sakalaratiN opens the page sakalaratiNtext. Finishing here keeps this list
        // off the back stack, which is why the text pages start a new list page to come back.
        Button b1=findViewById(R.id.sakalarati1);
        b1.setOnClickListener(view -> {
            startActivity(new Intent(sakalaratimainpage.this, sakalarati1text.class));
            finish();
        });
        Button b2=findViewById(R.id.sakalarati2);
        b2.setOnClickListener(view -> {
            startActivity(new Intent(sakalaratimainpage.this, sakalarati2text.class));
            finish();
        });
        Button b3=findViewById(R.id.sakalarati3);
        b3.setOnClickListener(view -> {
            startActivity(new Intent(sakalaratimainpage.this, sakalarati3text.class));
            finish();
        });
        Button b4=findViewById(R.id.sakalarati4);
        b4.setOnClickListener(view -> {
            startActivity(new Intent(sakalaratimainpage.this, sakalarati4text.class));
            finish();
        });
        Button b5=findViewById(R.id.sakalarati5);
        b5.setOnClickListener(view -> {
            startActivity(new Intent(sakalaratimainpage.this, sakalarati5text.class));
            finish();
        });
        Button b6=findViewById(R.id.sakalarati6);
        b6.setOnClickListener(view -> {
            startActivity(new Intent(sakalaratimainpage.this, sakalarati6text.class));
            finish();
        });
        Button b7=findViewById(R.id.sakalarati7);
        b7.setOnClickListener(view -> {
            startActivity(new Intent(sakalaratimainpage.this, sakalarati7text.class));
            finish();
        });
        Button b8=findViewById(R.id.sakalarati8);
        b8.setOnClickListener(view -> {
            startActivity(new Intent(sakalaratimainpage.this, sakalarati8text.class));
            finish();
        });
        Button b9=findViewById(R.id.sakalarati9);
        b9.setOnClickListener(view -> {
            startActivity(new Intent(sakalaratimainpage.this, sakalarati9text.class));
            finish();
        });
        Button b10=findViewById(R.id.sakalarati10);
        b10.setOnClickListener(view -> {
            startActivity(new Intent(sakalaratimainpage.this, sakalarati10text.class));
            finish();
        });
    }


    @Override
    public void onBackPressed() {
        // Back starts the arati page and finishes this one instead of using the default back
        // handling.
        startActivity(new Intent(sakalaratimainpage.this,arati.class));
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // Only Up is handled; every item is still passed to the superclass afterwards.
        if (item.getItemId()==android.R.id.home)
        {

            startActivity(new Intent(this, arati.class));
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
    // Reads the banner ad unit id from the database and shows a banner with it.
    public void fireAds(String link)
    {
        Firebase.setAndroidContext(this);
        bannerRef=new Firebase(link);
        // The listener stays attached until the page is destroyed, so each change of the stored
        // unit id replaces the banner in the container.
        bannerListener = bannerRef.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                data = snapshot.getValue(String.class);
                // Null means no stored id, and then the container is left as it is.
                if (data == null) return;
                AdView adView = new AdView(sakalaratimainpage.this);
                adView.setAdUnitId(data);
                // Each update builds a new AdView and clears the old one, so the container holds
                // one banner.
                banner_container.removeAllViews();
                banner_container.addView(adView);
                // The unit id and size are both set before loadAd is called.
                adView.setAdSize(AdSize.SMART_BANNER);
                AdRequest adRequest=new AdRequest.Builder().build();
                adView.loadAd(adRequest);
            }

            @Override
            public void onCancelled(FirebaseError firebaseError) {
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // bannerRef was set in onCreate through fireAds, so it is not null here.
        bannerRef.removeEventListener(bannerListener);
    }
}
