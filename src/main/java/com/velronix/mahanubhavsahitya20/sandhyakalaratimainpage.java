/*
 * Lists the sandhyakalarati texts as fifteen buttons, and each button opens one text page and
 * finishes this list. Because the list finishes, the back stack does not keep it, so the text
 * pages start it again when the user leaves them. A banner ad whose unit id is read from a remote
 * database is rebuilt each time that id changes, and its listener is removed in onDestroy. Back
 * and Up both start arati and finish this page.
 */
package com.velronix.mahanubhavsahitya20;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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

public class sandhyakalaratimainpage extends AppCompatActivity {
    Toolbar toolbar;
    /**
     * Holds the banner; fireAds empties it before adding each new AdView.
     */
    RelativeLayout banner_container;
    /**
     * Last banner unit id read from the database.
     */
    String data;
    /**
     * Kept with its listener so onDestroy can detach the same listener that fireAds added.
     */
    private Firebase bannerRef;
    private ValueEventListener bannerListener;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is set first, since every findViewById below looks up a view in it.
        setContentView(R.layout.activity_sandhyakalaratimainpage);
        toolbar=findViewById(R.id.toolbar);
        // The toolbar becomes the action bar, so getSupportActionBar below returns it.
        // requireNonNull throws if it is missing.
        setSupportActionBar(toolbar);
        MobileAds.initialize(this, initializationStatus -> {});
        // The container is found before fireAds because the banner listener adds views to it.
        banner_container=findViewById(R.id.banner);
        String databannerurl="https://ads-config.example/bannerinside";
        fireAds(databannerurl);
        Objects.requireNonNull(getSupportActionBar()).setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Each button below follows the same pattern: start its text page, then finish this one. A
        // new entry needs a matching button id in the layout and its own listener.
        Button sndhyakalarati1=findViewById(R.id.sandhyakalarati1);
        // This first lambda names the activity with sandhyakalaratimainpage.this. The others use
        // this, which inside a lambda refers to the same activity.
        sndhyakalarati1.setOnClickListener(view -> {
            startActivity(new Intent(sandhyakalaratimainpage.this, sandhyakalarati1text.class));
            // Finishing here means a text page's back handler has to start this list again rather
            // than return to it.
            finish();
        });
        Button sndhyakalarati2=findViewById(R.id.sandhyakalarati2);
        sndhyakalarati2.setOnClickListener(view -> {
            startActivity(new Intent(this, sandhyakalarati2text.class));
            finish();
        });
        Button sndhyakalarati3=findViewById(R.id.sandhyakalarati3);
        sndhyakalarati3.setOnClickListener(view -> {
            startActivity(new Intent(this, sandhyakalarati3text.class));
            finish();
        });
        Button sndhyakalarati4=findViewById(R.id.sandhyakalarati4);
        sndhyakalarati4.setOnClickListener(view -> {
            startActivity(new Intent(this, sandhyakalarati4text.class));
            finish();
        });
        Button sndhyakalarati5=findViewById(R.id.sandhyakalarati5);
        sndhyakalarati5.setOnClickListener(view -> {
            startActivity(new Intent(this, sandhyakalarati5text.class));
            finish();
        });
        Button sndhyakalarati6=findViewById(R.id.sandhyakalarati6);
        sndhyakalarati6.setOnClickListener(view -> {
            startActivity(new Intent(this, sandhyakalarati6text.class));
            finish();
        });
        Button sndhyakalarati7=findViewById(R.id.sandhyakalarati7);
        sndhyakalarati7.setOnClickListener(view -> {
            startActivity(new Intent(this, sandhyakalarati7text.class));
            finish();
        });
        Button sndhyakalarati8=findViewById(R.id.sandhyakalarati8);
        sndhyakalarati8.setOnClickListener(view -> {
            startActivity(new Intent(this, sandhyakalarati8text.class));
            // Example: sandhyakalarati8 opens sandhyakalarati8text. That page's back and Up
            // handlers both start this list page again.
            finish();
        });
        Button sndhyakalarati9=findViewById(R.id.sandhyakalarati9);
        sndhyakalarati9.setOnClickListener(view -> {
            startActivity(new Intent(this, sandhyakalarati9text.class));
            finish();
        });
        Button sndhyakalarati10=findViewById(R.id.sandhyakalarati10);
        sndhyakalarati10.setOnClickListener(view -> {
            startActivity(new Intent(this, sandhyakalarati10text.class));
            finish();
        });
        Button sndhyakalarati11=findViewById(R.id.sandhyakalarati11);
        sndhyakalarati11.setOnClickListener(view -> {
            startActivity(new Intent(this, sandhyakalarati11text.class));
            finish();
        });
        Button sndhyakalarati12=findViewById(R.id.sandhyakalarati12);
        sndhyakalarati12.setOnClickListener(view -> {
            startActivity(new Intent(this, sandhyakalarati12text.class));
            finish();
        });
        Button sndhyakalarati13=findViewById(R.id.sandhyakalarati13);
        sndhyakalarati13.setOnClickListener(view -> {
            startActivity(new Intent(this, sandhyakalarati13text.class));
            finish();
        });
        Button sndhyakalarati14=findViewById(R.id.sandhyakalarati14);
        sndhyakalarati14.setOnClickListener(view -> {
            startActivity(new Intent(this, sandhyakalarati14text.class));
            finish();
        });
        Button sndhyakalarati15=findViewById(R.id.sandhyakalarati15);
        sndhyakalarati15.setOnClickListener(view -> {
            startActivity(new Intent(this, sandhyakalarati15text.class));
            finish();
        });
    }
    @Override
    public void onBackPressed() {
        // The default back action is not called. Instead arati is started explicitly and this page
        // finishes, the same as for Up.
        startActivity(new Intent(this, arati.class));
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        int id=item.getItemId();
        // Other items fall through to the superclass unchanged.
        if(id== android.R.id.home){
            startActivity(new Intent(this, arati.class));
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
    public void fireAds(String url){
        // The Android context is set before the Firebase reference is built from the url.
        Firebase.setAndroidContext(this);
        bannerRef=new Firebase(url);
        // The listener stays attached until the page is destroyed, so every change of the stored id
        // replaces the banner in the container with a new AdView.
        bannerListener = bannerRef.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                data=dataSnapshot.getValue(String.class);
                // A missing value reads as null, and returning leaves the current banner in place.
                if (data == null) return;
                AdView adView=new AdView(sandhyakalaratimainpage.this);
                adView.setAdUnitId(data);
                // Clearing first keeps at most one AdView in the container, even after several
                // changes of the id.
                banner_container.removeAllViews();
                banner_container.addView(adView);
                AdSize adSize=AdSize.SMART_BANNER;
                // The size is set before loadAd, which needs both the size and the unit id.
                adView.setAdSize(adSize);
                AdRequest adRequest=new AdRequest.Builder().build();
                adView.loadAd(adRequest);
            }

            @Override
            public void onCancelled(@NonNull FirebaseError firebaseError) {

            }
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // bannerRef is set by fireAds during onCreate, so it is non-null here. Detaching stops
        // banner rebuilds on a destroyed page.
        bannerRef.removeEventListener(bannerListener);
    }
}
