/*
 * Shows a menu that leads to two video pages or back to the main page, and fills a banner slot
 * with an ad unit id read from a Firebase Realtime Database location. onCreate starts the ad SDK,
 * attaches the database listener through fireAds, then sets up the toolbar and buttons. The
 * listener stays attached until onDestroy removes it, so fireAds must run first. Each exit starts
 * another activity and finishes this one.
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
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.util.Objects;

/**
 * Video menu. Two buttons each open one video playlist page, and a banner ad is built from the
 * shared "bannerinside" ad unit id.
 */
public class videomainpage extends AppCompatActivity {
Toolbar toolbar;
    RelativeLayout banner_container;
    String data;
    private Firebase bannerRef;
    private ValueEventListener bannerListener;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_videomainpage);

        // The completion callback is empty, so the banner load below does not wait for it.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {}
        });
        // The container is looked up before fireAds because the listener adds the banner to it.
        banner_container = findViewById(R.id.banner);
        fireAds("https://app-config.example/bannerinside");

        toolbar = findViewById(R.id.toolbar); //getting the all action like back button etc.
        setSupportActionBar(toolbar);

        //for when clicking the back button
        Objects.requireNonNull(getSupportActionBar()).setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        Button arativideo,bhajanvideo;

        arativideo = findViewById(R.id.arativideo);
        // Each button finishes this page after starting its target. The video pages open this
        // menu again when Back leaves them.
        arativideo.setOnClickListener(view->{
            Intent intent =new Intent(videomainpage.this,arativideopage.class);
            startActivity(intent);
            finish();
        });

        bhajanvideo = findViewById(R.id.bhajanvideo);
        bhajanvideo.setOnClickListener(view->{
            Intent intent =new Intent(videomainpage.this,bhajanvideomainpage.class);
            startActivity(intent);
            finish();
        });


    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // The toolbar's up arrow leads to MainActivity, as Back does, and the call still falls
        // through to super.
        if (item.getItemId()==android.R.id.home)
        {
            Intent intent = new Intent(this,MainActivity.class);
            startActivity(intent);
            finish();
        }

        return super.onOptionsItemSelected(item);
    }
    //firebase real time database call to fireAds with a parameter containing url into method
    public void fireAds(String url)
    {
        Firebase.setAndroidContext(this);
        bannerRef = new Firebase(url);
        // The returned listener is kept so that onDestroy can remove this same instance.
        bannerListener = bannerRef.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                // This runs again on every change of the stored value, and a null value leaves the
                // current banner unchanged.
                data = snapshot.getValue(String.class);
                if (data == null) return;

                AdView mAdView = new AdView(videomainpage.this);
                mAdView.setAdUnitId(data);
                // Clearing the container first lets a new id replace the old banner instead of
                // adding a second one.
                banner_container.removeAllViews();
                banner_container.addView(mAdView);
                // The size and unit id are both set before loadAd, which refuses to load without
                // them.
                AdSize adSize = AdSize.SMART_BANNER;
                mAdView.setAdSize(adSize);
                AdRequest adRequest = new AdRequest.Builder().build();
                mAdView.loadAd(adRequest);

            }

            @Override
            public void onCancelled(FirebaseError firebaseError) {

            }
        });

    }
    @Override
    public void onBackPressed() {
        // Back always opens MainActivity, not the page that opened this one.
        Intent intent = new Intent(this,MainActivity.class);
        startActivity(intent);
        finish();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops updates from reaching this page once it is destroyed.
        bannerRef.removeEventListener(bannerListener);
    }
}
