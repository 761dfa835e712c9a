package app.editor.adapters;

import com.android.fragment.CaptionFragment;
import com.android.fragment.FaveriteFragment;
import com.android.fragment.StickerFragment;

/**
 * Pages in fixed order: 0 stickers, 1 captions, 2 favorites.
 */
public class MainPagerAdapter extends b.m.d.h0 {
    public int pageCount;

    public MainPagerAdapter(b.m.d.a0 fm, int pageCount) {
        super(fm, pageCount);
        this.pageCount = pageCount;
    }

    @Override
    public int c() {
        // Reports pageCount as given, so it must not exceed the three pages g can build.
        return pageCount;
    }

    @Override
    public b.m.d.m g(int i) {

        switch (i) {
            case 0:
                return new StickerFragment();

            case 1:
                return new CaptionFragment();

            case 2:
                return new FaveriteFragment();

            // Any index other than 0 to 2 yields null.
            default:
                return null;
        }
    }
}
