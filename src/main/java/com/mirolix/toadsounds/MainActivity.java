/*
 * Sets up state that other classes reach through static fields, with no reference to the activity:
 * a fresh preview player and the public Ringtones folder, which it creates if needed. It then
 * shows activity_main. If the app may not yet write system settings, it opens the system screen
 * where the user can grant that.
 */
package com.mirolix.toadsounds;

import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;

import androidx.appcompat.app.AppCompatActivity;

import java.io.File;

/**
 * Holds RecentFragment and FavoriteFragment, the shared preview player and the folder where a
 * sound is copied before it is set as ringtone, notification or alarm.
 */
public class MainActivity extends AppCompatActivity {
    public static MediaPlayer player;
    public static File dir;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Every creation of the activity replaces the static player, so the static field always
        // points at the newest activity's player.
        player = new MediaPlayer();
        dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_RINGTONES);
        // mkdirs returns false when the folder already exists, and its result is ignored. A folder
        // that cannot be made only shows up later, when copying a sound into dir fails.
        dir.mkdirs();
        setContentView(R.layout.activity_main);

        // Setting a default sound writes system settings, which needs the user's consent.
        if (!Settings.System.canWrite(this)) {
            // startActivity returns at once, so onCreate goes on and the list is shown before the
            // user answers. Nothing here checks the answer again.
            startActivity(new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS, Uri.parse("package:" + getPackageName())));
        }
    }
}
