/*
 * Every change is a read-modify-write of the whole list. getFavorites parses the stored JSON, the
 * change is made to that copy, and saveFavorites writes the whole list back under one key. apply
 * updates the in-memory preferences at once and writes to disk later, so a read right after a
 * change already sees it.
 */
package com.mirolix.toadsounds.config;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.mirolix.toadsounds.model.Ringtone;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Keeps the favourite ringtones as a JSON list in the app's SharedPreferences.
 */
public class SharedPreference {
    public static final String PREFS_NAME = "RINGTONE_APP";
    public static final String FAVORITES = "Ringtone_Favorite";

    private void saveFavorites(Context context, List<Ringtone> favorites) {
        SharedPreferences.Editor editor = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit();
        // Gson serializes Ringtone's fields by reflection, so the stored JSON carries id, title,
        // content and favorite.
        editor.putString(FAVORITES, new Gson().toJson(favorites));
        editor.apply();
    }

    public void addFavorite(Context context, Ringtone ringtone) {
        List<Ringtone> favorites = getFavorites(context);
        if (favorites == null) {
            favorites = new ArrayList<>();
        }
        // Nothing checks for duplicates. Adding the same ringtone twice stores it twice.
        favorites.add(ringtone);
        saveFavorites(context, favorites);
    }

    public void removeFavorite(Context context, Ringtone ringtone) {
        ArrayList<Ringtone> favorites = getFavorites(context);
        // When nothing was ever stored, removing does nothing and writes nothing.
        if (favorites != null) {
            // ArrayList.remove uses Ringtone.equals, so it drops only the first entry with the
            // same id. When no entry matches, the unchanged list is still written back.
            favorites.remove(ringtone);
            saveFavorites(context, favorites);
        }
    }

    /**
     * Returns null while nothing was ever stored.
     */
    public ArrayList<Ringtone> getFavorites(Context context) {
        String json = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).getString(FAVORITES, null);
        if (json == null) {
            // After the last favourite is removed, "[]" is stored, and that reads back as an empty
            // list rather than null.
            return null;
        }
        // The result is wrapped in a new ArrayList because Arrays.asList is fixed-size. Without
        // the wrap, the add and remove calls above would throw.
        return new ArrayList<>(Arrays.asList(new Gson().fromJson(json, Ringtone[].class)));
    }
}
