/*
 * Drives the app the way a user would under Robolectric. It launches ActivityMenu, taps Start, and
 * builds the MainActivity from the intent that was recorded. Its static helpers are shared by the
 * other test classes. It also checks the order of the list for RANDOM_LIST "0" and "1".
 */
package com.mirolix.toadsounds;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mirolix.toadsounds.config.SettingsAlien;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    /**
     * Starts the app as the launcher does, taps Start and creates the MainActivity it asked for.
     */
    static MainActivity startFromMenu() {
        // setup() runs create, start and resume and makes the window visible, so the layout exists
        // and can take clicks.
        ActivityMenu menu = Robolectric.buildActivity(ActivityMenu.class).setup().get();
        menu.findViewById(R.id.btStart).performClick();
        // Robolectric only records the intent and launches nothing, so the test builds
        // MainActivity itself from that same intent.
        Intent started = shadowOf(menu).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(MainActivity.class, started).setup().get();
    }

    /**
     * The view with the given id in the list's row at the given place, counted from the top.
     */
    static View rowView(MainActivity activity, int row, int id) {
        RecyclerView list = activity.findViewById(R.id.recImage);
        // getChildAt counts laid-out rows, so row means the place on screen. That matches the
        // adapter position while the list is not scrolled.
        return list.getChildAt(row).findViewById(id);
    }

    /**
     * The titles that the list's rows show, top to bottom.
     */
    static List<String> shownTitles(MainActivity activity) {
        RecyclerView list = activity.findViewById(R.id.recImage);
        List<String> titles = new ArrayList<>();
        // Only laid-out rows are counted, so rows that do not fit on screen would be missing from
        // the result.
        for (int i = 0; i < list.getChildCount(); i++) {
            titles.add(((TextView) rowView(activity, i, R.id.txtRingtone)).getText().toString());
        }
        return titles;
    }

    @After
    public void resetOrder() {
        // RANDOM_LIST is static and survives into later tests in the same process, so it is set
        // back to file order.
        SettingsAlien.RANDOM_LIST = "0";
    }

    @Test
    public void showsTheBundledSoundsInFileOrderOrReversed() {
        assertEquals(Arrays.asList("Common Toad", "Cane Toad", "Night Chorus"), shownTitles(startFromMenu()));

        // The list is built when MainActivity is created, so the new value only shows in the next
        // activity. "1" turns Common, Cane, Night into Night, Cane, Common.
        SettingsAlien.RANDOM_LIST = "1";
        assertEquals(Arrays.asList("Night Chorus", "Cane Toad", "Common Toad"), shownTitles(startFromMenu()));
    }
}
