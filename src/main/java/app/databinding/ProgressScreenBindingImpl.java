/*
 * Builds a ProgressScreenBinding whose root is a RelativeLayout from a 14-slot array filled by
 * mapBindings through VIEW_IDS. The private constructor casts the slots into the base-class
 * fields, detaches the old root tag, attaches this binding and calls markDirty to schedule a
 * rebind. executeBindings only zeroes the flag, and setVariable and onFieldChange accept nothing.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import bucket.list.life.goals.R;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.progressindicator.LinearProgressIndicator;

public class ProgressScreenBindingImpl extends ProgressScreenBinding {

	/**
	 * Thirteen ids take slots 1 to 13, and slot 0 holds the root, which gives the array size of 14
	 * used below.
	 */
	private static final SparseIntArray VIEW_IDS = new SparseIntArray();

	static {
		VIEW_IDS.put(R.id.avatar, 1);
		VIEW_IDS.put(R.id.stat1, 2);
		VIEW_IDS.put(R.id.header, 3);
		VIEW_IDS.put(R.id.image, 4);
		VIEW_IDS.put(R.id.footer, 5);
		VIEW_IDS.put(R.id.progress, 6);
		VIEW_IDS.put(R.id.emptyText, 7);
		VIEW_IDS.put(R.id.label2, 8);
		VIEW_IDS.put(R.id.inputName, 9);
		VIEW_IDS.put(R.id.subtitle, 10);
		VIEW_IDS.put(R.id.recycler, 11);
		VIEW_IDS.put(R.id.secondaryFab, 12);
		VIEW_IDS.put(R.id.fab, 13);
	}

	/**
	 * -1 sets every bit, so hasPendingBindings() is true until executeBindings() runs.
	 */
	private long mDirtyFlags = -1;

	private final RelativeLayout rootLayout;

	public ProgressScreenBindingImpl(DataBindingComponent _bindingComponent,
			View _root) {
		// If the layout lacks one of the ids, its slot stays null and the matching field is null
		// after construction.
		this(_bindingComponent, _root, mapBindings(_bindingComponent, _root, 14, null, VIEW_IDS));
	}

	private ProgressScreenBindingImpl(DataBindingComponent _bindingComponent, View _root,
			Object[] _bindings) {
		// The header field receives slot 1 (R.id.avatar), while layout receives slot 3
		// (R.id.header). Likewise, title receives slot 9 (R.id.inputName) and label1 receives slot
		// 2 (R.id.stat1). A view of an unexpected class fails its cast here.
		super(_bindingComponent, _root, 0,
				(FloatingActionButton) _bindings[13],
				(RelativeLayout) _bindings[1],
				(TextView) _bindings[9],
				(ShapeableImageView) _bindings[4],
				(TextView) _bindings[10],
				(RelativeLayout) _bindings[3],
				(LinearProgressIndicator) _bindings[6],
				(TextView) _bindings[7],
				(RecyclerView) _bindings[11],
				(FloatingActionButton) _bindings[12],
				(RelativeLayout) _bindings[5],
				(TextView) _bindings[2],
				(TextView) _bindings[8]);
		// The root is cast to RelativeLayout rather than ConstraintLayout, so the layout's root
		// element must be a RelativeLayout or this cast throws.
		rootLayout = (RelativeLayout) _bindings[0];
		rootLayout.setTag(null);
		this.setRootTag(_root);
		markDirty();
	}

	@Override
	protected void executeBindings() {
		synchronized (this) {
			mDirtyFlags = 0;
		}
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
			// Read under the same lock that markDirty and executeBindings use for their writes.
			return mDirtyFlags != 0;
		}
	}

	/**
	 * requestRebind() runs after the lock is released.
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
		// No variable ids are defined, so every call returns false.
		return false;
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		// No local fields are registered, so no change can trigger a rebind.
		return false;
	}
}
