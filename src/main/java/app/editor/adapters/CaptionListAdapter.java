/*
 * Lists the captions of one CaptionCategory and gives each row its own background colour, text
 * colour, outline colour, outline size and, when caption fonts exist, a font file. The style and
 * font lists are loaded once in the constructor from string arrays and the caption font directory.
 * onBindViewHolder then grows them by repeating their entries until every caption position has
 * one. A tap goes to CaptionClickListener, which stores the caption text here and ends in
 * launchCaptionEditor.
 */
package app.editor.adapters;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.android.gifun.CaptionEditActivity;
import com.android.gifun.R;
import com.android.utility.TextViewOutline;

import app.ads.AdManager;
import app.emoji.data.CaptionCategory;
import com.android.utility.FilePathComparator;
import app.util.Utils;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class CaptionListAdapter extends RecyclerView.Adapter<CaptionListAdapter.CaptionViewHolder> {
    public Activity activity;
    /**
     * These four lists are parallel and read at the same row position. onBindViewHolder appends
     * the same number of entries to each, so they stay the same length only if the four resource
     * arrays are equally long.
     */
    public List<Integer> bgColors = new ArrayList<>();
    public List<Integer> textColors = new ArrayList<>();
    public List<Integer> borderColors = new ArrayList<>();
    public List<Integer> borderSizes = new ArrayList<>();

    public String[] bgColorNames;
    public String[] textColorNames;
    public String[] borderColorNames;
    public String[] borderSizeNames;

    public ArrayList<String> fontPaths;
    public File[] fontFiles;

    /**
     * CaptionClickListener sets this before each launch, and it is sent to the editor as the
     * "captiontemplate" extra.
     */
    public String captionText;
    public CaptionCategory category;

    public CaptionListAdapter(Activity activity, CaptionCategory captions) {
        this.activity = activity;
        this.category = captions;

        // Color.parseColor throws IllegalArgumentException for a string it cannot parse, and
        // Integer.valueOf throws NumberFormatException for a size that is not an integer. A bad
        // resource entry therefore fails here, during construction.
        bgColorNames = activity.getResources().getStringArray(R.array.bg_colors);
        textColorNames = activity.getResources().getStringArray(R.array.text_colors);
        borderColorNames = activity.getResources().getStringArray(R.array.border_colors);
        borderSizeNames = activity.getResources().getStringArray(R.array.border_size);

        for (String colorName : bgColorNames) {
            bgColors.add(Color.parseColor(colorName));
        }
        for (String colorName : textColorNames) {
            textColors.add(Color.parseColor(colorName));
        }
        for (String colorName : borderColorNames) {
            borderColors.add(Color.parseColor(colorName));
        }
        for (String colorName : borderSizeNames) {
            borderSizes.add(Integer.valueOf(colorName));
        }



        fontPaths = new ArrayList<>();
        File dir = base.utils.AppUtils.getCapFontDir(this.activity);

        // When the directory is missing, or listFiles returns null, fontFiles stays null and
        // fontPaths stays empty.
        if (dir.exists())
            fontFiles = dir.listFiles();

        if (fontFiles != null)
            for (File file : fontFiles)
                fontPaths.add(file.getAbsolutePath());
        // Fonts are handed out by row position, so this sorted order decides which font each row
        // gets.
        Collections.sort(fontPaths, new FilePathComparator());



    }

    @Override
    public int getItemCount() {
        return category.data.size();
    }

    @Override
    public void onBindViewHolder(CaptionViewHolder holder, int position) {


        // For example, take 10 captions and 4 styles. The inner loop's bound grows as entries are
        // added, so the first outer pass copies entries 0, 1, 2 and 3, then the new entries 4 and
        // 5, and stops at 10. The order becomes 0,1,2,3,0,1,2,3,0,1, and later passes and later
        // binds add nothing. With no styles at all, nothing is added.
        int extraItems = category.data.size() - bgColors.size();

        // Repeat the styles until there is one for every caption.
        for (int i = 0; i < extraItems; i++) {
            for (int j = 0; j < bgColors.size(); j++) {
                if (bgColors.size() < category.data.size()) {
                    bgColors.add(bgColors.get(j));
                    textColors.add(textColors.get(j));
                    borderColors.add(borderColors.get(j));
                    borderSizes.add(borderSizes.get(j));
                }
            }
        }


        // Repeats the sorted fonts in the same way. Without a font path the rows keep the default
        // typeface.
        extraItems = category.data.size() - fontPaths.size();

        // Same for the fonts.
        for (int i = 0; i < extraItems; i++) {
            for (int j = 0; j < fontPaths.size(); j++) {
                if (fontPaths.size() < category.data.size()) {
                    fontPaths.add(fontPaths.get(j));

                }
            }
        }


        holder.captionView.setText(category.data.get(position));
        holder.captionView.setBackgroundColor(bgColors.get(position));
        holder.captionView.setOutlineColor(borderColors.get(position));
        holder.captionView.setTextColor(textColors.get(position));


        holder.captionView.setOutlineSize(borderSizes.get(position));
        if (fontPaths.size() > 0) {
            // The font file is read again on every bind, from the path at this row's position.
            Typeface typeface = Typeface.createFromFile(fontPaths.get(position));
            holder.captionView.setTypeface(typeface);
        }
        // The new listener keeps this holder and the position from the time of this bind.
        holder.cardView.setOnClickListener(new CaptionClickListener(this, holder, position));
    }

    @Override
    public CaptionViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        View view = Utils.inflateView(parent, R.layout.row_json_caption, parent, false);
        return new CaptionViewHolder(view);
    }
    
    public class CaptionViewHolder extends RecyclerView.ViewHolder {

        public View itemView;
        public TextViewOutline captionView;
        public CardView cardView;

        public CaptionViewHolder(View view) {
            super(view);
            itemView = view;

            captionView = itemView.findViewById(R.id.mCustomTxt);
            cardView = itemView.findViewById(R.id.mCardView);

        }

    }
    /**
     * This is the shared launch path for taps and ad callbacks. It clears AdManager.adClicked,
     * then starts CaptionEditActivity from the application context. That context is not an
     * Activity, so FLAG_ACTIVITY_NEW_TASK is needed. The category name and the current captionText
     * go to the editor as extras.
     */
    public static void launchCaptionEditor(app.editor.adapters.CaptionListAdapter adapter) {
        AdManager.adClicked = false;
        Intent intent = new Intent(adapter.activity.getApplicationContext(), CaptionEditActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("caption_cat", adapter.category.name);
        intent.putExtra("captiontemplate", adapter.captionText);
        adapter.activity.getApplicationContext().startActivity(intent);
    }
}
