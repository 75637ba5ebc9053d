/*
 * Builds a ThumbnailItemBinding over a ConstraintLayout root from a 13-slot bindings array filled
 * through VIEW_IDS. The private constructor casts each slot into a base-class field, links the
 * binding to the root and calls markDirty, which sets the flag and requests a rebind.
 * executeBindings then clears the flag without writing to any view, and the binding accepts no
 * variables or observable fields.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import bucket.list.life.goals.R;

import com.google.android.material.imageview.ShapeableImageView;

public class ThumbnailItemBindingImpl extends ThumbnailItemBinding {

	/**
	 * Slots 1 to 12 go to layout ids, and slot 0 is the root, so the array holds 13 entries.
	 */
	private static final SparseIntArray VIEW_IDS = new SparseIntArray();

	static {
		VIEW_IDS.put(R.id.avatar, 1);
		VIEW_IDS.put(R.id.title, 2);
		VIEW_IDS.put(R.id.thumbnail, 3);
		VIEW_IDS.put(R.id.thumbnailContainer, 4);
		VIEW_IDS.put(R.id.stat1, 5);
		VIEW_IDS.put(R.id.inputState, 6);
		VIEW_IDS.put(R.id.inputName, 7);
		VIEW_IDS.put(R.id.inputBottom, 8);
		VIEW_IDS.put(R.id.stat2, 9);
		VIEW_IDS.put(R.id.caption, 10);
		VIEW_IDS.put(R.id.progress, 11);
		VIEW_IDS.put(R.id.actionButton, 12);
	}

	/**
	 * -1 sets every bit, so hasPendingBindings() is true until executeBindings() clears it.
	 */
	private long mDirtyFlags = -1;

	private final ConstraintLayout rootLayout;

	public ThumbnailItemBindingImpl(DataBindingComponent _bindingComponent,
			View _root) {
		// The size must stay one above the highest slot, which is 12. Ids absent from the layout
		// leave null slots.
		this(_bindingComponent, _root, mapBindings(_bindingComponent, _root, 13, null, VIEW_IDS));
	}

	private ThumbnailItemBindingImpl(DataBindingComponent _bindingComponent, View _root,
			Object[] _bindings) {
		// Examples of the pairing: inputName takes slot 7 (R.id.inputName), inputValue takes slot
		// 6 (R.id.inputState), label takes slot 9 (R.id.stat2), and inputTop takes slot 5
		// (R.id.stat1). A view whose class does not match its cast throws here.
		super(_bindingComponent, _root, 0,
				(ImageView) _bindings[1],
				(EditText) _bindings[7],
				(TextView) _bindings[2],
				(ShapeableImageView) _bindings[3],
				(ProgressBar) _bindings[11],
				(RelativeLayout) _bindings[4],
				(EditText) _bindings[6],
				(AppCompatButton) _bindings[12],
				(TextView) _bindings[9],
				(TextView) _bindings[10],
				(EditText) _bindings[5],
				(EditText) _bindings[8]);
		rootLayout = (ConstraintLayout) _bindings[0];
		// The root's tag is cleared, and setRootTag then ties this binding to the root view.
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
			// The result is true for any nonzero flag, including the initial -1.
			return mDirtyFlags != 0;
		}
	}

	/**
	 * requestRebind() is called only after the lock is released.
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
		// No variables are defined, so the value is ignored and false is returned.
		return false;
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		// With no local fields registered, no observed change is handled.
		return false;
	}
}
