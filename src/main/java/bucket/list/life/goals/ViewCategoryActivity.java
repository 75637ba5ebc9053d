/*
 * Shows one category's goals and lets the user rename, re-icon or delete that category. onCreate
 * reads the id, name, icon and list position from the launching Intent, fills the header,
 * publishes the instance through the static current field and starts a CategoryItemsSync given
 * this activity and categoryId. The options button opens a popup menu: edit opens a bottom sheet
 * that works on a copy of the category at position in MainActivity.instance.items, and delete
 * removes it by categoryId. Both menu actions rely on MainActivity.instance being set and set its
 * pendingSync flag after the database call.
 */
package bucket.list.life.goals;

import app.adapters.IconGridAdapter;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.progressindicator.LinearProgressIndicator;

import model.Category;
import model.GoalItem;

import app.melnotra.CategoryItemsSync;

import java.util.ArrayList;

public class ViewCategoryActivity extends AppCompatActivity {
    public int count = 0;
    /**
     * Assigned in onCreate, so it refers to the most recently created instance of this screen.
     */
    public static ViewCategoryActivity current;
    Context context;
    public ProgressBar progressBar;
    public TextView statusText;
    public LinearProgressIndicator progressIndicator;
    public RecyclerView recyclerView;
    public TextView countText;
    public ArrayList<GoalItem> items;
    public CategoryItemsSync loadTask;
    /**
     * Read from the "id" extra; it is 0 when the Intent carries no id.
     */
    public double categoryId;
    private RelativeLayout iconContainer;
    private TextView titleText;
    private ImageView iconView;
    private TypedArray iconArray;


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_category);

        context = this;

        titleText = findViewById(R.id.category_name);
        iconView = findViewById(R.id.icon_image);

        categoryId = getIntent().getDoubleExtra("id", 0);

        titleText.setText(getIntent().getStringExtra("name"));
        // Falls back to the target drawable when no icon extra is given; this value is what the
        // edit sheet shows first.
        int iconid = getIntent().getIntExtra("icon", R.drawable.target);
        // Index into MainActivity.instance.items; edit reads and replaces the entry at this index,
        // so it must point at the same category as categoryId.
        position = getIntent().getIntExtra("position", 0);

        iconView.setImageResource(iconid);

        // Maps a Category icon index to a drawable resource id, used when a saved edit updates the
        // header.
        iconArray = context.getResources().obtainTypedArray(R.array.category_icons_list);

        current = this;

        progressBar = findViewById(R.id.progress_bar);
        statusText = findViewById(R.id.status_text);
        progressIndicator = findViewById(R.id.progress_indicator);
        recyclerView = findViewById(R.id.recycler_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        countText = findViewById(R.id.count_text);

        // The list and the views above are set before the sync task starts.
        items = new ArrayList<>();
        loadTask = new CategoryItemsSync(this, this, categoryId);
        loadTask.start();

        ImageView backImage = findViewById(R.id.back_img);
        iconContainer = findViewById(R.id.options_layout);

        backImage.setOnClickListener(v -> {
            animateAndFinish(backImage, v);
        });
        iconContainer.setOnClickListener(v -> {
            showIconMenu(iconid, v);
        });

    }
    /**
     * Defaults to 0 until onCreate reads the "position" extra.
     */
    int position = 0;
    private void showIconMenu(int icon, View v){

        iconContainer.startAnimation(AnimationUtils.loadAnimation(context, R.anim.scale_down));

        PopupMenu popupMenu = new PopupMenu(context, iconContainer);

        popupMenu.inflate(R.menu.right_menu);
        popupMenu.setOnMenuItemClickListener(item -> {
            int id = item.getItemId();
            if(id == R.id.menu_edit){
                showEditSheet(icon);
            }else if(id == R.id.menu_delete){

                new AlertDialog.Builder(context).setTitle("Do you want to delete this Category?")
                        .setPositiveButton("Delete", (dialogInterface, i) -> {
                            dialogInterface.dismiss();

                            // Deletion goes by categoryId; the in-memory list in MainActivity is
                            // not changed here.
                            MainActivity.instance.dbHelper.deleteCategory(categoryId);
                            MainActivity.instance.pendingSync = true;

                            this.finish();
                        })
                        .setNegativeButton("Cancel", (dialogInterface, i) -> dialogInterface.dismiss())
                        .show();
            }

            // Returning false reports the menu click as not consumed.
            return false;
        });
        popupMenu.show();


    }


    private void animateAndFinish(ImageView iv, View v){
        iv.startAnimation(AnimationUtils.loadAnimation(context, R.anim.scale_down));

        // The no-argument Handler posts to the current thread's looper; the 70 ms delay lets the
        // scale-down animation start before the activity closes.
        Handler handler = new Handler();
        handler.postDelayed(()->{
            finish();
        }, 70);

    }

    private void showEditSheet(int icon){
       BottomSheetDialog iconPickerSheet = new BottomSheetDialog(context);
        iconPickerSheet.setContentView(R.layout.bsh_edit_category);
        iconPickerSheet.setCancelable(true);
        // A transparent window background lets the sheet layout's own background show.
        iconPickerSheet.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // This local shadows the iconContainer field; clicks on it open the icon picker, not the
        // popup menu.
        RelativeLayout iconContainer = iconPickerSheet.findViewById(R.id.icon_container);
        ImageView iconFront = iconPickerSheet.findViewById(R.id.category_icon);
        EditText editText = iconPickerSheet.findViewById(R.id.category_name);
        Button submit = iconPickerSheet.findViewById(R.id.submit_button);
        TextView formName = iconPickerSheet.findViewById(R.id.form_name);
        formName.setText("Edit Category");
        // The name comes from MainActivity's list at position, not from this screen's header.
        editText.setText(MainActivity.instance.items.get(position).getName());
        iconFront.setImageResource(icon);

        // A copy for the icon picker, so an icon picked in a cancelled sheet is not kept.
        Category live = MainActivity.instance.items.get(position);
        // The copy carries the same id, name, icon and color as the list entry; only the icon
        // picker changes it.
        Category cat = new Category(live.getId(), live.getName(), live.getIcon(), live.getColor());

        submit.setText("Save");
        submit.setOnClickListener(v -> saveEdit(editText, cat, iconPickerSheet, v));

        iconContainer.setOnClickListener(v -> {
            showIconPicker(iconFront, cat, v);
        });

        iconPickerSheet.show();
    }

    private void saveEdit(EditText editText, Category cat, BottomSheetDialog iconPickerSheet, View v){
        String name = editText.getText().toString();

        // A name of only spaces, such as "  ", trims to empty, so the error shows and the sheet
        // stays open.
        if(name.trim().isEmpty()){
            editText.setError("Please enter category name!");
        }else{
            double id = MainActivity.instance.items.get(position).getId();
            // The id comes from the list entry at position, the icon from the copy, and the color
            // passed is 0.
            Category newCat = new Category(id, name, cat.getIcon(), 0);

            // The in-memory list and this screen's header change before the database write. The
            // pendingSync flag is set only after the write.
            MainActivity.instance.items.set(position, newCat);

            titleText.setText(newCat.getName());
            // getIcon is an index into iconArray; for example icon 3 selects the fourth entry's
            // resource, and 0 is used if that entry has no resource.
            iconView.setImageResource(iconArray.getResourceId(newCat.getIcon(), 0));

            iconPickerSheet.dismiss();

            MainActivity.instance.dbHelper.updateCategory(newCat);
            MainActivity.instance.pendingSync = true;
        }
    }

    private void showIconPicker(ImageView imageView, Category cat, View v){
        final Dialog dialog = new Dialog(context);
        dialog.setContentView(R.layout.dialog_icon_list);

        dialog.setCancelable(true);
        // The dialog spans the full width and takes its height from its content.
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        RecyclerView recyclerView = dialog.findViewById(R.id.recycler_list);
        // Icons are laid out five per row; the adapter is given the dialog, the preview ImageView
        // and the copy cat.
        recyclerView.setLayoutManager(new GridLayoutManager(context, 5));
        recyclerView.setAdapter(new IconGridAdapter(context, dialog, imageView, cat));

        dialog.show();
    }
}
