/*
 * Covers the preview player and the interstitial counter. Every media source is made known to
 * Robolectric's player. The play button is tapped and the shared static player, the button's icon
 * resource, COUNTER, the progress dialog and the logs of the interstitial stub are checked. The
 * static settings are set back after each test.
 */
package com.mirolix.toadsounds;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ProgressDialog;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.View;

import com.mirolix.toadsounds.config.SettingsAlien;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class PlaybackTest {

    /**
     * The host's part: Robolectric's player knows no media until it is told of it.
     */
    @Before
    public void knowEverySound() {
        // MediaInfo takes a duration of 1000 ms and a preparation delay of 0, so every source
        // prepares at once.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
    }

    @After
    public void resetCounter() {
        // INTERVAL and COUNTER are static, so they are reset for the tests that follow.
        SettingsAlien.INTERVAL = 3;
        SettingsAlien.COUNTER = 0;
    }

    /**
     * Taps a row's play button and lets the list rebind the row, as the next frame does.
     */
    static void tapPlay(MainActivity activity, int row) {
        AppStartTest.rowView(activity, row, R.id.btPlay).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static int icon(View button) {
        // getCreatedFromResId gives the drawable resource the background was loaded from, so the
        // icon is compared by resource id, not by pixels.
        return shadowOf(button.getBackground()).getCreatedFromResId();
    }

    @Test
    public void playButtonStartsAndStopsThePreview() {
        MainActivity activity = AppStartTest.startFromMenu();

        tapPlay(activity, 0);
        assertTrue(MainActivity.player.isPlaying());
        assertTrue(MainActivity.player.isLooping());
        assertEquals(R.drawable.ic_pause, icon(AppStartTest.rowView(activity, 0, R.id.btPlay)));

        // A reference to the old player is kept, so the test can check after the stop tap that it
        // was released.
        MediaPlayer playing = MainActivity.player;
        // "toad" still matches Common Toad, so row 0 shows the same sound and must keep its pause
        // icon while the filtered list is rebuilt.
        SearchAndAdsTest.type(activity, "toad");
        assertTrue(playing.isPlaying());
        assertEquals(R.drawable.ic_pause, icon(AppStartTest.rowView(activity, 0, R.id.btPlay)));

        tapPlay(activity, 0);
        // END is the state a MediaPlayer enters after release(). Stopping releases the player and
        // puts a new, idle one into the static field.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(playing).getState());
        assertNotSame(playing, MainActivity.player);
        assertFalse(MainActivity.player.isPlaying());
        assertEquals(R.drawable.ic_baseline_play_circle_outline_24, icon(AppStartTest.rowView(activity, 0, R.id.btPlay)));
    }

    @Test
    public void everyStartPastTheIntervalAsksForAnInterstitial() {
        SettingsAlien.INTERVAL = 1;
        MainActivity activity = AppStartTest.startFromMenu();

        // The first start raises COUNTER to 1 and the stop tap does not count, so no dialog
        // appears yet.
        tapPlay(activity, 0);
        tapPlay(activity, 0);
        assertEquals(1, SettingsAlien.COUNTER);
        assertNull(ShadowDialog.getLatestDialog());

        // This start finds COUNTER at INTERVAL. It shows a ProgressDialog and resets COUNTER to 0,
        // playback still begins, and the interstitial is not yet requested.
        tapPlay(activity, 0);
        assertTrue(MainActivity.player.isPlaying());
        ProgressDialog dialog = (ProgressDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(0, SettingsAlien.COUNTER);
        assertTrue(ShadowLog.getLogsForTag("AliendroidIntertitial").isEmpty());

        // Runs 4 s of looper time. Within that time the dialog closes and the Admob interstitial
        // is requested with the main unit id.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertFalse(dialog.isShowing());
        assertEquals("ShowIntertitialAdmob main-interstitial", ShadowLog.getLogsForTag("AliendroidIntertitial").get(0).msg);
    }
}
