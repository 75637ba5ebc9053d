/*
 * Lists the categories held in MainActivity.instance.items as rows showing an icon, a name and a
 * completed/total count, and drives their edits from the row. A tap starts ViewCategoryActivity
 * with the row's name, icon resource, position and id. A long press vibrates and opens an options
 * dialog. Update there leads to an edit bottom sheet that works on a copy of the category, with an
 * icon picker grid that changes that copy; Save writes a new entry to the list, the adapter and
 * dbHelper. Delete asks for confirmation and hands the removal to CategoryDeleteListener.
 */
package app.adapters;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;
import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import model.Category;

import bucket.list.life.goals.MainActivity;
import bucket.list.life.goals.R;
import bucket.list.life.goals.ViewCategoryActivity;

import app.melnotra.CategoryListLoader;

public class CategoryAdapter2 extends RecyclerView.Adapter<CategoryAdapter2.CategoryHolder> {

    /**
     * Used to start activities, build dialogs and reach the vibrator; CategoryDeleteListener also
     * reads it for its toast.
     */
    Context context;
    /**
     * Not used by this class itself; CategoryDeleteListener calls its checkEmptyState after
     * removing a row.
     */
    final CategoryListLoader store;
    private final TypedArray icons;


    public CategoryAdapter2(Context context, CategoryListLoader store) {
        this.context = context;
        this.store = store;

        // Resource ids of the list_icons array. A category's icon index selects the entry, so the
        // row icon and the picker grid share one numbering.
        this.icons = context.getResources().obtainTypedArray(R.array.list_icons);
    }

    @Override
    public CategoryHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row view itself.
        return new CategoryHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_category_per, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull CategoryHolder holder, final int position) {
        bindCategory(holder, position);
    }

    // Bind a category row: icon, title, counts and tap/long-press handlers
    public void bindCategory(@NonNull CategoryHolder holder, final int position) {
        // The category's icon index is looked up in list_icons, with 0 if that entry holds no
        // resource. Both handlers capture this iconRes, so the options dialog and the detail
        // screen show the same drawable.
        final int iconRes = icons.getResourceId(MainActivity.instance.items.get(position).getIconIndex(), 0);
        holder.icon.setImageResource(iconRes);
        holder.nameView.setText(MainActivity.instance.items.get(position).getName());
        // Both handlers capture the position at bind time. After entries shift, rows must be
        // rebound to point at the right entry, which the delete listener does through
        // notifyItemRangeChanged.
        holder.row.setOnClickListener((view) -> openCategory(position, iconRes, view));
        holder.row.setOnLongClickListener((view) -> onCategoryLongPress(position, iconRes, view));

        // Example: 2 completed out of 5 total shows "2/5".
        String finalCount = MainActivity.instance.items.get(position).getCompletedCount() + "/" + MainActivity.instance.items.get(position).getTotalCount();
        holder.dateView.setText(finalCount);
    }


    private void openCategory(int position, int iconRes, View viewRef) {
        // The detail screen receives the drawable resource id (not the icon index), the list
        // position and the category id, besides the name.
        context.startActivity(new Intent(context, ViewCategoryActivity.class).putExtra("name", MainActivity.instance.items.get(position).getName()).putExtra("icon", iconRes).putExtra("position", position).putExtra("id", MainActivity.instance.items.get(position).getId()));

    }

    private boolean onCategoryLongPress(int position, int iconRes, View v) {
        // Vibrates for 100 ms. API 26 and later take a VibrationEffect; older releases take the
        // duration directly.
        Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            vibrator.vibrate(VibrationEffect.createOneShot(100, VibrationEffect.DEFAULT_AMPLITUDE));
        } else {
            vibrator.vibrate(100);
        }
        showCategoryOptions(position, iconRes);
        // Returning true consumes the long press, so the row's click listener does not also open
        // the category.
        return true;
    }



    /**
     * An empty or whitespace name keeps the sheet open with an error. Otherwise the entry is
     * replaced by a new Category built from the stored id, the typed name, and cat's icon index,
     * color and counts.
     */
    private void saveCategory(EditText editText, int position, Category cat, BottomSheetDialog bottomSheetDialog, View viewRef) {
        String input_name = editText.getText().toString();
        if (input_name.trim().isEmpty()) {
            editText.setError("Please enter category name!");
        } else {
            double id = MainActivity.instance.items.get(position).getId();
            Category newCategory = new Category(id, input_name, cat.getIconIndex(), cat.getColor(),
                    cat.getCompletedCount(), cat.getTotalCount());

            // The list entry is replaced rather than changed in place, so the live object stays as
            // it was until the name passes validation. notifyItemChanged then rebinds the row with
            // the new name and icon.
            MainActivity.instance.items.set(position, newCategory);
            notifyItemChanged(position);

            MainActivity.instance.dbHelper.updateCategory(newCategory);
            bottomSheetDialog.dismiss();
        }
    }


    /**
     * viewById is the edit sheet's preview image. IconGridAdapter swaps its drawable when an icon
     * is chosen, so the sheet shows the pick before Save.
     */
    private void openIconPicker(ImageView viewById, Category cat, View viewRef) {
        Dialog dialog = new Dialog(context);
        dialog.setContentView(R.layout.dialog_bottom_sheet_change_per_icon);
        dialog.setCancelable(true);
        dialog.getWindow().setLayout(MATCH_PARENT, WRAP_CONTENT);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        RecyclerView gridRecyclerView = dialog.findViewById(R.id.recyclerView);
        // Shows the icon set five to a row.
        gridRecyclerView.setLayoutManager(new GridLayoutManager(context, 5));
        // cat is the sheet's copy of the entry, so a picked icon changes only the copy. Only Save
        // writes it to the list and dbHelper.
        gridRecyclerView.setAdapter(new IconGridAdapter(context, dialog, viewById, cat));
        dialog.show();

    }


    private void openCategoryForEdit(int iconRes, int position, Dialog dialog, View viewRef) {
        // The options dialog closes before the edit sheet opens, so the two are not on screen
        // together.
        dialog.dismiss();
        showEditDialog(iconRes, position);
    }

    // Show a confirmation prompt before deleting the category
    private void confirmDelete(Dialog dialog, int position, View viewRef) {
        // The Cancel lambda closes only the alert and leaves the options dialog open, while
        // Delete's listener closes both.
        new AlertDialog.Builder(context).setTitle("Do you want to delete this Category?").setPositiveButton("Delete", new CategoryDeleteListener(this, dialog, position)).setNegativeButton("Cancel", (dialog1, which) -> dismissDialog(dialog1, which)).show();
    }


    private static void dismissDialog(DialogInterface dialog, int which) {
        dialog.dismiss();
    }


    /**
     * Opened by the long press. It shows the row's icon and name with Update and Delete buttons,
     * and each handler receives this dialog so it can close it.
     */
    public void showCategoryOptions(int position, int iconRes) {
        final Dialog dialog = new Dialog(context);
        dialog.setContentView(R.layout.dialog_per_bottom_sheet);
        dialog.getWindow().setLayout(MATCH_PARENT, WRAP_CONTENT);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCancelable(true);
        Button update = dialog.findViewById(R.id.card_update_category);
        Button delete = dialog.findViewById(R.id.delete);
        TextView titleText = dialog.findViewById(R.id.category_title);
        ImageView iconView = dialog.findViewById(R.id.icon);
        iconView.setImageResource(iconRes);
        titleText.setText((MainActivity.instance.items.get(position).getName()));
        update.setOnClickListener((view) -> openCategoryForEdit(iconRes, position, dialog, view));
        delete.setOnClickListener((view) -> confirmDelete(dialog, position, view));
        dialog.show();
    }



    @Override
    public int getItemCount() {
        // The count reads the shared list directly, so code that changes
        // MainActivity.instance.items must also notify this adapter.
        return MainActivity.instance.items.size();
    }

    /**
     * Caches the row's views by id; row is the container that takes both the tap and the long
     * press.
     */
    static class CategoryHolder extends RecyclerView.ViewHolder {
        LinearLayout row; ImageView icon; TextView nameView; TextView dateView;

        public CategoryHolder(@NonNull View itemView) {
            super(itemView);
            row = itemView.findViewById(R.id.constraint);
            icon = itemView.findViewById(R.id.todoIcon);
            nameView = itemView.findViewById(R.id.add_category_name);
            dateView = itemView.findViewById(R.id.todoDate);
        }
    }

    /**
     * Opened from the options dialog's Update button. position and iconRes come from the
     * long-pressed row, so the sheet edits that entry.
     */
    private void showEditDialog(int iconRes, int position) {


        // cat is a copy of the entry, shared with the icon picker, so a cancelled pick is dropped.
        Category live = MainActivity.instance.items.get(position);
        Category cat = new Category(live.getId(), live.getName(), live.getIconIndex(), live.getColor(),
                live.getCompletedCount(), live.getTotalCount());


        BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(context);

        bottomSheetDialog.setContentView(R.layout.dialog_bottom_sheet_add_per);
        bottomSheetDialog.setCancelable(true);

        bottomSheetDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        RelativeLayout change_icon = bottomSheetDialog.findViewById(R.id.change_icon);
        ImageView imageView = bottomSheetDialog.findViewById(R.id.category_icon);
        EditText editText = bottomSheetDialog.findViewById(R.id.add_category_name);
        Button saveButton = bottomSheetDialog.findViewById(R.id.card_add_category);
        saveButton.setText("Save");
        TextView title = bottomSheetDialog.findViewById(R.id.add_category_heading);
        title.setText("Edit Category");

        editText.setText(MainActivity.instance.items.get(position).getName());
        imageView.setImageResource(iconRes);

        // Validation and writing happen in saveCategory; the sheet stays open until it accepts the
        // name.
        saveButton.setOnClickListener((view) -> saveCategory(editText, position, cat, bottomSheetDialog, view));

        change_icon.setOnClickListener((view) -> openIconPicker(imageView, cat, view));

        bottomSheetDialog.show();
    }
}
