package app.editor.adapters;

import android.content.Context;
import android.view.ViewGroup;

import com.android.fragment.MyVideosFragment;

import java.util.ArrayList;

/**
 * One page per title. Each page is a new MyVideosFragment given its title and the shared showAll
 * flag.
 */
public class VideoPagerAdapter extends b.m.d.h0 {
    public ArrayList<String> videoTitles;
    public boolean showAll;

    public VideoPagerAdapter(Context context, b.m.d.a0 fm, ArrayList<String> videoTitles, boolean showAll) {
        super(fm, 1);
        this.videoTitles = videoTitles;
        this.showAll = showAll;
    }


    @Override
    public int c() {
        // The page count is the title count.
        return videoTitles.size();
    }

    @Override
    public int d(Object object) {
        // -2: no fixed position, so pages are recreated when the data changes.
        return -2;
    }

    @Override
    public b.m.d.m g(int position) {
        // A new fragment is made on every call, with its fields set directly.
        MyVideosFragment fragment = new MyVideosFragment();
        fragment.videoTitle = videoTitles.get(position);
        fragment.showAll = showAll;
        return fragment;
    }

    @Override
    public void a(ViewGroup container, int position, Object object) {
        super.a(container, position, object);
    }
}
