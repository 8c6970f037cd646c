/*
 * Lists the bhajans as buttons. Each button starts the page for its numbered bhajan and finishes
 * this list, and the up arrow goes to MainActivity the same way. A banner ad is filled from a
 * realtime-database node whose string value is used as the unit id. fireAds attaches that listener
 * in onCreate, and onDestroy detaches it.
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

public class bhajansangrahmainpage extends AppCompatActivity {
Toolbar toolbar;
/**
 * Banner unit id last read from the database; it is null until a non-null value arrives.
 */
String data;
    RelativeLayout banner_container;
    /**
     * These are kept so onDestroy can remove the same listener from the same reference.
     */
    private Firebase bannerRef;
    private ValueEventListener bannerListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the toolbar, banner container and buttons are looked up.
        setContentView(R.layout.activity_bhajansangrahmainpage);
        toolbar=findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // The initialization callback does nothing; the banner load does not wait for it.
        MobileAds.initialize(bhajansangrahmainpage.this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        // banner_container is found before fireAds because the listener adds the banner to it.
        banner_container =
                findViewById(R.id.banner);
        this.fireAds("https://mahanubhavsahitya-f19d7-default-rtdb.firebaseio.com/bannerinside");
        // setSupportActionBar above makes the action bar non-null, which the unchecked call on the
        // next line depends on.
        Objects.requireNonNull(getSupportActionBar()).setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Each button handler starts its bhajan page and then finishes this list. The bhajan pages
        // start a new list on back or up, so copies do not pile up in the back stack.
        Button one=findViewById(R.id.bhajan1);
        one.setOnClickListener(view -> {
            Intent intent=new Intent(bhajansangrahmainpage.this,bhajan1text.class);
            startActivity(intent);
            finish();
        });

        Button f1r=findViewById(R.id.bhajan1);
        f1r.setOnClickListener(view -> {
            Intent intent=new Intent(bhajansangrahmainpage.this,bhajan1text.class);
            startActivity(intent);
            finish();
        });

        Button two=findViewById(R.id.bhajan2);
        two.setOnClickListener(view -> {
            Intent intent=new Intent(bhajansangrahmainpage.this,bhajan2text.class);
            startActivity(intent);
            finish();
        });

        Button three=findViewById(R.id.bhajan3);
        three.setOnClickListener(view -> {
            Intent intent=new Intent(bhajansangrahmainpage.this,bhajan3text.class);
            startActivity(intent);
            finish();
        });

        Button four=findViewById(R.id.bhajan4);
        four.setOnClickListener(view -> {
            Intent intent=new Intent(bhajansangrahmainpage.this,bhajan4text.class);
            startActivity(intent);
            finish();
        });

        Button five=findViewById(R.id.bhajan5);
        five.setOnClickListener(view -> {
            Intent intent=new Intent(bhajansangrahmainpage.this,bhajan5text.class);
            startActivity(intent);
            finish();
        });

        Button six=findViewById(R.id.bhajan6);
        six.setOnClickListener(view -> {
            Intent intent=new Intent(bhajansangrahmainpage.this,bhajan6text.class);
            startActivity(intent);
            finish();
        });

        Button seven=findViewById(R.id.bhajan7);
        seven.setOnClickListener(view -> {
            Intent intent=new Intent(bhajansangrahmainpage.this,bhajan7text.class);
            startActivity(intent);
            finish();
        });

        // bhajan8text and bhajan9text both return here by starting this page and finishing
        // themselves, on back as well as on up.
        Button eight=findViewById(R.id.bhajan8);
        eight.setOnClickListener(view -> {
            Intent intent=new Intent(bhajansangrahmainpage.this,bhajan8text.class);
            startActivity(intent);
            finish();
        });

        Button nine=findViewById(R.id.bhajan9);
        nine.setOnClickListener(view -> {
            Intent intent=new Intent(bhajansangrahmainpage.this,bhajan9text.class);
            startActivity(intent);
            finish();
        });

        Button ten=findViewById(R.id.bhajan10);
        ten.setOnClickListener(view -> {
            Intent intent=new Intent(bhajansangrahmainpage.this,bhajan10text.class);
            startActivity(intent);
            finish();
        });

        Button eleven=findViewById(R.id.bhajan11);
        eleven.setOnClickListener(view -> {
            Intent intent=new Intent(bhajansangrahmainpage.this,bhajan11text.class);
            startActivity(intent);
            finish();
        });

        Button twelve=findViewById(R.id.bhajan12);
        twelve.setOnClickListener(view -> {
            Intent intent=new Intent(bhajansangrahmainpage.this,bhajan12text.class);
            startActivity(intent);
            finish();
        });

        Button therten=findViewById(R.id.bhajan13);
        therten.setOnClickListener(view -> {
            Intent intent=new Intent(bhajansangrahmainpage.this,bhajan13text.class);
            startActivity(intent);
            finish();
        });

        Button fourten=findViewById(R.id.bhajan14);
        fourten.setOnClickListener(view -> {
            Intent intent=new Intent(bhajansangrahmainpage.this,bhajan14text.class);
            startActivity(intent);
            finish();
        });


        // bhajan15 is the last button wired here; any button in the layout that is not looked up
        // has no click handler.
        Button fiften=findViewById(R.id.bhajan15);
        fiften.setOnClickListener(view -> {
            Intent intent=new Intent(bhajansangrahmainpage.this,bhajan15text.class);
            startActivity(intent);
            finish();
        });


    }


    /**
     * The up arrow opens MainActivity and finishes this page. Every item, handled or not, also
     * goes to the superclass.
     */
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId()==android.R.id.home){
            Intent intent=new Intent(bhajansangrahmainpage.this,MainActivity.class);
            startActivity(intent);
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * The listener stays attached until the page is destroyed. Every change to the node replaces
     * the banner in banner_container with a new AdView.
     */
    public void fireAds(String fireUrl) {

        // The client needs an Android context before a Firebase reference is created, so this
        // comes first.
        Firebase.setAndroidContext(this);
        bannerRef = new Firebase(fireUrl);
        bannerListener = bannerRef.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull com.firebase.client.DataSnapshot snapshot) {

                data = snapshot.getValue(String.class);
                // A missing or null value returns early and keeps any banner already shown.
                if (data == null) return;
                AdView bottomBanner = new AdView(bhajansangrahmainpage.this);
                bottomBanner.setAdUnitId(data);
                // Clearing before adding keeps only the newest banner in the container when the
                // unit id changes.
                banner_container.removeAllViews();
                banner_container.addView(bottomBanner);
                AdSize adSize = AdSize.SMART_BANNER;
                // The size and unit id must both be set before loadAd requests an ad.
                bottomBanner.setAdSize(adSize);
                bottomBanner.loadAd(new AdRequest.Builder().build());
            }

            @Override
            public void onCancelled(@NonNull FirebaseError firebaseError) {
            }
        });
    }

    /**
     * Detaching stops later node updates from adding banners to a destroyed page; bannerRef is set
     * in onCreate through fireAds.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        bannerRef.removeEventListener(bannerListener);
    }
}
