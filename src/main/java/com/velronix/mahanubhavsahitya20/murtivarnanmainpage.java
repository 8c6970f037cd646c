/*
 * Menu page with five buttons, each of which opens one text activity and finishes this page, plus
 * a remotely configured banner. The banner unit id comes from a database listener started in
 * onCreate and removed in onDestroy. The toolbar up button leads to MainActivity rather than back
 * through the stack.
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

public class murtivarnanmainpage extends AppCompatActivity {
    Toolbar toolbar;
    /**
     * Last banner unit id read from the database.
     */
    String data;
    RelativeLayout banner_container;
    /**
     * Kept as fields so onDestroy can remove the same listener that fireAds added.
     */
    private Firebase bannerRef;
    private ValueEventListener bannerListener;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_murtivarnanmainpage);
        toolbar=findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // The empty callback means the banner is requested without waiting for initialization.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {}
        });
        // Found before fireAds, whose callback adds the banner to it.
        banner_container = findViewById(R.id.banner);
        String bannerurl="https://ads-db.example/bannerinside";
        fireAds(bannerurl);
        // requireNonNull relies on setSupportActionBar having installed the toolbar above; it
        // throws if there is no action bar.
        Objects.requireNonNull(getSupportActionBar()).setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Each button starts its text page and finishes this one, so returning here depends on the
        // opened page starting this activity again, as murtivarnan5text does.
        Button murti1=findViewById(R.id.murtivarnan1);
        murti1.setOnClickListener(v -> {
            Intent intent=new Intent(murtivarnanmainpage.this,murtivarnan1text.class);
            startActivity(intent);
            finish();
        });

        Button murti2=findViewById(R.id.murtivarnan2);
        murti2.setOnClickListener(v -> {
            Intent intent=new Intent(murtivarnanmainpage.this,murtivarnan2text.class);
            startActivity(intent);
            finish();
        });

        Button murti3=findViewById(R.id.murtivarnan3);
        murti3.setOnClickListener(v -> {
            Intent intent=new Intent(murtivarnanmainpage.this,murtivarnan3text.class);
            startActivity(intent);
            finish();
        });

        Button murti4=findViewById(R.id.murtivarnan4);
        murti4.setOnClickListener(v -> {
            Intent intent=new Intent(murtivarnanmainpage.this,murtivarnan4text.class);
            startActivity(intent);
            finish();
        });

        Button murti5=findViewById(R.id.murtivarnan5);
        murti5.setOnClickListener(v -> {
            Intent intent=new Intent(murtivarnanmainpage.this,murtivarnan5text.class);
            startActivity(intent);
            finish();
        });
    }
    //code for in the top back button
    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // Only the up item is handled; other items fall through to the superclass.
        if(item.getItemId()==android.R.id.home){
            Intent intent=new Intent(murtivarnanmainpage.this,MainActivity.class);
            startActivity(intent);
            finish();
        }
        return super.onOptionsItemSelected(item);
    }


    // Reads the banner ad unit id from the database and shows a banner with it
    public void fireAds( String bannerurl){
        // Needed before the first Firebase ref is created.
        Firebase.setAndroidContext(this);
        bannerRef=new Firebase(bannerurl);
        // The listener fires once when attached and again whenever the stored id changes. Each
        // firing replaces the banner in the container.
        bannerListener = bannerRef.addValueEventListener(new ValueEventListener() {

            @Override
            public void onDataChange(DataSnapshot snapshot) {
                data=snapshot.getValue(String.class);
                // With no value, the current banner, if any, is kept.
                if (data == null) return;
                AdView adView=new AdView(murtivarnanmainpage.this);
                adView.setAdUnitId(data);
                // Removing the old views first keeps one banner when the id changes.
                banner_container.removeAllViews();
                banner_container.addView(adView);
                AdSize adSize=AdSize.SMART_BANNER;
                // The size must be set before loadAd.
                adView.setAdSize(adSize);
                AdRequest banner=new AdRequest.Builder().build();
                adView.loadAd(banner);
            }

            @Override
            public void onCancelled(FirebaseError firebaseError) {

            }
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the listener from creating views after the activity is gone; bannerRef was
        // assigned in onCreate.
        bannerRef.removeEventListener(bannerListener);
    }
}
