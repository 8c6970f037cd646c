/*
 * Opens a fresh MainActivity with Firebase offline before each test and checks where its cards,
 * drawer items, rate and share entries and Back lead. assertStarted and assertChooserStarted are
 * static so that the other page tests reuse them. Each one consumes the oldest start that
 * Robolectric recorded for the page, so repeated calls check successive starts in the order they
 * happened, and a call fails when nothing is left. Back shows a confirmation dialog instead of
 * leaving at once, and only its positive button finishes the page.
 */
package com.velronix.mahanubhavsahitya20;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import java.time.Duration;

import androidx.appcompat.app.AlertDialog;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.firebase.client.Firebase;
import com.google.android.material.navigation.NavigationView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Jobs 2 to 4: the home screen's cards, drawer and Back. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    /**
     * The rate intent's data must equal this string exactly, and the share text must end with it.
     */
    static final String STORE_LINK =
            "https://play.google.com/store/apps/details?id=com.example.mahanubhavsahitya20";

    private MainActivity home;

    @Before
    public void openHome() {
        Firebase.goOffline();
        home = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * getNextStartedActivity removes the oldest recorded start, so a null result means the page
     * started nothing more; the check compares fully qualified class names.
     */
    static void assertStarted(Activity from, Class<?> page) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started, expected " + page.getSimpleName(), next);
        assertEquals(page.getName(), next.getComponent().getClassName());
    }

    /** Returns the ACTION_SEND that the chooser started from this page offers. */
    static Intent assertChooserStarted(Activity from) {
        Intent chooser = shadowOf(from).getNextStartedActivity();
        assertNotNull("no chooser started", chooser);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the real ACTION_SEND intent in EXTRA_INTENT, and the subject must
        // match this exact text.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertEquals("Mahanubhav Sahitya app download link", send.getStringExtra(Intent.EXTRA_SUBJECT));
        return send;
    }

    @Test
    public void cardsOpenTheirPages() {
        int[] cards = {R.id.aratisangrahcard, R.id.pujaavsarcard, R.id.bhajansangrahcard,
                R.id.murtivarnancard, R.id.stotracard, R.id.videocard};
        Class<?>[] pages = {arati.class, pujaavsarmainpage.class, bhajansangrahmainpage.class,
                murtivarnanmainpage.class, stotramainpage.class, videomainpage.class};
        // The cards and pages arrays run in parallel, so entry i of one pairs with entry i of the
        // other; performClick returns true only when a click listener ran.
        for (int i = 0; i < cards.length; i++) {
            assertTrue(home.findViewById(cards[i]).performClick());
            assertStarted(home, pages[i]);
        }
    }

    @Test
    public void drawerPageItemsOpenPagesAndCloseTheDrawer() {
        DrawerLayout drawer = home.findViewById(R.id.drawerlayout);
        NavigationView navigation = home.findViewById(R.id.navigationview);
        int[] items = {R.id.homeside, R.id.aratiside, R.id.bhajanside, R.id.pujaavsarside,
                R.id.murtiside, R.id.stotraside, R.id.videoside, R.id.sideabout};
        Class<?>[] pages = {MainActivity.class, arati.class, bhajansangrahmainpage.class,
                pujaavsarmainpage.class, murtivarnanmainpage.class, stotramainpage.class,
                videomainpage.class, aboutusinforpage.class};
        for (int i = 0; i < items.length; i++) {
            // Opening without animation makes each item start from a fully open drawer.
            drawer.openDrawer(GravityCompat.START, false);
            // performIdentifierAction runs the navigation listener in the same way that tapping
            // the item would.
            navigation.getMenu().performIdentifierAction(items[i], 0);
            assertStarted(home, pages[i]);
            // The drawer slides closed over the frames that follow.
            for (int frame = 0; frame < 100 && drawer.isDrawerVisible(GravityCompat.START); frame++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
                drawer.computeScroll();
            }
            assertFalse(drawer.isDrawerVisible(GravityCompat.START));
        }
    }

    @Test
    public void drawerRateOpensTheStoreAndShareOffersTheApp() {
        NavigationView navigation = home.findViewById(R.id.navigationview);

        // Rate and then share are checked in order, each reading the single start that its own
        // action recorded.
        navigation.getMenu().performIdentifierAction(R.id.siderate, 0);
        Intent rate = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals(STORE_LINK, rate.getDataString());

        navigation.getMenu().performIdentifierAction(R.id.sideshare, 0);
        String text = assertChooserStarted(home).getStringExtra(Intent.EXTRA_TEXT);
        // The share text must start with a fixed greeting and end with the store link.
        assertTrue(text.startsWith("दंडवत प्रणाम!!"));
        assertTrue(text.endsWith(STORE_LINK));
    }

    @Test
    public void backAsksBeforeLeaving() {
        // The negative button must close the dialog and leave home running; the positive button on
        // a second dialog must finish the page.
        home.onBackPressed();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("आपण बाहेर पडू इछिता ?",
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Dismissal is queued on the main looper, so the looper is idled before isShowing is
        // checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertFalse(home.isFinishing());

        home.onBackPressed();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE)
                .performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(home.isFinishing());
    }
}
