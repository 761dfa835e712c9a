/*
 * Shows one row per font file, drawing each label in its own typeface and naming it by the file
 * name without its extension. The row at the static selectedPosition gets a bordered background;
 * -1 matches no row, and because the field is static every FontAdapter instance shares the same
 * selection.
 */
package app.editor.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.util.Utils;

import com.android.gifun.R;

import java.util.ArrayList;

public class FontAdapter extends RecyclerView.Adapter {
    public Context context;
    public ArrayList<String> fontPaths;
    public static int selectedPosition = -1;

    public FontAdapter(Context context, ArrayList<String> fontPaths) {

        this.context = context;
        this.fontPaths = fontPaths;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = Utils.inflateView(viewGroup, R.layout.row_font, viewGroup, false);
        return new FontViewHolder(view);
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder1, int position) {
        FontViewHolder holder = (FontViewHolder) holder1;
        if(selectedPosition == position)
            holder.fontLayout.setBackground(context.getResources().getDrawable(R.drawable.font_bg_border));
        else
            holder.fontLayout.setBackground(context.getResources().getDrawable(R.drawable.font_bg));

        // The typeface is loaded from disk on every bind, including when a recycled row is
        // rebound.
        Typeface type = Typeface.createFromFile(fontPaths.get(position));
        holder.tagText.setTypeface(type);
        String str = fontPaths.get(position).substring(fontPaths.get(position).lastIndexOf("/") + 1);
        // Example: "/fonts/Roboto.Bold.ttf" gives "Roboto.Bold", since only the last dot is cut; a
        // name whose only dot comes first, like ".ttf", keeps it because indexOf returns 0.
        if (str.indexOf(".") > 0) {
            str = str.substring(0, str.lastIndexOf("."));
        }
        holder.tagText.setText(str);

    }

    @Override
    public int getItemCount() {
        return fontPaths.size();
    }

    public class FontViewHolder extends RecyclerView.ViewHolder {
        public TextView tagText;
        public LinearLayout fontLayout;
        public View rootView;

        public FontViewHolder(View itemView) {
            super(itemView);
            rootView = itemView;
            tagText = itemView.findViewById(R.id.mTxtTag);
            fontLayout = rootView.findViewById(R.id.mLLFont);
        }
    }
}
