/*
 * Checks the video menu and its two playlist pages. The first test clicks each menu button and
 * checks which page starts, then checks that Up and Back both return to MainActivity.
 * assertPlaysAndWalksBack checks three things for a playlist page: it loads its playlist URL into
 * its WebView, its first Back steps back in that WebView's history, and its next Back opens the
 * video menu and finishes the page.
 */
package com.velronix.mahanubhavsahitya20;

import static com.velronix.mahanubhavsahitya20.HomeTest.assertStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.webkit.WebView;

import com.firebase.client.Firebase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Job 9: the video menu and the two playlist pages. */
@RunWith(RobolectricTestRunner.class)
public class VideoTest {

    @Test
    public void videoMenuOpensBothPlaylistPagesAndUpAndBackGoHome() {
        Firebase.goOffline();
        int[] buttons = {R.id.arativideo, R.id.bhajanvideo};
        Class<?>[] pages = {arativideopage.class, bhajanvideomainpage.class};
        for (int i = 0; i < buttons.length; i++) {
            // A new menu is built for each button, because the click finishes the menu activity.
            videomainpage menu = Robolectric.buildActivity(videomainpage.class).setup().get();
            menu.findViewById(buttons[i]).performClick();
            assertStarted(menu, pages[i]);
            assertTrue(menu.isFinishing());
        }
        videomainpage menu = Robolectric.buildActivity(videomainpage.class).setup().get();
        shadowOf(menu).clickMenuItem(android.R.id.home);
        assertStarted(menu, MainActivity.class);
        menu = Robolectric.buildActivity(videomainpage.class).setup().get();
        menu.onBackPressed();
        assertStarted(menu, MainActivity.class);
        assertTrue(menu.isFinishing());
    }

    private static void assertPlaysAndWalksBack(Class<? extends Activity> pageClass, int webViewId,
            String playlist) {
        Activity page = Robolectric.buildActivity(pageClass).setup().get();
        WebView web = page.findViewById(webViewId);
        assertEquals(playlist, shadowOf(web).getLastLoadedUrl());

        // The user followed one link from the playlist.
        shadowOf(web).pushEntryToHistory(playlist);
        shadowOf(web).pushEntryToHistory("https://www.youtube.com/watch?v=next");
        page.onBackPressed();
        // Exactly one goBack is expected. On this first Back the page must neither start an
        // activity nor finish.
        assertEquals(1, shadowOf(web).getGoBackInvocations());
        assertNull(shadowOf(page).getNextStartedActivity());
        assertFalse(page.isFinishing());

        // Only the playlist remains to go back from, so this second Back must leave the page for
        // videomainpage.
        page.onBackPressed();
        assertStarted(page, videomainpage.class);
        assertTrue(page.isFinishing());
    }

    @Test
    public void aratiPlaylistLoadsAndBackWalksItsHistory() {
        assertPlaysAndWalksBack(arativideopage.class, R.id.aratiwebview,
                "https://www.youtube.com/watch?v=dpuPStmWuw4&list=PLcBkX8bw48a-ihDVIAqFtBVsmbQypmvJs");
    }

    @Test
    public void bhajanPlaylistLoadsAndBackWalksItsHistory() {
        assertPlaysAndWalksBack(bhajanvideomainpage.class, R.id.bhajanwebview,
                "https://www.youtube.com/watch?v=TSBlU7TnUKo&list=PLcBkX8bw48a946upzL0X_5lIKRggHX8c5");
    }
}
