/*
 * Builds its whole view in code: a vertical RecyclerView over the favourites read from
 * SharedPreference. All three statics are overwritten each time a view is created, so they always
 * refer to the most recently created view.
 */
package com.mirolix.toadsounds.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mirolix.toadsounds.adapter.FavoritesAdapter;
import com.mirolix.toadsounds.config.SharedPreference;
import com.mirolix.toadsounds.model.Ringtone;

import java.util.ArrayList;

/**
 * Lists the favourite ringtones. The fields are static so that RingtoneAdapter can rebuild the
 * list as soon as a star is tapped.
 */
public class FavoriteFragment extends Fragment {
    public static RecyclerView recyclerView;
    public static ArrayList<Ringtone> favoriteLists;
    public static FavoritesAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The RecyclerView is the fragment's entire view, so no layout is inflated.
        recyclerView = new RecyclerView(inflater.getContext());
        recyclerView.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
        // This is null on first use, before anything was ever stored.
        favoriteLists = new SharedPreference().getFavorites(inflater.getContext());
        // The adapter keeps this exact list object, null included. A list that starts as null
        // shows no rows until favoriteLists and adapter are replaced.
        adapter = new FavoritesAdapter(inflater.getContext(), favoriteLists);
        recyclerView.setAdapter(adapter);
        return recyclerView;
    }
}
