/*
 * Supplies the main pager's pages in a fixed order: the sticker, caption and then favorite
 * fragment, each built fresh when the pager asks for it.
 */
package app.editor.adapters;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.android.fragment.CaptionFragment;
import com.android.fragment.FaveriteFragment;
import com.android.fragment.StickerFragment;

public class MainPagerAdapter extends FragmentStatePagerAdapter {
    public int pageCount;

    public MainPagerAdapter(FragmentManager fm, int pageCount) {
        super(fm, pageCount);
        this.pageCount = pageCount;
    }

    @Override
    public int getCount() {
        // Reports pageCount as given, so it must not exceed the three pages getItem can build.
        return pageCount;
    }

    @Override
    public Fragment getItem(int i) {

        // Reordering these cases changes which fragment appears at each pager position.
        switch (i) {
            case 0:
                return new StickerFragment();

            case 1:
                return new CaptionFragment();

            case 2:
                return new FaveriteFragment();

            default:
                return null;
        }
    }
}
