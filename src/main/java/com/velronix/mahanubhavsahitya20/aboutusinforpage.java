/*
 * Shows the about page with a banner ad whose unit id is read from a remote config node through a
 * value listener. The listener is registered in onCreate and removed in onDestroy. The toolbar up
 * button returns to a fresh MainActivity and finishes this page.
 */
package com.velronix.mahanubhavsahitya20;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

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

public class aboutusinforpage extends AppCompatActivity {
     RelativeLayout banner_container;
    String data;
    private Firebase bannerRef;
    private ValueEventListener bannerListener;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_aboutusinforpage);

        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {}
        });
        banner_container = findViewById(R.id.banner);
        // This page reads the bannerinside node, not the node used on the home screen.
        fireAds("https://app-config.example/bannerinside");
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Only the up arrow is handled here; the call to super still runs for every item.
        if (item.getItemId()==android.R.id.home)
        {
            // Starting MainActivity and then finishing leaves this page off the back stack.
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
        bannerListener = bannerRef.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                data = snapshot.getValue(String.class);
                if (data == null) return;

                AdView mAdView = new AdView(aboutusinforpage.this);
                // Each change to the node rebuilds the banner, and removeAllViews keeps at most
                // one AdView in the container.
                mAdView.setAdUnitId(data);
                banner_container.removeAllViews();
                banner_container.addView(mAdView);
                // BANNER has a fixed size, unlike the SMART_BANNER used on the other pages, so it
                // does not stretch to the screen width.
                AdSize adSize = AdSize.BANNER;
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
    protected void onDestroy() {
        super.onDestroy();
        // Removing the listener stops node changes from adding views to this page once it is
        // destroyed.
        bannerRef.removeEventListener(bannerListener);
    }
}
