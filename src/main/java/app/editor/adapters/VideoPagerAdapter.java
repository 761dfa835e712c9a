package app.editor.adapters;

import android.content.Context;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.android.fragment.MyVideosFragment;

import java.util.ArrayList;

/**
 * One page per path. Each page is a new MyVideosFragment given its path and the shared isVideo
 * flag.
 */
public class VideoPagerAdapter extends FragmentStatePagerAdapter {
    public ArrayList<String> videoList;
    public boolean isVideo;

    public VideoPagerAdapter(Context context, FragmentManager fm, ArrayList<String> videoList, boolean isVideo) {
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.videoList = videoList;
        this.isVideo = isVideo;
    }


    @Override
    public int getCount() {
        // The page count is the path count.
        return videoList.size();
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE: no fixed position, so pages are recreated when the data changes.
        return POSITION_NONE;
    }

    @Override
    public Fragment getItem(int position) {
        // A new fragment is made on every call, with its fields set directly.
        MyVideosFragment fragment = new MyVideosFragment();
        fragment.videoPath = videoList.get(position);
        fragment.isVideo = isVideo;
        return fragment;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        super.destroyItem(container, position, object);
    }
}
