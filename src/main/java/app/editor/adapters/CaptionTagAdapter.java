/*
 * Backs a searchable list of caption strings. Rows show filteredTags, and a Filter swaps
 * filteredTags for a case-insensitive subset of allTags. Each row's select control hands its
 * holder and position to CaptionSelectClickListener, which reads viewWidth, categoryName, activity
 * and filteredTags from this adapter.
 */
package app.editor.adapters;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.gifun.R;

import java.util.ArrayList;

import app.util.Utils;

/**
 * Lists caption tags filtered by substring. When a tag is selected, tagText is laid out at the
 * width viewWidth.
 */
public class CaptionTagAdapter extends RecyclerView.Adapter implements Filterable {
    public Activity activity;
    public ArrayList<String> allTags;
    public ArrayList<String> filteredTags;
    public String categoryName;
    public int viewHeight;
    public int viewWidth;

    public CaptionTagAdapter(Activity activity, String categoryName, ArrayList<String> tags, int viewHeight, int viewWidth) {
        this.activity = activity;
        this.categoryName = categoryName;
        this.allTags = tags;
        this.viewHeight = viewHeight;
        this.viewWidth = viewWidth;
        // Starts as the same list object as allTags, not a copy, until a filter result replaces
        // it.
        filteredTags = tags;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View convertView = Utils.inflateView(parent, R.layout.row_caption_tag_item, parent, false);
        return new CaptionTagViewHolder(convertView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CaptionTagViewHolder viewHolder = (CaptionTagViewHolder) holder;
        viewHolder.tagText.setText(filteredTags.get(position));
        viewHolder.refText.setText(filteredTags.get(position));
        // tagText stays hidden; it holds the text that CaptionSelectClickListener re-wraps and
        // reads, while refText is the visible copy.
        viewHolder.tagText.setVisibility(View.INVISIBLE);
        // A new listener is made on each bind and captures this holder and position;
        // notifyDataSetChanged after filtering rebinds rows so their positions follow the new
        // list.
        viewHolder.selectText.setOnClickListener(new CaptionSelectClickListener(this, viewHolder, position));
    }

    @Override
    public int getItemCount() {
        return filteredTags.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            public FilterResults performFiltering(CharSequence constraint) {
                // An empty query yields allTags itself, so clearing the search restores every tag;
                // any other query collects its matches into a new list.
                ArrayList<String> filtered = constraint.length() == 0 ? allTags : new ArrayList<>();
                if (constraint.length() > 0) {
                    for (String tag : allTags) {
                        // Both sides are lowercased, so "sun" matches "Sunny day"; null entries
                        // are skipped.
                        if (tag != null && tag.toLowerCase().contains(constraint.toString().toLowerCase())) {
                            filtered.add(tag);
                        }
                    }
                }
                FilterResults filterResults = new FilterResults();
                filterResults.values = filtered;
                return filterResults;
            }

            @Override
            public void publishResults(CharSequence constraint, FilterResults results) {
                // Filter runs performFiltering off the main thread and delivers its result here on
                // the main thread, so the list swap and the refresh both happen on the UI thread.
                filteredTags = (ArrayList<String>) results.values;
                notifyDataSetChanged();
            }
        };
    }

    public class CaptionTagViewHolder extends RecyclerView.ViewHolder {
        public TextView tagText;
        public TextView refText;
        public TextView selectText;

        public CaptionTagViewHolder(View itemView) {
            super(itemView);
            tagText = itemView.findViewById(R.id.mTxtCaption);
            refText = itemView.findViewById(R.id.mTxtCaptionRef);
            selectText = itemView.findViewById(R.id.mTxtSelect);
        }
    }
}
