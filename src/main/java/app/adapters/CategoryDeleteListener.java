/*
 * Handles the Delete button of the confirmation alert raised by CategoryAdapter2, closing that
 * alert and the options dialog before the entry goes.
 */
package app.adapters;

import android.app.Dialog;
import android.content.DialogInterface;
import android.widget.Toast;

import bucket.list.life.goals.MainActivity;

// Confirms deletion of a category: removes it from memory, adapter and DB.
class CategoryDeleteListener implements DialogInterface.OnClickListener {
    final CategoryAdapter2 adapter; final Dialog dialog; final int position;

    CategoryDeleteListener(CategoryAdapter2 adapter, Dialog dialog, int position) {
        this.adapter = adapter;
        this.dialog = dialog;
        this.position = position;
    }

    @Override
    public void onClick(DialogInterface dialog1, int which) {
        dialog1.dismiss();
        dialog.dismiss();

        // remember which id to delete
        double id = MainActivity.instance.items.get(position).getId();

        MainActivity.instance.items.remove(position);

        adapter.notifyItemRemoved(position);
        // Rebinds the rows after the removed one, so their click handlers, which captured
        // positions at bind time, get the shifted positions.
        adapter.notifyItemRangeChanged(position, MainActivity.instance.items.size());

        adapter.store.checkEmptyState();

        MainActivity.instance.dbHelper.deleteCategory(id);
        Toast.makeText(adapter.context, "Deleted", Toast.LENGTH_SHORT).show();
    }
}
