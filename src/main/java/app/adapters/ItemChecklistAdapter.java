package app.adapters;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;
import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.recyclerview.widget.RecyclerView;

import model.ChecklistItem;

import app.melnotra.TodoListLoader;

import bucket.list.life.goals.R;

import java.util.ArrayList;

public class ItemChecklistAdapter extends RecyclerView.Adapter<ItemChecklistAdapter.ItemHolder> {

    private final ArrayList<ChecklistItem> items;
    /**
     * Holds completedCount and persists items; toggles, renames and deletes all go through it.
     */
    private final TodoListLoader store;
    private final Context context;


    public ItemChecklistAdapter(Context context, ArrayList<ChecklistItem> items, TodoListLoader store) {
        this.context = context;
        this.items = items;
        this.store = store;
    }

    @NonNull
    @Override
    public ItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_todo_per, parent, false);
        return new ItemHolder(view);
    }


    @Override
    public void onBindViewHolder(@NonNull ItemHolder holder, final int position) {
        bindItem(holder, position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }


    public void bindItem(@NonNull ItemHolder holder, final int position) {

        final ChecklistItem todoItem = items.get(position);

        holder.titleView.setText(todoItem.getTitle());

        // done is stored as an int; 1 shows checked and any other value shows unchecked.
        boolean isChecked = todoItem.getDone() == 1;
        // Detach the listener of a recycled row so restoring the state does not toggle its old item
        holder.checkBox.setOnCheckedChangeListener(null);
        holder.checkBox.setChecked(isChecked);

        // The listener captures the position at bind time; deleteItem's range rebind refreshes it
        // for rows that shift.
        holder.checkBox.setOnCheckedChangeListener((buttonView, isChecked1) -> onCheckedChanged(position, buttonView, isChecked1));

        holder.itemView.setOnLongClickListener((view) -> onItemLongClick(position, view));
    }


    static class ItemHolder extends RecyclerView.ViewHolder {
        TextView titleView; AppCompatCheckBox checkBox;

        public ItemHolder(@NonNull View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.todoTitle);
            checkBox = itemView.findViewById(R.id.todoCheckBox);
        }
    }

    // Toggle the done state and persist it
    private void onCheckedChanged(int position, CompoundButton buttonView, boolean isChecked1) {
        // Example: with completedCount at 3, checking a box gives 4 and done 1; unchecking it then
        // returns the count to 3 with done 0.
        int done = 1;
        if (isChecked1) {
            store.completedCount++;
        } else {
            store.completedCount--;
            done = 0;
        }
        items.get(position).setDone(done);
        store.saveTodo(items.get(position));
        // The rebind runs bindItem, which detaches the listener before setChecked, so this does
        // not fire the toggle again.
        notifyItemChanged(position);

    }


    private boolean onItemLongClick(int position, View v) {
        // Same 100 ms buzz as the category rows: a VibrationEffect on API 26 and later, a plain
        // duration below that.
        Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            vibrator.vibrate(VibrationEffect.createOneShot(100, VibrationEffect.DEFAULT_AMPLITUDE));
        } else {
            vibrator.vibrate(100);
        }
        showEditDialog(position);
        // Returning true consumes the long press.
        return true;
    }


    /**
     * Cancel only closes the dialog. Delete and update go to deleteItem and renameItem with this
     * dialog and the long-pressed position.
     */
    private void showEditDialog(int position) {
        Dialog dialog = new Dialog(context);
        dialog.setContentView(R.layout.dialog_bottom_sheet_todo_rename);
        dialog.getWindow().setLayout(MATCH_PARENT, WRAP_CONTENT);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCancelable(true);
        final EditText editText = dialog.findViewById(R.id.add_name);
        editText.setText(items.get(position).getTitle());
        dialog.findViewById(R.id.card_cancel_category).setOnClickListener((view) -> dismissDialog(dialog, view));
        dialog.findViewById(R.id.delete).setOnClickListener((view) -> deleteItem(position, dialog, view));
        dialog.findViewById(R.id.update).setOnClickListener((view) -> renameItem(editText, position, dialog, view));
        dialog.show();
    }

    // Dismiss the hosting dialog
    private static void dismissDialog(Dialog dialog, View viewRef) {
        dialog.dismiss();
    }

    // Delete handler for the edit/rename sheet
    private void deleteItem(int position, Dialog dialog, View viewRef) {
        // Only a checked item counted toward completedCount, so only that case lowers it; the c >
        // 0 check keeps the count from going below zero.
        if (items.get(position).getDone() == 1) {
            int c = store.completedCount;
            if (c > 0)
                store.completedCount = c - 1;
        }

        dialog.dismiss();

        // The id is read before items.remove, since afterwards the position refers to the next
        // item.
        store.removeTodo(items.get(position).getId());

        items.remove(position);

        notifyItemRemoved(position);
        // Rows after the removed one are rebound so their captured positions shift down by one.
        notifyItemRangeChanged(position, items.size());
    }

    // Save the edited label back to the item and DB
    private void renameItem(EditText editText, int position, Dialog dialog, View viewRef) {
        String input_name = editText.getText().toString();
        if (input_name.trim().isEmpty()) {
            editText.setError("Please enter item name!");
            return;
        }
        String prevName = items.get(position).getTitle();
        // An unchanged name closes the dialog without touching the item or the store.
        boolean isSame = input_name.equals(prevName);
        dialog.dismiss();
        if (!isSame) {
            items.get(position).setTitle(input_name);
            notifyItemChanged(position);
            store.saveTodo(items.get(position));
        }
    }
}
