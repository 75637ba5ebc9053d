/*
 * Lists the savings transactions of a ViewSavingActivity. Negative amounts appear in red with a
 * leading minus and all others in green, each with a formatted date. A tap or long press opens a
 * dialog showing the amount and date, with a delete button. Deleting removes the entry from the
 * database and from activity.transactions, reverses its effect on the saving's balance, sets the
 * saving's date from the new balance and target, stores the saving and asks the activity to
 * refresh. Currency, number format, database helper and a change flag all come from
 * MainActivity.instance.
 */
package app.adapters;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import bucket.list.life.goals.MainActivity;
import bucket.list.life.goals.R;
import bucket.list.life.goals.ViewSavingActivity;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class SavingsHistoryAdapter extends RecyclerView.Adapter<SavingsHistoryAdapter.HistoryViewHolder> {
    private final Context context;
    private final ViewSavingActivity activity;

    /**
     * Resolved once in the constructor and reused for every row.
     */
    int incomeColor, expenseColor;

    public SavingsHistoryAdapter(Context context, ViewSavingActivity activity) {
        this.context = context;
        this.activity = activity;

        incomeColor = ContextCompat.getColor(context, R.color.green);
        expenseColor = ContextCompat.getColor(context,R.color.red);
    }

    static class HistoryViewHolder extends RecyclerView.ViewHolder {
        TextView dateText, amountText;
        RelativeLayout itemLayout;

        public HistoryViewHolder(View itemView) {
            super(itemView);
            itemLayout = itemView.findViewById(R.id.item_layout);
            dateText = itemView.findViewById(R.id.date_text);
            amountText = itemView.findViewById(R.id.amount_text);
        }
    }

    private String formatCurrency(double amount) {
        return MainActivity.instance.currency + " " + MainActivity.instance.numberFormat.format(amount);
    }

    /**
     * Takes the yyMMdd or the yyyyMMdd digits as an int. The result uses the full month name in the default
     * locale, and an unparseable value yields an empty string.
     */
    private String formatDate(int date) {
        String dateString = String.valueOf(date);

        // More than six digits picks the four-digit year pattern, so an eight-digit value is read
        // as yyyyMMdd and a six-digit one as yyMMdd.
        SimpleDateFormat sdf = new SimpleDateFormat(dateString.length() > 6 ? "yyyyMMdd" : "yyMMdd", Locale.getDefault());
        Date dateObject = null;
        try {
            dateObject = sdf.parse(dateString);
            // The same variable is reused for the output pattern of two-digit day, full month name
            // and four-digit year.
            sdf = new SimpleDateFormat("dd MMMM yyyy", Locale.getDefault());
            return sdf.format(dateObject);
        } catch (ParseException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * v is never positive, so a nonzero amount of either sign comes out as a minus, the currency
     * and the absolute value. For -12.5, v is -12.5 and the text is "-", the currency, a space and
     * numberFormat's form of 12.5. bind calls this only for negative amounts.
     */
    private String formatSignedCurrency(double amount) {
        double v = -Math.abs(amount);
        return v < 0
                ? "-" + MainActivity.instance.currency + " " + MainActivity.instance.numberFormat.format(Math.abs(v))
                : MainActivity.instance.currency + " " + MainActivity.instance.numberFormat.format(v);
    }

    /**
     * Today's date in the default time zone as an eight-digit yyyyMMdd number, the same shape
     * formatDate parses.
     */
    private int todayAsInt() {
        return Integer.parseInt(new SimpleDateFormat("yyyyMMdd", Locale.getDefault()).format(Calendar.getInstance().getTime()));
    }

    private void onItemClick(int position, View itemView) {
        showEntryDialog(position);
    }

    /**
     * Returns true so the long press is consumed and the click listener does not open a second
     * dialog.
     */
    private boolean onItemLongClick(int position, View itemView) {
        showEntryDialog(position);
        return true;
    }

    /**
     * Runs from confirmDelete after its delay; pos is the index captured when the dialog opened.
     */
    private void deleteEntry(Dialog dialog, int pos) {
        dialog.dismiss();

        // Read before the entry is removed, since pos no longer points to it afterwards.
        double amount = activity.transactions.get(pos).getAmount();
        // A reached target gets a completion date, otherwise the date is cleared
        int updatedSavingDate = 0;

        // Removing an expense gives its amount back: with balance 100 and amount -30 the balance
        // becomes 130, and reaching the target stamps today's date.
        if (amount < 0) {
            MainActivity.instance.dbHelper.deleteSavingInput(activity.transactions.get(pos).getId());

            activity.transactions.remove(pos);
            notifyItemRemoved(pos);
            // Rows from pos onward are rebound so their listeners capture their shifted positions.
            notifyItemRangeChanged(pos, activity.transactions.size());

            double absoluteAmount = Math.abs(amount);
            double updatedBalance = activity.saving.getBalance() + absoluteAmount;
            activity.saving.setBalance(updatedBalance);

            if (activity.saving.getTarget() <= activity.saving.getBalance())
                updatedSavingDate = todayAsInt();
        }
        else {
            MainActivity.instance.dbHelper.deleteSavingInput(activity.transactions.get(pos).getId());

            activity.transactions.remove(pos);
            notifyItemRemoved(pos);
            notifyItemRangeChanged(pos, activity.transactions.size());

            // Removing income takes its amount off: with balance 100 and amount 30 the balance
            // becomes 70. If the target is still met, the existing date is kept; otherwise the
            // date stays 0.
            double updatedBalance = activity.saving.getBalance() - amount;
            activity.saving.setBalance(updatedBalance);

            if (activity.saving.getTarget() <= activity.saving.getBalance())
                updatedSavingDate = activity.saving.getDate();
        }

        // Written in both branches, so a saving below its target always ends with date 0.
        activity.saving.setDate(updatedSavingDate);
        // The saving is stored only after both balance and date are set.
        MainActivity.instance.dbHelper.updateSavingItem(activity.saving);

        MainActivity.instance.dataChanged = true;

        // Called last so the activity sees the shortened list and the updated saving.
        activity.refreshSaving();
    }

    private void confirmDelete(Dialog dialog, int pos, View layout) {
        layout.startAnimation(AnimationUtils.loadAnimation(context, R.anim.button_click));
        // Disabled first so a second tap cannot delete a second time.
        layout.setEnabled(false);
        // The 100 ms delay on the main looper lets the click animation start before the dialog
        // closes and the entry is deleted.
        new Handler(Looper.getMainLooper()).postDelayed(() -> deleteEntry(dialog, pos),100);
    }

    private void showEntryDialog(int pos) {
        Dialog dialog = new Dialog(context);
        dialog.setContentView(R.layout.layout_history_dialog);
        dialog.getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCancelable(true);

        TextView amountText = dialog.findViewById(R.id.amount_text);
        TextView dateText = dialog.findViewById(R.id.date_text);
        TextView deleteButton = dialog.findViewById(R.id.delete_button);

        // The dialog uses formatCurrency for every amount, unlike the rows, which use
        // formatSignedCurrency for negatives.
        amountText.setText(formatCurrency(activity.transactions.get(pos).getAmount()));
        dateText.setText(formatDate(activity.transactions.get(pos).getDate()));

        deleteButton.setOnClickListener((v) -> confirmDelete(dialog, pos, v));

        dialog.show();
    }

    public void bind(HistoryViewHolder holder, int position) {
        // Zero counts as income and is shown in green.
        if (activity.transactions.get(position).getAmount() < 0) {
            holder.amountText.setTextColor(expenseColor);
            holder.amountText.setText(formatSignedCurrency(activity.transactions.get(position).getAmount()));
        }
        else {
            holder.amountText.setTextColor(incomeColor);
            holder.amountText.setText(formatCurrency(activity.transactions.get(position).getAmount()));
        }

        holder.dateText.setText(formatDate(activity.transactions.get(position).getDate()));

        // The listeners capture position at bind time; the range notification in deleteEntry
        // rebinds later rows to refresh it.
        holder.itemLayout.setOnClickListener((v) -> onItemClick(position, v));
        holder.itemLayout.setOnLongClickListener((v) -> onItemLongClick(position, v));
    }

    @Override
    public HistoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new HistoryViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_history, parent, false));
    }

    @Override
    public int getItemCount() {
        return activity.transactions.size();
    }

    @Override
    public void onBindViewHolder(HistoryViewHolder holder, int position) {
        bind(holder, position);
    }
}
