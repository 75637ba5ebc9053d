/*
 * Constructs a ProfileHeaderBinding from a ConstraintLayout-rooted tree using a 17-slot bindings
 * array filled through VIEW_IDS. The private constructor casts the slots into the sixteen
 * base-class fields, attaches the binding to the root and requests the first rebind through
 * markDirty. That rebind, like any later one, only resets mDirtyFlags in executeBindings. No
 * variables or observed fields take part, so invalidateAll is the only public way to mark the
 * binding dirty again.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import bucket.list.life.goals.R;

import com.google.android.material.imageview.ShapeableImageView;

public class ProfileHeaderBindingImpl extends ProfileHeaderBinding {

	/**
	 * Ids fill slots 1 to 16 and slot 0 holds the root. Adding an id needs a new slot number here
	 * and a larger array size in the public constructor.
	 */
	private static final SparseIntArray VIEW_IDS = new SparseIntArray();

	static {
		VIEW_IDS.put(R.id.avatar, 1);
		VIEW_IDS.put(R.id.title, 2);
		VIEW_IDS.put(R.id.thumbnail, 3);
		VIEW_IDS.put(R.id.thumbnailContainer, 4);
		VIEW_IDS.put(R.id.stat1, 5);
		VIEW_IDS.put(R.id.inputName, 6);
		VIEW_IDS.put(R.id.icon, 7);
		VIEW_IDS.put(R.id.status, 8);
		VIEW_IDS.put(R.id.inputBottom, 9);
		VIEW_IDS.put(R.id.inputValue, 10);
		VIEW_IDS.put(R.id.stat2, 11);
		VIEW_IDS.put(R.id.caption, 12);
		VIEW_IDS.put(R.id.iconRow, 13);
		VIEW_IDS.put(R.id.iconRowTitle, 14);
		VIEW_IDS.put(R.id.progress, 15);
		VIEW_IDS.put(R.id.actionButton, 16);
	}

	/**
	 * -1 sets every bit, so hasPendingBindings() is true until executeBindings() runs.
	 */
	private long mDirtyFlags = -1;

	private final ConstraintLayout rootLayout;

	public ProfileHeaderBindingImpl(DataBindingComponent _bindingComponent,
			View _root) {
		// The array size is 17 because the highest slot is 16. With a size of 16, slot 16 would be
		// out of range.
		this(_bindingComponent, _root, mapBindings(_bindingComponent, _root, 17, null, VIEW_IDS));
	}

	private ProfileHeaderBindingImpl(DataBindingComponent _bindingComponent, View _root,
			Object[] _bindings) {
		// Field names do not match the slot ids. For example, icon gets slot 1 (R.id.avatar),
		// avatar gets slot 7 (R.id.icon), status gets slot 2 (R.id.title), and bioInput gets slot
		// 5 (R.id.stat1). Trace the slot number through VIEW_IDS before relying on what a field
		// holds.
		super(_bindingComponent, _root, 0,
				(TextView) _bindings[14],
				(LinearLayout) _bindings[13],
				(ImageView) _bindings[1],
				(TextView) _bindings[8],
				(ImageView) _bindings[7],
				(EditText) _bindings[10],
				(EditText) _bindings[6],
				(TextView) _bindings[2],
				(ShapeableImageView) _bindings[3],
				(ProgressBar) _bindings[15],
				(RelativeLayout) _bindings[4],
				(AppCompatButton) _bindings[16],
				(TextView) _bindings[11],
				(TextView) _bindings[12],
				(EditText) _bindings[5],
				(EditText) _bindings[9]);
		rootLayout = (ConstraintLayout) _bindings[0];
		// The root's tag is cleared, and setRootTag then stores this binding on the root view.
		rootLayout.setTag(null);
		this.setRootTag(_root);
		markDirty();
	}

	@Override
	protected void executeBindings() {
		synchronized (this) {
			// No view is updated. Clearing the flag is all a rebind does for this layout.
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
		// No variables exist in this binding, so any id is rejected.
		return false;
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		// No local fields are registered, so this callback has nothing to react to.
		return false;
	}
}
