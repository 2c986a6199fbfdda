/*
 * Backs a RecyclerView with a list of Ringtone objects it holds by reference, not as a copy. Each
 * row is inflated from the platform layout simple_list_item_1 and shows only the ringtone's title.
 */
package com.mirolix.toadsounds.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mirolix.toadsounds.model.Ringtone;

import java.util.ArrayList;

/**
 * Shows one row per favourite, with its title. A null list counts as empty.
 */
public class FavoritesAdapter extends RecyclerView.Adapter<FavoritesAdapter.FavoriteHolder> {
    private final Context context;
    private final ArrayList<Ringtone> list;

    public FavoritesAdapter(Context context, ArrayList<Ringtone> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public FavoriteHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself. Attaching it here as
        // well would add it to the parent twice.
        return new FavoriteHolder(LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, parent, false));
    }

    @Override
    public void onBindViewHolder(FavoriteHolder holder, int position) {
        // RecyclerView only binds positions below getItemCount, so list is never null when this
        // runs.
        holder.title.setText(list.get(position).getTitle());
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    public static class FavoriteHolder extends RecyclerView.ViewHolder {
        TextView title;

        public FavoriteHolder(View itemView) {
            super(itemView);
            // text1 is the id of the single TextView that simple_list_item_1 consists of.
            title = itemView.findViewById(android.R.id.text1);
        }
    }
}
