/*
 * Shows a grid of color swatches in a dialog and records the tapped one. A tap paints the caller's
 * preview card with that color, stores its list position in the GoalListFragment's selectedTheme
 * and colorIndex, and closes the dialog. The choice is kept as an index into colors rather than as
 * a color value.
 */
package app.adapters;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import app.di.GoalListFragment;

import bucket.list.life.goals.R;

import java.util.ArrayList;

public class ColorPickerAdapter extends RecyclerView.Adapter<ColorPickerAdapter.ColorViewHolder> {

    Context context;
    Dialog dialog;
    CardView colorView;
    /**
     * Resolved color values, not resource ids.
     */
    ArrayList<Integer> colors;


    GoalListFragment settings;


    /**
     * colorView is the card outside the dialog that previews the choice; settings receives the
     * chosen index.
     */
    public ColorPickerAdapter(Context context, CardView colorView, ArrayList<Integer> colors, Dialog dialog, GoalListFragment settings) {
        this.context = context;
        this.colorView = colorView;
        this.colors = colors;
        this.dialog = dialog;
        this.settings=settings;
    }

    @Override
    public ColorViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_color_picker, parent, false);
        return new ColorViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ColorViewHolder holder, final int position) {
        bindColor(holder, position);
    }

    // Bind this position's color to the swatch and attach a tap handler
    public void bindColor(@NonNull ColorViewHolder holder, final int position) {
        holder.swatch.setCardBackgroundColor(colors.get(position));
        // The position captured here indexes colors both for the swatch and for the values written
        // on tap.
        holder.swatch.setOnClickListener((view) -> onColorSelected(position, view));
    }


    private void onColorSelected(int position, View viewRef) {
        colorView.setCardBackgroundColor(colors.get(position));
        // Both fields receive the same index; for example, tapping the third swatch sets each to
        // 2.
        settings.selectedTheme =  position;
        settings.colorIndex =  position;
        dialog.dismiss();
    }

    @Override
    public int getItemCount() {
        return colors.size();
    }

    static class ColorViewHolder extends RecyclerView.ViewHolder {
        CardView swatch;

        public ColorViewHolder(@NonNull View itemView) {
            super(itemView);
            swatch = itemView.findViewById(R.id.color_layout);
        }
    }
}
