/*
 * Shows a one-column list of ringtones read from the bundled Ringtone.json asset, with a search
 * box and a back button, and places a banner ad under it. onViewCreated builds the RecyclerView,
 * fills recentLists through ambildata (which reads the file via loadJSONFromAsset) and creates the
 * adapter, then wires the listeners and picks the banner call from SettingsAlien.SELECT_ADS.
 * loadUrlData parses the same "Item" array shape from a remote JSON over Volley into the same
 * list. The search box and the reordering by SettingsAlien.RANDOM_LIST both act on the list and
 * adapter that these loaders set up, so the loaders must run after the views and the list exist.
 */
package com.mirolix.toadsounds.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.aliendroid.alienads.AliendroidBanner;
import com.aliendroid.alienads.AliendroidIntertitial;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.mirolix.toadsounds.ActivityMenu;
import com.mirolix.toadsounds.R;
import com.mirolix.toadsounds.adapter.RingtoneAdapter;
import com.mirolix.toadsounds.config.SettingsAlien;
import com.mirolix.toadsounds.model.Ringtone;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RecentFragment extends Fragment {

    /**
     * Static, so one value is shared by every instance and survives recreation of the fragment; it
     * starts at -1.
     */
    public static int currentPlayItem = -1;
    Activity activity;
    /**
     * Backing list handed to the adapter; both loaders append to it and then reorder it in place.
     */
    ArrayList<Ringtone> recentLists;
    private RingtoneAdapter adapter;
    private RecyclerView recRecent;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Keeps this fragment instance across configuration changes, but onViewCreated still
        // builds a fresh list and adapter each time the view is recreated.
        setRetainInstance(true);
        return inflater.inflate(R.layout.fragment_recent, container,false);
    }

    @Override
    public void onViewCreated( View view,  Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        recRecent = view.findViewById(R.id.recImage);
        recRecent.setHasFixedSize(true);
        GridLayoutManager lLayout = new GridLayoutManager(getActivity(), 1);
        recRecent.setLayoutManager(lLayout);

        // The list and activity must be set before ambildata, which appends to recentLists and
        // reads the asset through activity.
        recentLists = new ArrayList<>();
        activity = getActivity();

        //Ambil data dari Ringtone.json yang sudah disiapkan didalam project
        ambildata();

        EditText edt = view.findViewById(R.id.edt_search_text);
        LinearLayout back = view.findViewById(R.id.backButton);

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts the menu activity and then requests an interstitial; this fragment's
                // activity is not finished here, so it stays on the back stack.
                Intent i = new Intent(getActivity(), ActivityMenu.class);
                startActivity(i);
                showInterst();
            }
        });

        // Filtering needs the adapter that ambildata assigns. beforeTextChanged passes the text as
        // it was before the edit, and the other two pass the new text, so each keystroke asks the
        // filter more than once and the last request carries the current text.
        edt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int before, int count) {
                adapter.getFilter().filter(charSequence);
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                adapter.getFilter().filter(charSequence);
            }

            @Override
            public void afterTextChanged(Editable editable) {
                adapter.getFilter().filter(editable);
            }
        });

        RelativeLayout smallBanner = view.findViewById(R.id.layAds);

        // Only ADMOB also passes the five keyword settings; a value matching no case leaves the
        // banner layout empty.
        switch (SettingsAlien.SELECT_ADS){
            case "ADMOB" :
                AliendroidBanner.SmallBannerAdmob(getActivity(), smallBanner, SettingsAlien.SELECT_BACKUP_ADS, SettingsAlien.MAIN_ADS_BANNER, SettingsAlien.BACKUP_ADS_BANNER, SettingsAlien.HIGH_PAYING_KEYWORD1, SettingsAlien.HIGH_PAYING_KEYWORD2, SettingsAlien.HIGH_PAYING_KEYWORD3, SettingsAlien.HIGH_PAYING_KEYWORD4, SettingsAlien.HIGH_PAYING_KEYWORD5);
                break;
            case "GOOGLE-ADS" :
                AliendroidBanner.SmallBannerGoogleAds(getActivity(), smallBanner, SettingsAlien.SELECT_BACKUP_ADS, SettingsAlien.MAIN_ADS_BANNER, SettingsAlien.BACKUP_ADS_BANNER);
                break;
            case "STARTAPP" :
                AliendroidBanner.SmallBannerStartApp(getActivity(), smallBanner, SettingsAlien.SELECT_BACKUP_ADS, SettingsAlien.MAIN_ADS_BANNER, SettingsAlien.BACKUP_ADS_BANNER);
                break;
            case "IRON" :
                AliendroidBanner.SmallBannerIron(getActivity(), smallBanner, SettingsAlien.SELECT_BACKUP_ADS, SettingsAlien.MAIN_ADS_BANNER, SettingsAlien.BACKUP_ADS_BANNER);
                break;
            case "MOPUB" :
                AliendroidBanner.SmallBannerMopub(getActivity(), smallBanner, SettingsAlien.SELECT_BACKUP_ADS, SettingsAlien.MAIN_ADS_BANNER, SettingsAlien.BACKUP_ADS_BANNER);
                break;
            case "UNITY" :
                AliendroidBanner.SmallBannerUnity(getActivity(), smallBanner, SettingsAlien.SELECT_BACKUP_ADS, SettingsAlien.MAIN_ADS_BANNER, SettingsAlien.BACKUP_ADS_BANNER);
                break;
            case "APPLOVIN-D" :
                AliendroidBanner.SmallBannerApplovinDis(getActivity(), smallBanner, SettingsAlien.SELECT_BACKUP_ADS, SettingsAlien.MAIN_ADS_BANNER, SettingsAlien.BACKUP_ADS_BANNER);
                break;
            case "APPLOVIN-M" :
                AliendroidBanner.SmallBannerApplovinMax(getActivity(), smallBanner, SettingsAlien.SELECT_BACKUP_ADS, SettingsAlien.MAIN_ADS_BANNER, SettingsAlien.BACKUP_ADS_BANNER);
                break;
            case "FACEBOOK" :
                AliendroidBanner.SmallBannerFAN(getActivity(), smallBanner, SettingsAlien.SELECT_BACKUP_ADS, SettingsAlien.MAIN_ADS_BANNER, SettingsAlien.BACKUP_ADS_BANNER);
                break;
            default:
                break;
        }
    }

    @Override
    public void onSaveInstanceState( Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    /**
     * Same parsing as ambildata but from a network response. Volley delivers onResponse and
     * onErrorResponse on the main thread, so the adapter can be set directly there.
     */
    private void loadUrlData(){
        StringRequest stringRequest = new StringRequest(Request.Method.GET, "https://sounds-demo.example/uploads/demo/draw/draw.json",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        JSONObject obj;

                        try {
                            obj = new JSONObject(response);

                            // Each element needs an int "id" and string "title" and "audio_link";
                            // a missing or mistyped key throws JSONException, stopping the loop,
                            // and items already added stay in the list.
                            JSONArray itemObj = obj.getJSONArray("Item");
                            for (int i = 0; i < itemObj.length(); i++) {
                                JSONObject item = itemObj.getJSONObject(i);
                                Ringtone data = new Ringtone(item.getInt("id"),
                                        item.getString("title"), item.getString("audio_link"), false);
                                recentLists.add(data);
                            }

                            // The adapter is created before the list is reordered, and the reorder
                            // works on the same list object that was passed in.
                            adapter = new RingtoneAdapter(getContext(), recentLists);
                            recRecent.setAdapter(adapter);
                            if (SettingsAlien.RANDOM_LIST.equals("2")) {
                                Collections.shuffle(recentLists);
                            } else if (SettingsAlien.RANDOM_LIST.equals("1")) {
                                Collections.reverse(recentLists);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // A failed request shows a toast with the error text and leaves the list
                        // as it was.
                        Toast.makeText(getActivity(), "Error"+error.toString(), Toast.LENGTH_SHORT).show();
                    }
                });

        // A new request queue is created on every call.
        RequestQueue queue = Volley.newRequestQueue(getActivity());
        queue.add(stringRequest);

    }

    /**
     * Returns false when there is no active network (getActiveNetworkInfo returns null); otherwise
     * true only if that network is both connected and available.
     */
    private boolean checkConnectivity() {
        ConnectivityManager cm = (ConnectivityManager)getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        return activeNetwork != null && activeNetwork.isConnected() && activeNetwork.isAvailable();
    }

    /**
     * Returns the whole asset decoded as UTF-8, or null if opening or reading throws IOException.
     */
    public String loadJSONFromAsset() {
        String json = null;
        try {
            InputStream is = activity.getAssets().open("Ringtone.json");
            // The buffer is sized from available() and filled by a single read call.
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            json = new String(buffer, StandardCharsets.UTF_8);
        } catch (IOException ex) {
            ex.printStackTrace();
            return null;
        }
        return json;
    }

    /**
     * Parses the asset's top-level "Item" array into Ringtone objects, appending them to
     * recentLists, then installs a new adapter on recRecent.
     */
    public void ambildata() {
        JSONObject obj;
        try {
            obj = new JSONObject(loadJSONFromAsset());
            JSONArray itemArray = obj.getJSONArray("Item");
            for (int i = 0; i < itemArray.length(); i++){
                // Each item must have an int "id" and string "title" and "audio_link"; the first
                // bad item throws JSONException, which skips the rest of the loop, the adapter
                // setup and the reorder, and shows the exception text in a long toast instead.
                JSONObject item = itemArray.getJSONObject(i);
                Ringtone data = new Ringtone(item.getInt("id"),
                        item.getString("title"), item.getString("audio_link"), false);
                recentLists.add(data);
            }
            adapter = new RingtoneAdapter(getContext(), recentLists);
            recRecent.setAdapter(adapter);
            // RANDOM_LIST "2" shuffles and "1" reverses; any other value keeps file order. For
            // example ids 1, 2, 3 with "1" become 3, 2, 1.
            if (SettingsAlien.RANDOM_LIST.equals("2")) {
                Collections.shuffle(recentLists);
            } else if (SettingsAlien.RANDOM_LIST.equals("1")) {
                Collections.reverse(recentLists);
            }
        } catch (JSONException e) {
            Toast.makeText(getContext(), e.toString(),Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Picks the interstitial call from the same SELECT_ADS setting the banner uses. The "-NB"
     * values call the same Applovin methods as their plain forms, and an unmatched value shows
     * nothing.
     */
    private void showInterst() {
        switch (SettingsAlien.SELECT_ADS) {
            case "ADMOB":
                AliendroidIntertitial.ShowIntertitialAdmob(getActivity(), SettingsAlien.SELECT_BACKUP_ADS, SettingsAlien.MAIN_ADS_INTER, SettingsAlien.BACKUP_ADS_INTER, 0, SettingsAlien.HIGH_PAYING_KEYWORD1, SettingsAlien.HIGH_PAYING_KEYWORD2, SettingsAlien.HIGH_PAYING_KEYWORD3, SettingsAlien.HIGH_PAYING_KEYWORD4, SettingsAlien.HIGH_PAYING_KEYWORD5);
                break;
            case "GOOGLE-ADS":
                AliendroidIntertitial.ShowIntertitialGoogleAds(getActivity(), SettingsAlien.SELECT_BACKUP_ADS, SettingsAlien.MAIN_ADS_INTER, SettingsAlien.BACKUP_ADS_INTER, 0);
                break;
            case "STARTAPP":
                AliendroidIntertitial.ShowIntertitialSartApp(getActivity(), SettingsAlien.SELECT_BACKUP_ADS, SettingsAlien.MAIN_ADS_INTER, SettingsAlien.BACKUP_ADS_INTER, 0);
                break;
            case "IRON":
                AliendroidIntertitial.ShowIntertitialIron(getActivity(), SettingsAlien.SELECT_BACKUP_ADS, SettingsAlien.MAIN_ADS_INTER, SettingsAlien.BACKUP_ADS_INTER, 0);
                break;
            case "MOPUB":
                AliendroidIntertitial.ShowIntertitialMopub(getActivity(), SettingsAlien.SELECT_BACKUP_ADS, SettingsAlien.MAIN_ADS_INTER, SettingsAlien.BACKUP_ADS_INTER, 0);
                break;
            case "UNITY":
                AliendroidIntertitial.ShowIntertitialUnity(getActivity(), SettingsAlien.SELECT_BACKUP_ADS, SettingsAlien.MAIN_ADS_INTER, SettingsAlien.BACKUP_ADS_INTER, 0);
                break;
            case "APPLOVIN-D-NB":
                AliendroidIntertitial.ShowIntertitialApplovinDis(getActivity(), SettingsAlien.SELECT_BACKUP_ADS, SettingsAlien.MAIN_ADS_INTER, SettingsAlien.BACKUP_ADS_INTER, 0);
                break;
            case "APPLOVIN-M-NB":
                AliendroidIntertitial.ShowIntertitialApplovinMax(getActivity(), SettingsAlien.SELECT_BACKUP_ADS, SettingsAlien.MAIN_ADS_INTER, SettingsAlien.BACKUP_ADS_INTER, 0);
                break;
            case "APPLOVIN-D":
                AliendroidIntertitial.ShowIntertitialApplovinDis(getActivity(), SettingsAlien.SELECT_BACKUP_ADS, SettingsAlien.MAIN_ADS_INTER, SettingsAlien.BACKUP_ADS_INTER, 0);
                break;
            case "APPLOVIN-M":
                AliendroidIntertitial.ShowIntertitialApplovinMax(getActivity(), SettingsAlien.SELECT_BACKUP_ADS, SettingsAlien.MAIN_ADS_INTER, SettingsAlien.BACKUP_ADS_INTER, 0);
                break;
            case "FACEBOOK":
                AliendroidIntertitial.ShowIntertitialFAN(getActivity(), SettingsAlien.SELECT_BACKUP_ADS, SettingsAlien.MAIN_ADS_INTER, SettingsAlien.BACKUP_ADS_INTER, 0);
                break;
            default:
        }
    }
}
