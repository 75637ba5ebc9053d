/*
 * Lists one category's goals from an items list shared with ViewCategoryActivity, and handles taps
 * and long presses on them. A tap opens the goal's detail screen. A long press vibrates and opens
 * an options dialog whose edit button opens the edit screen. Its delete button removes the goal
 * from the activity's loader, from items and from the database, in that order. Deleting also
 * updates the activity's achieved count and progress widgets, which this adapter writes to
 * directly. Row positions captured at bind time are the link between each row, its dialog and the
 * list entry they act on.
 */
package app.adapters;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import model.GoalItem;

import bucket.list.life.goals.EditItemActivity;
import bucket.list.life.goals.MainActivity;
import bucket.list.life.goals.R;
import bucket.list.life.goals.ViewCategoryActivity;
import bucket.list.life.goals.ViewItemActivity;

import com.google.android.material.imageview.ShapeableImageView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

public class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.CategoryViewHolder> {
    /**
     * Accent colour resolved once. It fills the icon of achieved goals and tints the dialog's edit
     * button.
     */
    int defaultColor;
    private final ViewCategoryActivity activity;
    private final Context context;
    /**
     * The caller's list reference is stored as is, so removals made in deleteItem show up in the
     * activity's own list.
     */
    private final ArrayList<GoalItem> items;

    public CategoryAdapter(ViewCategoryActivity activity, ArrayList<GoalItem> items, Context context) {
        this.items = items;
        this.activity = activity;
        this.context = context;
        this.defaultColor = ContextCompat.getColor(context, R.color.colorAccent);
    }

    /**
     * Vibrates for 100 ms, using VibrationEffect on API 26 and up and the older vibrate(long)
     * below it. Returning true consumes the long press, so the click listener does not also fire.
     */
    private boolean onItemLongClick(int position, View v) {
        Vibrator vibrator = (Vibrator) this.context.getSystemService(Context.VIBRATOR_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
            vibrator.vibrate(VibrationEffect.createOneShot(100, VibrationEffect.DEFAULT_AMPLITUDE));
        else
            vibrator.vibrate(100);

        this.showItemDialog(position);
        return true;
    }

    private void onItemClick(int position, View view) {
        Intent viewItem = new Intent(this.context, ViewItemActivity.class);
        // Passes the goal id under the key "ItemID"; fromHome false tells the opened screen it was
        // launched from a category.
        viewItem.putExtra("ItemID", this.items.get(position).getItemId());
        viewItem.putExtra("fromHome", false);
        this.context.startActivity(viewItem);
    }

    /**
     * Plays the button_click animation on the button and dismisses the dialog before launching the
     * editor. The id goes under the key "itemID".
     */
    private void editItem(Button editButton, Dialog dialog, int position, View view) {
        Animation scaleAnimation = AnimationUtils.loadAnimation(this.context, R.anim.button_click);
        editButton.startAnimation(scaleAnimation);
        dialog.dismiss();
        Intent editItem = new Intent(this.context, EditItemActivity.class);
        editItem.putExtra("itemID", this.items.get(position).getItemId());
        editItem.putExtra("fromHome", false);
        this.context.startActivity(editItem);
    }

    /**
     * The bar's maximum is the number of remaining goals and its progress is the activity's
     * achieved count. For example, 5 goals with 2 achieved show "2/5". statusText is only made
     * visible here, when the list becomes empty.
     */
    private void updateProgress() {
        this.activity.progressIndicator.setMax(this.items.size());
        this.activity.progressIndicator.setProgress(this.activity.count);
        this.activity.countText.setText(this.activity.count + "/" + this.items.size());

        if (this.items.size() == 0) {
            this.activity.statusText.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Order matters here. The id and achieved flag are read before items.remove, because removal
     * shifts later goals down one index.
     */
    private void deleteItem(Button deleteButton, Dialog dialog, int position, View view) {
        Animation scaleAnimation = AnimationUtils.loadAnimation(this.context, R.anim.button_click);
        deleteButton.startAnimation(scaleAnimation);
        dialog.dismiss();
        double itemId = this.items.get(position).getItemId();
        this.activity.loadTask.removeGoal(itemId);
        // The achieved count drops only for a goal with getAchieved() above 0, so pending goals
        // leave it unchanged.
        if (this.items.get(position).getAchieved() > 0) {
            --this.activity.count;
        }
        this.items.remove(position);
        this.notifyItemRemoved(position);
        // Rebinding from position to the end refreshes later rows, so their listeners capture
        // their new indices. For example, deleting index 1 of 4 rebinds rows 1 and 2 of the 3
        // left.
        this.notifyItemRangeChanged(position, this.items.size());
        // Posted to the main looper, so the counters refresh after this click handler returns.
        new Handler(Looper.getMainLooper()).post(this::updateProgress);
        // Uses the id saved earlier, because the goal is no longer in items at this point.
        MainActivity.instance.dbHelper.deleteItem(itemId);
    }

    /**
     * Fills a row from items[position]. Goals with achieved 0 get item_text and a light grey icon;
     * any other value gets secondary text and the accent icon.
     */
    public void bindHolder(CategoryViewHolder holder, int position) {
        holder.nameText.setText(this.items.get(position).getName());

        // Without a photo the imageView is hidden, so a reused row shows no earlier goal's photo.
        if (this.items.get(position).getPhoto() != null) {
            holder.imageView.setVisibility(View.VISIBLE);
            holder.imageView.setImageBitmap(this.items.get(position).getPhoto());
            holder.imageView.setTag(position);
        } else {
            holder.imageView.setVisibility(View.GONE);
        }

        if (this.items.get(position).getAchieved() == 0) {
            holder.nameText.setTextColor(ContextCompat.getColor(this.context, R.color.item_text));
            holder.iconView.setImageDrawable(new ColorDrawable(ContextCompat.getColor(this.context, R.color.light_grey)));
        } else {
            holder.nameText.setTextColor(ContextCompat.getColor(this.context, R.color.light_text_secondary));
            holder.iconView.setImageDrawable(new ColorDrawable(this.defaultColor));
        }

        // Both listeners capture the index as bound; the handlers look up items at that index when
        // they fire.
        holder.itemView.setOnLongClickListener(v -> this.onItemLongClick(position, v));
        holder.itemView.setOnClickListener(v -> this.onItemClick(position, v));
    }

    @Override
    public CategoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CategoryViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_category_goal, parent, false));
    }

    /**
     * Options dialog for one goal. A transparent window background lets the layout's own shape
     * show, and the window spans the full width.
     */
    public void showItemDialog(int position) {
        Dialog dialog = new Dialog(this.context);
        dialog.setContentView(R.layout.goal_options_dialog);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.setCancelable(true);

        TextView itemName = dialog.findViewById(R.id.nameText);
        AppCompatImageView imageView = dialog.findViewById(R.id.imageView);
        Button editButton = dialog.findViewById(R.id.editButton);
        Button deleteButton = dialog.findViewById(R.id.deleteButton);

        itemName.setText(this.items.get(position).getName());

        // With no photo, the dialog's imageView keeps whatever the layout gives it.
        if (this.items.get(position).getPhoto() != null) {
            imageView.setImageBitmap(this.items.get(position).getPhoto());
        }

        // SRC_IN replaces the button background's colour with the accent while keeping its shape.
        editButton.getBackground().setColorFilter(this.defaultColor, PorterDuff.Mode.SRC_IN);
        editButton.setOnClickListener(v -> this.editItem(editButton, dialog, position, v));
        deleteButton.setOnClickListener(v -> this.deleteItem(deleteButton, dialog, position, v));
        dialog.show();
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public void onBindViewHolder(CategoryViewHolder holder, int position) {
        this.bindHolder(holder, position);
    }

    /**
     * Caches a row's name, photo and status icon views so binding does no lookups.
     */
    static class CategoryViewHolder extends RecyclerView.ViewHolder {
        ShapeableImageView imageView;
        TextView nameText;
        CircleImageView iconView;

        public CategoryViewHolder(View v) {
            super(v);

            this.nameText = v.findViewById(R.id.nameText);
            this.imageView = v.findViewById(R.id.imageView);
            this.iconView = v.findViewById(R.id.iconView);
        }
    }
}
