/*
 * Shows a fixed palette as circular swatches. The hex strings are parsed once into color ints in
 * the constructor, each row draws an oval with a thin black outline, and the row whose index
 * equals the static selectedPosition shows a marker.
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

public class ColorPickerAdapter extends RecyclerView.Adapter {
    public List<Integer> colors = new ArrayList<>();
    public String[] hexColors;
    /**
     * Static, so every instance shares it; this class only reads it, and -1 marks no row.
     */
    public static int selectedPosition=-1;
    public RecyclerView recyclerView;


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ColorPickerViewHolder colorCellViewHolder = (ColorPickerViewHolder)holder;
        int colorInt = colors.get(position);
        GradientDrawable shape = new GradientDrawable();
        shape.setColor(colorInt);
        shape.setStroke(1, Color.BLACK);
        shape.setShape(GradientDrawable.OVAL);
        colorCellViewHolder.colorView.setBackground(shape);
        // Rows bound before selectedPosition changes keep their old marker until they are rebound.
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
        ColorPickerViewHolder colorCellViewHolder = new ColorPickerViewHolder(view);
        return colorCellViewHolder;
    }

    @Override
    public int getItemCount() {
        return colors.size();
    }

    public ColorPickerAdapter(Context context, String[] hexColors) {
        this.hexColors = hexColors;
        for(String s : this.hexColors){
            // Color.parseColor throws IllegalArgumentException for an unparsable string, which
            // fails construction; colors keeps the order of hexColors.
            colors.add(Color.parseColor(s));
        }
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    public static class ColorPickerViewHolder extends RecyclerView.ViewHolder {
        public ImageView colorView;
        public ImageView selectView;

        public ColorPickerViewHolder(View view) {
            super(view);
            this.colorView = view.findViewById(R.id.color_picker_view);
            this.selectView = view.findViewById(R.id.select_view);
        }
    }
}
