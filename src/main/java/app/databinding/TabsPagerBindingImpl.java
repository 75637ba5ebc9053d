/*
 * Creates a TabsPagerBinding from a RelativeLayout-rooted tree using a 4-slot array. The three ids
 * occupy slots 1 to 3, and the root occupies slot 0. After the fields are cast and stored, the
 * binding attaches itself to the root and calls markDirty. The rebind that follows only clears
 * mDirtyFlags, and no variables or observables are handled.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;

import bucket.list.life.goals.R;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

public class TabsPagerBindingImpl extends TabsPagerBinding {

	private static final SparseIntArray VIEW_IDS = new SparseIntArray();

	static {
		VIEW_IDS.put(R.id.tabs, 1);
		VIEW_IDS.put(R.id.container, 2);
		VIEW_IDS.put(R.id.pager, 3);
	}

	/**
	 * -1 sets every bit, so hasPendingBindings() is true until executeBindings() runs.
	 */
	private long mDirtyFlags = -1;

	private final RelativeLayout rootLayout;

	public TabsPagerBindingImpl(DataBindingComponent _bindingComponent,
			View _root) {
		// The size 4 covers slots 0 to 3. A missing tabs, container or pager view leaves its field
		// null.
		this(_bindingComponent, _root, mapBindings(_bindingComponent, _root, 4, null, VIEW_IDS));
	}

	private TabsPagerBindingImpl(DataBindingComponent _bindingComponent, View _root,
			Object[] _bindings) {
		// The container comes from slot 2, tabs from slot 1 and pager from slot 3. The order
		// matches the base constructor's parameters, not the slot numbers.
		super(_bindingComponent, _root, 0,
				(RelativeLayout) _bindings[2],
				(TabLayout) _bindings[1],
				(ViewPager2) _bindings[3]);
		rootLayout = (RelativeLayout) _bindings[0];
		rootLayout.setTag(null);
		this.setRootTag(_root);
		markDirty();
	}

	@Override
	protected void executeBindings() {
		synchronized (this) {
			// The rebind sets no view property. It only marks the binding clean.
			mDirtyFlags = 0;
		}
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
			return mDirtyFlags != 0;
		}
	}

	/**
	 * requestRebind() is called after the lock is released.
	 */
	public void markDirty() {
		synchronized (this) {
			mDirtyFlags = 1;
		}
		requestRebind();
	}

	@Override
	public void invalidateAll() {
		markDirty();
	}

	@Override
	public boolean setVariable(int variableId, Object variable) {
		// No variables are bound, so every id is refused.
		return false;
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		// Zero local fields are registered, so no observed change applies.
		return false;
	}
}
