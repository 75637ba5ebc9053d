/*
 * Loads one goal's to-do entries on a worker thread and shows them in a dialog where new entries
 * can be added. run fills items and posts a title update. openTodoDialog builds the dialog and
 * adapter from items, so run must finish before the dialog opens. Adds, edits and deletions write
 * to the database and post a refresh of the title and of the empty view.
 */
package app.melnotra;

import app.adapters.ItemChecklistAdapter;

import database.LifeGoalsDatabaseHelper;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import model.ChecklistItem;

import bucket.list.life.goals.R;
import bucket.list.life.goals.ViewItemActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

public class TodoListLoader extends Thread {
    /**
     * Set when the dialog is built and null before that, which is why updateTitleAndEmptyView
     * checks it.
     */
    public RelativeLayout emptyView;
    public int completedCount;
    private final ViewItemActivity activity;
    private final Context context;
    private final double itemId;
    private final LifeGoalsDatabaseHelper database;
    private ArrayList<ChecklistItem> items;
    private ItemChecklistAdapter adapter;

    public TodoListLoader(Context context, ViewItemActivity activity, double itemId) {
        this.completedCount = 0;
        this.activity = activity;
        this.context = context;
        this.itemId = itemId;
        this.database = new LifeGoalsDatabaseHelper(context);
    }

    /**
     * The local time is formatted as yyMMdd.HHmmss and parsed as a double, so a later second gives
     * a larger value. Two entries added within the same second get equal values.
     */
    private static double currentTimestamp() {
        return Double.parseDouble(new SimpleDateFormat("yyMMdd.HHmmss", Locale.UK).format(Calendar.getInstance().getTime()));
    }

    /**
     * Runs on the main thread from the dialog button. A blank or whitespace-only title sets an
     * error and changes nothing. Otherwise the entry is saved, appended and shown as the last row.
     */
    private void addItemFromInput(EditText input, View button) {
        String title = input.getText().toString();
        // The button comes back on both paths.
        button.setVisibility(View.INVISIBLE);
        if (title.trim().isEmpty()) {
            input.setError("Please enter item name!");
            button.setVisibility(View.VISIBLE);
            return;
        }

        input.setText("");
        button.setVisibility(View.VISIBLE);
        ChecklistItem todo_item = new ChecklistItem(currentTimestamp(), this.itemId, title, 0);
        this.database.insertTodo(todo_item);
        this.items.add(todo_item);
        // The insert is reported at once, while the title and empty view update through a posted
        // refresh.
        this.adapter.notifyItemInserted(this.items.size() - 1);
        refreshTitleLater();
    }

    private void showDialog() {
        Dialog dialog = new Dialog(this.context);
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.dialog_todo_list);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        this.emptyView = dialog.findViewById(R.id.e_list);
        RecyclerView recyclerView = dialog.findViewById(R.id.todo_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this.context));
        // The empty view is shown here only for an empty list, and later refreshes switch it both
        // ways.
        if (this.items.isEmpty()) {
            this.emptyView.setVisibility(View.VISIBLE);
        }
        this.adapter = new ItemChecklistAdapter(this.context, this.items, this);
        recyclerView.setAdapter(this.adapter);
        EditText inputView = dialog.findViewById(R.id.item_name);
        dialog.findViewById(R.id.save_changes_button).setOnClickListener(addButton -> addItemFromInput(inputView, addButton));
        dialog.show();
    }

    private void updateTitleAndEmptyView() {
        // Example: 2 done out of 5 entries gives "To-do List   (2/5)".
        this.activity.titleView.setText("To-do List   (" + this.completedCount + "/" + this.items.size() + ")");
        if (this.emptyView != null) {
            this.emptyView.setVisibility(this.items.size() == 0 ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * items is not changed here, so the title keeps showing whatever size the caller left the list
     * at.
     */
    public void removeTodo(double todoId) {
        this.database.deleteTodo(todoId);
        refreshTitleLater();
    }

    public void openTodoDialog() {
        new Handler(Looper.getMainLooper()).post(this::showDialog);
    }

    public void refreshTitleLater() {
        new Handler(Looper.getMainLooper()).post(this::updateTitleAndEmptyView);
    }

    public void saveTodo(ChecklistItem todo_item) {
        this.database.updateTodo(todo_item);
        refreshTitleLater();
    }

    @Override
    public void run() {
        // Runs off the main thread, and the loader passes itself to the database call.
        this.items = this.database.getTodosForItem(this.itemId, this);
        refreshTitleLater();
    }
}
