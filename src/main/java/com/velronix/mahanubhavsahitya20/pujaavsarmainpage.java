/*
 * Shows the puja list screen, with a banner ad whose unit id comes from a Firebase path and four
 * buttons. Each button opens one puja text screen and finishes this one. onCreate registers the
 * banner value listener, every unit id it receives replaces the banner, and onDestroy removes that
 * listener. The toolbar home button returns to MainActivity and also finishes this screen.
 */
package com.velronix.mahanubhavsahitya20;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.RelativeLayout;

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

import java.util.Objects;

public class pujaavsarmainpage extends AppCompatActivity {

    Toolbar toolbar;
    RelativeLayout banner_container;
    String data;
    private Firebase bannerRef;
    private ValueEventListener bannerListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pujaavsarmainpage);

        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // The completion callback is empty; the banner load is not held back until initialization
        // finishes.
        MobileAds.initialize(this, status -> {});

        banner_container = findViewById(R.id.banner);

        // Called in onCreate so bannerRef and bannerListener are set before onDestroy removes the
        // listener.
        fireAds("https://sahitya-app-db.example/bannerinside");

        // requireNonNull throws if no action bar was installed; the next line relies on this
        // check.
        Objects.requireNonNull(getSupportActionBar()).setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        Button pujaavsar1 = findViewById(R.id.pujaavsar1);
        pujaavsar1.setOnClickListener(v -> {
            Intent intent1 = new Intent(pujaavsarmainpage.this, sakalpujaavsartext.class);
            startActivity(intent1);
            // This page is finished on every choice. ridhpurpujaavsartext starts this page again
            // on back and home instead of returning to an existing instance.
            finish();
        });

        Button pujaavsar2 = findViewById(R.id.pujaavsar2);
        pujaavsar2.setOnClickListener(v -> {
            Intent intent2 = new Intent(pujaavsarmainpage.this, duparpujaavsartext.class);
            startActivity(intent2);
            finish();
        });

        Button pujaavsar3 = findViewById(R.id.pujaavsar3);
        pujaavsar3.setOnClickListener(v -> {
            Intent intent3 = new Intent(pujaavsarmainpage.this, sadhyapujaavsartext.class);
            startActivity(intent3);
            finish();
        });

        Button pujaavsar4 = findViewById(R.id.pujaavsar4);
        pujaavsar4.setOnClickListener(v -> {
            Intent intent4 = new Intent(pujaavsarmainpage.this, ridhpurpujaavsartext.class);
            startActivity(intent4);
            finish();
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only home is handled here; any other item goes straight to super.
        if (item.getItemId() == android.R.id.home){
            Intent i = new Intent(this, MainActivity.class);
            startActivity(i);
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    // banner ad loading: the ad unit id is read from Firebase
    public void fireAds(String url) {
        // Must run before the Firebase reference on the next line is created.
        Firebase.setAndroidContext(this);
        bannerRef = new Firebase(url);

        // Fires for the current value and for every later change. Each run replaces the banner in
        // the banner container.
        bannerListener = bannerRef.addValueEventListener(new ValueEventListener() {

            @Override
            public void onDataChange(DataSnapshot snapshot) {
                data = snapshot.getValue(String.class);
                // A missing value returns early and leaves the current banner in place.
                if (data == null) return;
                AdView mAdView = new AdView(pujaavsarmainpage.this);
                mAdView.setAdUnitId(data);
                // Removing the old views first leaves exactly one AdView in the container after
                // each change.
                banner_container.removeAllViews();
                banner_container.addView(mAdView);
                // Size and unit id are both set before loadAd is called.
                mAdView.setAdSize(AdSize.SMART_BANNER);
                AdRequest adRequest = new AdRequest.Builder().build();
                mAdView.loadAd(adRequest);
            }

            @Override
            public void onCancelled(FirebaseError firebaseError) {

            }
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the listener so no banner is rebuilt after this activity is destroyed.
        bannerRef.removeEventListener(bannerListener);
    }
}
