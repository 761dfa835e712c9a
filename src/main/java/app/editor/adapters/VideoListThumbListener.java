package app.editor.adapters;

import android.view.View;

/**
 * Thumbnail load listener for a video row. onLoadFailed shows the progress animation in place of
 * the row content, and onResourceReady restores the content.
 */
public class VideoListThumbListener implements com.bumptech.glide.request.RequestListener {
    public final  VideoListAdapter.VideoListViewHolder holder;
    public VideoListThumbListener(VideoListAdapter adapter, VideoListAdapter.VideoListViewHolder holder
    ) {
        this.holder = holder;

    }
    @Override
    public boolean onLoadFailed(com.bumptech.glide.load.engine.GlideException e, Object model, com.bumptech.glide.request.target.Target target, boolean isFirstResource) {
        holder.mainLayout.setVisibility(View.GONE);
        holder.processView.setVisibility(View.VISIBLE);

        // Both callbacks return false after switching visibility.
        return false;
    }

    @Override
    public boolean onResourceReady(Object resource, Object model, com.bumptech.glide.request.target.Target target, com.bumptech.glide.load.DataSource dataSource, boolean isFirstResource) {
        holder.mainLayout.setVisibility(View.VISIBLE);
        holder.processView.setVisibility(View.GONE);

        return false;
    }
}
