/*
 * Shows emoji categories as coloured, selectable chips that can be narrowed down by name.
 * categories holds the full list and filteredCategories holds the list on screen. CategoryFilter
 * replaces filteredCategories, and every bind, count and click reads it. Colours come from the
 * app_color array and are repeated to cover the full list. The static selectedIndex picks the row
 * drawn filled.
 */
package app.editor.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.gifun.R;

import app.emoji.data.EmojiCategory;
import app.util.Utils;

import java.util.ArrayList;

public class CategoryFilterAdapter extends RecyclerView.Adapter<CategoryFilterAdapter.CategoryViewHolder> implements Filterable {
    public ArrayList<EmojiCategory> categories;
    public ArrayList<EmojiCategory> filteredCategories;
    public ArrayList<Integer> colors;
    /**
     * Because this is static, every instance shares it. It is compared with the row position in
     * the filtered list, not with a category's place in the full list.
     */
    public static int selectedIndex = 0;

    public Context context;

    public OnCategorySelectListener listener;

    public CategoryFilterAdapter(Context context, OnCategorySelectListener listener,  ArrayList<EmojiCategory> categories) {
        this.context=context;
        this.categories=categories;
        this.listener=listener;
        // Both fields start as the same list, so an unfiltered adapter shows every category.
        this.filteredCategories = categories;

        String[] colorArr = context.getResources().getStringArray(R.array.app_color);
        colors = new ArrayList<>();
        for (String color : colorArr) {
            colors.add(Color.parseColor(color));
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

        // Colours are extended to match the full list, which is never shorter than the filtered
        // one, so every row on screen has a colour. With 5 colours and 12 categories, the colours
        // run 0,1,2,3,4,0,1,2,3,4,0,1. A colour follows the row position, so after filtering a
        // category takes the colour of the row it lands in.
        int extraItems = categories.size() - colors.size();

        // Repeat the colours until there is one for every category.
        for(int i = 0; i < extraItems; i++) {
            for(int j = 0; j < colors.size(); j++) {
                if(colors.size() < categories.size()) {
                    colors.add(colors.get(j));
                }
            }
        }


        holder.nameView.setText(filteredCategories.get(position).name);
        holder.nameView.setTextColor(colors.get(position));
        // The selected row gets the filled stroke_bg shape tinted with its colour, plus white
        // text. Other rows get the outline stroke shape tinted the same way, with the text in that
        // colour.
        if (selectedIndex == position) {

            Drawable drawable = base.utils.AppUtils.tint(context.getDrawable(R.drawable.stroke_bg), colors.get(position));
            holder.layoutView.setBackground(drawable);
            holder.nameView.setTextColor(context.getResources().getColor(R.color.white));

        } else {

            holder.nameView.setTextColor(colors.get(position));

            Drawable drawable = base.utils.AppUtils.tint(context.getDrawable(R.drawable.stroke), colors.get(position));
            holder.layoutView.setBackground(drawable);
        }
        holder.layoutView.setOnClickListener(new CategoryClickListener(this, position));
    }

    @Override
    public int getItemCount() {
        return filteredCategories.size();
    }

    @Override
    public Filter getFilter() {
        // Each call returns a new filter bound to this adapter.
        return new CategoryFilter(this);
    }

    public interface OnCategorySelectListener {
        void onCategorySelect(EmojiCategory categorySelect, String categoryId, int pos);
    }
}
