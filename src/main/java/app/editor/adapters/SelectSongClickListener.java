/*
 * Reports a tap on a song row to the SongAdapter's listener, passing the song at the position
 * captured at bind time along with that position.
 */
package app.editor.adapters;

import android.view.View;

public class SelectSongClickListener implements View.OnClickListener {
    public final SongAdapter adapter;
    public final int position;
    public SelectSongClickListener(SongAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.listener.onSelectSongClick(adapter.songs.get(position), position);
    }
}
