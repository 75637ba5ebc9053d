/*
 * Shows every icon from the icon_array resource in a picker dialog, each over a circle that is
 * white for the selected index and gray otherwise. The selected index lives on the
 * CategoriesFragment; bind reads it and a tap writes it. Tapping a circle refreshes the old and
 * new rows, stores the new index, updates the preview image and closes the dialog 100 ms later.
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

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import bucket.list.life.goals.R;

import app.di.CategoriesFragment;

import de.hdodenhof.circleimageview.CircleImageView;

public class IconPickerAdapter2 extends RecyclerView.Adapter<IconPickerAdapter2.IconViewHolder> {
    private final CategoriesFragment selection;
    private final Context context;
    Dialog dialog;
    ImageView iconPreview;
    /**
     * Read once in the constructor; both getItemCount and each row's icon resource come from it.
     */
    private final TypedArray icons;
    /**
     * Circle colour for every unselected icon, resolved once.
     */
    int defaultColor;

    public IconPickerAdapter2(Context context, CategoriesFragment selection, Dialog dialog, ImageView iconPreview) {
        this.selection = selection;
        this.context = context;
        this.dialog = dialog;
        this.iconPreview = iconPreview;

        icons = context.getResources().obtainTypedArray(R.array.icon_array);

        defaultColor = ContextCompat.getColor(context, R.color.gray);
    }

    class IconViewHolder extends RecyclerView.ViewHolder {
        ImageView iconView;
        CircleImageView colorCircle;

        public IconViewHolder(View itemView) {
            super(itemView);
            iconView = itemView.findViewById(R.id.icon_image);
            colorCircle = itemView.findViewById(R.id.color_circle);
        }
    }

    private void dismissDialog() {
        dialog.dismiss();
    }

    private void onIconSelected(int position, IconViewHolder holder, int resource, View v) {
        // The old index is refreshed first so its circle goes back to gray when it is rebound; the
        // tapped row is then refreshed as well.
        notifyItemChanged(selection.selectedIndex);

        notifyItemChanged(position);

        selection.selectedIndex = position;

        // The tapped circle turns white at once rather than waiting for the rebind.
        holder.colorCircle.setImageDrawable(new ColorDrawable(ContextCompat.getColor(context, R.color.white)));

        iconPreview.setImageResource(resource);

        // new Handler() uses the looper of the calling thread, which is the UI thread for a click.
        // The 100 ms delay leaves the white circle visible before the dialog closes.
        new Handler().postDelayed(this::dismissDialog,100);
    }

    public void bind(IconViewHolder holder, int position) {
        // getResourceId returns 0 when the entry at this index is not a resource.
        int i = icons.getResourceId(position, 0);
        holder.iconView.setImageResource(i);

        if (position == selection.selectedIndex)
            holder.colorCircle.setImageDrawable(new ColorDrawable(ContextCompat.getColor(context, R.color.white)));
        else
            holder.colorCircle.setImageDrawable(new ColorDrawable(defaultColor));

        // Only the circle is clickable, not the whole row, and the listener captures both the
        // position and its resource id.
        holder.colorCircle.setOnClickListener((v) -> onIconSelected(position, holder, i, v));
    }

    @Override
    public IconViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new IconViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_icon_picker, parent, false));
    }

    @Override
    public int getItemCount() {
        // One row per entry in the icon array.
        return icons.length();
    }

    @Override
    public void onBindViewHolder(IconViewHolder holder, int position) {
        bind(holder, position);
    }
}
