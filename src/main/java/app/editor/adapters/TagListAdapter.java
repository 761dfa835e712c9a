/*
 * Shows a row of short-caption tags, led by one fixed "custom" entry. Row 0 is that entry and row
 * n shows tags[n-1], so getItemCount is one more than the number of tags, and every tag lookup
 * subtracts one. Tag colours come from app_color and are repeated to match the number of tags. The
 * static selectedIndex marks which row is drawn filled.
 */
package app.editor.adapters;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.gifun.R;

import app.emoji.data.ShortCaption;
import app.util.Utils;

import java.util.ArrayList;

public class TagListAdapter extends RecyclerView.Adapter<TagListAdapter.TagViewHolder> {
    public ArrayList<ShortCaption> tags;
    public ArrayList<Integer> colors;
    /**
     * Because this is static, every instance shares it, and -1 means no row is filled. It holds a
     * row position, so tags[k] is selected by the value k+1.
     */
    public static int selectedIndex = -1;

    public Context context;

    public TagListAdapter(Context context, ArrayList<ShortCaption> tags) {
        this.context=context;
        this.tags=tags;
        String[] colorArr = context.getResources().getStringArray(R.array.app_color);
        colors = new ArrayList<>();
        for (String color : colorArr) {
            colors.add(Color.parseColor(color));
        }

    }

    @Override
    public TagViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        View view = Utils.inflateView(parent, R.layout.row_sticker_tag, parent, false);

        return new TagViewHolder(view);
    }

    public class TagViewHolder extends RecyclerView.ViewHolder {

        public View itemView;

        public TextView tagView, plusView, customView;

        public RelativeLayout tagLayout;

        public LinearLayout tagBackground;

        public TagViewHolder(View view) {
            super(view);
            itemView = view;

            tagView = itemView.findViewById(R.id.mTxtTag);
            customView = itemView.findViewById(R.id.mTxtCustom);
            plusView = itemView.findViewById(R.id.mTxtPlus);

            tagLayout = itemView.findViewById(R.id.mRelTag);

            tagBackground = itemView.findViewById(R.id.mLLTag);
        }
    }

    @Override
    public void onBindViewHolder(TagViewHolder holder, final int position) {

        // With 3 colours and 7 tags, the list becomes 0,1,2,0,1,2,0. Row 5 then shows tags[4] in
        // the colour at index 4, which is a copy of colour 1.
        int extraItems = tags.size() - colors.size();

        // Repeat the colours until there is one for every tag.
        for(int i = 0; i < extraItems; i++) {
            for(int j = 0; j < colors.size(); j++) {
                if(colors.size() < tags.size()) {
                    colors.add(colors.get(j));
                }
            }
        }


        // Holders are recycled, so each branch sets the visibility of all three text views. A row
        // that once showed the custom entry drops its plus sign when it shows a tag, and the
        // reverse also holds. Row 0 is never drawn as selected.
        if (position == 0) {
            holder.plusView.setVisibility(View.VISIBLE);
            holder.customView.setText(context.getResources().getText(R.string.custom));
            holder.tagBackground.setBackground(context.getResources().getDrawable(R.drawable.font_bg));
            holder.customView.setVisibility(View.VISIBLE);
            holder.tagView.setVisibility(View.GONE);
        } else {
            holder.tagView.setText(tags.get(position-1).caption);
            holder.tagView.setTextColor(colors.get(position-1));
            holder.customView.setVisibility(View.GONE);
            holder.tagView.setVisibility(View.VISIBLE);
            holder.plusView.setVisibility(View.GONE);
            if (selectedIndex == position) {

                // For the selected tag, the filled border and the tag's colour go to tint, and the
                // text turns white.
                Drawable drawable = base.utils.AppUtils.tint(context.getDrawable(R.drawable.ic_boarder1_fill), colors.get(position-1));
                holder.tagBackground.setBackground(drawable);
                holder.tagView.setTextColor(context.getResources().getColor(R.color.white));

            } else {

                holder.tagView.setTextColor(colors.get(position-1));
                // Tags that are not selected use the plain outline drawable without a tint, with
                // the text in the tag's colour.
                holder.tagBackground.setBackground(context.getDrawable(R.drawable.ic_boarder1));
            }
        }
    }

    @Override
    public int getItemCount() {
        return tags.size()+1;
    }

}
