/*
 * Builds the home screen: a toolbar with a navigation drawer, six content cards and a banner ad
 * whose unit id is read from a remote config node. The drawer items and the cards both open the
 * same section pages, through two separate switch statements that must be kept in step. fireAds
 * attaches a value listener that rebuilds the banner each time the node changes, and onDestroy
 * detaches that same listener. Pressing back asks for confirmation before the whole task is
 * closed.
 */
package com.velronix.mahanubhavsahitya20;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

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
import com.google.android.material.navigation.NavigationView;
import com.google.firebase.analytics.FirebaseAnalytics;

/**
 * The activity is itself the click listener for all six cards, so onClick tells them apart by view
 * id.
 */
public class MainActivity extends AppCompatActivity implements View.OnClickListener {


    DrawerLayout drawerLayout;
    NavigationView navigationView;

    Toolbar toolbar;
    /**
     * Public and set once in onCreate; each card is only used to register this activity as its
     * click handler.
     */
    public CardView card1Arati ,card2pujaavsar,card3bhajansangrahcard,card4murtivarnan,card5stotra,card6video;
    RelativeLayout banner_container;
    FirebaseAnalytics firebaseAnalytics;

    /**
     * Holds the last ad unit id read from the banner node; it stays null until the first read
     * returns a string.
     */
    String data;
    /**
     * The reference and its listener are kept as fields so onDestroy can remove exactly the
     * listener that fireAds registered.
     */
    private Firebase bannerRef;
    private ValueEventListener bannerListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        firebaseAnalytics = FirebaseAnalytics.getInstance(this);

        // The SDK starts up in the background; the empty callback ignores the status, so later ad
        // loads do not wait for it.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {}
        });
        banner_container = findViewById(R.id.banner);
        // banner_container is assigned just above because the listener callback adds the AdView
        // into it.
        fireAds("https://app-config.example/banner");

        drawerLayout = findViewById(R.id.drawerlayout);
        navigationView = findViewById(R.id.navigationview);

        //for toolbar
        toolbar = findViewById(R.id.toolbar);
        // The toolbar must be the support action bar before the toggle is built, so the toggle can
        // place its icon on it.
        setSupportActionBar(toolbar);

        //for toggeling the action like opening and closing the navigation(hamburger menu) drawer
        ActionBarDrawerToggle actionBarDrawerToggle = new ActionBarDrawerToggle(this,drawerLayout,toolbar,R.string.navigation_drawer_open,R.string.navigation_drawer_close);
        //for animation
        drawerLayout.addDrawerListener(actionBarDrawerToggle);
        actionBarDrawerToggle.syncState();  //sync the hamburger icon with the current drawer state

        // for performing action when the each menu of navigation bar is click

        navigationView.setNavigationItemSelectedListener(item ->{
            // Each drawer id opens one section page and then closes the drawer; ids with no case
            // do nothing.
            switch (item.getItemId()) {
                case R.id.homeside:
                    // This starts a new MainActivity on top of the current one rather than
                    // returning to it.
                    Intent homeSide = new Intent(MainActivity.this, MainActivity.class);
                    startActivity(homeSide);
                    drawerLayout.closeDrawer(GravityCompat.START); // hiding the navigation drawer after successfully clicking
                    break;

                case R.id.aratiside:
                    Intent aratiSide = new Intent(MainActivity.this, arati.class);
                    startActivity(aratiSide);
                    drawerLayout.closeDrawer(GravityCompat.START); // hiding the navigation drawer after successfully clicking
                    break;

                case R.id.bhajanside:
                    Intent bhajanSide = new Intent(MainActivity.this, bhajansangrahmainpage.class);
                    startActivity(bhajanSide);
                    drawerLayout.closeDrawer(GravityCompat.START); // hiding the navigation drawer after successfully clicking
                    break;

                case R.id.pujaavsarside:
                    Intent pujaavsarSide = new Intent(MainActivity.this, pujaavsarmainpage.class);
                    startActivity(pujaavsarSide);
                    drawerLayout.closeDrawer(GravityCompat.START); // hiding the navigation drawer after successfully clicking
                    break;

                case R.id.murtiside:
                    Intent murtiSide = new Intent(MainActivity.this, murtivarnanmainpage.class);
                    startActivity(murtiSide);
                    drawerLayout.closeDrawer(GravityCompat.START); // hiding the navigation drawer after successfully clicking
                    break;

                case R.id.stotraside:
                    Intent stotraSide = new Intent(MainActivity.this, stotramainpage.class);
                    startActivity(stotraSide);
                    drawerLayout.closeDrawer(GravityCompat.START); // hiding the navigation drawer after successfully clicking
                    break;

                case R.id.videoside:
                    Intent videoSide = new Intent(MainActivity.this, videomainpage.class);
                    startActivity(videoSide);
                    drawerLayout.closeDrawer(GravityCompat.START); // hiding the navigation drawer after successfully clicking
                    break;

                // The rate and share cases do not close the drawer, so it is still open when the
                // user comes back.
                case R.id.siderate:
                    //for shifting to google play url page
                    Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=com.example.mahanubhavsahitya20");
                    Intent i = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(i);
                    break;
                case R.id.sideshare:

                    // adding  a share
                    Intent shareIntent = new Intent(Intent.ACTION_SEND);
                    shareIntent.setType("text/plain");
                    // Fixed Marathi promotional text that ends with the store link; it is sent
                    // with a subject line as plain text.
                    String shareBody = "दंडवत प्रणाम!!\n" +
                            "श्री चक्रधर स्वामिंच्या कृपेने महानुभाव पंथातिल (Mahanubhav panth) विविध साधकांनी रचलेल्या आरत्या, भजने, नित्य केलि जनारी पारायाने, पाचही अवताराची मूर्ति-वर्णने तसेच महानुभाव पंथातिल स्तोत्र (Mahanubhav panth) तसेच भजन, आरती यांचे वीडियोस आपन या application मधे बगु शकता.\n" +
                            "\n" +
                            "महानुभाव साहित्य (Mahanubhav Sahitya) application मधे तुम्ही महानुभाव पंथातिल दैनंदिन जिवनातील लागणारी पूजा-अवसरे तसेच आरत्या त्याही सर्व वेळेच्या अपनास या application मधे वाचण्यास मिळतील.\n" +
                            "\n"
                            + "\n"
                            + "https://play.google.com/store/apps/details?id=com.example.mahanubhavsahitya20";

                    String ShareSub = "Mahanubhav Sahitya app download link";
                    shareIntent.putExtra(Intent.EXTRA_SUBJECT, ShareSub);
                    shareIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
                    // The chooser lets the user pick the target app each time, even if a default
                    // is set for text/plain.
                    startActivity(Intent.createChooser(shareIntent, "Share via"));

                    break;

                case R.id.sideabout:
                    Intent abtSide = new Intent(MainActivity.this, aboutusinforpage.class);
                    startActivity(abtSide);
                    drawerLayout.closeDrawer(GravityCompat.START); // hiding the navigation drawer after successfully clicking
                    break;
            }

            // Returning false means the tapped item is not shown as selected, so no drawer entry
            // stays highlighted.
            return false;
        });


       //initializing the card

        card1Arati = findViewById(R.id.aratisangrahcard);
        // The same this listener is set on every card, and onClick maps each card id to its page.
        card1Arati.setOnClickListener(this);

        card2pujaavsar = findViewById(R.id.pujaavsarcard);
        card2pujaavsar.setOnClickListener(this);

        card3bhajansangrahcard = findViewById(R.id.bhajansangrahcard);
        card3bhajansangrahcard.setOnClickListener(this);

        card4murtivarnan = findViewById(R.id.murtivarnancard);
        card4murtivarnan.setOnClickListener(this);

        card5stotra = findViewById(R.id.stotracard);
        card5stotra.setOnClickListener(this);

        card6video = findViewById(R.id.videocard);
        card6video.setOnClickListener(this);



    }

    @Override
    public void onClick(View view) {

        // Mirrors the drawer's section cases, without home, rate, share or about; a view id with
        // no case does nothing.
        switch (view.getId())
        {
            case R.id.aratisangrahcard:
                Intent intentArati = new Intent(this, arati.class);
                startActivity(intentArati);
                break;
            case R.id.pujaavsarcard:
                Intent intentpujaavsar = new Intent(this, pujaavsarmainpage.class);
                startActivity(intentpujaavsar);
                break;
            case R.id.bhajansangrahcard:
                Intent intentbhajansangrah = new Intent(this, bhajansangrahmainpage.class);
                startActivity(intentbhajansangrah);
                break;
            case R.id.murtivarnancard:
                Intent intentmurtivarnan = new Intent(this, murtivarnanmainpage.class);
                startActivity(intentmurtivarnan);
                break;
            case R.id.stotracard:
                Intent intentstotra = new Intent(this, stotramainpage.class);
                startActivity(intentstotra);
                break;
            case R.id.videocard:
                Intent intentvideo = new Intent(this, videomainpage.class);
                startActivity(intentvideo);
                break;
        }

    }

    @Override
    public void onBackPressed() {
        // A No tap only dismisses the dialog because its listener is null; a Yes tap finishes this
        // activity and every activity below it in the task.
        new AlertDialog.Builder(this)
                .setMessage("आपण बाहेर पडू इछिता ?")
                .setNegativeButton("No", null)
                .setPositiveButton("Yes", (dialog, which) -> {
                    finishAffinity();
                }).show();

    }

    //firebase real time database call to fireAds with a parameter containing url into method
    public void fireAds(String url)
    {
        // The Firebase client needs an Android context before any Firebase reference is created.
        Firebase.setAndroidContext(this);
        bannerRef = new Firebase(url);
        // This listener stays registered until the page is destroyed. onDataChange runs for the
        // current value and again after every later change to the node.
        bannerListener = bannerRef.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                // getValue yields null when the node does not exist, and the early return then
                // leaves the container unchanged.
                data = snapshot.getValue(String.class);
                if (data == null) return;

                // A new AdView is built on each change, and removeAllViews drops the previous one;
                // for example, two changes to the node create two AdViews, but only the second
                // stays in the container.
                AdView mAdView = new AdView(MainActivity.this);
                mAdView.setAdUnitId(data);
                banner_container.removeAllViews();
                banner_container.addView(mAdView);
                // SMART_BANNER spans the screen width and picks its height from the screen size.
                AdSize adSize = AdSize.SMART_BANNER;
                mAdView.setAdSize(adSize);
                AdRequest adRequest = new AdRequest.Builder().build();
                mAdView.loadAd(adRequest);

            }

            // On a failed or denied read nothing happens, so no banner is shown unless one was
            // already added.
            @Override
            public void onCancelled(FirebaseError firebaseError) {

            }
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaching the listener stops later node changes from building ads for an activity that
        // is gone.
        bannerRef.removeEventListener(bannerListener);
    }
}
