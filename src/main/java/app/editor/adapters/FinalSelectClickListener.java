/*
 * Forwards a tap to the SongAdapter listener's onFinalSongSelection, passing no song or position.
 */
package app.editor.adapters;

import android.view.View;

public class FinalSelectClickListener implements View.OnClickListener{
    public final SongAdapter adapter;
    public FinalSelectClickListener(SongAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        adapter.listener.onFinalSongSelection();
    }
}
