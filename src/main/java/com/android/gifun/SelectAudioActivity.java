/*
 * Lists audio tracks that are at least as long as a requested clip length, lets the user preview
 * them and pick a range, and returns the choice as an activity result. The clip length comes from
 * the "duration" extra, in seconds, and getSongList uses it to filter the tracks. That list starts
 * with the bundled default track when its file exists, followed by media-store tracks. The
 * MediaPlayer in mp is shared by the adapter callbacks and the lifecycle methods. A tap restarts
 * playback of the chosen song, and a range change restarts it at an offset. The final selection
 * sends the path, times and positions back with result code 151.
 */
package com.android.gifun;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.android.model.SongModel;

import app.ads.SmallAdRefreshManager;
import app.editor.adapters.SongAdapter;
import lib.app.util.EditSettings;

import java.io.File;
import java.util.ArrayList;

public class SelectAudioActivity extends BaseActivity implements SongAdapter.SongAdapterListener {
    /**
     * Keeps this placeholder until setMusicData copies the chosen song's path into it.
     */
    public String audioPath = "path";
    /**
     * duration is the clip length in seconds; startSec and endSec hold the positions from the last
     * onRangeChanged, narrowed from long to int.
     */
    public int duration = 0, startSec, endSec;
    public String startTime, endTime;

    //required variables
    public MediaPlayer mp;
    /**
     * Last song that was tapped or adjusted; setMusicData takes the returned path from it.
     */
    public SongModel curModel = null;
    public SongAdapter mAdapter;
    @BindView(R.id.data_recycler)
    public RecyclerView data_recycler;
    @BindView(R.id.progress)
    public ProgressBar progressBar;
    @BindView(R.id.mImgback)
    public ImageView mImgback;
    public Context mContext;

    @Override
    public int getLayoutId() {
        return R.layout.activity_select_audio;
    }


    @Override
    public void initView(Bundle savedInstanceState) {
        SmallAdRefreshManager.loadAd(this, (FrameLayout) findViewById(R.id.fl_adplaceholdersmall));
        System.gc();
        mContext = SelectAudioActivity.this;
        if (getIntent() != null) {
            // Defaults to 1 second when the extra is absent, so the filter then keeps tracks of
            // 1000 ms or longer.
            duration = getIntent().getIntExtra("duration", 1);
        }
        progressBar.setVisibility(View.GONE);
        // A single player is created here and reused by every callback, which resets it instead of
        // creating a new one.
        mp = new MediaPlayer();
        data_recycler.setHasFixedSize(true);
        data_recycler.setItemViewCacheSize(20);
        data_recycler.setDrawingCacheEnabled(true);
        data_recycler.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        data_recycler.setLayoutManager(new LinearLayoutManager(SelectAudioActivity.this, LinearLayoutManager.VERTICAL, false));
        setAdapter();
        mImgback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Runs the normal back handling and then also calls finish.
                onBackPressed();
                finish();
            }
        });
    }

    @Override
    public void onResume() {
        if (mp != null) {
            mp.start();
        }
        super.onResume();
    }

    @Override
    public void onPause() {
        if (mp != null && mp.isPlaying()) {
            mp.pause();
        }
        super.onPause();
    }

    @Override
    public void onDestroy() {
        // After release, mp is set to null so that the lifecycle checks skip it; onSelectSongClick
        // creates a new player if it finds null.
        super.onDestroy();
        if (mp != null) {
            mp.release();
            mp = null;

        }
        System.gc();
    }

    @Override
    public void onSelectSongClick(SongModel song_model, int position) {
        try {
            // The row is highlighted before playback starts, so it stays highlighted even if
            // loading the song fails.
            mAdapter.setSelectedPosition(position);
            curModel = song_model;
            if (mp != null) {
                // reset returns the player to its idle state, where setDataSource is allowed
                // again; a second tap on a started player would otherwise fail.
                mp.reset();
            }

            if (mp == null) {
                mp = new MediaPlayer();
            }

            mp.setDataSource(song_model.getPath());
            // prepare is synchronous, so this blocks the calling thread until the source is ready.
            mp.prepare();
            mp.start();

            // The default range is the whole clip length with no zero padding; for a duration of 5
            // the end becomes "00:00:5".
            startTime = "00:00:00";
            endTime = "00:00:" + duration;

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onRangeChanged(SongModel model, String startTime, String endTime, int prog, long startPos, long endPos) {

        try {
            curModel = model;

            this.startTime = startTime;
            this.endTime = endTime;
            this.startSec = (int) startPos;
            this.endSec = (int) endPos;

            try {
                // The player is reset before a new source is set, whether it is playing, paused or
                // finished. Any failure is caught here and leaves the stored range already updated.
                mp.reset();
                mp.setDataSource(model.getPath());
                mp.prepare();
                mp.start();
                // Playback starts first and then jumps to prog, given in milliseconds, so the
                // preview plays from the new start point.
                mp.seekTo(prog);
            } catch (Exception ex) {
                ex.printStackTrace();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFinalSongSelection() {
        try {
            // This must run before the intent is built, because it is what copies the chosen path
            // into audioPath.
            setMusicData();
            Intent intent = new Intent();
            intent.putExtra("path", audioPath);
            intent.putExtra("startTime", startTime);
            intent.putExtra("endTime", endTime);
            intent.putExtra("startPos", startSec);
            intent.putExtra("endPos", endSec);
            // The caller has to match code 151 and read the extras path, startTime, endTime,
            // startPos and endPos.
            setResult(151, intent);
            if (mp != null) {
                mp.release();
                mp = null;

            }
            finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setAdapter() {
        try {
            ArrayList<SongModel> palceList = new ArrayList<>();
            palceList = getSongList();
            int pagesize = palceList.size();
            // The adapter receives the same clip length, along with this activity as its listener.
            mAdapter = new SongAdapter(mContext, palceList, this, duration);
            data_recycler.setAdapter(mAdapter);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    private void setMusicData() {
        try {
            if (mp != null) {
                if (mp.isPlaying()) {
                    mp.release();
                }
            }

            // If no song has been chosen, curModel is null; the exception is caught, and audioPath
            // keeps its earlier value.
            audioPath = curModel.getPath();
            String audioName = curModel.getPath();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    public ArrayList<SongModel> getSongList() {
        ArrayList<SongModel> arrayList = null;

        try {
            arrayList = new ArrayList<>();
            // The default track is added only if its file exists, with fixed id 1 and album id
            // 101. Its length is read from the file's metadata in milliseconds and is not checked
            // against the clip length.
            if ((new File(EditSettings.defaultMusicPath)).exists()) {

                MediaMetadataRetriever metadataRetriever = new MediaMetadataRetriever();
                metadataRetriever.setDataSource(EditSettings.defaultMusicPath);
                int durationTime = Integer.parseInt(metadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
                metadataRetriever.release();
                arrayList.add(new SongModel(1, getResources().getString(R.string.defualt_music), "thisArtist", 101, EditSettings.defaultMusicPath, "AlbumKey", durationTime));
            }

            ContentResolver contentResolver = getContentResolver();
            Uri songUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
            // A null projection returns every column, and a null selection returns every external
            // audio row.
            Cursor songCursor = contentResolver.query(songUri, null, null, null, null);

            // moveToFirst returns false on an empty result, which skips the loop and leaves only
            // the default track, if any.
            if (songCursor != null && songCursor.moveToFirst()) {
                int titleColumn = songCursor.getColumnIndex(MediaStore.Audio.Media.TITLE);
                int idColumn = songCursor.getColumnIndex(MediaStore.Audio.Media._ID);
                int artistColumn = songCursor.getColumnIndex(MediaStore.Audio.Media.ARTIST);
                int albumColumn = songCursor.getColumnIndex(MediaStore.Audio.Media.ALBUM_ID);
                int durationColumn = songCursor.getColumnIndex(MediaStore.Audio.Media.DURATION);
                int dataColumn = songCursor.getColumnIndex(MediaStore.Audio.Media.DATA);
                int albumkeycollumn = songCursor.getColumnIndex(MediaStore.Audio.Media.ALBUM_KEY);


                do {

                    long thisId = songCursor.getLong(idColumn);
                    String thisTitle = songCursor.getString(titleColumn);
                    String thisArtist = songCursor.getString(artistColumn);
                    long albumid = songCursor.getLong(albumColumn);
                    String path = songCursor.getString(dataColumn);
                    String albumkey = songCursor.getString(albumkeycollumn);
                    long durat = songCursor.getLong(durationColumn);
                    // The duration column is read twice; the int copy drives the filter, and the
                    // long copy is stored in the model.
                    int durint = songCursor.getInt(durationColumn);
                    try {
                        // The clip length is converted to milliseconds: with a duration of 5, a
                        // 5000 ms track is kept and a 4999 ms track is dropped.
                        if (durint >= (SelectAudioActivity.this.duration * 1000)) {

                            arrayList.add(new SongModel(thisId, thisTitle, thisArtist, albumid, path, albumkey, durat));

                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                while (songCursor.moveToNext());

            }
            songCursor.close();

        } catch (Exception e) {
            e.printStackTrace();
        }
        // Never returns null. If an exception occurs partway, the tracks added before it are still
        // returned.
        return arrayList;
    }


}
