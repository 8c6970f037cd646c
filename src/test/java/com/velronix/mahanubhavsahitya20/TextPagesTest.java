/*
 * Runs every text page through four paths and checks which list activity each path opens: its
 * share menu item, Up, Back, and Back while an interstitial is loaded. textPages maps each page
 * name to its list page. open starts a page by its class name in this package. loadedAd gets an
 * interstitial by idling the main looper so the load callback runs. A page finishes after Up or
 * Back, so it is opened fresh for each path.
 */
package com.velronix.mahanubhavsahitya20;

import static com.velronix.mahanubhavsahitya20.HomeTest.assertChooserStarted;
import static com.velronix.mahanubhavsahitya20.HomeTest.assertStarted;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.firebase.client.Firebase;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.LinkedHashMap;
import java.util.Map;

/** Job 8: every text page's share item, Up and Back, with and without an interstitial loaded. */
@RunWith(RobolectricTestRunner.class)
public class TextPagesTest {

    /** Each text page and the list page that its Up opens. */
    static Map<String, Class<?>> textPages() {
        // LinkedHashMap keeps insertion order, so pages are tested series by series.
        Map<String, Class<?>> pages = new LinkedHashMap<>();
        // Each row holds a name prefix, a page count and a list page. For example, {"stotra", 10,
        // ...} yields stotra1text through stotra10text, all mapped to stotramainpage.
        Object[][] series = {{"bhajan", 15, bhajansangrahmainpage.class},
                {"dupararati", 10, dupararatimainpage.class}, {"sakalarati", 10, sakalaratimainpage.class},
                {"sandhyakalarati", 15, sandhyakalaratimainpage.class},
                {"nindraarati", 4, nidraaratimainpage.class}, {"murtivarnan", 5, murtivarnanmainpage.class},
                {"stotra", 10, stotramainpage.class}};
        for (Object[] s : series) {
            for (int n = 1; n <= (int) s[1]; n++) {
                pages.put(s[0] + "" + n + "text", (Class<?>) s[2]);
            }
        }
        // These put calls replace the stotra6text to stotra9text entries made above, so Up from
        // those four pages must open stotralist.
        for (int n = 6; n <= 9; n++) {
            pages.put("stotra" + n + "text", stotralist.class);
        }
        for (String puja : new String[] {"sakal", "dupar", "sadhya", "ridhpur"}) {
            pages.put(puja + "pujaavsartext", pujaavsarmainpage.class);
        }
        return pages;
    }

    @SuppressWarnings("unchecked")
    static Activity open(String page) throws ClassNotFoundException {
        // Class.forName needs a fully qualified name, so the page name is prefixed with this
        // test's package. A name with no such class throws ClassNotFoundException.
        return Robolectric.buildActivity((Class<? extends Activity>) Class.forName(
                TextPagesTest.class.getPackage().getName() + "." + page)).setup().get();
    }

    private static InterstitialAd loadedAd() {
        // The result is held in a one-element array because the anonymous callback can only
        // capture effectively final locals.
        InterstitialAd[] ad = new InterstitialAd[1];
        InterstitialAd.load(RuntimeEnvironment.getApplication(), "interstitial-unit",
                new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd loaded) {
                        ad[0] = loaded;
                    }
                });
        // load only posts its answer to the main looper, so idling the looper runs onAdLoaded
        // before ad[0] is read. Without this step the method returns null.
        shadowOf(Looper.getMainLooper()).idle();
        return ad[0];
    }

    @Test
    public void shareSendsThePageTextUpOpensOnlyItsListAndBackOpensItsList() throws Exception {
        Firebase.goOffline();
        for (Map.Entry<String, Class<?>> entry : textPages().entrySet()) {
            String name = entry.getKey();
            Activity page = open(name);

            shadowOf(page).clickMenuItem(R.id.share);
            // The chooser intent checked in HomeTest is returned, and its EXTRA_TEXT holds the
            // shared page text.
            String text = assertChooserStarted(page).getStringExtra(Intent.EXTRA_TEXT);
            assertTrue(name, text.contains("https://play.google.com/store/apps/details?id="));
            // The Java literal "\\n" is a backslash followed by n. This catches text where an
            // escaped newline survived as two characters instead of becoming a line break.
            assertFalse(name + " shares a backslash-n", text.contains("\\n"));

            shadowOf(page).clickMenuItem(android.R.id.home);
            assertStarted(page, entry.getValue());
            // Reads the next started intent after the one checked above. Anything non-null means
            // Up started more than its list.
            assertNull(name + ": Up started more than its list", shadowOf(page).getNextStartedActivity());
            assertTrue(name, page.isFinishing());

            page = open(name);
            page.onBackPressed();
            // Back differs from Up only for stotra6text to stotra9text: their Back opens
            // stotramainpage, while their Up opens stotralist.
            Class<?> back = name.matches("stotra[6-9]text") ? stotramainpage.class : entry.getValue();
            assertStarted(page, back);
            assertTrue(name, page.isFinishing());

            // With an ad loaded, the page stays until the ad is dismissed, then opens its list.
            page = open(name);
            // getDeclaredField looks only in the page's own class, so each text page must declare
            // mInterstitial itself, or NoSuchFieldException fails the test.
            Field interstitial = page.getClass().getDeclaredField("mInterstitial");
            interstitial.setAccessible(true);
            interstitial.set(page, loadedAd());
            page.onBackPressed();
            assertFalse(name + " closed under its ad", page.isFinishing());
            assertNull(name + ": the list opened under the ad", shadowOf(page).getNextStartedActivity());
            // The field must be null right after Back, so the ad just shown cannot be shown again
            // on a later Back.
            assertNull(name + " keeps an ad already shown", interstitial.get(page));
            // show posts the dismissal to the main looper. Idling the looper runs the dismissal
            // callback the page set, which must then open the list and finish the page.
            shadowOf(Looper.getMainLooper()).idle();
            assertStarted(page, back);
            assertTrue(name, page.isFinishing());
        }
    }
}
