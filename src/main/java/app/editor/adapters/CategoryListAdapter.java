/*
 * Shows caption categories as coloured chips for display only. This adapter does no filtering and
 * handles no taps. Colours come from the app_color array and are repeated during binding until
 * every category position has one. The static selectedIndex chooses which row is drawn filled.
 */
package app.editor.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.gifun.R;

import app.emoji.data.CaptionCategory;
import app.util.Utils;

import java.util.ArrayList;

public class CategoryListAdapter extends RecyclerView.Adapter<CategoryListAdapter.CategoryViewHolder> {
    public ArrayList<CaptionCategory> categories;
    public ArrayList<Integer> colors;
    /**
     * Because this is static and starts at 0, every instance shares it, and the first row is drawn
     * as selected until some other value is set.
     */
    public static int selectedIndex = 0;

    public Context context;

    public CategoryListAdapter(Context context, ArrayList<CaptionCategory> categories) {
        this.context=context;
        this.categories=categories;
        String[] colorArr = context.getResources().getStringArray(R.array.app_color);
        colors = new ArrayList<>();
        for (String str : colorArr) {
            colors.add(Color.parseColor(str));
        }

    }

    @Override
    public CategoryViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        View view = Utils.inflateView(parent, R.layout.row_category, parent, false);

        return new CategoryViewHolder(view);
    }

    public class CategoryViewHolder extends RecyclerView.ViewHolder {

        public View itemView;
        public TextView nameView;
        public LinearLayout layoutView;

        public CategoryViewHolder(View view) {
            super(view);
            itemView = view;

            nameView = itemView.findViewById(R.id.mTxtCatName);
            layoutView = itemView.findViewById(R.id.mLLRoundLayout);
        }
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    @Override
    public void onBindViewHolder(CategoryViewHolder holder, final int position) {

        // The inner loop's bound grows as colours are added, so a single pass repeats the whole
        // cycle: 3 colours and 8 categories give 0,1,2,0,1,2,0,1. Once the list is long enough,
        // later binds add nothing. With an empty colour array, nothing is added.
        int extraItems = categories.size() - colors.size();

        // Repeat the colours until there is one for every category.
        for(int i = 0; i < extraItems; i++) {
            for(int j = 0; j < colors.size(); j++) {
                if(colors.size() < categories.size()) {
                    colors.add(colors.get(j));
                }
            }
        }


        holder.nameView.setText(categories.get(position).name);
        holder.nameView.setTextColor(colors.get(position));
        // The selected row gets the filled stroke_bg shape tinted with its colour, plus white
        // text. Other rows get the outline stroke tinted with that colour, with the text in the
        // same colour.
        if (selectedIndex == position) {

            Drawable drawable = base.utils.AppUtils.tint(context.getDrawable(R.drawable.stroke_bg), colors.get(position));
            holder.layoutView.setBackground(drawable);
            holder.nameView.setTextColor(context.getResources().getColor(R.color.white));

        } else {

            holder.nameView.setTextColor(colors.get(position));

            Drawable drawable = base.utils.AppUtils.tint(context.getDrawable(R.drawable.stroke), colors.get(position));
            holder.layoutView.setBackground(drawable);
        }
    }

    @Override
    public int getItemCount() {
        return categories.size();
    }

}
