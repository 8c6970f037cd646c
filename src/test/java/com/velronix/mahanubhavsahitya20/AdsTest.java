/*
 * Runs the app's pages under Robolectric against the Firebase client kept offline, so a value that
 * write() stores locally is what the pages' listeners then read. The tests check that banners take
 * the unit id of their node and a fixed size, that a changed value replaces a banner instead of
 * adding one, that a text page holds its navigation until its interstitial is dismissed, that
 * destroyed pages ignore later writes, and that null nodes produce no ads. write() records every
 * node it touches, and the @After hook removes them again. waitUntil pumps the main looper until
 * the client's callbacks have run.
 */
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

import com.firebase.client.DataSnapshot;
import com.firebase.client.Firebase;
import com.firebase.client.FirebaseError;
import com.firebase.client.ValueEventListener;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * Job 11: the pages read their ad unit ids from the database nodes their code names. The
 * database is the real client's, offline: a test writes the node that a page reads.
 */
@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    /**
     * Every reference written during the current test, in order, so that clearWrittenNodes can
     * remove each one afterwards.
     */
    private final List<Firebase> written = new ArrayList<>();

    /**
     * Stores unitId at url through the local offline client, so listeners in the same process
     * receive it without a server; a null unitId leaves the node absent.
     */
    private void write(String url, String unitId) {
        // The context is set before the reference is built, as the pages do, because a test may
        // write before any page has opened.
        Firebase.setAndroidContext(RuntimeEnvironment.getApplication());
        Firebase node = new Firebase(url);
        // Going offline on every write keeps the client offline even in tests that never call
        // goOffline themselves, such as the first test.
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
        // At most 200 rounds of 25 ms, about five seconds in all; the loop stops early once done
        // holds, and each round runs the callbacks that are queued on the main looper.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        // Checked once more so that a timeout fails the test here instead of letting later
        // assertions see a half-built page.
        assertTrue(done.getAsBoolean());
    }

    /**
     * Reads the private mInterstitial field declared on the page's own class; it stays null until
     * the page assigns an ad, and a page without the field fails with an AssertionError.
     */
    private static InterstitialAd interstitialOf(Activity page) {
        try {
            Field field = page.getClass().getDeclaredField("mInterstitial");
            field.setAccessible(true);
            return (InterstitialAd) field.get(page);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Waits for the banner container to get a child and then demands exactly one, so both a
     * missing banner and stacked banners fail.
     */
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
        // No real window sizes the views, so the decor view is measured and laid out by hand at
        // exactly 480 by 800 pixels.
        root.measure(MeasureSpec.makeMeasureSpec(480, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(800, MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 800);
        View cards = (View) homePage.findViewById(R.id.gridLayout).getParent();
        assertTrue("the cards have no room", cards.getHeight() > 0);
        // The banner must be 50 dp tall in pixels; for example, at density 1.5 the expected height
        // is Math.round(75.0), which is 75.
        assertEquals(Math.round(50 * homePage.getResources().getDisplayMetrics().density), home.getHeight());

        // A changed unit id replaces the banner instead of stacking a second one.
        write("https://app-config.example/banner", "changed-home-banner-unit");
        RelativeLayout box = homePage.findViewById(R.id.banner);
        // The last child is read because the old banner could still sit before the new one; the
        // next assertion then requires that only one remains.
        waitUntil(() -> "changed-home-banner-unit".equals(
                ((AdView) box.getChildAt(box.getChildCount() - 1)).getAdUnitId()));
        assertEquals("banners stack up", 1, box.getChildCount());

        AdView about = onlyBanner(Robolectric.buildActivity(aboutusinforpage.class).setup().get());
        assertEquals("inside-banner-unit", about.getAdUnitId());
        // Inner pages such as the about page use the fixed BANNER size, not SMART_BANNER.
        assertSame(AdSize.BANNER, about.getAdSize());
    }

    @Test
    public void textPageLoadsItsInterstitialAndOpensItsListWhenItIsDismissed() throws Exception {
        write("https://app-config.example/intertetial", "interstitial-unit");
        bhajan10text page = Robolectric.buildActivity(bhajan10text.class).setup().get();
        waitUntil(() -> interstitialOf(page) != null);
        assertEquals("interstitial-unit", interstitialOf(page).getAdUnitId());

        // Back alone must not start the list page; only after the following idle runs the queued
        // main-looper work must bhajansangrahmainpage have started.
        page.onBackPressed();
        assertNull("the list opened before the ad was dismissed", shadowOf(page).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idle();
        assertStarted(page, bhajansangrahmainpage.class);
    }

    @Test
    @SuppressWarnings("unchecked")
    public void closedPagesNoLongerAnswerTheirNodes() throws Exception {
        // Offline before any page opens, so every page's listener registers against the local
        // client only.
        Firebase.goOffline();
        List<Class<?>> pages = new ArrayList<>(Arrays.asList(MainActivity.class,
                aboutusinforpage.class, arati.class, videomainpage.class, bhajansangrahmainpage.class,
                dupararatimainpage.class, murtivarnanmainpage.class, nidraaratimainpage.class,
                pujaavsarmainpage.class, sakalaratimainpage.class, sandhyakalaratimainpage.class,
                stotralist.class, stotramainpage.class));
        // Adds every text page named by TextPagesTest.textPages(), loading each class by its
        // simple name from this package.
        for (String name : TextPagesTest.textPages().keySet()) {
            pages.add(Class.forName(getClass().getPackage().getName() + "." + name));
        }
        List<Activity> closed = new ArrayList<>();
        for (Class<?> page : pages) {
            ActivityController<? extends Activity> controller =
                    Robolectric.buildActivity((Class<? extends Activity>) page).setup();
            closed.add(controller.get());
            // Destroying runs each page's onDestroy, where a page such as videomainpage removes
            // its listener before the writes below.
            controller.pause().stop().destroy();
        }

        // The writes cover every host in this list under each of the four node names, 15 times 4,
        // which makes 60 nodes.
        String[] hosts = {"ads-config.example", "ads-db.example", "app-config-db.example",
                "app-config.example", "app-data.example", "app-database.example", "app-db.example",
                "mahanubhavsahitya-f19d7-default-rtdb.firebaseio.com", "realtime-db.example",
                "sahitya-ads.example", "sahitya-app-db.example", "sample-db.example",
                "sample-project-default-rtdb.firebaseio.example",
                "your-firebase-project-default-rtdb.firebaseio.com",
                "your-project-id-default-rtdb.firebaseio.com"};
        // Keeps the last URL written, so a single listener on that node can show when all earlier
        // events have been delivered.
        String last = null;
        String[] nodes = {"banner", "bannerinside", "intertetial", "intertetialtwo"};
        for (String host : hosts) {
            for (String node : nodes) {
                last = "https://" + host + "/" + node;
                write(last, "unit-after-close");
            }
        }
        // A listener added now hears the last value after every event that the writes raised.
        boolean[] heard = new boolean[1];
        new Firebase(last).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                heard[0] = true;
            }

            @Override
            public void onCancelled(FirebaseError error) {}
        });
        waitUntil(() -> heard[0]);
        // One more idle runs any main-looper work that those callbacks posted before the pages are
        // inspected.
        shadowOf(Looper.getMainLooper()).idle();

        for (Activity page : closed) {
            String name = page.getClass().getSimpleName();
            assertEquals(name + " got a banner after it closed", 0,
                    ((RelativeLayout) page.findViewById(R.id.banner)).getChildCount());
            // Only text pages are checked for an interstitial, because interstitialOf fails on
            // pages that lack the mInterstitial field.
            if (TextPagesTest.textPages().containsKey(name)) {
                assertNull(name + " loaded an ad after it closed", interstitialOf(page));
            }
        }
    }

    @Test
    public void absentAndEmptyNodesLeaveNoBannerAndNoInterstitial() throws Exception {
        Firebase.goOffline();
        // This page opens before the writes below, while its nodes are absent.
        murtivarnan5text page = Robolectric.buildActivity(murtivarnan5text.class).setup().get();
        // Nodes known to hold nothing answer with a null unit id, which the ads refuse to load.
        write("https://your-project-id-default-rtdb.firebaseio.com/bannerinside", null);
        write("https://your-project-id-default-rtdb.firebaseio.com/intertetial", null);
        sakalpujaavsartext emptyPage = Robolectric.buildActivity(sakalpujaavsartext.class).setup().get();
        // No event signals that nothing happened, so the listeners get a fixed 20 rounds of 25 ms,
        // about half a second, before the containers are checked.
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
