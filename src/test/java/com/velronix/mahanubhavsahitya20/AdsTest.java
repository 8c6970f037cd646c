package com.velronix.mahanubhavsahitya20;

import static com.velronix.mahanubhavsahitya20.HomeTest.assertStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.View.MeasureSpec;
import android.widget.RelativeLayout;

import com.firebase.client.Firebase;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * Job 11: the pages read their ad unit ids from the database nodes their code names. The
 * database is the real client's, offline: a test writes the node that a page reads.
 */
@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    private final List<Firebase> written = new ArrayList<>();

    private void write(String url, String unitId) {
        Firebase.setAndroidContext(RuntimeEnvironment.getApplication());
        Firebase node = new Firebase(url);
        Firebase.goOffline();
        node.setValue(unitId);
        written.add(node);
    }

    /** Other tests read these nodes as absent, so each test clears what it wrote. */
    @After
    public void clearWrittenNodes() {
        for (Firebase node : written) {
            node.removeValue();
        }
    }

    /** Runs the main looper while the database's events arrive, for five seconds at most. */
    private static void waitUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        assertTrue(done.getAsBoolean());
    }

    private static InterstitialAd interstitialOf(Activity page) {
        try {
            Field field = page.getClass().getDeclaredField("mInterstitial");
            field.setAccessible(true);
            return (InterstitialAd) field.get(page);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private static AdView onlyBanner(Activity page) throws InterruptedException {
        RelativeLayout banner = page.findViewById(R.id.banner);
        waitUntil(() -> banner.getChildCount() > 0);
        assertEquals(1, banner.getChildCount());
        return (AdView) banner.getChildAt(0);
    }

    @Test
    public void bannersCarryTheUnitIdOfTheirNodeAndTheirPageSize() throws Exception {
        write("https://app-config.example/banner", "home-banner-unit");
        write("https://app-config.example/bannerinside", "inside-banner-unit");

        MainActivity homePage = Robolectric.buildActivity(MainActivity.class).setup().get();
        AdView home = onlyBanner(homePage);
        assertEquals("home-banner-unit", home.getAdUnitId());
        assertSame(AdSize.SMART_BANNER, home.getAdSize());

        // At a phone's size the banner takes its own height and leaves the cards their room.
        View root = homePage.getWindow().getDecorView();
        root.measure(MeasureSpec.makeMeasureSpec(480, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(800, MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 800);
        View cards = (View) homePage.findViewById(R.id.gridLayout).getParent();
        assertTrue("the cards have no room", cards.getHeight() > 0);
        assertEquals(Math.round(50 * homePage.getResources().getDisplayMetrics().density), home.getHeight());

        AdView about = onlyBanner(Robolectric.buildActivity(aboutusinforpage.class).setup().get());
        assertEquals("inside-banner-unit", about.getAdUnitId());
        assertSame(AdSize.BANNER, about.getAdSize());
    }

    @Test
    public void textPageLoadsItsInterstitialAndOpensItsListWhenItIsDismissed() throws Exception {
        write("https://app-config.example/intertetial", "interstitial-unit");
        bhajan10text page = Robolectric.buildActivity(bhajan10text.class).setup().get();
        waitUntil(() -> interstitialOf(page) != null);
        assertEquals("interstitial-unit", interstitialOf(page).getAdUnitId());

        page.onBackPressed();
        assertNull("the list opened before the ad was dismissed", shadowOf(page).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idle();
        assertStarted(page, bhajansangrahmainpage.class);
    }

    @Test
    public void absentAndEmptyNodesLeaveNoBannerAndNoInterstitial() throws Exception {
        Firebase.goOffline();
        murtivarnan5text page = Robolectric.buildActivity(murtivarnan5text.class).setup().get();
        // Nodes known to hold nothing answer with a null unit id, which the ads refuse to load.
        write("https://your-project-id-default-rtdb.firebaseio.com/bannerinside", null);
        write("https://your-project-id-default-rtdb.firebaseio.com/intertetial", null);
        sakalpujaavsartext emptyPage = Robolectric.buildActivity(sakalpujaavsartext.class).setup().get();
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        for (Activity each : new Activity[] {page, emptyPage}) {
            assertEquals(0, ((RelativeLayout) each.findViewById(R.id.banner)).getChildCount());
            assertNull(interstitialOf(each));
        }
    }
}
