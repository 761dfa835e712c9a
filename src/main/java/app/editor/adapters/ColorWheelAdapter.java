/*
 * Shows a color-wheel cell followed by a palette of circular swatches. Row 0 is a wheel icon, and
 * each later row draws the color at its index minus one, so the list has one more row than colors.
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

public class ColorWheelAdapter extends RecyclerView.Adapter {
    public List<Integer> colors = new ArrayList<>();
    public String[] hexColors;
    /**
     * Static and shared by all instances. It counts the wheel row, so 0 marks the wheel and 1
     * marks the first color.
     */
    public static int selectedPosition=-1;
    public RecyclerView recyclerView;


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ColorWheelViewHolder colorCellViewHolder = (ColorWheelViewHolder)holder;
        if(position == 0){
            // setBackgroundResource replaces any oval left on this holder from when it showed a
            // color row.
            colorCellViewHolder.colorView.setBackgroundResource(R.drawable.ic_color_wheel);
        }else{
            // Shifts past the wheel row, so position 3 draws colors[2].
            int colorInt = colors.get(position -1);
            GradientDrawable shape = new GradientDrawable();
            shape.setColor(colorInt);
            // Only the first color gets the 1-pixel black outline; later swatches have none.
            if(position == 1) {
                shape.setStroke(1, Color.BLACK);
            }
            shape.setShape(GradientDrawable.OVAL);
            colorCellViewHolder.colorView.setBackground(shape);
        }

        if(selectedPosition == position){
            colorCellViewHolder.selectView.setVisibility(View.VISIBLE);
        }else{
            colorCellViewHolder.selectView.setVisibility(View.GONE);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.row_pick_color, null);
        ColorWheelViewHolder colorCellViewHolder = new ColorWheelViewHolder(view);
        return colorCellViewHolder;
    }

    @Override
    public int getItemCount() {
        return colors.size() + 1;
    }

    public ColorWheelAdapter(Context context, String[] hexColors) {
        this.hexColors = hexColors;
        for(String s : this.hexColors){
            // Color.parseColor throws IllegalArgumentException on an unparsable string, so a
            // single bad entry fails construction.
            colors.add(Color.parseColor(s));
        }
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    public static class ColorWheelViewHolder extends RecyclerView.ViewHolder {
        public ImageView colorView;
        public ImageView selectView;

        public ColorWheelViewHolder(View view) {
            super(view);
            this.colorView = view.findViewById(R.id.color_picker_view);
            this.selectView = view.findViewById(R.id.select_view);
        }
    }
}
