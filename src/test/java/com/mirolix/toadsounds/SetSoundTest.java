/*
 * Replaces the media provider with MediaRows, which records every inserted row. It picks each item
 * of a row's popup menu and checks the outcome. Each pick stops the preview, copies the asset into
 * MainActivity.dir and inserts a media row; after a delay it sets the matching system setting to
 * the new row's uri and shows a toast. A copy that fails must insert and set nothing.
 */
package com.mirolix.toadsounds;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.mirolix.toadsounds.config.SettingsAlien;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SetSoundTest {

    /**
     * The host's part: a media provider that keeps the rows it is given.
     */
    static class MediaRows extends ContentProvider {
        /**
         * Rows are kept in insertion order, so index i holds the row from the (i+1)th insert.
         */
        final List<ContentValues> rows = new ArrayList<>();

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            rows.add(values);
            // The returned id is the new number of rows, so the first insert gives id 1 and the
            // third gives id 3.
            return ContentUris.withAppendedId(uri, rows.size());
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            return null;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return 0;
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            return 0;
        }
    }

    /**
     * JUnit creates a new test object for each test, so rows always start empty.
     */
    private final MediaRows media = new MediaRows();

    @Before
    public void registerMedia() {
        // "media" is MediaStore's authority, so every insert into a MediaStore uri reaches this
        // provider.
        ShadowContentResolver.registerProviderInternal("media", media);
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        SettingsAlien.COUNTER = 0;
    }

    /**
     * Searches the popup's view tree depth-first and returns the first ListView found, or null if
     * there is none.
     */
    private static ListView popupList(View view) {
        if (view instanceof ListView) {
            return (ListView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ListView found = popupList(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Opens the menu of the row at the given place and picks the menu's item at the given place.
     */
    private static void pick(MainActivity activity, int row, int item) {
        AppStartTest.rowView(activity, row, R.id.btMenu).performClick();
        // The popup menu lives in its own window, outside the activity's view tree, so it is found
        // through the window manager's shadow. The newest view added there is the popup just
        // opened.
        ShadowWindowManagerImpl windows = Shadow.extract(activity.getSystemService(Context.WINDOW_SERVICE));
        List<View> shown = windows.getViews();
        ListView popup = popupList(shown.get(shown.size() - 1));
        // Delivers a click with the item's view, position and id, as a real tap on that item
        // would.
        popup.performItemClick(popup.getChildAt(item), item, popup.getItemIdAtPosition(item));
    }

    @Test
    public void eachMenuItemCopiesTheSoundAndMakesItTheDefault() throws Exception {
        MainActivity activity = AppStartTest.startFromMenu();
        // Both arrays are indexed by menu item: 0 is ringtone, 1 is notification, 2 is alarm.
        String[] settings = {Settings.System.RINGTONE, Settings.System.NOTIFICATION_SOUND, Settings.System.ALARM_ALERT};
        String[] done = {"Success set as ringtone", "Success set as notification", "Success set as alarm"};
        byte[] asset = activity.getAssets().open("cane_toad.mp3").readAllBytes();

        for (int item = 0; item < 3; item++) {
            // The preview is started first so the test can check that picking an item stops it.
            PlaybackTest.tapPlay(activity, 1);
            pick(activity, 1, item);
            assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);

            assertFalse(MainActivity.player.isPlaying());
            assertEquals(R.drawable.ic_baseline_play_circle_outline_24, PlaybackTest.icon(AppStartTest.rowView(activity, 1, R.id.btPlay)));
            // The copy keeps the asset's file name, so each item overwrites the same file in dir.
            File copy = new File(MainActivity.dir, "cane_toad.mp3");
            assertArrayEquals(asset, Files.readAllBytes(copy.toPath()));
            // There is one insert per pick, so item k's row is at index k.
            ContentValues row = media.rows.get(item);
            assertEquals("Cane Toad", row.getAsString(MediaStore.MediaColumns.TITLE));
            assertEquals("audio/mpeg", row.getAsString(MediaStore.MediaColumns.MIME_TYPE));
            assertEquals(copy.getAbsolutePath(), row.getAsString(MediaStore.MediaColumns.DATA));

            // The setting and the toast only come after a delay, which 4 s of looper time covers.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
            // MediaRows returned id item+1 for this insert. For example, item 2 is the third
            // insert and gets id 3.
            Uri inserted = ContentUris.withAppendedId(MediaStore.Audio.Media.getContentUriForPath(copy.getAbsolutePath()), item + 1);
            assertEquals(inserted.toString(), Settings.System.getString(activity.getContentResolver(), settings[item]));
            assertEquals(done[item], ShadowToast.getTextOfLatestToast());
            // COUNTER starts at 0 and INTERVAL is 3, so the loop's three preview starts only raise
            // COUNTER to 3 and request no interstitial. Each of the item+1 logged requests comes
            // from a menu pick.
            assertEquals(item + 1, ShadowLog.getLogsForTag("AliendroidIntertitial").size());
        }
    }

    @Test
    public void aCopyThatFailsIsReportedAndSetsNothing() {
        MainActivity activity = AppStartTest.startFromMenu();
        // This subfolder is never created, so copying into it fails.
        MainActivity.dir = new File(MainActivity.dir, "never-made");

        pick(activity, 1, 0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        // A failed copy inserts no media row and leaves RINGTONE unset, and only the failure toast
        // appears.
        assertTrue(media.rows.isEmpty());
        assertNull(Settings.System.getString(activity.getContentResolver(), Settings.System.RINGTONE));
        assertEquals("Failed set as ringtone", ShadowToast.getTextOfLatestToast());
    }
}
