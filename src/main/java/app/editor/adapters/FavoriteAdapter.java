/*
 * Binds a list of file paths to favorite rows, each with a Glide-loaded thumbnail and a play icon
 * for any file whose name lacks ".gif". Each bound row gets a FavoriteItemClickListener, which
 * writes the tapped position and the media kind into videoPosition and isVideo. launchViewer later
 * reads those two fields, either at once or from an ad callback, and passes them with the whole
 * list to FavViewerActivity.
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
import com.android.gifun.FavViewerActivity;
import com.android.gifun.R;

import java.io.File;
import java.util.ArrayList;

public class FavoriteAdapter extends RecyclerView.Adapter {

    public Activity activity;
    public ArrayList<String> videoList;
    /**
     * Position last tapped, set by FavoriteItemClickListener even when a fast click is ignored,
     * and read by launchViewer.
     */
    public int videoPosition;
    public boolean isVideo;


    public FavoriteAdapter(Activity activity, ArrayList<String> list) {
        this.activity = activity;
        this.videoList = list;
    }


    @Override
    public long getItemId(int position) {
        // Ids equal positions, so an id names a row slot, not a file; reordering videoList changes
        // which file an id refers to.
        return position;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = Utils.inflateView(viewGroup, R.layout.row_faverite, viewGroup, false);

        return new FavoriteViewHolder(view);
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder1, int position) {
        FavoriteViewHolder holder = (FavoriteViewHolder) holder1;
        String file_name = videoList.get(position);

        Log.d("filepath >", file_name);
        String name = new File(file_name).getName();
        Uri uri = Uri.fromFile(new File(file_name));
        // This is a substring test on the name, so "clip.gif.mp4" also counts as a GIF and hides
        // the play icon.
        if (new File(file_name).getName().contains(".gif")) {
            holder.playIcon.setVisibility(View.GONE);
        } else {
            holder.playIcon.setVisibility(View.VISIBLE);
        }
        com.bumptech.glide.Glide.with(activity).load(uri).listener(new ImageLoadStateListener(this,holder)).into(holder.thumb);

        holder.itemView.setOnClickListener(new FavoriteItemClickListener(this, position, holder));

    }

    public static void launchViewer(FavoriteAdapter adapter) {

        // Clears the shared ad-click flag before every launch, whichever path led here.
        AdManager.adClicked = false;
        Intent intent = new Intent(adapter.activity, FavViewerActivity.class);
        intent.putStringArrayListExtra("videolist", adapter.videoList);
        intent.putExtra("videoposition", adapter.videoPosition);
        intent.putExtra("isVideo", adapter.isVideo);
        adapter.activity.startActivity(intent);
    }

    @Override
    public int getItemCount() {
        return videoList.size();
    }

    public class FavoriteViewHolder extends RecyclerView.ViewHolder {
       public ImageView thumb, playIcon;
       public RelativeLayout mainLayout;
       public LottieAnimationView processView;


        public FavoriteViewHolder(View itemView) {
            super(itemView);
            thumb = itemView.findViewById(R.id.mIvThumb);
            playIcon = itemView.findViewById(R.id.mIvPlay);
            mainLayout = itemView.findViewById(R.id.mRelativeMain);
            processView = itemView.findViewById(R.id.mLottieProcess);
        }
    }

}
