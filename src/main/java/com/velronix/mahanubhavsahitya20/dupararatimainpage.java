/*
 * Lists ten texts as buttons, and each button opens its own text screen and finishes this page. A
 * banner ad sits below, with its unit id read live from a Firebase node; the listener stays
 * registered until onDestroy detaches it. The back key leads to the arati screen, while the
 * toolbar up arrow leads to MainActivity. Text screens such as dupararati9text return by starting
 * this page again, so it is rebuilt each time the user comes back.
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

public class dupararatimainpage extends AppCompatActivity {
    RelativeLayout banner_container;
    /**
     * Last banner unit id read from the database; null until the node first holds a value.
     */
    String data;
    Toolbar toolbar;
    private Firebase bannerRef;
    private ValueEventListener bannerListener;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dupararatimainpage2);

        toolbar=findViewById(R.id.toolbar);
        // The SDK starts without blocking, and the banner load requested through fireAds does not
        // wait for this empty callback.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        banner_container = findViewById(R.id.banner);
        String bannerurl = "https://app-db.example/bannerinside";
        // fireAds can run before the toolbar is set up because its listener only touches
        // banner_container, which has already been found.
        fireAds(bannerurl);

        setSupportActionBar(toolbar);
        // requireNonNull throws if no action bar exists, so setSupportActionBar on the line above
        // must run first.
        Objects.requireNonNull(getSupportActionBar()).setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Each button opens one text activity and finishes this page. Coming back therefore
        // depends on the text screen starting dupararatimainpage again, as its up and back
        // handlers do.
        Button dupawa=findViewById(R.id.dupararati1);
        dupawa.setOnClickListener(view -> {
            startActivity(new Intent(dupararatimainpage.this, dupararati1text.class));
            finish();
        });

        Button dupasan2=findViewById(R.id.dupararati2);
        dupasan2.setOnClickListener(view -> {
            startActivity(new Intent(dupararatimainpage.this, dupararati2text.class));
            finish();
        });

        Button dupasan3=findViewById(R.id.dupararati3);
        dupasan3.setOnClickListener(view -> {
            startActivity(new Intent(dupararatimainpage.this, dupararati3text.class));
            finish();
        });

        Button dupasan4=findViewById(R.id.dupararati4);
        dupasan4.setOnClickListener(view -> {
            startActivity(new Intent(dupararatimainpage.this, dupararati4text.class));
            finish();
        });
        Button dupasan5 = findViewById(R.id.dupararati5);
        dupasan5.setOnClickListener(v -> {
            startActivity(new Intent(dupararatimainpage.this, dupararati5text.class));
            finish();
        });

        Button dupasan6 = findViewById(R.id.dupararati6);
        dupasan6.setOnClickListener(v -> {
            startActivity(new Intent(dupararatimainpage.this, dupararati6text.class));
            finish();
        });

        Button dupasan7 = findViewById(R.id.dupararati7);
        dupasan7.setOnClickListener(v -> {
            startActivity(new Intent(dupararatimainpage.this, dupararati7text.class));
            finish();
        });

        Button dupasan8 = findViewById(R.id.dupararati8);
        dupasan8.setOnClickListener(v -> {
            startActivity(new Intent(dupararatimainpage.this, dupararati8text.class));
            finish();
        });

        Button dupasan9 = findViewById(R.id.dupararati9);
        dupasan9.setOnClickListener(v -> {
            startActivity(new Intent(dupararatimainpage.this, dupararati9text.class));
            finish();
        });
        Button dupasan10 = findViewById(R.id.dupararati10);
        dupasan10.setOnClickListener(v -> {
            startActivity(new Intent(dupararatimainpage.this, dupararati10text.class));
            finish();
        });

    }
    /**
     * Back and up lead to different places: back goes to arati, and up goes to MainActivity.
     */
    @Override
    public void onBackPressed(){
        startActivity(new Intent(dupararatimainpage.this,arati.class));
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // Only the up arrow is handled here; any other item falls through to the default handling.
        if (item.getItemId() == android.R.id.home) {
            startActivity(new Intent(dupararatimainpage.this, MainActivity.class));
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
        // The listener keeps firing for every update to the stored id until onDestroy, not just
        // for the first read, and each update rebuilds the banner.
        bannerListener = bannerRef.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {

                data = dataSnapshot.getValue(String.class);
                // A missing node yields null, which leaves the banner area untouched.
                if (data == null) return;
                AdView adView_banner = new AdView(dupararatimainpage.this);
                adView_banner.setAdUnitId(data);
                // Removing old views first means a repeated callback replaces the banner instead
                // of stacking a second one.
                banner_container.removeAllViews();
                banner_container.addView(adView_banner);
                // The size must be set before loadAd is called below.
                adView_banner.setAdSize(AdSize.SMART_BANNER);
                AdRequest adRequest = new AdRequest.Builder().build();
                adView_banner.loadAd(adRequest);

            }

            @Override
            public void onCancelled(FirebaseError firebaseError) {

            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The reference was assigned in onCreate. Detaching stops updates that would otherwise
        // keep creating AdViews for this finished page.
        bannerRef.removeEventListener(bannerListener);
    }
}
