/*
 * Types into the search box and taps the back button. It checks which rows the list keeps and
 * which ad requests the banner and interstitial stubs log.
 */
package com.mirolix.toadsounds;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class SearchAndAdsTest {

    static void type(MainActivity activity, String text) {
        ((EditText) activity.findViewById(R.id.edt_search_text)).setText(text);
        // Runs the filtering and the relayout that the text change queued, so the rows can be read
        // right away.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void searchMatchesTitlesAndFileNamesWhateverTheCase() {
        MainActivity activity = AppStartTest.startFromMenu();

        // Matching ignores case: "cANE" finds "Cane Toad".
        type(activity, "cANE");
        assertEquals(Arrays.asList("Cane Toad"), AppStartTest.shownTitles(activity));
        // "frogs" is in no title, so this match comes from Night Chorus's file name.
        type(activity, "frogs");
        assertEquals(Arrays.asList("Night Chorus"), AppStartTest.shownTitles(activity));
        // Empty text brings back all three sounds in file order.
        type(activity, "");
        assertEquals(Arrays.asList("Common Toad", "Cane Toad", "Night Chorus"), AppStartTest.shownTitles(activity));
    }

    @Test
    public void backOpensTheMenuWithAnInterstitial() {
        MainActivity activity = AppStartTest.startFromMenu();
        activity.findViewById(R.id.backButton).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ActivityMenu.class.getName(), next.getComponent().getClassName());
        // Going back to the menu requests the interstitial with the main unit id.
        assertEquals("ShowIntertitialAdmob main-interstitial", ShadowLog.getLogsForTag("AliendroidIntertitial").get(0).msg);
    }

    @Test
    public void theListScreenAsksForTheBanner() {
        AppStartTest.startFromMenu();
        // The banner is requested while MainActivity starts, with the Admob call and the
        // main-banner id.
        assertEquals("SmallBannerAdmob main-banner", ShadowLog.getLogsForTag("AliendroidBanner").get(0).msg);
    }
}
