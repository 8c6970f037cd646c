/*
 * Checks in Robolectric that the app's launch intent, as declared in the manifest, starts
 * MainActivity with all six home cards and a navigation drawer holding all ten listed items. The
 * activity class is read from the launch intent's component rather than named directly, so a wrong
 * launcher entry fails here.
 */
package com.velronix.mahanubhavsahitya20;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.Menu;


import com.firebase.client.Firebase;
import com.google.android.material.navigation.NavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job 1: the manifest's launch intent opens the home screen with its cards and drawer. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void launcherOpensHomeWithCardsAndDrawer() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        assertNotNull("the manifest names no launcher activity", launch);
        // Firebase is taken offline before any activity starts, so setup makes no network
        // connection.
        Firebase.goOffline();
        @SuppressWarnings("unchecked")
        Class<? extends Activity> launcher =
                (Class<? extends Activity>) Class.forName(launch.getComponent().getClassName());
        // setup() runs the activity through create, start and resume, so its views exist before
        // findViewById. The launch intent is passed so the activity gets the same intent the
        // launcher would send.
        Activity home = Robolectric.buildActivity(launcher, launch).setup().get();

        assertEquals(MainActivity.class, home.getClass());
        for (int card : new int[] {R.id.aratisangrahcard, R.id.pujaavsarcard, R.id.bhajansangrahcard,
                R.id.murtivarnancard, R.id.stotracard, R.id.videocard}) {
            assertNotNull(home.findViewById(card));
        }
        // The cast fails if the view with this id is not a NavigationView. findItem returns null
        // for an item that is missing, and the assertion catches that.
        Menu drawer = ((NavigationView) home.findViewById(R.id.navigationview)).getMenu();
        for (int item : new int[] {R.id.homeside, R.id.aratiside, R.id.bhajanside, R.id.pujaavsarside,
                R.id.murtiside, R.id.stotraside, R.id.videoside, R.id.siderate, R.id.sideshare,
                R.id.sideabout}) {
            assertNotNull(drawer.findItem(item));
        }
    }
}
