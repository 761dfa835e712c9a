/*
 * Filters the owner's categories by name. performFiltering builds the list of matches, and
 * publishResults installs it as the owner's filteredCategories and redraws every row.
 */
package app.editor.adapters;

import android.widget.Filter;

import app.emoji.data.EmojiCategory;

import java.util.ArrayList;

public class CategoryFilter extends Filter {
    private final CategoryFilterAdapter owner;

    public CategoryFilter(CategoryFilterAdapter owner) {
        this.owner = owner;
    }

    @Override
    public FilterResults performFiltering(CharSequence constraint) {

        ArrayList<EmojiCategory> items;
        // An empty query returns the owner's full list itself, so filteredCategories and
        // categories then point to the same list.
        if (constraint.length() == 0) {
            items = owner.categories;

        } else {
            items = new ArrayList<>();

            // Case-insensitive match on the category name.
            for (EmojiCategory emoji : owner.categories) {
                // Null entries are skipped. The match ignores case, so the query "lo" matches both
                // "Love" and "Hello".
                if (emoji != null)
                    if (emoji.name.toLowerCase().contains(constraint.toString().toLowerCase()))
                        items.add(emoji);
            }


        }
        FilterResults filterResults = new FilterResults();
        filterResults.values = items;

        return filterResults;
    }

    @Override
    public void publishResults(CharSequence constraint, FilterResults results) {

        owner.filteredCategories = (ArrayList<EmojiCategory>) results.values;
        owner.notifyDataSetChanged();
    }
}
