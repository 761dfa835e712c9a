/*
 * Plays one Lottie caption animation per item. Each bind loads the animation from the base URL
 * plus the item's jsonData and substitutes captionTag for the text named caption. Fonts are
 * resolved through CaptionFontDelegate, which reads fontPaths at the row's position, so fontPaths
 * needs an entry for every row.
 */
package app.editor.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.emoji.data.LongCaption;
import base.utils.AppUtils;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.RenderMode;
import com.airbnb.lottie.TextDelegate;
import com.android.gifun.R;

import java.util.ArrayList;

import app.util.Utils;

public class LottieCaptionAdapter extends RecyclerView.Adapter {
    public Context context;
    public ArrayList<LongCaption> items;
    public TextDelegate textDelegate;
    public String captionTag;
    public ArrayList<String> fontPaths;

    /**
     * Static and shared across instances; this class never reads or writes it after the initial 0.
     */
    public static int selectedPosition = 0;

    public LottieCaptionAdapter(Context context, ArrayList<LongCaption> items, String caption, ArrayList<String> fontPaths) {
        this.context = context;
        this.items = items;
        this.fontPaths = fontPaths;
        this.captionTag = caption;


    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        LottieCaptionViewHolder captionViewHolder = (LottieCaptionViewHolder) holder;
        // Software rendering draws the animation on the CPU instead of using hardware
        // acceleration.
        captionViewHolder.lottieView.setRenderMode(RenderMode.SOFTWARE);
        String filedir = AppUtils.getBaseUrl(context);
        // jsonData is appended as-is, so the base must already end with any separator needed, or
        // jsonData must begin with one.
        String url = filedir + items.get(position).jsonData;
        captionViewHolder.lottieView.setAnimationFromUrl(url);
        captionViewHolder.lottieView.playAnimation();
        captionViewHolder.lottieView.setSpeed(2f);
        // The field is overwritten on every bind, so it holds only the most recently bound row's
        // delegate.
        textDelegate = new TextDelegate(captionViewHolder.lottieView);
        // The key must equal the text in the animation's layer for the substitution to apply.
        textDelegate.setText("caption", captionTag);
        captionViewHolder.lottieView.setTextDelegate(textDelegate);
        // Passes the position so the font is read from fontPaths at the same index as the
        // item.
        captionViewHolder.lottieView.setFontAssetDelegate(new CaptionFontDelegate(this, position));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View convertView = Utils.inflateView(parent, R.layout.row_caption, parent, false);
        return new LottieCaptionViewHolder(convertView);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class LottieCaptionViewHolder extends RecyclerView.ViewHolder {
        public View rootView;
        public LottieAnimationView lottieView;

        public LottieCaptionViewHolder(View view) {
            super(view);
            this.rootView = view;
            lottieView = view.findViewById(R.id.mLottieItem);
        }
    }
}
