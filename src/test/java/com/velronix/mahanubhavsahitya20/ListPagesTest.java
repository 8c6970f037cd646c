/*
 * Opens each menu, list and about page with Firebase offline and checks that every button or list
 * row starts the text page it should. It also checks that Up and Back start the page each page's
 * code names and then finish the page. Pages whose buttons finish them are reopened for every
 * click, while pages that stay open take all of their button clicks in a row. Each Up and each
 * Back check then runs on a freshly opened page. Button and page names are built from format
 * strings and resolved at run time, so a missing view id or class fails with its name.
 */
package com.velronix.mahanubhavsahitya20;

import static com.velronix.mahanubhavsahitya20.HomeTest.assertStarted;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.ListView;

import androidx.appcompat.app.ActionBar;

import com.firebase.client.Firebase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Jobs 5 to 7 and 10: the menu, list and about pages, their buttons, Up and Back. */
@RunWith(RobolectricTestRunner.class)
public class ListPagesTest {

    @Before
    public void offline() {
        Firebase.goOffline();
    }

    private static <T extends Activity> T open(Class<T> page) {
        return Robolectric.buildActivity(page).setup().get();
    }

    private static void clickUp(Activity page) {
        shadowOf(page).clickMenuItem(android.R.id.home);
    }

    /**
     * Ids are looked up by name because the button names are built at run time; getIdentifier
     * returns 0 when there is no such id, which fails the test.
     */
    private static int id(Activity page, String name) {
        int id = page.getResources().getIdentifier(name, "id", page.getPackageName());
        assertTrue("no id " + name, id != 0);
        return id;
    }

    @Test
    public void aratiButtonsOpenTheListPagesAndUpAndBackGoHome() {
        String[] buttons = {"sakal", "dupar", "sandhyakal", "nidra"};
        Class<?>[] pages = {sakalaratimainpage.class, dupararatimainpage.class,
                sandhyakalaratimainpage.class, nidraaratimainpage.class};
        // A fresh menu is opened for every button because each click must also finish the menu.
        for (int i = 0; i < buttons.length; i++) {
            arati menu = open(arati.class);
            menu.findViewById(id(menu, buttons[i])).performClick();
            assertStarted(menu, pages[i]);
            assertTrue(menu.isFinishing());
        }
        arati menu = open(arati.class);
        clickUp(menu);
        assertStarted(menu, MainActivity.class);
        assertTrue(menu.isFinishing());
        menu = open(arati.class);
        menu.onBackPressed();
        assertStarted(menu, MainActivity.class);
        assertTrue(menu.isFinishing());
    }

    /** One row a page: its class, its buttons' ids, their text pages, Up's page, Back's page. */
    private static final Object[][] BUTTON_PAGES = {
            {sakalaratimainpage.class, "sakalarati%d", "sakalarati%dtext", 10, arati.class, arati.class},
            {dupararatimainpage.class, "dupararati%d", "dupararati%dtext", 10, MainActivity.class, arati.class},
            {sandhyakalaratimainpage.class, "sandhyakalarati%d", "sandhyakalarati%dtext", 15, arati.class, arati.class},
            {nidraaratimainpage.class, "nidraarati%d", "nindraarati%dtext", 4, MainActivity.class, arati.class},
            {bhajansangrahmainpage.class, "bhajan%d", "bhajan%dtext", 15, MainActivity.class, null},
            {murtivarnanmainpage.class, "murtivarnan%d", "murtivarnan%dtext", 5, MainActivity.class, null},
            {stotramainpage.class, "stotra%d", "stotra%dtext", 10, MainActivity.class, null},
            {pujaavsarmainpage.class, "pujaavsar%d", null, 4, MainActivity.class, null},
    };
    /**
     * Used for the one row that has no text format: button pujaavsarN opens entry N minus 1 of
     * this array, so pujaavsar2 opens duparpujaavsartext.
     */
    private static final String[] PUJA_AVSAR_PAGES = {"sakalpujaavsartext", "duparpujaavsartext",
            "sadhyapujaavsartext", "ridhpurpujaavsartext"};

    @Test
    public void buttonPagesOpenTheirTextPagesAndUpAndBackGoWhereTheirCodeSays() {
        for (Object[] row : BUTTON_PAGES) {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> pageClass = (Class<? extends Activity>) row[0];
            Activity page = open(pageClass);
            // For example, the sakalaratimainpage row with 10 buttons at n = 3 clicks sakalarati3
            // and expects sakalarati3text; the nidra row at n = 2 clicks nidraarati2 and expects
            // nindraarati2text.
            for (int n = 1; n <= (int) row[3]; n++) {
                String text = row[2] == null ? PUJA_AVSAR_PAGES[n - 1] : String.format((String) row[2], n);
                page.findViewById(id(page, String.format((String) row[1], n))).performClick();
                assertStarted(page, classOf(text));
            }

            // A fresh page is opened for Up, and another for Back, so the starts from the button
            // clicks don't mix into these checks.
            page = open(pageClass);
            clickUp(page);
            assertStarted(page, (Class<?>) row[4]);
            assertTrue(page.isFinishing());

            page = open(pageClass);
            page.onBackPressed();
            // A null Back target means Back must only finish the page and start nothing.
            if (row[5] == null) {
                assertNull(shadowOf(page).getNextStartedActivity());
            } else {
                assertStarted(page, (Class<?>) row[5]);
            }
            assertTrue(pageClass.getSimpleName(), page.isFinishing());
        }
    }

    @Test
    public void stotralistOpensItsTextsAndUpAndBackOpenHomeOnce() {
        stotralist list = open(stotralist.class);
        ListView titles = list.findViewById(R.id.index1list);
        for (int i = 0; i < 10; i++) {
            // Clicking row i with position i and id i runs the list's item listener; row 0 must
            // open stotra1text and row 9 stotra10text.
            titles.performItemClick(null, i, i);
            assertStarted(list, classOf("stotra" + (i + 1) + "text"));
        }

        clickUp(list);
        assertStarted(list, MainActivity.class);
        // A second recorded start would mean that Up opened the home screen more than once.
        assertNull("Up opened a second home screen", shadowOf(list).getNextStartedActivity());
        assertTrue(list.isFinishing());

        list = open(stotralist.class);
        list.onBackPressed();
        assertStarted(list, MainActivity.class);
        assertTrue(list.isFinishing());
    }

    @Test
    public void murtivarnanlistOpensItsTexts() {
        murtivarnanlist list = open(murtivarnanlist.class);
        ListView titles = list.findViewById(R.id.murtilist);
        for (int i = 0; i < 5; i++) {
            titles.performItemClick(null, i, i);
            assertStarted(list, classOf("murtivarnan" + (i + 1) + "text"));
        }
    }

    @Test
    public void aboutPageHasItsBannerAndUpGoesHome() {
        aboutusinforpage about = open(aboutusinforpage.class);
        assertNotNull(about.findViewById(R.id.banner));
        ActionBar bar = about.getSupportActionBar();
        assertNotNull("no bar", bar);
        // The Up arrow shows only when the DISPLAY_HOME_AS_UP bit is set in the action bar's
        // display options.
        assertTrue("no Up", (bar.getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0);
        clickUp(about);
        assertStarted(about, MainActivity.class);
        assertNull("home started twice", shadowOf(about).getNextStartedActivity());
        assertTrue(about.isFinishing());
    }

    /**
     * Resolves a page by its simple name in this package and turns a missing class into an
     * assertion failure that names the page.
     */
    private static Class<?> classOf(String page) {
        try {
            return Class.forName(ListPagesTest.class.getPackage().getName() + "." + page);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(page + " is missing", e);
        }
    }
}
