/*
 * Binds each sticker row to a Lottie animation that is loaded from a URL and starts playing at
 * once. Fonts come through a CustomFontProvider and taps go to an AdGatedClickListener, and both
 * are given this adapter and the row position. launchStickerEditor is the static step that opens
 * the sticker editor for the sticker at selectedIndex.
 */
package app.editor.adapters;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.RenderMode;
import com.android.gifun.R;
import com.android.gifun.StickerEditorActivity;

import app.ads.AdManager;
import app.emoji.data.Emoji;
import app.util.Utils;

import java.util.ArrayList;

/**
 * Shows one Lottie sticker per row. A row's animation URL is the value AppUtils.getBaseUrl returns for the
 * activity, followed by the sticker's jsonData.
 */
public class StickerListAdapter extends RecyclerView.Adapter<StickerListAdapter.StickerViewHolder> {
    /**
     * launchStickerEditor opens the sticker at this index, so it must hold the tapped row before
     * that call. Its starting value is 0.
     */
    public int selectedIndex;
    public ArrayList<String> fontPaths;
    public Activity activity;
    public ArrayList<Emoji> stickers;

    public StickerListAdapter(Activity activity, ArrayList<Emoji> stickers, ArrayList<String> fontPaths) {
        this.activity = activity;
        this.stickers = stickers;
        this.fontPaths = fontPaths;

        new ArrayList<>();
        new ArrayList<>();
    }

    @Override
    public StickerViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        View view = Utils.inflateView(parent, R.layout.row_json_sticker, parent, false);
        return new StickerViewHolder(view);
    }

    public class StickerViewHolder extends RecyclerView.ViewHolder {

        public View itemView;
        public LottieAnimationView animationView;

        public StickerViewHolder(View view) {
            super(view);
            this.itemView = view;
            animationView = itemView.findViewById(R.id.mLottieItem);

        }
    }

    @Override
    public void onBindViewHolder(StickerViewHolder holder, final int position) {

        holder.animationView.setRenderMode(RenderMode.SOFTWARE);
        String s = stickers.get(position).jsonData;
        // The two strings are joined as they are, with no separator added between them. A path
        // separator therefore has to end the base URL or begin jsonData.
        String url = base.utils.AppUtils.getBaseUrl(activity) + s;
        holder.animationView.setAnimationFromUrl(url);
        holder.animationView.playAnimation();
        holder.animationView.setFontAssetDelegate(new CustomFontProvider(this, position));

        holder.animationView.setOnClickListener(new AdGatedClickListener(this, position));
    }

    @Override
    public int getItemCount() {
        return stickers.size();
    }

    /**
     * AdManager.adClicked is cleared before the fast-tap check, so the flag resets even when the
     * tap is ignored. The whole Emoji object is passed as the "sticker_json" extra, so Emoji has
     * to be a type that Intent.putExtra accepts. FLAG_ACTIVITY_NEW_TASK is needed because the
     * activity is started from the application context.
     */
    public static void launchStickerEditor(StickerListAdapter adapter) {
        AdManager.adClicked = false;
        if (!base.utils.AppUtils.isFastClick()) {
            Intent intent = null;

            String pakName = adapter.stickers.get(adapter.selectedIndex).jsonData;

            intent = new Intent(adapter.activity.getApplicationContext(), StickerEditorActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("sticker_json", adapter.stickers.get(adapter.selectedIndex));
            adapter.activity.getApplicationContext().startActivity(intent);
        }
    }
}
