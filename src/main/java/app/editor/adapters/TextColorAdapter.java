/*
 * Shows a colour-picker strip. Row 0 is a colour wheel, and row n is a round swatch of the nth
 * parsed colour, so there is one more row than there are colours. The static selectedIndex is
 * compared with the row position to decide which row shows the selection mark.
 */
package app.editor.adapters;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.gifun.R;

import java.util.ArrayList;
import java.util.List;

public class TextColorAdapter extends RecyclerView.Adapter<TextColorAdapter.ColorViewHolder> {
    /**
     * Because this is static, every instance shares it. A value of -1 hides every selection mark,
     * and 0 marks the wheel.
     */
    public static int selectedIndex = -1;
    public RecyclerView recyclerView;
    public List<Integer> colors = new ArrayList<>();
    public String[] colorNames;


    public TextColorAdapter(Context context, String[] colorNames) {

        this.colorNames = colorNames;
        // Color.parseColor throws IllegalArgumentException for a string it cannot read, so one bad
        // name stops construction.
        for (String colorName : colorNames) {
            colors.add(Color.parseColor(colorName));
        }

    }

    @Override
    public ColorViewHolder onCreateViewHolder(ViewGroup parent, int i) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_pick_color, null);
        return new ColorViewHolder(view);

    }

    @Override
    public int getItemCount() {
        return colors.size() + 1;
    }

    @Override
    public void onBindViewHolder(ColorViewHolder holder, final int position) {

        // The first item is the colour wheel, the rest are the fixed colours.
        if (position == 0) {
            holder.colorView.setBackgroundResource(R.drawable.ic_color_wheel);
        } else {
            int color = colors.get(position - 1);
            GradientDrawable gradientDrawable = new GradientDrawable();
            gradientDrawable.setColor(color);

            // Only the first fixed colour gets a 1-pixel black outline.
            if (position == 1) {
                gradientDrawable.setStroke(1, Color.BLACK);
            }

            gradientDrawable.setShape(GradientDrawable.OVAL);
            holder.colorView.setBackground(gradientDrawable);
        }
        // The mark is set on every bind, whether shown or hidden, because a recycled holder may
        // still show the mark from another row.
        holder.selectView.setVisibility(selectedIndex == position ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    public static class ColorViewHolder extends RecyclerView.ViewHolder {
        public ImageView colorView;
        public ImageView selectView;

        public ColorViewHolder(View view) {
            super(view);
            colorView = view.findViewById(R.id.color_picker_view);
            selectView = view.findViewById(R.id.select_view);
        }
    }
}
