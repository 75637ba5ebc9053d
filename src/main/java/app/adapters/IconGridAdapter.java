/*
 * Shows every icon of list_icons in a grid and lets the user pick one for a Category object it is
 * given. The row matching the category's icon index gets a colorPrimary circle and the rest get
 * light grey. A pick writes the new index into that Category, swaps the preview ImageView's
 * drawable and closes the dialog 100 ms later. Nothing here saves the category.
 */
package app.adapters;

import android.app.Dialog;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import model.Category;

import bucket.list.life.goals.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class IconGridAdapter extends RecyclerView.Adapter<IconGridAdapter.IconGridHolder> {

    private final TypedArray icons;
    private final Context context;
    ImageView preview;
    Category category;
    Dialog dialog;
    /**
     * light_grey is resolved once in the constructor and reused for each unselected circle.
     */
    int tintColor;

    public IconGridAdapter(Context context, Dialog dialog, ImageView preview, Category category) {
        this.context = context;
        this.dialog = dialog;
        this.preview = preview;
        this.category = category;
        this.icons = context.getResources().obtainTypedArray(R.array.list_icons);
        this.tintColor = ContextCompat.getColor(context, R.color.light_grey);
    }

    @NonNull
    @Override
    public IconGridHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_icon, parent, false);
        return new IconGridHolder(view);
    }

    @Override
    public int getItemCount() {
        return icons.length();
    }

    @Override
    public void onBindViewHolder(@NonNull IconGridHolder holder, final int position) {
        bindIcon(holder, position);
    }

    public void bindIcon(@NonNull IconGridHolder holder, final int position) {

        // The adapter position doubles as the icon index, so a picked position can be stored
        // directly in the category.
        final int iconRes = icons.getResourceId(position, 0);
        holder.iconView.setImageResource(iconRes);

        if (position == category.getIconIndex()) {
            holder.colorCircle.setImageDrawable(new ColorDrawable(ContextCompat.getColor(context, R.color.colorPrimary)));
        } else {
            holder.colorCircle.setImageDrawable(new ColorDrawable(tintColor));
        }

        holder.colorCircle.setOnClickListener((view) -> onIconPicked(position, holder, iconRes, view));
    }

    static class IconGridHolder extends RecyclerView.ViewHolder {
        ImageView iconView;
        CircleImageView colorCircle;
        public IconGridHolder(@NonNull View itemView) {
            super(itemView);
            iconView = itemView.findViewById(R.id.icon);
            colorCircle = itemView.findViewById(R.id.color_indicator);
        }
    }

    // Select the icon, update preview and selected state, delayed dismiss
    private void onIconPicked(final int position, IconGridHolder holder, final int iconRes, View viewRef) {
        // Both notifications only schedule rebinds, which run after setIconIndex below, so the old
        // row binds grey and the new one colorPrimary. Example: moving from icon 3 to icon 7
        // rebinds rows 3 and 7.
        notifyItemChanged(category.getIconIndex());
        notifyItemChanged(position);
        category.setIconIndex(position);
        // The tapped circle is painted at once, without waiting for the rebind.
        holder.colorCircle.setImageDrawable(new ColorDrawable(ContextCompat.getColor(context, R.color.colorPrimary)));
        preview.setImageResource(iconRes);
        // Handler() binds to the calling thread's looper, here the main thread handling the click,
        // so the dismiss runs there after 100 ms.
        new Handler().postDelayed(() -> dismissDialog(), 100);
    }

    // Close the icon picker dialog
    private void dismissDialog() {
        dialog.dismiss();
    }
}
