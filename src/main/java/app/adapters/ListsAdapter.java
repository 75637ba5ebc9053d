/*
 * Shows the user's bucket lists inside a picker dialog, each tinted by its stored colour index and
 * labelled with its progress. Tapping a different list stores it as the primary list, in
 * preferences under "ListID" and in MainActivity.instance.listId. It then reloads the host
 * fragment's goal view on the main looper. A long press opens an options dialog with the list's
 * progress, an edit action (a bottom sheet for name and colour) and a delete action. Delete asks
 * for confirmation and refuses the primary list. The colour chosen while editing lives in
 * host.colorIndex: showEditDialog seeds it, the colour picker is handed the host, and saveList
 * reads it and then resets it.
 */
package app.adapters;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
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
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.di.GoalListFragment;
import model.BucketList;
import app.melnotra.SavingTabsController;

import bucket.list.life.goals.MainActivity;
import bucket.list.life.goals.R;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.progressindicator.LinearProgressIndicator;

import java.util.ArrayList;

public class ListsAdapter extends RecyclerView.Adapter<ListsAdapter.ListViewHolder> {
    private final ArrayList<BucketList> lists;
    private final GoalListFragment host;
    private final Context context;
    /**
     * The dialog this list is shown in. Selecting a list closes it, and so does saving an edit to
     * the primary list.
     */
    private final Dialog dialog;
    private final SavingTabsController repository;

    public ListsAdapter(Context context, ArrayList<BucketList> lists, SavingTabsController repository, Dialog dialog, GoalListFragment host) {
        this.context = context;
        this.lists = lists;
        this.dialog = dialog;
        this.repository = repository;
        this.host = host;
    }

    /**
     * Reuses the edit_list_sheet layout, relabelled "Edit List" and "Save". host.colorIndex is
     * seeded with the list's own index so saving without picking a colour keeps it. color is the
     * value bindHolder already resolved from that index.
     */
    private void showEditDialog(int position, int color) {
        final BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(this.context);
        bottomSheetDialog.setContentView(R.layout.edit_list_sheet);
        bottomSheetDialog.setCancelable(true);
        bottomSheetDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        final CardView listColor = bottomSheetDialog.findViewById(R.id.listColor);
        final EditText listName = bottomSheetDialog.findViewById(R.id.listTitle);
        final Button saveButton = bottomSheetDialog.findViewById(R.id.saveButton);
        final ProgressBar progressBar = bottomSheetDialog.findViewById(R.id.saveProgressBar);
        TextView heading = bottomSheetDialog.findViewById(R.id.heading);
        heading.setText("Edit List");
        saveButton.setText("Save");
        listName.setText(this.lists.get(position).getName());

        this.host.colorIndex = this.lists.get(position).getColorIndex();

        listColor.setCardBackgroundColor(color);

        listColor.setOnClickListener(v -> showColorPicker(listColor, v));

        saveButton.setOnClickListener(v -> this.saveList(saveButton, listName, progressBar, position, bottomSheetDialog, v));

        bottomSheetDialog.show();
    }

    /**
     * Maps a stored index to a colour resource. 0 gives colorAccent and 1–4 give theme1–theme4.
     * Any other value, 5, 7 or negative, falls through to theme5.
     */
    private int colorForIndex(int index) {
        int colorRes;

        if (index == 0) {
            colorRes = R.color.colorAccent;
        } else if (index == 1) {
            colorRes = R.color.theme1;
        } else if (index == 2) {
            colorRes = R.color.theme2;
        } else if (index == 3) {
            colorRes = R.color.theme3;
        } else if (index == 4) {
            colorRes = R.color.theme4;
        } else {
            colorRes = R.color.theme5;
        }

        return ContextCompat.getColor(this.context, colorRes);
    }

    /**
     * The six colours are added in the same order as colorForIndex, so picker position i matches
     * stored index i. With a 3-column grid they form two rows.
     */
    private void showColorPicker(CardView listColor, View view) {
        Dialog dialog = new Dialog(this.context);
        dialog.setContentView(R.layout.list_color_dialog);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.setCancelable(true);

        ArrayList<Integer> colors = new ArrayList<>();
        colors.add(ContextCompat.getColor(this.context, R.color.colorAccent));
        colors.add(ContextCompat.getColor(this.context, R.color.theme1));
        colors.add(ContextCompat.getColor(this.context, R.color.theme2));
        colors.add(ContextCompat.getColor(this.context, R.color.theme3));
        colors.add(ContextCompat.getColor(this.context, R.color.theme4));
        colors.add(ContextCompat.getColor(this.context, R.color.theme5));

        ColorPickerAdapter colorPickerAdapter = new ColorPickerAdapter(this.context, listColor, colors, dialog, this.host);
        RecyclerView colorPickerList = dialog.findViewById(R.id.colorPickerList);
        colorPickerList.setLayoutManager(new GridLayoutManager(this.context, 3));
        colorPickerList.setAdapter(colorPickerAdapter);
        dialog.show();
    }

    /**
     * The save button is disabled first so a second tap can't save twice. It is re-enabled only on
     * the blank-name path. A whitespace-only name counts as blank, for example "   ".
     */
    private void saveList(Button saveButton, EditText listName, ProgressBar progressBar, int position, BottomSheetDialog bottomSheetDialog, View view) {
        saveButton.setEnabled(false);
        if (listName.getText().toString().trim().isEmpty()) {

            listName.setError("Please enter your list name!");
            saveButton.setEnabled(true);
            return;
        } else {
            saveButton.setVisibility(View.GONE);
            progressBar.setVisibility(View.VISIBLE);
            // The name is kept as typed, untrimmed. Only the emptiness check trims.
            String bucketName = listName.getText().toString();
            // MainActivity.instance.themeColor follows the index chosen in the sheet, through the
            // same mapping used for the rows.
            MainActivity.instance.themeColor = this.colorForIndex(this.host.colorIndex);
            // Builds a replacement with the same id, max and progress and the new name and colour
            // index. The third argument is null.
            BucketList bucketList = new BucketList(this.lists.get(position).getId(), bucketName, null, this.host.colorIndex, this.lists.get(position).getMax(), this.lists.get(position).getProgress());
            this.repository.updateList(bucketList);

            // The local copy is replaced and its row redrawn without reloading from the
            // repository.
            this.lists.set(position, bucketList);
            this.notifyItemChanged(position);
            bottomSheetDialog.dismiss();

            // Only an edit to the current primary list reloads its goals and closes the picker, so
            // the main screen picks up the new name and colour.
            if (this.lists.get(position).getId() == MainActivity.instance.listId) {
                this.repository.loadListItems(MainActivity.instance.listId);
                dialog.dismiss();
            }

        }
        // Cleared after a save only, so an empty name keeps the colour picked.
        this.host.selectedTheme = 0;
        this.host.colorIndex = 0;
    }

    /**
     * Shows the loading bar, detaches the goal list's adapter and hides the content while the
     * repository loads the new primary list's items. It also sets the title and clears
     * host.colorDialog.
     */
    private void refreshList(int position) {
        this.host.loadingBar.setVisibility(View.VISIBLE);

        this.host.goalList.setAdapter(null);
        this.host.listTitle.setText(this.lists.get(position).getName());
        this.host.contentLayout.setVisibility(View.GONE);
        this.repository.loadListItems(MainActivity.instance.listId);

        this.host.colorDialog = null;
    }

    /**
     * The picker closes on every tap. Picking the list that is already primary does nothing else.
     */
    private void selectList(int position, View view) {
        this.dialog.dismiss();
        if (MainActivity.instance.listId != this.lists.get(position).getId()) {
            SharedPreferences.Editor editor = MainActivity.instance.prefs.edit();
            // The id is stored as a string under "ListID", and the in-memory listId is updated to
            // match.
            editor.putString("ListID", String.valueOf(this.lists.get(position).getId()));
            editor.apply();
            MainActivity.instance.listId = this.lists.get(position).getId();

            // The refresh is posted, so it runs after the dialog dismissal and this click have
            // been handled.
            new Handler(Looper.getMainLooper()).post(() -> this.refreshList(position));
        }
    }

    /**
     * Same 100 ms vibration as the goal rows, then the options dialog. Returning true keeps the
     * tap listener from firing.
     */
    private boolean onItemLongClick(int position, int color, View view) {
        Vibrator vibrator = (Vibrator) this.context.getSystemService(Context.VIBRATOR_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
            vibrator.vibrate(VibrationEffect.createOneShot(100, VibrationEffect.DEFAULT_AMPLITUDE));
        else
            vibrator.vibrate(100);
        this.showProgressDialog(position, color);
        return true;
    }

    /**
     * Closes the options dialog before opening the edit sheet, so only one is on screen.
     */
    private void openEditFromOptions(Dialog dialog, int position, int color, View view) {
        dialog.dismiss();
        this.showEditDialog(position, color);
    }

    /**
     * Closes the options dialog and the confirmation, deletes by id in the repository, then
     * removes locally. Rebinding from position on gives the later rows their new indices.
     */
    private void deleteList(Dialog dialog, int position, DialogInterface dialogInterface, int which) {
        dialog.dismiss();
        dialogInterface.dismiss();
        this.repository.deleteList(this.lists.get(position).getId());
        this.lists.remove(position);
        this.notifyItemRemoved(position);
        this.notifyItemRangeChanged(position, this.lists.size());
    }

    /**
     * The current primary list can't be deleted; a long toast explains why and the options dialog
     * closes. Any other list asks for confirmation first, and only Delete calls deleteList.
     */
    private void confirmDelete(int position, Dialog dialog, View view) {
        if (this.lists.get(position).getId() == MainActivity.instance.listId) {
            Toast.makeText(this.context, "Can not delete the primary list, Please select another list as the primary list and try again!", Toast.LENGTH_LONG).show();
            dialog.dismiss();
        } else {

            new AlertDialog.Builder(this.context).setTitle("Do you want to delete this list?").setPositiveButton("Delete", (dialogInterface, which) -> this.deleteList(dialog, position, dialogInterface, which)).setNegativeButton("Cancel", (dialogInterface, which) -> dialogInterface.dismiss()).show();
        }

    }

    /**
     * The bar and text show progress over max, for example 3 of 10 as "3/10". completeColor is the
     * row's list colour, passed in from bindHolder. It also tints the edit button.
     */
    private void showProgressDialog(int position, int completeColor) {
        Dialog dialog = new Dialog(this.context);
        dialog.setContentView(R.layout.list_options_dialog);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        TextView listName = dialog.findViewById(R.id.nameText);
        TextView progressText = dialog.findViewById(R.id.progressText);
        LinearProgressIndicator progressBar = dialog.findViewById(R.id.progressIndicator);
        Button editButton = dialog.findViewById(R.id.editButton);
        Button deleteButton = dialog.findViewById(R.id.deleteButton);

        progressBar.setIndicatorColor(completeColor);

        progressBar.setMax(this.lists.get(position).getMax());
        progressBar.setProgress(this.lists.get(position).getProgress());

        progressBar.setIndicatorColor(completeColor);
        progressText.setText(this.lists.get(position).getProgress() + "/" + this.lists.get(position).getMax());

        editButton.getBackground().setColorFilter(completeColor, PorterDuff.Mode.SRC_IN);
        listName.setText(this.lists.get(position).getName());

        editButton.setOnClickListener(v -> this.openEditFromOptions(dialog, position, completeColor, v));
        deleteButton.setOnClickListener(v -> this.confirmDelete(position, dialog, v));
        dialog.show();
    }

    /**
     * Every row's colour bar uses its list colour. Only the current primary list's card is filled
     * with it; the others use cardBackground.
     */
    public void bindHolder(ListViewHolder holder, int position) {
        int colorValue = this.colorForIndex(this.lists.get(position).getColorIndex());
        holder.colorBar.setBackgroundColor(colorValue);

        if (this.lists.get(position).getId() == MainActivity.instance.listId) {
            holder.cardView.setCardBackgroundColor(this.colorForIndex(this.lists.get(position).getColorIndex()));
        } else {
            holder.cardView.setCardBackgroundColor(ContextCompat.getColor(this.context, R.color.cardBackground));
        }

        holder.itemLayout.setOnClickListener(v -> this.selectList(position, v));
        // colorValue is captured so the long-press dialog uses the same colour as this row.
        holder.itemLayout.setOnLongClickListener(v -> this.onItemLongClick(position, colorValue, v));

        // The title reads, for example, "Travel   (3/10)" for a list with progress 3 and max 10.
        String progressText = "(" + this.lists.get(position).getProgress() + "/" + this.lists.get(position).getMax() + ")";

        holder.titleText.setText(this.lists.get(position).getName() + "   " + progressText);
    }

    @Override
    public ListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ListViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_list, parent, false));
    }

    @Override
    public void onBindViewHolder(ListViewHolder holder, int position) {
        this.bindHolder(holder, position);
    }

    @Override
    public int getItemCount() {
        return this.lists.size();
    }

    /**
     * Caches a list row's card, colour bar, title and clickable layout.
     */
    static class ListViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout colorBar;
        TextView titleText;
        RelativeLayout itemLayout;
        CardView cardView;

        public ListViewHolder(View v) {
            super(v);

            this.cardView = v.findViewById(R.id.cardView);
            this.titleText = v.findViewById(R.id.listTitle);
            this.colorBar = v.findViewById(R.id.colorBar);
            this.itemLayout = v.findViewById(R.id.itemLayout);
        }
    }
}
