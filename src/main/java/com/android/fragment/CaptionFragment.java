/*
 * onCreateView binds the views and the make-caption button, then loads the list; onResume loads it
 * again. loadVideos picks the storage folder for the Android version, keeps matching files, sorts
 * them by time and shows either the grid or the button. The context field is set in onCreateView
 * before the first load and is read by every later one.
 */
package com.android.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.editor.adapters.VideoListAdapter;

import base.utils.AppUtils;

import com.android.gifun.CaptionMainActivity;
import com.google.android.material.button.MaterialButton;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

/**
 * Lists the saved caption videos (cap_*.mp4 in the folder CaptionEditActivity saves to) in a
 * two-column grid, newest first, or shows the make-caption button when there are none.
 */
public class CaptionFragment extends Fragment {

    public RecyclerView mRecycleCaption;
    public MaterialButton mBtnMakeCaption;
    public Context context;

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View view = layoutInflater.inflate(com.android.gifun.R.layout.fragment_caption, viewGroup, false);
        mRecycleCaption = view.findViewById(com.android.gifun.R.id.mRecycleCaption);
        mBtnMakeCaption = view.findViewById(com.android.gifun.R.id.mBtnMakeCaption);
        mBtnMakeCaption.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tap guard is one static clock for the whole app, so a tap within a second of
                // any other guarded tap is ignored.
                if (!AppUtils.isFastClick()) {
                    startActivity(new Intent(getActivity().getApplication(), CaptionMainActivity.class));
                    // Finishes the hosting activity, so the caption screen replaces it rather than
                    // sitting above it.
                    getActivity().finish();
                }
            }
        });
        context = getContext();
        loadVideos();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloaded each time the tab shows, so videos made since appear.
        loadVideos();
    }

    public final void loadVideos() {
        String appName = context.getString(com.android.gifun.R.string.app_name);
        // API 29 and above use DCIM/<app name>; older versions use <app name> at the root of
        // external storage.
        File folder = AppUtils.isScopedStorage()
                ? new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), appName)
                : new File(Environment.getExternalStorageDirectory(), appName);
        ArrayList<File> videos = new ArrayList<>();
        File[] files = folder.listFiles();
        // listFiles gives null when the folder is missing or unreadable, which is treated like an
        // empty folder.
        if (files != null) {
            for (File file : files) {
                // The match is case-sensitive: "cap_1.mp4" is kept, "Cap_1.MP4" is not.
                if (file.getName().startsWith("cap_") && file.getName().endsWith(".mp4")) {
                    videos.add(file);
                }
            }
        }
        // With no videos the grid is only hidden; its old adapter stays attached.
        if (videos.isEmpty()) {
            mBtnMakeCaption.setVisibility(View.VISIBLE);
            mRecycleCaption.setVisibility(View.GONE);
            return;
        }
        // newest first
        Collections.sort(videos, new Comparator<File>() {
            @Override
            public int compare(File a, File b) {
                // The comparison is reversed for descending order, so a file modified at 300 comes
                // before one modified at 100.
                return Long.compare(b.lastModified(), a.lastModified());
            }
        });
        ArrayList<String> paths = new ArrayList<>();
        for (File video : videos) {
            paths.add(video.getAbsolutePath());
        }
        mBtnMakeCaption.setVisibility(View.GONE);
        mRecycleCaption.setVisibility(View.VISIBLE);
        // A new layout manager and adapter are set on every load, so each resume rebuilds the grid
        // from scratch.
        mRecycleCaption.setLayoutManager(new GridLayoutManager(context, 2));
        mRecycleCaption.setAdapter(new VideoListAdapter(getActivity(), paths));
    }
}
