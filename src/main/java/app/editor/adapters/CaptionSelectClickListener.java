/*
 * Turns a tapped caption tag into the wrapped multi-line text the calling activity receives, with
 * the text size picked from the screen height.
 */
package app.editor.adapters;

import android.content.Intent;
import android.os.Handler;
import android.text.Layout;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.widget.RelativeLayout;

import app.util.Utils;
import base.utils.AppUtils;

/**
 * Re-lays the caption at the width viewWidth, then returns the wrapped text to the calling activity
 * and finishes it.
 */
public class CaptionSelectClickListener implements View.OnClickListener {
    public final CaptionTagAdapter adapter;
    public final CaptionTagAdapter.CaptionTagViewHolder viewHolder;
    public final int position;
    public CaptionSelectClickListener(CaptionTagAdapter adapter, CaptionTagAdapter.CaptionTagViewHolder viewHolder, int position) {
        this.adapter = adapter;
        this.viewHolder = viewHolder;
        this.position = position;
    }
    @Override
    public void onClick(View v) {
        // Returns early when AppUtils.isFastClick() reports a repeat tap, so the result is
        // delivered once.
        if(AppUtils.isFastClick()) return;

        // Gives tagText the adapter's fixed width so its line breaks are computed at that width.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(adapter.viewWidth, RelativeLayout.LayoutParams.WRAP_CONTENT);
        viewHolder.tagText.setLayoutParams(layoutParams);
        viewHolder.tagText.requestFocus();
        DisplayMetrics displayMetrics = adapter.activity.getResources().getDisplayMetrics();
        int vw = displayMetrics.widthPixels /2;
        // Integer division followed by doubling rounds the height down to an even number: 1921
        // becomes 960 * 2 = 1920, which selects 22sp below, as exactly 1920 does. Heights of 1922
        // and up give 30sp, and anything lower gives 25sp.
        int vh = (displayMetrics.heightPixels/2)*2;
        if (vh > 1920) {
            viewHolder.tagText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 30.0f);
        } else if (vh == 1920) {
            viewHolder.tagText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22.0f);
        } else {
            viewHolder.tagText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 25.0f);
        }

        // Reading is deferred by 10 ms so that the new width and text size have been laid out
        // first; read at once, getLayout could still hold the old line breaks.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                int index;
                int j = viewHolder.tagText.getLineCount();
                String str = "";
                int posX = 0;
                // Rebuild the caption line by line as it was wrapped, one line per row
                for (index = 0; index < viewHolder.tagText.getLineCount(); index++) {
                    posX = viewHolder.tagText.getSelectionStart();
                    Layout layout = viewHolder.tagText.getLayout();
                    int posY = (int) (((double) layout.getLineBaseline(index)) - (((double) layout.getLineAscent(index)) * 1.0d));
                    int xLeft = (int) layout.getPrimaryHorizontal(posX);
                    boolean isRTLChar = layout.getLineContainsTab(index);
                    int lineStart = viewHolder.tagText.getLayout().getLineStart(index);
                    j = viewHolder.tagText.getLayout().getLineEnd(index);
                    // Each wrapped line is copied and followed by a newline, so the lines "Hello
                    // there " and "friend" yield "Hello there \nfriend\n", which ends with a
                    // newline.
                    str = Utils.newBuilderOf(str).append(viewHolder.tagText.getText().toString().substring(lineStart, j)).append("\n").toString();
                }

                Intent intent = new Intent();
                intent.putExtra("caption", str);
                intent.putExtra("caption_cat", adapter.categoryName);
                intent.putExtra("caption_orignal", adapter.filteredTags.get(position));
                // Result code 105 carries the wrapped caption, the category, and the unwrapped tag
                // under the key spelled caption_orignal.
                adapter.activity.setResult(105, intent);
                adapter.activity.finish();
            }
        }, 10);
    }
}
