/*
 * Shows goals as RecyclerView rows with a title, an image when the goal has one, and a dot whose
 * colour, together with the title colour, reflects whether the goal has an achieved date. A tap
 * opens ViewItemActivity for the goal. A long press vibrates and opens a dialog whose edit button
 * launches EditItemActivity and whose delete button removes the goal. Deleting goes through store
 * first, then the fragment list chosen by listType, then items, then fragment.goalPresenter, and
 * finally posts a check that shows the fragment's contentLayout once items is empty. The items
 * list is held by reference, so the caller's list shrinks with each delete.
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
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import model.GoalItem;

import bucket.list.life.goals.EditItemActivity;
import bucket.list.life.goals.MainActivity;
import bucket.list.life.goals.R;
import bucket.list.life.goals.ViewItemActivity;

import app.di.GoalListFragment;

import app.melnotra.SavingTabsController;

import com.google.android.material.imageview.ShapeableImageView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

/**
 * listType decides which fragment list a deleted goal is also removed from. Types 0 and 1 use
 * allGoals. Type 2 uses pendingGoals or achievedGoals, chosen by whether the goal is achieved.
 */
public class GoalItemAdapter extends RecyclerView.Adapter<GoalItemAdapter.GoalItemViewHolder> {
    private final ArrayList<GoalItem> items;
    private final GoalListFragment fragment;
    private final Context context;
    private final SavingTabsController store;
    /**
     * Any value other than 0, 1 or 2 removes a deleted goal from no fragment list, though it is
     * still removed from store and from items.
     */
    private final int listType;

    public GoalItemAdapter(Context context, SavingTabsController presenter, ArrayList<GoalItem> list, GoalListFragment fragment, int listType) {
        this.store = presenter;
        this.context = context;
        this.fragment = fragment;
        this.items = list;
        this.listType = listType;
    }

    /**
     * Looks up the three row views once when a row is inflated, so bind only has to set their
     * contents.
     */
    static class GoalItemViewHolder extends RecyclerView.ViewHolder {
        TextView titleText;
        ShapeableImageView imageView;
        CircleImageView colorCircle;

        public GoalItemViewHolder(View itemView) {
            super(itemView);
            titleText = itemView.findViewById(R.id.item_title);
            imageView = itemView.findViewById(R.id.item_image);
            colorCircle = itemView.findViewById(R.id.color);
        }
    }

    /**
     * Only ever makes contentLayout visible; while items still holds goals it leaves the layout as
     * it is.
     */
    private void updateEmptyState() {
        if (items.size() == 0)
            fragment.contentLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Always returns true, which marks the long press as handled so the row's plain click listener
     * does not also fire.
     */
    private boolean onItemLongClick(int position, View view) {
        Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);

        // API 26 and later take a VibrationEffect, and older releases fall back to the plain
        // duration overload; both vibrate for 100 ms.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
            vibrator.vibrate(VibrationEffect.createOneShot(100, VibrationEffect.DEFAULT_AMPLITUDE));
        else
            vibrator.vibrate(100);

        showItemDialog(position);

        return true;
    }

    /**
     * Passes the goal's id under the key "ItemID" together with a fromHome flag of true.
     */
    private void onItemClick(int position, View view) {
        Intent i = new Intent(context, ViewItemActivity.class);
        i.putExtra("ItemID", items.get(position).getId());
        i.putExtra("fromHome", true);
        context.startActivity(i);
    }

    /**
     * The dialog is dismissed before EditItemActivity starts, and the id goes under the key
     * "itemID".
     */
    private void onEditClick(Button editButton, Dialog dialog, int position, View layout) {
        editButton.startAnimation(AnimationUtils.loadAnimation(context, R.anim.button_click));
        dialog.dismiss();
        context.startActivity(new Intent(context, EditItemActivity.class).putExtra("itemID", items.get(position).getId()).putExtra("fromHome", true));
    }

    /**
     * position is the index captured when the dialog opened, and the goal at that index is read
     * several times below, so items must stay unchanged until its removal near the end.
     */
    private void onDeleteClick(Button deleteButton, Dialog dialog, int position, View layout) {
        deleteButton.startAnimation(AnimationUtils.loadAnimation(context, R.anim.button_click));
        dialog.dismiss();

        // Read once so the same value matches the goal in store and in the fragment lists.
        double id = items.get(position).getId();
        store.removeItem(id);

        // Also drop the goal from the fragment list it came from
        switch (listType) {
            case 0:
            case 1:
                // A linear scan that removes only the first goal with an equal id; when no goal
                // matches, the list is left unchanged.
                for (int i = 0; i < fragment.allGoals.size(); i++) {
                    if (id == fragment.allGoals.get(i).getId()) {
                        fragment.allGoals.remove(i);
                        break;
                    }
                }
                break;
            case 2:
                // In list type 2, a goal with no achieved date lives in pendingGoals and any
                // other in achievedGoals.
                if (items.get(position).getAchieved() == 0) {
                    for (int i = 0; i < fragment.pendingGoals.size(); i++) {
                        if (id == fragment.pendingGoals.get(i).getId()) {
                            fragment.pendingGoals.remove(i);
                            break;
                        }
                    }
                }
                else {
                    for (int i = 0; i < fragment.achievedGoals.size(); i++) {
                        if (id == fragment.achievedGoals.get(i).getId()) {
                            fragment.achievedGoals.remove(i);
                            break;
                        }
                    }
                }
                break;
        }

        // Removed only after the switch, because the type 2 branch still reads the achieved value
        // of the goal at position.
        items.remove(position);
        fragment.goalPresenter.onItemReplaced(position);

        // Posting to the main looper defers the empty check to a later message, after this click
        // handler has returned.
        new Handler(Looper.getMainLooper()).post(GoalItemAdapter.this::updateEmptyState);
    }

    /**
     * The dialog fills the screen width and wraps its content height. Its transparent window
     * background lets the layout's own shape show, and the dialog can be cancelled.
     */
    private void showItemDialog(int position) {
        Dialog dialog = new Dialog(context);
        dialog.setContentView(R.layout.item_details_dialog);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        dialog.setCancelable(true);

        TextView title = dialog.findViewById(R.id.item_title);
        ShapeableImageView itemImage = dialog.findViewById(R.id.item_image);
        Button editButton = dialog.findViewById(R.id.item_dialog_edit_button);
        Button deleteButton = dialog.findViewById(R.id.delete_button);

        title.setText(items.get(position).getTitle());

        // Goals without an image show the placeholder drawable instead.
        if (items.get(position).getImage() != null)
            itemImage.setImageBitmap(items.get(position).getImage());
        else
            itemImage.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.placeholder));

        // SRC_IN keeps the shape of the button background and paints it in the app's theme colour.
        editButton.getBackground().setColorFilter(MainActivity.instance.themeColor, PorterDuff.Mode.SRC_IN);

        // Both listeners act on the position the dialog was opened for.
        editButton.setOnClickListener((v) -> onEditClick(editButton, dialog, position, v));
        deleteButton.setOnClickListener((v) -> onDeleteClick(deleteButton, dialog, position, v));

        dialog.show();
    }

    public void bind(GoalItemViewHolder holder, int position) {
        holder.titleText.setText(items.get(position).getTitle());

        // With no bitmap the image view is set to GONE, so it takes no space in the row. When an
        // image is shown, its tag records the row position.
        if (items.get(position).getImage() != null) {
            holder.imageView.setVisibility(View.VISIBLE);
            holder.imageView.setImageBitmap(items.get(position).getImage());
            holder.imageView.setTag(position);
        }
        else
            holder.imageView.setVisibility(View.GONE);
        // Goals with no achieved date get green text and a gray dot. Others get the normal text
        // colour and a themeColor dot.
        if (items.get(position).getAchieved() == 0) {
            holder.titleText.setTextColor(ContextCompat.getColor(context, R.color.green));
            holder.colorCircle.setImageDrawable(new ColorDrawable(ContextCompat.getColor(context, R.color.gray)));
        }
        else {
            holder.titleText.setTextColor(ContextCompat.getColor(context, R.color.item_text));
            holder.colorCircle.setImageDrawable(new ColorDrawable(MainActivity.instance.themeColor));
        }

        // The listeners capture position at bind time, and each rebind replaces them.
        holder.itemView.setOnLongClickListener((v) -> onItemLongClick(position, v));
        holder.itemView.setOnClickListener((v) -> onItemClick(position, v));
    }

    @Override
    public GoalItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row view to the parent itself.
        return new GoalItemViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_goal, parent, false));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(GoalItemViewHolder holder, int position) {
        bind(holder, position);
    }
}
