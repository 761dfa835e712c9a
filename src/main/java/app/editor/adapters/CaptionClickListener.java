/*
 * Handles a tap on a caption row. Unless AppUtils.isFastClick returns true, it copies the row's
 * laid-out text into the adapter's captionText and then opens the caption editor through
 * CaptionListAdapter.launchCaptionEditor, which reads that field. When ads may be shown, the
 * shared counter AdConfig.clickCount decides whether an interstitial comes first. In that case the
 * ad callbacks open the editor, not this method.
 */
package app.editor.adapters;

import android.text.Layout;
import android.view.View;

import app.ads.AdConfig;
import app.ads.InterstitialAdListener;
import app.ads.AdLoader;
import app.ads.AdManager;
import app.util.Utils;

public class CaptionClickListener implements View.OnClickListener {
    public final CaptionListAdapter adapter;
    public final CaptionListAdapter.CaptionViewHolder holder;
    public final int position;

    public CaptionClickListener(CaptionListAdapter adapter, CaptionListAdapter.CaptionViewHolder holder, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (!base.utils.AppUtils.isFastClick()) {
            holder.captionView.getBackground();

            holder.captionView.getOutlineColor();
            holder.captionView.getCurrentTextColor();
            holder.captionView.getDrawingCacheBackgroundColor();
            holder.captionView.getOutlineColor();
            holder.captionView.getCurrentTextColor();
            String log = position + " " + adapter.bgColors.get(position) + " " + adapter.textColors.get(position) + " " + adapter.borderColors.get(position);
            int bgColor = adapter.bgColors.get(position);
            base.utils.AppUtils.getScaledColor(adapter.activity, bgColor);

            int line = holder.captionView.getLineCount();

            // Rebuild the caption from its laid-out lines, one newline after each line.
            String caption = "";
            // Wrapped lines become hard line breaks, and the result always ends in a newline. For
            // example, the text "ab cd" laid out as "ab " and "cd" gives "ab \ncd\n".
            for (int i = 0; i < holder.captionView.getLineCount(); i++) {
                int selStart = holder.captionView.getSelectionStart();
                Layout layout = holder.captionView.getLayout();
                float baseline = layout.getLineBaseline(i);
                float ascent = layout.getLineAscent(i);
                float horizontal = layout.getPrimaryHorizontal(selStart);
                boolean containsTab = layout.getLineContainsTab(i);
                int startIndex = holder.captionView.getLayout().getLineStart(i);
                int endIndex = holder.captionView.getLayout().getLineEnd(i);
                caption = Utils.newBuilderOf(caption).append(holder.captionView.getText().toString().substring(startIndex, endIndex) + "\n").toString();
            }


            // This must be set before any launch path below, because launchCaptionEditor sends
            // this field to the editor as the template extra.
            adapter.captionText = caption;

            // Once the click counter reaches the interval, an ad is shown before the editor opens.
            if (AdConfig.canShowAds(adapter.activity)) {
                // The counter goes up on ordinary taps, and the ad shows on the tap after the
                // counter reaches the interval. With an interval of 3 and a count starting at 0,
                // taps one to three open the editor and raise the count to 3. The fourth tap shows
                // the ad and resets the count.
                if (AdConfig.clickCount == AdConfig.middleInterstitialCounter) {
                    AdLoader.getInstance().showAd(adapter.activity, new InterstitialAdListener() {
                        @Override
                        public void onAdFailedToLoad() {
                            // If the interstitial fails, a full native ad is tried instead. Its
                            // CaptionAdListener opens the editor whether that ad is clicked, fails
                            // or is closed.
                            AdManager.showFullNativeAd(adapter.activity, new CaptionAdListener(adapter));
                        }

                        @Override
                        public void onAdClosed() {
                            CaptionListAdapter.launchCaptionEditor(adapter);
                        }
                    });
                    // The count resets as soon as showAd is called, not when the ad finishes.
                    AdConfig.clickCount = 0;
                } else {
                    AdConfig.clickCount++;
                    CaptionListAdapter.launchCaptionEditor(adapter);
                }
            } else {
                CaptionListAdapter.launchCaptionEditor(adapter);
            }


        }
    }
}
