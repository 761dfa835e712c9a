package app.editor.adapters;

import android.content.Context;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.android.fragment.MyVideosFragment;

import java.util.ArrayList;

/**
 * One page per title. Each page is a new MyVideosFragment given its title and the shared showAll
 * flag.
 */
public class VideoPagerAdapter extends FragmentStatePagerAdapter {
    public ArrayList<String> videoTitles;
    public boolean showAll;

    public VideoPagerAdapter(Context context, FragmentManager fm, ArrayList<String> videoTitles, boolean showAll) {
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.videoTitles = videoTitles;
        this.showAll = showAll;
    }


    @Override
    public int getCount() {
        // The page count is the title count.
        return videoTitles.size();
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
        fragment.videoTitle = videoTitles.get(position);
        fragment.showAll = showAll;
        return fragment;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        super.destroyItem(container, position, object);
    }
}
