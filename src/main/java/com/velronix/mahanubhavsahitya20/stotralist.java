/*
 * Lists ten stotra titles and opens the matching text page when a row is tapped. The page stays
 * open behind it. A banner whose unit id is read from the realtime database sits below, and its
 * listener is detached in onDestroy. Both up and back lead to MainActivity and finish this page.
 */
package com.velronix.mahanubhavsahitya20;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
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

public class stotralist extends AppCompatActivity {
    Toolbar toolbar;
    RelativeLayout banner_container;
    String data;
    ListView listView;
    private Firebase bannerRef;
    private ValueEventListener bannerListener;
    /**
     * The order must match onItemClick: position i opens stotra(i+1)text, for example position 8
     * opens stotra9text. Adding a title without a matching case makes the default branch throw.
     */
    String[] stotra = {"॥ संसारपाश स्तोत्र ॥",
            "॥ श्रीदत्तात्रेय स्तोत्र ॥",
            "॥ चिंतामणी स्तोत्र ॥",
            "॥ दत्तात्रेय कवच ॥",
            "॥ अमृतवाणी स्तोत्रं ॥",
            "॥ नामावली स्तोत्र ॥",
            "॥ अथ रूजाहरण स्तोत्र ॥",
            "॥ श्रीकृष्णनाम स्तोत्र ॥",
            "॥ सिद्धांतामृत स्तोत्र ॥",
            "॥ अथ निर्वेद स्तोत्र - प्रारंभ ॥"};
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stotralist);
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {

            }
        });
        banner_container = findViewById(R.id.banner);
        fireAds("https://sample-project-default-rtdb.firebaseio.example/bannerinside");
        listView = findViewById(R.id.index1list);
        ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, stotra);
        listView.setAdapter(arrayAdapter);
        // onItemClick's signature matches AdapterView.OnItemClickListener, so it is passed as a
        // method reference.
        listView.setOnItemClickListener(this::onItemClick);
    }
    /**
     * Home is routed through onBackPressed so up and back share one path. Returning true marks the
     * item handled and skips the superclass.
     */
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home)
        {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
    /**
     * The listener stays attached until the page is destroyed, so every change of the stored unit
     * id replaces the banner in banner_container with a new AdView.
     */
    public void fireAds(String readUrl) {
        // The Firebase client needs a context before the reference is built.
        Firebase.setAndroidContext(this);
        bannerRef = new Firebase(readUrl);
        bannerListener = bannerRef.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                // A missing value gives null and leaves the current banner untouched.
                data = dataSnapshot.getValue(String.class);
                if (data == null) return;
                AdView adView = new AdView(stotralist.this);
                adView.setAdUnitId(data);
                // Removing old views means each value change leaves exactly one banner.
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
    /**
     * Saves the list's scroll state, then starts the text page for the tapped position without
     * finishing this page. Positions 7 to 9 restore the saved state right after starting their
     * page. Any position above 9 throws.
     */
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Parcelable state = listView.onSaveInstanceState();
        switch (position) {
            case 0:
                startActivity(new Intent(this, stotra1text.class));
                break;
            case 1:
                startActivity(new Intent(this, stotra2text.class));
                break;
            case 2:
                startActivity(new Intent(this, stotra3text.class));
                break;
            case 3:
                startActivity(new Intent(this, stotra4text.class));
                break;
            case 4:
                startActivity(new Intent(this, stotra5text.class));
                break;
            case 5:
                startActivity(new Intent(this, stotra6text.class));
                break;
            case 6:
                startActivity(new Intent(this, stotra7text.class));
                break;
            case 7:
                startActivity(new Intent(this, stotra8text.class));
                // Puts the list back at the scroll position captured before the tap.
                listView.onRestoreInstanceState(state);
                break;
            case 8:
                startActivity(new Intent(this, stotra9text.class));
                listView.onRestoreInstanceState(state);
                break;
            case 9:
                startActivity(new Intent(this, stotra10text.class));
                listView.onRestoreInstanceState(state);
                break;
            default:
                // Reached only when the list holds more rows than cases. For example, an eleventh
                // title would arrive here as position 10.
                throw new IllegalStateException("Unexpected value: " + position);
        }
    }
    /**
     * The superclass is not called: back always starts MainActivity and finishes this page.
     */
    @Override
    public void onBackPressed() {
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // bannerRef is set in onCreate via fireAds, so it is non-null here.
        bannerRef.removeEventListener(bannerListener);
    }
}
