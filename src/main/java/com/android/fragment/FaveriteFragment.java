/*
 * Reads the stored favourite paths and shows them in a two-column grid, or shows the empty note in
 * its place. onCreateView finds both views and loads once, and onResume loads again, so the list
 * is read again each time the page returns. On the first show both run, so the list is read twice.
 * loadFavorites opens FavoriteDbHelper, reads the list and closes the helper. It then sets which
 * of the two views is visible and attaches a new FavoriteAdapter.
 */
package com.android.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.editor.adapters.FavoriteAdapter;
import app.favorite.FavoriteDbHelper;

import java.util.ArrayList;

/**
 * Lists the favourites kept by FavoriteDbHelper (newest first) in a two-column grid, or a note
 * when there are none.
 */
public class FaveriteFragment extends Fragment {

    public RecyclerView mRecycleFav;
    public TextView mTxtNoFav;
    public Context context;

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View view = layoutInflater.inflate(com.android.gifun.R.layout.fragment_faverite, viewGroup, false);
        mRecycleFav = view.findViewById(com.android.gifun.R.id.mRecycleFav);
        mTxtNoFav = view.findViewById(com.android.gifun.R.id.mTxtNoFav);
        // Kept in a field because loadFavorites uses it again later, from onResume.
        context = getContext();
        loadFavorites();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloaded on return, e.g. after a favourite was removed in the viewer.
        loadFavorites();
    }

    /**
     * Needs onCreateView to have run first, since it uses both views and the context. Each call
     * sets a new layout manager and adapter, so the grid shows the list read on that call.
     */
    public final void loadFavorites() {
        FavoriteDbHelper favoriteDbHelper = new FavoriteDbHelper(context);
        favoriteDbHelper.open();
        ArrayList<String> favorites = favoriteDbHelper.getFavorites();
        favoriteDbHelper.close();
        // With no favourites only the note shows, and the grid's previous adapter is left as it
        // was.
        if (favorites.isEmpty()) {
            mTxtNoFav.setVisibility(View.VISIBLE);
            mRecycleFav.setVisibility(View.GONE);
            return;
        }
        mTxtNoFav.setVisibility(View.GONE);
        mRecycleFav.setVisibility(View.VISIBLE);
        mRecycleFav.setLayoutManager(new GridLayoutManager(context, 2));
        mRecycleFav.setAdapter(new FavoriteAdapter(getActivity(), favorites));
    }
}
