/*
 * Menu page with four buttons, each of which opens one text activity and finishes this page, plus
 * a banner whose unit id is read from a database listener. Back and up lead to different places:
 * back starts arati, while the toolbar up button starts MainActivity. Both finish this page, and
 * onDestroy removes the banner listener that onCreate added.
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

public class nidraaratimainpage extends AppCompatActivity {
    Toolbar toolbar;
    /**
     * Last banner unit id read; it is replaced on each change.
     */
    String data;
    RelativeLayout banner_container;
    /**
     * Stored so onDestroy can detach the same listener.
     */
    private Firebase bannerRef;
    private ValueEventListener bannerListener;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nidraaratimainpage);
        toolbar=findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // The empty callback means the banner is requested without waiting for initialization.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {}
        });
        // Must be found before fireAds, whose callback fills it.
        banner_container = findViewById(R.id.banner);
        String bannerurl="https://ads-db.example/bannerinside";
        fireAds(bannerurl);
        // Relies on the toolbar installed above; requireNonNull throws if no action bar exists.
        Objects.requireNonNull(getSupportActionBar()).setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Each button opens its text page and finishes this one, so returning here depends on the
        // opened page starting this activity again.
        Button arti1=findViewById(R.id.nidraarati1);
        arti1.setOnClickListener(v -> {
            Intent intent=new Intent(nidraaratimainpage.this,nindraarati1text.class);
            startActivity(intent);
            finish();
        });

        Button arti2=findViewById(R.id.nidraarati2);
        arti2.setOnClickListener(v -> {
            Intent intent=new Intent(nidraaratimainpage.this,nindraarati2text.class);
            startActivity(intent);
            finish();
        });

        Button arti3=findViewById(R.id.nidraarati3);
        arti3.setOnClickListener(v -> {
            Intent intent=new Intent(nidraaratimainpage.this,nindraarati3text.class);
            startActivity(intent);
            finish();
        });

        Button arti4=findViewById(R.id.nidraarati4);
        arti4.setOnClickListener(v -> {
            Intent intent=new Intent(nidraaratimainpage.this,nindraarati4text.class);
            startActivity(intent);
            finish();
        });

    }

    @Override
    public void onBackPressed() {
        // Back goes one level up to arati, unlike up, which goes to MainActivity.
        Intent intent=new Intent(nidraaratimainpage.this,arati.class);
        startActivity(intent);
        finish();
    }
    //code for in the top back button
    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // Only the up item is handled; other items fall through to the superclass.
        if(item.getItemId()==android.R.id.home){
            Intent intent=new Intent(nidraaratimainpage.this,MainActivity.class);
            startActivity(intent);
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
    // Reads the banner ad unit id from the database and shows a banner with it
    public void fireAds( String bannerurl){
        // Must run before the first Firebase ref is built.
        Firebase.setAndroidContext(this);
        bannerRef=new Firebase(bannerurl);
        // The listener fires once when attached and on every later change to the stored id. Each
        // firing replaces the banner.
        bannerListener = bannerRef.addValueEventListener(new ValueEventListener() {

            @Override
            public void onDataChange(DataSnapshot snapshot) {
                data=snapshot.getValue(String.class);
                // A null value keeps whatever banner is already shown.
                if (data == null) return;
                AdView adView=new AdView(nidraaratimainpage.this);
                adView.setAdUnitId(data);
                // Clearing first keeps one banner in the container after an id change.
                banner_container.removeAllViews();
                banner_container.addView(adView);
                AdSize adSize=AdSize.SMART_BANNER;
                // The size and the unit id must both be set before loadAd.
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
        // Stops database callbacks from adding views to a destroyed activity.
        bannerRef.removeEventListener(bannerListener);
    }
}
