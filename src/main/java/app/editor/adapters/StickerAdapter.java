/*
 * Binds sticker file paths to rows, loading each thumbnail with Glide. A StickerThumbListener
 * hides the row content and shows a progress animation when a load fails, and restores them when
 * one succeeds. Each row's StickerItemClickListener stores the tapped index in clickedPosition.
 * launchViewer sends that index with the full path list to VideoViewerActivity, always marked as
 * not a video.
 */
package app.editor.adapters;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.ads.AdManager;
import app.util.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.android.gifun.R;
import com.android.gifun.VideoViewerActivity;

import java.io.File;
import java.util.ArrayList;

public class StickerAdapter extends RecyclerView.Adapter {
    /**
     * Index of the last tapped row, read by launchViewer, possibly later from an ad callback, so a
     * newer tap overwrites it first.
     */
    public int clickedPosition;
    public Activity activity;
    public ArrayList<String> paths;

    public StickerAdapter(Activity activity, ArrayList<String> paths) {
        this.activity = activity;
        this.paths = paths;
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they follow the row slot rather than the file at it.
        return position;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = Utils.inflateView(viewGroup, R.layout.row_mysticker_item, viewGroup, false);

        return new StickerViewHolder(view);
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder1, int position) {
        StickerViewHolder holder = (StickerViewHolder) holder1;
        String file_name = paths.get(position);

        Log.d("filepath >", file_name);
        String name = new File(file_name).getName();
        Uri uri = Uri.fromFile(new File(file_name));
        com.bumptech.glide.Glide.with(activity).load(uri).listener(new StickerThumbListener(this,holder)).into(holder.thumb);

        holder.itemView.setOnClickListener(new StickerItemClickListener(this, position, holder));

    }

    public static void launchViewer(StickerAdapter adapter) {

        // Resets the shared ad-click flag before each launch.
        AdManager.adClicked = false;
        Intent intent = new Intent(adapter.activity, VideoViewerActivity.class);
        intent.putStringArrayListExtra("videolist", adapter.paths);
        intent.putExtra("videoposition", adapter.clickedPosition);
        // Fixed to false here, unlike FavoriteAdapter, which derives the flag from the file name.
        intent.putExtra("isVideo", false);
        adapter.activity.startActivity(intent);
    }

    @Override
    public int getItemCount() {
        return paths.size();
    }

    public class StickerViewHolder extends RecyclerView.ViewHolder {
        public ImageView thumb;
        public RelativeLayout mainLayout;
        public LottieAnimationView processView;


        public StickerViewHolder(View itemView) {
            super(itemView);
            thumb = itemView.findViewById(R.id.mIvThumb);
            mainLayout = itemView.findViewById(R.id.mRelativeMain);
            processView = itemView.findViewById(R.id.mLottieProcess);
        }
    }

}
