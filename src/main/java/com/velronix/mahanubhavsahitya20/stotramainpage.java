/*
 * Menu page with ten buttons, each of which opens the matching stotra text page and finishes this
 * one. Text pages such as stotra9text start a new copy of this page when going back. A banner ad
 * is driven by a realtime database listener that stays attached until onDestroy. Up leads to
 * MainActivity.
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

public class stotramainpage extends AppCompatActivity {
    Toolbar toolbar;
    /**
     * Bound in onCreate from the ids stotra1 to stotra10. Button n opens stotra(n)text.
     */
    Button stotra1,stotra2,stotra3,stotra4,stotra5,stotra6,stotra7,stotra8,stotra9,stotra10;
    RelativeLayout banner_container;
    String data;
    private Firebase bannerRef;
    private ValueEventListener bannerListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stotramainpage);
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {

            }
        });
        banner_container = findViewById(R.id.banner);
        // Called after banner_container is assigned, since the listener places its AdView there.
        fireAds("https://sample-project-default-rtdb.firebaseio.example/bannerinside");
        // The toolbar was just set as the action bar, so requireNonNull only fails if that did not
        // take effect.
        Objects.requireNonNull(getSupportActionBar()).setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        stotra1 = findViewById(R.id.stotra1);
        stotra2 = findViewById(R.id.stotra2);
        stotra3 = findViewById(R.id.stotra3);
        stotra4 = findViewById(R.id.stotra4);
        stotra5 = findViewById(R.id.stotra5);
        stotra6 = findViewById(R.id.stotra6);
        stotra7 = findViewById(R.id.stotra7);
        stotra8 = findViewById(R.id.stotra8);
        stotra9 = findViewById(R.id.stotra9);
        stotra10 = findViewById(R.id.stotra10);

        // Every button finishes this page after starting its target, so this page does not remain
        // on the back stack.
        stotra1.setOnClickListener(v -> {
            startActivity(new Intent(this, stotra1text.class));
            finish();
        });
        stotra2.setOnClickListener(v -> {
            startActivity(new Intent(this, stotra2text.class));
            finish();
        });
        stotra3.setOnClickListener(v -> {
            startActivity(new Intent(this, stotra3text.class));
            finish();
        });
        stotra4.setOnClickListener(v -> {
            startActivity(new Intent(this, stotra4text.class));
            finish();
        });
        stotra5.setOnClickListener(v -> {
            startActivity(new Intent(this, stotra5text.class));
            finish();
        });
        stotra6.setOnClickListener(v -> {
            startActivity(new Intent(this, stotra6text.class));
            finish();
        });
        stotra7.setOnClickListener(v -> {
            startActivity(new Intent(this, stotra7text.class));
            finish();
        });
        stotra8.setOnClickListener(v -> {
            startActivity(new Intent(this, stotra8text.class));
            finish();
        });
        stotra9.setOnClickListener(v -> {
            startActivity(new Intent(this, stotra9text.class));
            finish();
        });
        stotra10.setOnClickListener(v -> {
            startActivity(new Intent(this, stotra10text.class));
            finish();
        });
    }
    /**
     * Up starts MainActivity and finishes, but the superclass result is still returned. System
     * back is not overridden here, so it uses the default behaviour.
     */
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home)
        {
            startActivity(new Intent(this, MainActivity.class));
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
    /**
     * The listener stays attached until the page is destroyed, so onDataChange runs with the
     * current unit id and again on each change, replacing the banner with a new AdView every time.
     */
    public void fireAds(String readUrl) {
        // The Firebase client needs a context before the reference is built.
        Firebase.setAndroidContext(this);
        bannerRef = new Firebase(readUrl);
        bannerListener = bannerRef.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                data = dataSnapshot.getValue(String.class);
                // A null value means no unit id is stored, so the existing banner is kept.
                if (data == null) return;
                AdView adView = new AdView(stotramainpage.this);
                adView.setAdUnitId(data);
                // Clearing before adding keeps a single banner per update.
                banner_container.removeAllViews();
                banner_container.addView(adView);
                adView.setAdSize(AdSize.SMART_BANNER);
                AdRequest adRequest = new AdRequest.Builder().build();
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
        // Detaching stops the listener from adding views to this page after it is destroyed.
        bannerRef.removeEventListener(bannerListener);
    }
}
