/*
 * Shows savings goals as rows with a name, optional image, progress bar and "currency received /
 * total" amounts. Both a tap and a long press open ViewSavingActivity, passing each of the goal's
 * fields as its own extra instead of passing an object. The bar works in whole numbers, so amounts
 * are rounded before being used as its max and progress. Once received is equal to or above total,
 * the row switches to the complete colour.
 */
package app.adapters;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.di.SavingsFragment;
import app.melnotra.ItemListLoader;

import bucket.list.life.goals.MainActivity;
import bucket.list.life.goals.R;
import bucket.list.life.goals.ViewSavingActivity;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.progressindicator.LinearProgressIndicator;

import java.text.DecimalFormat;

/**
 * Rows and count come from fragment.items; the savings loader is held but not read for them.
 */
public class SavingAdapter extends RecyclerView.Adapter<SavingAdapter.SavingViewHolder> {
    Context context;
    SavingsFragment fragment;
    Drawable icon;
    /**
     * White, used for the received amount while a goal is still short of its total.
     */
    private final int pendingColor;
    /**
     * Orange, used for the total text and bar while the goal is incomplete.
     */
    private final int warningColor;
    /**
     * Green, used for the amounts and bar once received reaches total.
     */
    private final int completeColor;
    ItemListLoader savings;

    public SavingAdapter(Context context, ItemListLoader savings, SavingsFragment fragment) {
        this.context = context;
        this.savings = savings;
        this.fragment = fragment;
        this.completeColor = ContextCompat.getColor(this.context, R.color.green);
        this.pendingColor = ContextCompat.getColor(this.context, R.color.white);
        this.warningColor = ContextCompat.getColor(this.context, R.color.orange);
        this.icon = ContextCompat.getDrawable(this.context, R.drawable.ic_saving);
    }

    /**
     * Prefixes a space to the app-wide number format. The currency line therefore ends up with two
     * spaces between the symbol and the amount.
     */
    private String formatAmount(double amount) {
        return " " + MainActivity.instance.numberFormat.format(amount);
    }

    /**
     * DecimalFormat "####0" drops decimals using its default half-even rounding, for example 12.6
     * → 13 and 2.5 → 2. Any exception gives 0. For example, 3000000000 formats fine but overflows
     * int in parseInt, so it returns 0.
     */
    private int toWholeNumber(double value) {
        try {
            DecimalFormat format = new DecimalFormat("####0");
            return Integer.parseInt(format.format(value));
        } catch (Exception e) {
            return 0;
        }

    }

    /**
     * Opens the same screen with the same extras as a tap. Returning true consumes the long press,
     * so the tap handler does not also run.
     */
    private boolean onItemLongClick(int position, View v) {
        Intent viewSavings = new Intent(this.context, ViewSavingActivity.class);
        viewSavings.putExtra("savingID", this.fragment.items.get(position).getId());
        viewSavings.putExtra("itemName", this.fragment.items.get(position).getName());
        viewSavings.putExtra("itemDescription", this.fragment.items.get(position).getDescription());
        viewSavings.putExtra("totalAmount", this.fragment.items.get(position).getTotal());
        viewSavings.putExtra("receivedAmount", this.fragment.items.get(position).getReceived());
        viewSavings.putExtra("webLink", this.fragment.items.get(position).getWebLink());
        viewSavings.putExtra("startDate", this.fragment.items.get(position).getStartDate());
        viewSavings.putExtra("completeDate", this.fragment.items.get(position).getCompleteDate());
        viewSavings.putExtra("targetDate", this.fragment.items.get(position).getTargetDate());
        this.context.startActivity(viewSavings);
        return true;
    }

    private void onItemClick(int position, View v) {
        // Reads every field of fragment.items at the captured position when tapped and passes each
        // one as a separate extra.
        Intent viewSavings = new Intent(this.context, ViewSavingActivity.class);
        viewSavings.putExtra("savingID", this.fragment.items.get(position).getId());
        viewSavings.putExtra("itemName", this.fragment.items.get(position).getName());
        viewSavings.putExtra("itemDescription", this.fragment.items.get(position).getDescription());
        viewSavings.putExtra("totalAmount", this.fragment.items.get(position).getTotal());
        viewSavings.putExtra("receivedAmount", this.fragment.items.get(position).getReceived());
        viewSavings.putExtra("webLink", this.fragment.items.get(position).getWebLink());
        viewSavings.putExtra("startDate", this.fragment.items.get(position).getStartDate());
        viewSavings.putExtra("completeDate", this.fragment.items.get(position).getCompleteDate());
        viewSavings.putExtra("targetDate", this.fragment.items.get(position).getTargetDate());
        this.context.startActivity(viewSavings);
    }

    /**
     * The bar's max and progress are the rounded total and received. For example, total 250.4 and
     * received 99.5 give 250 and 100.
     */
    public void bindHolder(SavingViewHolder holder, int position) {
        holder.nameText.setText(this.fragment.items.get(position).getName());
        holder.progressBar.setMax(this.toWholeNumber(this.fragment.items.get(position).getTotal()));
        holder.progressBar.setProgress(this.toWholeNumber(this.fragment.items.get(position).getReceived()));

        // Uses the unrounded amounts. Total 500 with received 500 counts as complete, while
        // received 499.99 stays orange.
        if (this.fragment.items.get(position).getTotal() <= this.fragment.items.get(position).getReceived()) {
            holder.receivedText.setTextColor(this.completeColor);
            holder.totalText.setTextColor(this.completeColor);
            holder.progressBar.setIndicatorColor(this.completeColor);
        } else {
            holder.receivedText.setTextColor(this.pendingColor);
            holder.totalText.setTextColor(this.warningColor);
            holder.progressBar.setIndicatorColor(this.warningColor);
        }

        // Without an image the imageView is hidden, so a reused row shows no earlier item's image.
        if (this.fragment.items.get(position).getImage() != null) {
            holder.imageView.setVisibility(View.VISIBLE);
            holder.imageView.setImageBitmap(this.fragment.items.get(position).getImage());
            holder.imageView.setTag(position);
        } else {
            holder.imageView.setVisibility(View.GONE);
        }
        // Listeners capture position as bound and read fragment.items at that index when they fire.
        holder.itemView.setOnLongClickListener(v -> this.onItemLongClick(position, v));
        holder.itemView.setOnClickListener(v -> this.onItemClick(position, v));

        // Shows, for example, "$  120" followed by " /  500", using the app's currency and number
        // format.
        holder.receivedText.setText(MainActivity.instance.currency + " " + this.formatAmount(this.fragment.items.get(position).getReceived()));
        String formattedText = " / " + this.formatAmount(this.fragment.items.get(position).getTotal());

        holder.totalText.setText(formattedText);
    }

    @Override
    public SavingViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_saving, parent, false);
        return new SavingViewHolder(v);
    }

    @Override
    public void onBindViewHolder(SavingViewHolder holder, int position) {
        this.bindHolder(holder, position);
    }

    @Override
    public int getItemCount() {
        return this.fragment.items.size();
    }

    /**
     * Caches a saving row's name, amount texts, progress bar and image views.
     */
    static class SavingViewHolder extends RecyclerView.ViewHolder {
        TextView nameText;
        TextView totalText;
        TextView receivedText;
        LinearProgressIndicator progressBar;
        ShapeableImageView imageView;

        public SavingViewHolder(View v) {
            super(v);

            this.nameText = v.findViewById(R.id.nameText);
            this.imageView = v.findViewById(R.id.imageView);
            this.totalText = v.findViewById(R.id.totalText);
            this.receivedText = v.findViewById(R.id.receivedText);
            this.progressBar = v.findViewById(R.id.progressIndicator);
        }
    }
}
