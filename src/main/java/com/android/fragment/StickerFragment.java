/*
 * Shows the files in an app-private sticker folder as a two-column grid, newest first, or shows a
 * make-sticker button when the folder has none. onCreateView inflates and binds the layout, then
 * initStickers stores the context and does a first load. onResume reloads, so on first display the
 * folder is read twice. loadStickers must not run before initStickers, since it builds the folder
 * path through the stored context.
 */
package com.android.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.editor.adapters.StickerAdapter;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.button.MaterialButton;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;

public class StickerFragment extends Fragment {

    @BindView(com.android.gifun.R.id.RecyclemySticker)
    public RecyclerView RecyclemySticker;
    @BindView(com.android.gifun.R.id.mBtnMakeSticker)
    public MaterialButton mBtnMakeSticker;
    /**
     * Set in initStickers and null until onCreateView has run.
     */
    public Context context;
    public StickerAdapter stickerAdapter;
    /**
     * This is the sorted listing from the last load. stickerPaths holds the same files' absolute
     * paths in the same order, and that list is what the adapter gets.
     */
    public File[] stickerFiles;
    public ArrayList<String> stickerPaths;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = layoutInflater.inflate(com.android.gifun.R.layout.fragment_sticker, viewGroup, false);
        ButterKnife.bind(this, inflate);
        initStickers();
        return inflate;
    }

    @Override
    public void onResume() {
        // Rebuilds the grid on every resume, so the list matches the folder's contents each time
        // the fragment returns.
        loadStickers();
        mCalled = true;
    }

    public final void initStickers() {
        context = getContext();
        loadStickers();
    }

    public final void loadStickers() {
        stickerPaths = new ArrayList<>();
        File file = new File(context.getFilesDir().getAbsolutePath());

        File directory = new File(file,
                context.getString(com.android.gifun.R.string.emojis));
        File stckrdir = new File(String.valueOf(directory));
        stickerFiles = stckrdir.listFiles();
        // listFiles gives null when the folder doesn't exist or can't be read, and an empty array
        // when it is empty. Both cases show the button and hide the grid. stickerPaths has already
        // been reset to an empty list here, while any earlier adapter stays attached.
        if (stickerFiles == null || stickerFiles.length <= 0) {
            mBtnMakeSticker.setVisibility(View.VISIBLE);
            RecyclemySticker.setVisibility(View.GONE);
            return;
        }
        // newest first
        Arrays.sort(stickerFiles, new Comparator<File>() {
            public int compare(File a, File b) {
                // The arguments are swapped, b before a, so files sort by lastModified in
                // descending order. For example, times 100 and 200 end up as 200, 100.
                return Long.compare(b.lastModified(), a.lastModified());
            }
        });
        mBtnMakeSticker.setVisibility(View.GONE);
        RecyclemySticker.setVisibility(View.VISIBLE);
        for (int i = 0; i < stickerFiles.length; i++) {
            stickerPaths.add(stickerFiles[i].getAbsolutePath());
            stickerFiles[i].getAbsolutePath();
        }
        // Each load creates a new layout manager and adapter instead of updating the existing
        // adapter.
        RecyclemySticker.setLayoutManager(new GridLayoutManager(context, 2));
        RecyclemySticker.setHasFixedSize(true);
        stickerAdapter = new StickerAdapter(getActivity(), stickerPaths);
        RecyclemySticker.setAdapter(stickerAdapter);
        stickerAdapter.notifyDataSetChanged();
    }
}
