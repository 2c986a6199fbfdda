/*
 * Passes whenever startup succeeds and asserts nothing; its only output is the printed titles.
 */
package com.mirolix.toadsounds;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app under Robolectric, its host here: launches ActivityMenu, taps Start and prints the
 * titles that MainActivity's list shows. Run it with mvn test -Dtest=LaunchApp.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchApp {

    @Test
    public void launch() {
        // Uses AppStartTest's helpers, so only the rows that were laid out are printed.
        for (String title : AppStartTest.shownTitles(AppStartTest.startFromMenu())) {
            System.out.println(title);
        }
    }
}
