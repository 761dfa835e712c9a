package app.editor.adapters;

import android.view.View;

/**
 * Thumbnail load listener for a video row. b shows the progress animation in place of the row
 * content, and a restores the content.
 */
public class VideoListThumbListener implements d.c.a.r.e_2 {
    public final  VideoListAdapter.VideoListViewHolder holder;
    public VideoListThumbListener(VideoListAdapter adapter, VideoListAdapter.VideoListViewHolder holder
    ) {
        this.holder = holder;

    }
    @Override
    public boolean b(d.c.a.n.u.r e, Object model, d.c.a.r.j.h_2 target, boolean isFirstResource) {
        holder.mainLayout.setVisibility(View.GONE);
        holder.processView.setVisibility(View.VISIBLE);

        // Both callbacks return false after switching visibility.
        return false;
    }

    @Override
    public boolean a(Object resource, Object model, d.c.a.r.j.h_2 target, d.c.a.n.a_2 dataSource, boolean isFirstResource) {
        holder.mainLayout.setVisibility(View.VISIBLE);
        holder.processView.setVisibility(View.GONE);

        return false;
    }
}
