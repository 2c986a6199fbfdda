/*
 * Backs a RecyclerView list of sounds packaged as app assets, where each row shows a title, a
 * favorite toggle, a play button and a menu. Tapping a row's title or play button records it in
 * selected_position and schedules rebinds. onBindViewHolder then starts that sound on the shared
 * MainActivity.player or stops it, and before a start it may show an interstitial ad paced by
 * SettingsAlien.COUNTER. The menu copies the asset into MainActivity.dir, registers it with
 * MediaStore and makes it the default ringtone, notification or alarm sound. The shown list lives
 * in static fields, so filter results are seen by every adapter instance, and every bind calls
 * MainActivity.player.isPlaying(), so the player must exist before the list is drawn.
 */
package com.mirolix.toadsounds.adapter;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.CountDownTimer;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Filter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuPopupHelper;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.aliendroid.alienads.AliendroidIntertitial;
import com.mirolix.toadsounds.MainActivity;
import com.mirolix.toadsounds.R;
import com.mirolix.toadsounds.config.SettingsAlien;
import com.mirolix.toadsounds.config.SharedPreference;
import com.mirolix.toadsounds.fragment.FavoriteFragment;
import com.mirolix.toadsounds.fragment.RecentFragment;
import com.mirolix.toadsounds.model.Ringtone;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Adapter positions always index mFilteredList, not items, so a position means the same thing only
 * while no filter has replaced the list.
 */
public class RingtoneAdapter extends RecyclerView.Adapter<RingtoneAdapter.PostViewHolder> {
    /**
     * Full unfiltered list that getFilter searches. It is static, so constructing another adapter
     * replaces it for all instances.
     */
    public static ArrayList<Ringtone> items;
    /**
     * Adapter position of the last tapped row, or -1 before any tap. It is compared with the bound
     * position to decide which rebind toggles playback.
     */
    int selected_position = -1;
    /**
     * Set by a tap, and cleared by the rebind of the tapped row that toggles playback.
     */
    private boolean toggleRequested;
    private final Context context;
    /**
     * Asset path of the sound last started or chosen from the menu. The non-selected bind branch
     * compares each row's content with it to decide whether that row shows the pause icon.
     */
    public static String LINK_SOUND = "";
    /**
     * Reset to 0 whenever a tap toggles playback.
     */
    public static int selectFrame;
    public static String TITLE_SOUND = "";
    public static String width;
    public static String height;
    /**
     * List the RecyclerView displays. It starts as the same instance as items and is replaced by
     * publishResults; getItemCount and onBindViewHolder read it.
     */
    public static ArrayList<Ringtone> mFilteredList;
    /**
     * Reused for each playback start; it is closed right after the player has taken its data
     * source.
     */
    private AssetFileDescriptor descriptor;
    SharedPreference sharedPreference;

    private int playingPosition;
    private PostViewHolder playingHolder;
    /**
     * Request code sent with the storage permission request raised from the row menu.
     */
    private final static int REQUEST = 112;


    /**
     * Both static lists are pointed at the caller's list itself, not a copy, so later changes to
     * that list show up here.
     */
    public RingtoneAdapter(Context context, ArrayList<Ringtone> list) {
        this.context = context;
        RingtoneAdapter.items = list;
        mFilteredList = list;
        sharedPreference = new SharedPreference();
        playingPosition = -1;
    }

    @Override
    public PostViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row view itself.
        View view = LayoutInflater.from(context).inflate(R.layout.list_rintone, parent, false);
        return new PostViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final PostViewHolder holder, int position) {
        // The item is captured as final so the menu listener, which runs later, uses this row's
        // sound even after the holder is rebound.
        final Ringtone item = mFilteredList.get(position);
        holder.postTitle.setText(item.getTitle());

        // checkFavoriteItem reloads all favorites from storage, so each bind costs one full read
        // and scan.
        if (checkFavoriteItem(mFilteredList.get(position))) {
            holder.imgFav.setBackground(context.getResources().getDrawable(R.drawable.ic_baseline_check_circle_outline_24));
            // The tag records the favorite state; the imgFav click listener reads it to decide
            // whether to add or remove, so both must change together.
            holder.imgFav.setTag("red");
        } else {
            holder.imgFav.setBackground(context.getResources().getDrawable(R.drawable.ic_baseline_radio_button_checked_24));
            holder.imgFav.setTag("gray");
        }

        // The popup is built anew on each tap of the row's menu button.
        holder.btMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // The permission request is asynchronous and the menu is shown anyway, so the
                // first menu choice can run before the user has answered.
                if (ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions((Activity) context, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST);
                }
                // MenuPopupHelper is used over a MenuBuilder so that setForceShowIcon can show the
                // menu item icons.
                MenuBuilder menuBuilder = new MenuBuilder(v.getContext());
                MenuInflater inflater = new MenuInflater(v.getContext());
                inflater.inflate(R.menu.main_menu, menuBuilder);
                MenuPopupHelper optionsMenu = new MenuPopupHelper(context, menuBuilder, v);
                optionsMenu.setForceShowIcon(true);
                menuBuilder.setCallback(new MenuBuilder.Callback() {
                    @Override
                    public boolean onMenuItemSelected(MenuBuilder menu, MenuItem menuItem) {
                        switch (menuItem.getItemId()) {
                            case R.id.mn_ringtone:

                                // Any preview is stopped before the sound is set. The released
                                // player cannot be reused, and every bind calls isPlaying on
                                // MainActivity.player, so a fresh MediaPlayer must replace it
                                // rather than leaving null.
                                if (MainActivity.player != null) {
                                    // -1 tells RecentFragment that nothing is playing.
                                    RecentFragment.currentPlayItem = -1;
                                    holder.btplay.setBackground(context.getResources().getDrawable(R.drawable.ic_baseline_play_circle_outline_24));
                                    MainActivity.player.stop();
                                    MainActivity.player.release();
                                    MainActivity.player = null;
                                    MainActivity.player = new MediaPlayer();
                                }

                                // The asset path also serves as the file name under
                                // MainActivity.dir in setringtone.
                                LINK_SOUND = item.getContent();
                                TITLE_SOUND = item.getTitle();
                                Log.i("adslog", "onMenuItemSelected: linkSound " + LINK_SOUND);
                                Log.i("adslog", "onMenuItemSelected: TITLE_SOUND " + TITLE_SOUND);
                                setringtone(LINK_SOUND, TITLE_SOUND);
                                break;
                            // Same stop-and-replace of the player as the ringtone case, then the
                            // sound becomes the notification default.
                            case R.id.mn_notif:
                                if (MainActivity.player != null) {
                                    RecentFragment.currentPlayItem = -1;
                                    holder.btplay.setBackground(context.getResources().getDrawable(R.drawable.ic_baseline_play_circle_outline_24));
                                    MainActivity.player.stop();
                                    MainActivity.player.release();
                                    MainActivity.player = null;
                                    MainActivity.player = new MediaPlayer();
                                }
                                LINK_SOUND = item.getContent();
                                TITLE_SOUND = item.getTitle();
                                setnotif(LINK_SOUND, TITLE_SOUND);
                                break;
                            // Same stop-and-replace again, then the sound becomes the alarm
                            // default.
                            case R.id.mn_alarm:
                                if (MainActivity.player != null) {
                                    RecentFragment.currentPlayItem = -1;
                                    holder.btplay.setBackground(context.getResources().getDrawable(R.drawable.ic_baseline_play_circle_outline_24));
                                    MainActivity.player.stop();
                                    MainActivity.player.release();
                                    MainActivity.player = null;
                                    MainActivity.player = new MediaPlayer();
                                }
                                LINK_SOUND = item.getContent();
                                TITLE_SOUND = item.getTitle();
                                setalarm(LINK_SOUND, TITLE_SOUND);
                                break;
                            default:
                                // Returning false leaves any other menu id unhandled.
                                return false;
                        }
                        return true;
                    }

                    @Override
                    public void onMenuModeChange(MenuBuilder menu) {

                    }
                });

                optionsMenu.show();
            }
        });
        // Toggles the favorite and then rebuilds FavoriteFragment's list and adapter from storage,
        // so that tab matches at once. It needs FavoriteFragment.recyclerView to already exist.
        holder.imgFav.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (holder.imgFav.getTag().toString().equalsIgnoreCase("gray")) {
                    // position is the value captured when this holder was bound, so it indexes
                    // mFilteredList as it was at that bind.
                    sharedPreference.addFavorite(context, mFilteredList.get(position));
                    holder.imgFav.setTag("red");
                    holder.imgFav.setBackground(context.getResources().getDrawable(R.drawable.ic_baseline_check_circle_outline_24));
                    FavoriteFragment.favoriteLists = sharedPreference.getFavorites(context);
                    FavoriteFragment.adapter = new FavoritesAdapter(context, FavoriteFragment.favoriteLists);
                    FavoriteFragment.recyclerView.setAdapter(FavoriteFragment.adapter);
                } else {
                    sharedPreference.removeFavorite(context, mFilteredList.get(position));
                    holder.imgFav.setTag("gray");
                    holder.imgFav.setBackground(context.getResources().getDrawable(R.drawable.ic_baseline_radio_button_checked_24));
                    FavoriteFragment.favoriteLists = sharedPreference.getFavorites(context);
                    FavoriteFragment.adapter = new FavoritesAdapter(context, FavoriteFragment.favoriteLists);
                    FavoriteFragment.recyclerView.setAdapter(FavoriteFragment.adapter);
                }
            }
        });

        // The rebind that follows a tap on the selected row toggles playback. If the shared player
        // is idle it starts this item; if it is playing it is stopped and replaced. Any other
        // rebind of this row, such as scrolling it back into view or notifyDataSetChanged after
        // filtering, only shows the icon.
        if (selected_position == position && toggleRequested) {
            // Cleared first so any later rebind of this same row, such as scrolling, falls into
            // the icon-only branch.
            toggleRequested = false;
            Log.i("adslog1", "onBindViewHolder: sel pos  = " + selected_position);
            RecentFragment.currentPlayItem = position;
            selectFrame = 0;
            LINK_SOUND = item.getContent();
            TITLE_SOUND = item.getTitle();

            // A non-playing player starts this item. A playing one, whichever item it plays, is
            // stopped by the else branch.
            if (!MainActivity.player.isPlaying()) {

                // The ad is paced by a shared counter. With INTERVAL 3 and COUNTER starting at 0,
                // starts one to three raise it to 3, the fourth sees 3 >= 3, shows the ad and
                // resets it, so an ad comes every INTERVAL + 1 starts.
                if (SettingsAlien.COUNTER >= SettingsAlien.INTERVAL){

                    // The spinner stays for 3 s; onTick is empty and only onFinish acts. Playback
                    // below starts right away, so the sound plays while the dialog shows.
                    final ProgressDialog pd = new ProgressDialog(context);
                    pd.setMessage("Load Ads Intertitial");
                    pd.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                    pd.show();
                    new CountDownTimer(3000, 1000) {
                        public void onTick(long millisUntilFinished) {
                        }
                        public void onFinish() {
                            pd.dismiss();

                            // The cast needs the adapter's context to be an Activity. A SELECT_ADS
                            // value that matches no case shows no ad.
                            switch (SettingsAlien.SELECT_ADS) {
                                case "MOPUB":
                                    AliendroidIntertitial.ShowIntertitialMopub((Activity) context, "", SettingsAlien.MAIN_ADS_INTER, SettingsAlien.BACKUP_ADS_INTER, 0);
                                    break;
                                case "ADMOB":
                                    AliendroidIntertitial.ShowIntertitialAdmob((Activity) context, "",SettingsAlien.MAIN_ADS_INTER,SettingsAlien.BACKUP_ADS_INTER,0, SettingsAlien.HIGH_PAYING_KEYWORD1,SettingsAlien.HIGH_PAYING_KEYWORD2,SettingsAlien.HIGH_PAYING_KEYWORD3,SettingsAlien.HIGH_PAYING_KEYWORD4,SettingsAlien.HIGH_PAYING_KEYWORD5);
                                    break;
                                case "GOOGLE-ADS":
                                    AliendroidIntertitial.ShowIntertitialGoogleAds((Activity) context, "", SettingsAlien.MAIN_ADS_INTER, SettingsAlien.BACKUP_ADS_INTER, 0);
                                    break;
                                case "FACEBOOK":
                                    AliendroidIntertitial.ShowIntertitialFAN((Activity) context,"", SettingsAlien.MAIN_ADS_INTER,SettingsAlien.BACKUP_ADS_INTER,0);
                                    break;
                                case "UNITY":
                                    AliendroidIntertitial.ShowIntertitialUnity((Activity) context,"", SettingsAlien.MAIN_ADS_INTER,SettingsAlien.BACKUP_ADS_INTER,0);
                                    break;
                                case "APPLOVIN-M":
                                    AliendroidIntertitial.ShowIntertitialApplovinMax((Activity) context,"", SettingsAlien.MAIN_ADS_INTER,SettingsAlien.BACKUP_ADS_INTER,0);
                                    break;
                                case "APPLOVIN-D":
                                    AliendroidIntertitial.ShowIntertitialApplovinDis((Activity) context,"", SettingsAlien.MAIN_ADS_INTER,SettingsAlien.BACKUP_ADS_INTER,0);
                                    break;
                                case "APPLOVIN-M-NB":
                                    AliendroidIntertitial.ShowIntertitialApplovinMax((Activity) context,"", SettingsAlien.MAIN_ADS_INTER,SettingsAlien.BACKUP_ADS_INTER,0);
                                    break;
                                case "APPLOVIN-D-NB":
                                    AliendroidIntertitial.ShowIntertitialApplovinDis((Activity) context,"", SettingsAlien.MAIN_ADS_INTER,SettingsAlien.BACKUP_ADS_INTER,0);
                                    break;
                                case "IRON":
                                    AliendroidIntertitial.ShowIntertitialIron((Activity) context,"", SettingsAlien.MAIN_ADS_INTER,SettingsAlien.BACKUP_ADS_INTER,0);
                                    break;
                                case "STARTAPP":
                                    AliendroidIntertitial.ShowIntertitialSartApp((Activity) context,"", SettingsAlien.MAIN_ADS_INTER,SettingsAlien.BACKUP_ADS_INTER,0);
                                    break;
                            }
                        }
                    }.start();

                    // The counter resets when the ad is scheduled, not when it is shown.
                    SettingsAlien.COUNTER = 0;
                }else {
                    SettingsAlien.COUNTER++;
                }


                // Assets live inside the APK, so the player reads from the shared descriptor using
                // its start offset and length. The descriptor may be closed once setDataSource
                // returns, which is why close comes before prepare.
                try {
                    descriptor = context.getAssets().openFd(LINK_SOUND);
                    MainActivity.player.setDataSource(
                            descriptor.getFileDescriptor(),
                            descriptor.getStartOffset(),
                            descriptor.getLength());
                    RecentFragment.currentPlayItem = position;
                    descriptor.close();
                    // prepare is synchronous and must come before start. Looping makes the sound
                    // repeat until a later tap stops it.
                    MainActivity.player.prepare();
                    MainActivity.player.setVolume(1f, 1f);
                    holder.btplay.setBackground(context.getResources().getDrawable(R.drawable.ic_pause));
                    MainActivity.player.setLooping(true);
                    MainActivity.player.start();
                } catch (Exception ex) {
                    // On any failure the trace is printed and the row keeps its previous icon.
                    ex.printStackTrace();
                }

            } else {
                // The stopped player is released and replaced so that the next tap finds isPlaying
                // false and starts a sound. This branch does not change the row's icon.
                Log.e("adslog", "onBindViewHolder: " + selected_position);
                MainActivity.player.stop();
                MainActivity.player.release();
                MainActivity.player = new MediaPlayer();
            }

        } else {
            // Rows other than the one whose sound plays show the play icon. This also clears a
            // pause icon left on a recycled holder.
            holder.btplay.setBackground(context.getResources().getDrawable(MainActivity.player.isPlaying() && item.getContent().equals(LINK_SOUND) ? R.drawable.ic_pause : R.drawable.ic_baseline_play_circle_outline_24));
        }

    }


    /**
     * Sets the given row's button to the play icon.
     */
    private void updateNonPlayingView(PostViewHolder holder) {
        holder.btplay.setBackground(context.getResources().getDrawable(R.drawable.ic_baseline_play_circle_outline_24));
    }


    /**
     * A query matches case-insensitively as a substring of either the title or the content path.
     * An empty query restores the full list. performFiltering runs on the filter's worker thread
     * and only builds the result; publishResults assigns mFilteredList on the UI thread.
     */
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                // The query is lowercased with the default locale, as is each title and content
                // below, so matching ignores case.
                String charString = charSequence.toString().toLowerCase();
                ArrayList<Ringtone> result;
                if (charString.isEmpty()) {
                    // The full list instance itself is returned, so an empty query makes
                    // mFilteredList and items the same object again.
                    result = RingtoneAdapter.items;
                } else {
                    ArrayList<Ringtone> filteredList = new ArrayList<>();
                    for (Ringtone model : RingtoneAdapter.items) {
                        if (model.getTitle().toLowerCase().contains(charString) ||
                                model.getContent().toLowerCase().contains(charString)) {
                            filteredList.add(model);
                        }
                    }
                    result = filteredList;
                }
                FilterResults filterResults = new FilterResults();
                filterResults.values = result;
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // The cast holds because performFiltering only puts an ArrayList<Ringtone> into
                // values.
                RingtoneAdapter.mFilteredList = (ArrayList<Ringtone>) filterResults.values;
                // The whole data set is refreshed because any number of rows may have been added
                // or removed.
                notifyDataSetChanged();
            }
        };
    }


    @Override
    public int getItemCount() {
        // Guards against a null list so the RecyclerView sees zero rows.
        return mFilteredList == null ? 0 : mFilteredList.size();
    }

    /**
     * Holds one row's views. The title and the play button share this holder's click listener, so
     * a tap on either toggles playback.
     */
    public class PostViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView postTitle;
        Button btplay, btMenu;
        ImageView imgFav;

        public PostViewHolder(View itemView) {
            super(itemView);
            postTitle = itemView.findViewById(R.id.txtRingtone);
            btMenu = itemView.findViewById(R.id.btMenu);
            imgFav = itemView.findViewById(R.id.imgFav);
            btplay = itemView.findViewById(R.id.btPlay);
            // The favorite and menu buttons get their listeners in onBindViewHolder instead, since
            // those capture the bound item.
            btplay.setOnClickListener(this);
            postTitle.setOnClickListener(this);
        }

        /**
         * The two notifyItemChanged calls only schedule rebinds. Both rebinds run after
         * selected_position has been updated, so the old row falls into the non-selected branch
         * and gets its play icon back. The tapped row enters the toggle branch once. Tapping the
         * same row again schedules that row twice and it toggles again.
         */
        @Override
        public void onClick(View v) {

            //check for selection update
            if (getAdapterPosition() == RecyclerView.NO_POSITION) return;

            //Update the previous selected frame for update
            notifyItemChanged(selected_position);

            //update current play item selection id
            selected_position = getAdapterPosition();
            // Set before the second notify so that the tapped row's rebind consumes it; the old
            // row's rebind does not, because its position no longer equals selected_position.
            toggleRequested = true;

            //update the selection
            notifyItemChanged(selected_position);

        }
    }

    /**
     * Scans the stored favorites using Ringtone.equals and stops at the first match. A null
     * favorites list gives false.
     */
    public boolean checkFavoriteItem(Ringtone checkRingtone) {
        boolean check = false;
        List<Ringtone> favorites = sharedPreference.getFavorites(context);
        if (favorites != null) {
            for (Ringtone favorite : favorites) {
                if (favorite.equals(checkRingtone)) {
                    check = true;
                    break;
                }
            }
        }
        return check;
    }


    /**
     * This copies a packaged asset to a real file, registers it with MediaStore and, after a 3 s
     * dialog, makes it the default ringtone and requests an ad. setalarm and setnotif repeat these
     * steps with a different ringtone type and different messages. If the copy fails, a message
     * says so and nothing is registered or set.
     */
    public void setringtone(String LINK_MUSIC, String TITLE_MUSIC) {
        // The copy is named by the asset path inside MainActivity.dir. If the path has a folder
        // that does not exist there, opening the output throws IOException and the failure toast
        // shows.
        File k = new File(MainActivity.dir, LINK_MUSIC);

        ContentResolver resolver = context.getContentResolver();
        AssetFileDescriptor descriptor = null;
        // A missing asset is caught with no message; other I/O errors are printed.
        try {
            descriptor = context.getAssets().openFd(LINK_MUSIC);
        } catch (FileNotFoundException e) {
        } catch (IOException e) {
            e.printStackTrace();
        }

        try (FileInputStream fis = descriptor.createInputStream(); FileOutputStream fos = new FileOutputStream(k)) {
            // The asset is copied in 1024-byte chunks until read() returns -1. An existing file
            // with the same name is overwritten. Both streams, and with the input the descriptor,
            // are closed when the copy ends or fails.
            byte[] buffer = new byte[1024];
            int read = fis.read(buffer);
            while (read != -1) {
                fos.write(buffer, 0, read);
                read = fis.read(buffer);
            }
        } catch (IOException e) {
            Toast.makeText(context, "Failed set as ringtone", Toast.LENGTH_LONG).show();
            return;
        }
        // One MediaStore row is marked as ringtone, notification, alarm and music at once, so the
        // same entry is used whichever of the three setters runs.
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DATA, k.getAbsolutePath());
        values.put(MediaStore.MediaColumns.TITLE, TITLE_MUSIC);
        values.put(MediaStore.MediaColumns.MIME_TYPE, "audio/mpeg");
        // SIZE is read after the copy, so it counts the bytes actually written.
        values.put(MediaStore.MediaColumns.SIZE, k.length());
        values.put(MediaStore.Audio.Media.ARTIST, context.getString(R.string.app_name));
        values.put(MediaStore.Audio.Media.IS_RINGTONE, true);
        values.put(MediaStore.Audio.Media.IS_NOTIFICATION, true);
        values.put(MediaStore.Audio.Media.IS_ALARM, true);
        values.put(MediaStore.Audio.Media.IS_MUSIC, true);

        // getContentUriForPath chooses the internal or external audio table from the file path;
        // insert returns the new entry's Uri, which onFinish then sets as the default.
        final Uri newUri = resolver.insert(MediaStore.Audio.Media.getContentUriForPath(k.getAbsolutePath()), values);
        try {
            // The try covers only building the dialog and starting the timer. onFinish runs 3 s
            // later on the main thread, outside this try.
            final ProgressDialog pd = new ProgressDialog(context);
            pd.setMessage("Set as ringtone " + TITLE_MUSIC);
            pd.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            pd.show();
            new CountDownTimer(3000, 1000) {
                public void onTick(long millisUntilFinished) {
                }

                public void onFinish() {
                    pd.dismiss();

                    // Changing the system default sound needs the app to hold the write-settings
                    // permission.
                    RingtoneManager.setActualDefaultRingtoneUri(context, RingtoneManager.TYPE_RINGTONE, newUri);
                    Toast.makeText(context, "Success set as ringtone", Toast.LENGTH_LONG).show();

                    // Here an empty string is passed where the playback path passes
                    // BACKUP_ADS_INTER, and an ad is requested on every successful set with no
                    // counter.
                    switch (SettingsAlien.SELECT_ADS) {
                        case "MOPUB":
                            AliendroidIntertitial.ShowIntertitialMopub((Activity) context, "", SettingsAlien.MAIN_ADS_INTER, "", 0);
                            break;
                        case "ADMOB":
                            AliendroidIntertitial.ShowIntertitialAdmob((Activity) context, "", SettingsAlien.MAIN_ADS_INTER, "", 0, SettingsAlien.HIGH_PAYING_KEYWORD1, SettingsAlien.HIGH_PAYING_KEYWORD2, SettingsAlien.HIGH_PAYING_KEYWORD3, SettingsAlien.HIGH_PAYING_KEYWORD4, SettingsAlien.HIGH_PAYING_KEYWORD5);
                            break;
                        case "GOOGLE-ADS":
                            AliendroidIntertitial.ShowIntertitialGoogleAds((Activity) context, "", SettingsAlien.MAIN_ADS_INTER, "", 0);
                            break;
                        case "FACEBOOK":
                            AliendroidIntertitial.ShowIntertitialFAN((Activity) context, "", SettingsAlien.MAIN_ADS_INTER, "", 0);
                            break;
                        case "UNITY":
                            AliendroidIntertitial.ShowIntertitialUnity((Activity) context, "", SettingsAlien.MAIN_ADS_INTER, "", 0);
                            break;
                        case "APPLOVIN-M":
                            AliendroidIntertitial.ShowIntertitialApplovinMax((Activity) context, "", SettingsAlien.MAIN_ADS_INTER, "", 0);
                            break;
                        case "APPLOVIN-D":
                            AliendroidIntertitial.ShowIntertitialApplovinDis((Activity) context, "", SettingsAlien.MAIN_ADS_INTER, "", 0);
                            break;
                        case "APPLOVIN-M-NB":
                            AliendroidIntertitial.ShowIntertitialApplovinMax((Activity) context, "", SettingsAlien.MAIN_ADS_INTER, "", 0);
                            break;
                        case "APPLOVIN-D-NB":
                            AliendroidIntertitial.ShowIntertitialApplovinDis((Activity) context, "", SettingsAlien.MAIN_ADS_INTER, "", 0);
                            break;
                        case "IRON":
                            AliendroidIntertitial.ShowIntertitialIron((Activity) context, "", SettingsAlien.MAIN_ADS_INTER, "", 0);
                            break;
                        case "STARTAPP":
                            AliendroidIntertitial.ShowIntertitialSartApp((Activity) context, "", SettingsAlien.MAIN_ADS_INTER, "", 0);
                            break;
                    }
                }

            }.start();
        } catch (Throwable t) {
            Toast.makeText(context, "Failed set as ringtone", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Same steps as setringtone: copy the asset, register it in MediaStore, then after 3 s make it
     * the default alarm sound and request an ad.
     */
    public void setalarm(String LINK_MUSIC, String TITLE_MUSIC) {
        File k = new File(MainActivity.dir, LINK_MUSIC);

        ContentResolver resolver = context.getContentResolver();
        // A missing asset is caught with no message; other I/O errors are printed.
        AssetFileDescriptor descriptor = null;
        try {
            descriptor = context.getAssets().openFd(LINK_MUSIC);
        } catch (FileNotFoundException e) {
        } catch (IOException e) {
            e.printStackTrace();
        }
        // The asset is copied 1024 bytes at a time, overwriting any earlier copy with the same
        // name.
        try (FileInputStream fis = descriptor.createInputStream(); FileOutputStream fos = new FileOutputStream(k)) {
            byte[] buffer = new byte[1024];
            int read = fis.read(buffer);
            while (read != -1) {
                fos.write(buffer, 0, read);
                read = fis.read(buffer);
            }
        } catch (IOException e) {
            Toast.makeText(context, "Failed set as alarm", Toast.LENGTH_LONG).show();
            return;
        }
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DATA, k.getAbsolutePath());
        values.put(MediaStore.MediaColumns.TITLE, TITLE_MUSIC);
        values.put(MediaStore.MediaColumns.MIME_TYPE, "audio/mpeg");
        // Read after the copy, so it counts the bytes actually written.
        values.put(MediaStore.MediaColumns.SIZE, k.length());
        values.put(MediaStore.Audio.Media.ARTIST, context.getString(R.string.app_name));
        values.put(MediaStore.Audio.Media.IS_RINGTONE, true);
        values.put(MediaStore.Audio.Media.IS_NOTIFICATION, true);
        values.put(MediaStore.Audio.Media.IS_ALARM, true);
        values.put(MediaStore.Audio.Media.IS_MUSIC, true);
        // The Uri returned here is the one set as the alarm default in onFinish.
        final Uri newUri = resolver.insert(MediaStore.Audio.Media.getContentUriForPath(k.getAbsolutePath()), values);
        try {
            final ProgressDialog pd = new ProgressDialog(context);
            pd.setMessage("Set as alarm " + TITLE_MUSIC);
            pd.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            pd.show();
            new CountDownTimer(3000, 1000) {
                public void onTick(long millisUntilFinished) {
                }

                public void onFinish() {
                    pd.dismiss();
                    // TYPE_ALARM changes only the alarm default, even though the entry is also
                    // flagged as ringtone and notification.
                    RingtoneManager.setActualDefaultRingtoneUri(context, RingtoneManager.TYPE_ALARM, newUri);
                    Toast.makeText(context, "Success set as alarm", Toast.LENGTH_LONG).show();

                    // As in setringtone, only the main interstitial id is passed, with an empty
                    // backup id.
                    switch (SettingsAlien.SELECT_ADS) {
                        case "MOPUB":
                            AliendroidIntertitial.ShowIntertitialMopub((Activity) context, "", SettingsAlien.MAIN_ADS_INTER, "", 0);
                            break;
                        case "ADMOB":
                            AliendroidIntertitial.ShowIntertitialAdmob((Activity) context, "", SettingsAlien.MAIN_ADS_INTER, "", 0, SettingsAlien.HIGH_PAYING_KEYWORD1, SettingsAlien.HIGH_PAYING_KEYWORD2, SettingsAlien.HIGH_PAYING_KEYWORD3, SettingsAlien.HIGH_PAYING_KEYWORD4, SettingsAlien.HIGH_PAYING_KEYWORD5);
                            break;
                        case "GOOGLE-ADS":
                            AliendroidIntertitial.ShowIntertitialGoogleAds((Activity) context, "", SettingsAlien.MAIN_ADS_INTER, "", 0);
                            break;
                        case "FACEBOOK":
                            AliendroidIntertitial.ShowIntertitialFAN((Activity) context, "", SettingsAlien.MAIN_ADS_INTER, "", 0);
                            break;
                        case "UNITY":
                            AliendroidIntertitial.ShowIntertitialUnity((Activity) context, "", SettingsAlien.MAIN_ADS_INTER, "", 0);
                            break;
                        case "APPLOVIN-M":
                            AliendroidIntertitial.ShowIntertitialApplovinMax((Activity) context, "", SettingsAlien.MAIN_ADS_INTER, "", 0);
                            break;
                        case "APPLOVIN-D":
                            AliendroidIntertitial.ShowIntertitialApplovinDis((Activity) context, "", SettingsAlien.MAIN_ADS_INTER, "", 0);
                            break;
                        case "APPLOVIN-M-NB":
                            AliendroidIntertitial.ShowIntertitialApplovinMax((Activity) context, "", SettingsAlien.MAIN_ADS_INTER, "", 0);
                            break;
                        case "APPLOVIN-D-NB":
                            AliendroidIntertitial.ShowIntertitialApplovinDis((Activity) context, "", SettingsAlien.MAIN_ADS_INTER, "", 0);
                            break;
                        case "IRON":
                            AliendroidIntertitial.ShowIntertitialIron((Activity) context, "", SettingsAlien.MAIN_ADS_INTER, "", 0);
                            break;
                        case "STARTAPP":
                            AliendroidIntertitial.ShowIntertitialSartApp((Activity) context, "", SettingsAlien.MAIN_ADS_INTER, "", 0);
                            break;
                    }
                }
            }.start();
        } catch (Throwable t) {
            Toast.makeText(context, "Failed set as ringtone", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Same steps as setringtone, but the sound becomes the default notification sound and the
     * messages name a notification.
     */
    public void setnotif(String LINK_MUSIC, String TITLE_MUSIC) {
        File k = new File(MainActivity.dir, LINK_MUSIC);

        ContentResolver resolver = context.getContentResolver();
        // descriptor stays null if openFd throws; the not-found case is caught with no message.
        AssetFileDescriptor descriptor = null;
        try {
            descriptor = context.getAssets().openFd(LINK_MUSIC);
        } catch (FileNotFoundException e) {
        } catch (IOException e) {
            e.printStackTrace();
        }
        // The asset is copied 1024 bytes at a time; an I/O error shows a toast and returns before
        // anything is registered.
        try (FileInputStream fis = descriptor.createInputStream(); FileOutputStream fos = new FileOutputStream(k)) {
            byte[] buffer = new byte[1024];
            int read = fis.read(buffer);
            while (read != -1) {
                fos.write(buffer, 0, read);
                read = fis.read(buffer);
            }
        } catch (IOException e) {
            Toast.makeText(context, "Failed set as notification", Toast.LENGTH_LONG).show();
            return;
        }
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DATA, k.getAbsolutePath());
        values.put(MediaStore.MediaColumns.TITLE, TITLE_MUSIC);
        values.put(MediaStore.MediaColumns.MIME_TYPE, "audio/mpeg");
        // Read after the copy, so it counts the bytes actually written.
        values.put(MediaStore.MediaColumns.SIZE, k.length());
        values.put(MediaStore.Audio.Media.ARTIST, context.getString(R.string.app_name));
        values.put(MediaStore.Audio.Media.IS_RINGTONE, true);
        values.put(MediaStore.Audio.Media.IS_NOTIFICATION, true);
        values.put(MediaStore.Audio.Media.IS_ALARM, true);
        values.put(MediaStore.Audio.Media.IS_MUSIC, true);

        // The Uri returned here is the one set as the notification default in onFinish.
        final Uri newUri = resolver.insert(MediaStore.Audio.Media.getContentUriForPath(k.getAbsolutePath()), values);
        try {
            final ProgressDialog pd = new ProgressDialog(context);
            pd.setMessage("Set as notification " + TITLE_MUSIC);
            pd.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            pd.show();
            new CountDownTimer(3000, 1000) {

                public void onTick(long millisUntilFinished) {
                }

                public void onFinish() {
                    pd.dismiss();
                    // TYPE_NOTIFICATION changes only the notification default.
                    RingtoneManager.setActualDefaultRingtoneUri(context, RingtoneManager.TYPE_NOTIFICATION, newUri);
                    Toast.makeText(context, "Success set as notification", Toast.LENGTH_LONG).show();

                    // The ad call matches setringtone and setalarm, with an empty backup id.
                    switch (SettingsAlien.SELECT_ADS) {
                        case "MOPUB":
                            AliendroidIntertitial.ShowIntertitialMopub((Activity) context, "", SettingsAlien.MAIN_ADS_INTER, "", 0);
                            break;
                        case "ADMOB":
                            AliendroidIntertitial.ShowIntertitialAdmob((Activity) context, "", SettingsAlien.MAIN_ADS_INTER, "", 0, SettingsAlien.HIGH_PAYING_KEYWORD1, SettingsAlien.HIGH_PAYING_KEYWORD2, SettingsAlien.HIGH_PAYING_KEYWORD3, SettingsAlien.HIGH_PAYING_KEYWORD4, SettingsAlien.HIGH_PAYING_KEYWORD5);
                            break;
                        case "GOOGLE-ADS":
                            AliendroidIntertitial.ShowIntertitialGoogleAds((Activity) context, "", SettingsAlien.MAIN_ADS_INTER, "", 0);
                            break;
                        case "FACEBOOK":
                            AliendroidIntertitial.ShowIntertitialFAN((Activity) context, "", SettingsAlien.MAIN_ADS_INTER, "", 0);
                            break;
                        case "UNITY":
                            AliendroidIntertitial.ShowIntertitialUnity((Activity) context, "", SettingsAlien.MAIN_ADS_INTER, "", 0);
                            break;
                        case "APPLOVIN-M":
                            AliendroidIntertitial.ShowIntertitialApplovinMax((Activity) context, "", SettingsAlien.MAIN_ADS_INTER, "", 0);
                            break;
                        case "APPLOVIN-D":
                            AliendroidIntertitial.ShowIntertitialApplovinDis((Activity) context, "", SettingsAlien.MAIN_ADS_INTER, "", 0);
                            break;
                        case "APPLOVIN-M-NB":
                            AliendroidIntertitial.ShowIntertitialApplovinMax((Activity) context, "", SettingsAlien.MAIN_ADS_INTER, "", 0);
                            break;
                        case "APPLOVIN-D-NB":
                            AliendroidIntertitial.ShowIntertitialApplovinDis((Activity) context, "", SettingsAlien.MAIN_ADS_INTER, "", 0);
                            break;
                        case "IRON":
                            AliendroidIntertitial.ShowIntertitialIron((Activity) context, "", SettingsAlien.MAIN_ADS_INTER, "", 0);
                            break;
                        case "STARTAPP":
                            AliendroidIntertitial.ShowIntertitialSartApp((Activity) context, "", SettingsAlien.MAIN_ADS_INTER, "", 0);
                            break;
                    }
                }

            }.start();
        } catch (Throwable t) {
            Toast.makeText(context, "Failed set as ringtone", Toast.LENGTH_LONG).show();
        }
    }


}
