/*
 * Taps the star buttons in the sound list and reads the rows of FavoriteFragment's static
 * RecyclerView. This checks that favourites are added and removed in order, and that a new
 * MainActivity reads the same favourites back from storage.
 */
package com.mirolix.toadsounds;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.mirolix.toadsounds.fragment.FavoriteFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FavoritesTest {

    private static View star(MainActivity activity, int row) {
        return AppStartTest.rowView(activity, row, R.id.imgFav);
    }

    private static List<String> favouriteTitles() {
        // Runs the pending main-looper work, such as the layout pass after the adapter changed,
        // before the children are read.
        shadowOf(Looper.getMainLooper()).idle();
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < FavoriteFragment.recyclerView.getChildCount(); i++) {
            // Rows come from simple_list_item_1, whose root is the TextView itself, so the child
            // can be cast directly.
            titles.add(((TextView) FavoriteFragment.recyclerView.getChildAt(i)).getText().toString());
        }
        return titles;
    }

    @Test
    public void starsAddAndRemoveFavouritesThatOutliveTheScreen() {
        MainActivity activity = AppStartTest.startFromMenu();
        // Each test gets a fresh application, so no favourites are stored at the start.
        assertEquals(Arrays.asList(), favouriteTitles());

        star(activity, 0).performClick();
        star(activity, 1).performClick();
        assertEquals(Arrays.asList("Common Toad", "Cane Toad"), favouriteTitles());
        // The star's tag, "red" or "gray", is what the test reads to learn whether a row is
        // starred.
        assertEquals("red", star(activity, 0).getTag());
        assertEquals("red", star(activity, 1).getTag());

        // A second tap on a starred row removes it, and the remaining favourite keeps its place.
        star(activity, 0).performClick();
        assertEquals("gray", star(activity, 0).getTag());
        assertEquals(Arrays.asList("Cane Toad"), favouriteTitles());

        // A new activity rebuilds the stars from storage: row 0 is gray and row 1 is red. So the
        // removal was stored, and stored favourites are matched to rows by id.
        MainActivity again = AppStartTest.startFromMenu();
        assertEquals("gray", star(again, 0).getTag());
        assertEquals("red", star(again, 1).getTag());
        assertEquals(Arrays.asList("Cane Toad"), favouriteTitles());
    }
}
