/*
 * Passes a tap on a category row to the adapter's OnCategorySelectListener along with the
 * category, its id and the row position. The category is looked up in filteredCategories when the
 * tap happens, using the position captured at bind time.
 */
package app.editor.adapters;

import android.view.View;

public class CategoryClickListener implements View.OnClickListener {

    public final CategoryFilterAdapter adapter;
    public final int position;

    public CategoryClickListener(CategoryFilterAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.listener.onCategorySelect(adapter.filteredCategories.get(position), adapter.filteredCategories.get(position).id, position);
        String s = adapter.filteredCategories.get(position).id;

    }
}
