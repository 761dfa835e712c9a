/*
 * A Glide request listener that switches a favourite row between two views. A failed load hides
 * mainLayout and shows processView, and a finished load does the reverse. Both methods return
 * false, so Glide still updates the target in its normal way after this listener runs.
 */
package app.editor.adapters;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

public class ImageLoadStateListener implements RequestListener<Drawable> {
    public final FavoriteAdapter.FavoriteViewHolder holder;

    public ImageLoadStateListener(FavoriteAdapter adapter, FavoriteAdapter.FavoriteViewHolder imageHolder) {
        this.holder = imageHolder;
    }

    @Override
    public boolean onLoadFailed(GlideException errorResource, Object errorModel, Target<Drawable> target, boolean isFirstResource) {
        holder.mainLayout.setVisibility(View.GONE);
        holder.processView.setVisibility(View.VISIBLE);
        return false;
    }

    @Override
    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        holder.mainLayout.setVisibility(View.VISIBLE);
        holder.processView.setVisibility(View.GONE);
        return false;
    }
}
