/*
 * Lets the user choose a category, or none, from a bottom sheet listing
 * MainActivity.instance.items behind an extra first row. Row 0 shows the first list_icons drawable
 * with the label None, and each later row shows its category's icon and name. A tap is posted to
 * the main looper. It then copies the choice into the caller's icon and label views, writes the
 * chosen id to GoalListFragment.current and MainActivity.instance, and closes the sheet.
 */
package app.adapters;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import app.di.GoalListFragment;

import bucket.list.life.goals.MainActivity;
import bucket.list.life.goals.R;

public class IconPickerAdapter extends RecyclerView.Adapter<IconPickerAdapter.IconViewHolder> {

    private final TypedArray iconIds;
    /**
     * label and iconView are passed in by the caller and are not part of the rows; they show the
     * current choice after the sheet closes.
     */
    private final TextView label;
    private final ImageView iconView;
    private final BottomSheetDialog dialog;

    public IconPickerAdapter(Context context, ImageView iconView, TextView label, BottomSheetDialog dialog) {
        this.iconView = iconView;
        this.label = label;
        this.dialog = dialog;
        this.iconIds = context.getResources().obtainTypedArray(R.array.list_icons);
    }

    @Override public IconViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new IconViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_icon_per, parent, false));
    }

    @Override public void onBindViewHolder(@NonNull IconViewHolder holder, int position) { bindIcon(holder, position); }

    public void bindIcon(@NonNull IconViewHolder holder, int position) {
        if (position == 0) {
            int iconRes = iconIds.getResourceId(0, 0);
            holder.icon.setImageResource(iconRes);
            holder.label.setText("None");
        } else {
            // Positions are shifted by one for the None row; for example, position 3 shows
            // items.get(2).
            int iconRes = iconIds.getResourceId(MainActivity.instance.items.get(position - 1).getIconIndex(), 0);
            holder.icon.setImageResource(iconRes);
            holder.label.setText(MainActivity.instance.items.get(position - 1).getName());
        }
        holder.container.setOnClickListener((view) -> scheduleApply(position, view));
    }

    /**
     * One more than the list size, for the None row, so an empty list still shows None.
     */
    @Override public int getItemCount() { return MainActivity.instance.items.size() + 1; }

    private void scheduleApply(final int position, final View viewRef) {
        // Posting defers applySelection to a later message on the main thread instead of running
        // it inside the click.
        new Handler(Looper.getMainLooper()).post(() -> applySelection(position));
    }

    /**
     * "None" clears the label and sets both selectedCategoryId fields to 0. Any other row copies
     * that item's id into both fields.
     */
    private void applySelection(int position) {
        if (position == 0) {
            int iconRes = iconIds.getResourceId(0, 0);
            iconView.setImageResource(iconRes);
            label.setText("");
            GoalListFragment.current.selectedCategoryId = 0;
            MainActivity.instance.selectedCategoryId = 0; 
        } else {
            int iconRes = iconIds.getResourceId(MainActivity.instance.items.get(position - 1).getIconIndex(), 0);
            iconView.setImageResource(iconRes);
            label.setText(MainActivity.instance.items.get(position - 1).getName());
            // Both selectedCategoryId fields get the same id, so the fragment and the activity
            // agree on the choice.
            GoalListFragment.current.selectedCategoryId = MainActivity.instance.items.get(position - 1).getId();
            MainActivity.instance.selectedCategoryId = MainActivity.instance.items.get(position - 1).getId();
        }
        dialog.dismiss();
    }

    static class IconViewHolder extends RecyclerView.ViewHolder {
        ImageView icon; TextView label; RelativeLayout container;
        public IconViewHolder(@NonNull View itemView) {
            super(itemView);
            label = itemView.findViewById(R.id.add_category_name);
            icon = itemView.findViewById(R.id.todoIcon);
            container = itemView.findViewById(R.id.constraint);
        }
    }
}
