/*
 * Tells the data binding runtime which binding class to build for each of six layouts. A static
 * table maps each layout resource id to a local index from 1 to 6. getDataBinder looks up that
 * index, checks that the root view's tag reads "layout/<name>_0", and constructs the matching
 * binding. Layouts not in the table give null, and collectDependencies adds the base adapters
 * mapper as a further mapper.
 */
package bucket.list.life.goals;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.databinding.CardItemBindingImpl;
import app.databinding.ListRowBindingImpl;
import app.databinding.ProfileHeaderBindingImpl;
import app.databinding.ProgressScreenBindingImpl;
import app.databinding.TabsPagerBindingImpl;
import app.databinding.ThumbnailItemBindingImpl;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
    private static final int LAYOUT_ACTIVITYADDITEM = 1;
    private static final int LAYOUT_ACTIVITYADDSAVING = 2;
    private static final int LAYOUT_ACTIVITYEDITITEM = 3;
    private static final int LAYOUT_ACTIVITYEDITSAVING = 4;
    private static final int LAYOUT_ACTIVITYMAIN = 5;
    private static final int LAYOUT_ACTIVITYVIEWSAVING = 6;
    /**
     * SparseIntArray.get returns 0 for an absent key, which is why local ids start at 1 and a
     * lookup result above 0 means a known layout.
     */
    private static final SparseIntArray layoutIdMap = new SparseIntArray(6);

    static {
        layoutIdMap.put(R.layout.activity_add_item, LAYOUT_ACTIVITYADDITEM);
        layoutIdMap.put(R.layout.activity_add_saving, LAYOUT_ACTIVITYADDSAVING);
        layoutIdMap.put(R.layout.activity_edit_item, LAYOUT_ACTIVITYEDITITEM);
        layoutIdMap.put(R.layout.activity_edit_saving, LAYOUT_ACTIVITYEDITSAVING);
        layoutIdMap.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
        layoutIdMap.put(R.layout.activity_view_saving, LAYOUT_ACTIVITYVIEWSAVING);
    }

    @Override
    public int getLayoutId(String tag) {
        // The bindings are made from layout ids; nothing looks a layout up by its tag.
        return 0;
    }

    @Override
    public String convertBrIdToString(int localId) {
        // The only BR id is _all (0); no binding declares variables.
        return localId == 0 ? "_all" : null;
    }

    /**
     * Lists the base adapters mapper as this mapper's only dependency.
     */
    @Override
    public List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> result = new ArrayList<>(1);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        // Example: R.layout.activity_main maps to 5, which selects the LAYOUT_ACTIVITYMAIN case;
        // the view tag must equal "layout/activity_main_0", and a TabsPagerBindingImpl is
        // returned.
        int localizedLayoutId = layoutIdMap.get(layoutId);
        if (localizedLayoutId > 0) {
            Object tag = view.getTag();
            // A known layout whose root has no tag throws instead of returning null; a wrong tag
            // throws IllegalArgumentException in its case below.
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            switch (localizedLayoutId) {
                case LAYOUT_ACTIVITYADDITEM:
                    if (!"layout/activity_add_item_0".equals(tag)) {
                        throw new IllegalArgumentException("The tag for activity_add_item is invalid. Received: " + tag);
                    }
                    return new CardItemBindingImpl(bindingComponent, view);
                case LAYOUT_ACTIVITYADDSAVING:
                    if (!"layout/activity_add_saving_0".equals(tag)) {
                        throw new IllegalArgumentException("The tag for activity_add_saving is invalid. Received: " + tag);
                    }
                    return new ThumbnailItemBindingImpl(bindingComponent, view);
                case LAYOUT_ACTIVITYEDITITEM:
                    if (!"layout/activity_edit_item_0".equals(tag)) {
                        throw new IllegalArgumentException("The tag for activity_edit_item is invalid. Received: " + tag);
                    }
                    return new ProfileHeaderBindingImpl(bindingComponent, view);
                case LAYOUT_ACTIVITYEDITSAVING:
                    if (!"layout/activity_edit_saving_0".equals(tag)) {
                        throw new IllegalArgumentException("The tag for activity_edit_saving is invalid. Received: " + tag);
                    }
                    return new ListRowBindingImpl(bindingComponent, view);
                case LAYOUT_ACTIVITYMAIN:
                    if (!"layout/activity_main_0".equals(tag)) {
                        throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
                    }
                    return new TabsPagerBindingImpl(bindingComponent, view);
                case LAYOUT_ACTIVITYVIEWSAVING:
                    if (!"layout/activity_view_saving_0".equals(tag)) {
                        throw new IllegalArgumentException("The tag for activity_view_saving is invalid. Received: " + tag);
                    }
                    return new ProgressScreenBindingImpl(bindingComponent, view);
            }
        }
        // Reached for layout ids missing from the table.
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        // Multi-root version: for a known layout it only checks that the first view has a tag, and
        // it returns null on every path.
        if (views != null && views.length != 0) {
            int localizedLayoutId = layoutIdMap.get(layoutId);
            if (localizedLayoutId > 0 && views[0].getTag() == null) {
                throw new RuntimeException("view must have a tag");
            }
            return null;
        }
        return null;
    }
}
