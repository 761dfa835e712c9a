/*
 * Gives Lottie a typeface loaded from the adapter's fontPaths entry at this row's index, ignoring
 * the asset name Lottie requests.
 */
package app.editor.adapters;

import android.graphics.Typeface;

import com.airbnb.lottie.FontAssetDelegate;

public class CaptionFontDelegate extends FontAssetDelegate {
    public final LottieCaptionAdapter adapter;
    public final int index;
    public CaptionFontDelegate(LottieCaptionAdapter lottieCaptionAdapter, int position) {
        adapter = lottieCaptionAdapter;
        index = position;
    }

    @Override
    public Typeface fetchFont(String assetFileName) {
        // Throws IndexOutOfBoundsException if fontPaths has fewer entries than the row index.
        Typeface tf = Typeface.createFromFile(adapter.fontPaths.get(index));
        return tf;
    }
}
