/*
 * Binds video file paths to list rows that show the file name and a Glide thumbnail, with a
 * VideoListThumbListener swapping in a progress animation when the thumbnail fails to load. Taps
 * go through VideoListItemClickListener, which stores the row index in clickedPosition before
 * possibly showing an ad. launchViewer then passes that index and the full path list to
 * VideoViewerActivity with isVideo always true.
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
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.ads.AdManager;
import app.util.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.android.gifun.R;
import com.android.gifun.VideoViewerActivity;

import java.io.File;
import java.util.ArrayList;

public class VideoListAdapter extends RecyclerView.Adapter {
    /**
     * Written on every tap, even ignored fast taps, and read only when launchViewer runs.
     */
    public int clickedPosition;
    public Activity activity;
    public ArrayList<String> paths;

    public VideoListAdapter(Activity activity, ArrayList<String> paths) {
        this.activity = activity;
        this.paths = paths;
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they identify a row slot rather than a file.
        return position;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = Utils.inflateView(viewGroup, R.layout.row_myvideos_item, viewGroup, false);

        return new VideoListViewHolder(view);
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder1, int position) {
        VideoListViewHolder holder = (VideoListViewHolder) holder1;
        String file_name = paths.get(position);

        Log.d("filepath >", file_name);
        // getName keeps the extension, so "/videos/trip.mp4" is shown as "trip.mp4".
        String name = new File(file_name).getName();
        holder.filenameText.setText(name);
        Uri uri = Uri.fromFile(new File(file_name));
        com.bumptech.glide.Glide.with(activity).load(uri).listener(new VideoListThumbListener(this,holder)).into(holder.thumb);

        holder.itemView.setOnClickListener(new VideoListItemClickListener(this, position, holder));

    }

    public static void launchViewer(VideoListAdapter adapter) {

        // Clears the shared ad-click flag before each launch.
        AdManager.adClicked = false;
        Intent intent = new Intent(adapter.activity, VideoViewerActivity.class);
        // The whole list goes along with the index, so the viewer receives every path, not only
        // the tapped one.
        intent.putStringArrayListExtra("videolist", adapter.paths);
        intent.putExtra("videoposition", adapter.clickedPosition);
        intent.putExtra("isVideo", true);
        adapter.activity.startActivity(intent);
    }

    @Override
    public int getItemCount() {
        return paths.size();
    }

    public class VideoListViewHolder extends RecyclerView.ViewHolder {
        public TextView filenameText;
        public ImageView thumb;
        public RelativeLayout mainLayout;
        public LottieAnimationView processView;


        public VideoListViewHolder(View itemView) {
            super(itemView);
            filenameText = itemView.findViewById(R.id.mTxtFilename);
            thumb = itemView.findViewById(R.id.mIvThumb);
            mainLayout = itemView.findViewById(R.id.mRelativeMain);
            processView = itemView.findViewById(R.id.mLottieProcess);
        }
    }

}
