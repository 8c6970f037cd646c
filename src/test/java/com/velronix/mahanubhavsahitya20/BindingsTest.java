/*
 * Inflates the layout of each generated view binding named in BINDINGS and checks that every view
 * field it exposes is set. Each class is found by name in the databinding subpackage, and its
 * static inflate(LayoutInflater) method is called by reflection.
 */
package com.velronix.mahanubhavsahitya20;

import static org.junit.Assert.assertNotNull;

import android.view.LayoutInflater;

import androidx.appcompat.view.ContextThemeWrapper;
import androidx.viewbinding.ViewBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

/** Job 12: each view binding inflates its layout and binds every view that it names. */
@RunWith(RobolectricTestRunner.class)
public class BindingsTest {
    private static final String[] BINDINGS = {"ActivityMainBinding",
            "ActivityMurtivarnan1textBinding", "ActivityMurtivarnan2textBinding",
            "ActivityMurtivarnan3textBinding", "ActivityMurtivarnan4textBinding",
            "ActivityMurtivarnan5textBinding", "ActivityMurtivarnanlistBinding",
            "ActivityMurtivarnanmainpageBinding", "ActivityNidraaratimainpageBinding",
            "ActivityNindraarati1textBinding", "ActivityNindraarati2textBinding",
            "ActivityNindraarati3textBinding", "ActivityNindraarati4textBinding",
            "ActivityPujaavsarmainpageBinding", "ActivityRidhpurpujaavsartextBinding",
            "ActivitySadhyapujaavsartextBinding", "ActivitySakalarati10textBinding",
            "ActivitySakalarati1textBinding", "ActivitySakalarati2textBinding",
            "ActivitySakalarati3textBinding"};

    @Test
    public void everyBindingBindsEveryViewOfItsLayout() throws Exception {
        // The inflater wraps the application in AppTheme so that views reading theme attributes
        // can inflate outside an activity.
        LayoutInflater inflater = LayoutInflater.from(
                new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme));
        for (String name : BINDINGS) {
            Class<?> type = Class.forName(getClass().getPackage().getName() + ".databinding." + name);
            ViewBinding binding =
                    (ViewBinding) type.getMethod("inflate", LayoutInflater.class).invoke(null, inflater);
            // getFields returns only public fields, and static ones are skipped, so only the
            // binding's instance fields must be non-null.
            for (Field view : type.getFields()) {
                if (!Modifier.isStatic(view.getModifiers())) {
                    assertNotNull(name + "." + view.getName(), view.get(binding));
                }
            }
        }
    }
}
