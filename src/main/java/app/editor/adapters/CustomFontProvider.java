package app.editor.adapters;

import android.graphics.Typeface;

import com.airbnb.lottie.FontAssetDelegate;

public class CustomFontProvider extends FontAssetDelegate {
    public final StickerListAdapter owner;
    public final int index;

    public CustomFontProvider(StickerListAdapter stickerListAdapter, int position) {
        owner = stickerListAdapter;
        index = position;
    }

    /**
     * Returns the typeface from the last path in fontPaths that contains the sticker's fontName, or
     * null when none matches. The loop does not stop at the first match.
     */
    @Override
    public Typeface fetchFont(String assetFileName) {
        Typeface tf = null;
        for(int i = 0 ; i < owner.fontPaths.size() ; i++) {
            if (owner.fontPaths.get(i).contains(owner.stickers.get(index).fontName)) {
                tf = Typeface.createFromFile(owner.fontPaths.get(i));
            }
        }
        return tf;
    }
}
