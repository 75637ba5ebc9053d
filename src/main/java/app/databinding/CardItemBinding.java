/*
 * Holds typed references to the fourteen views of a card layout so callers read them from public
 * final fields instead of looking each one up by id. A subclass finds the views and passes them
 * in, and the constructor forwards the binding component, root view and observable-field count to
 * ViewDataBinding, then stores each view argument once. The fields are final, so the set of views
 * is fixed for the life of the binding.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;

public abstract class CardItemBinding extends ViewDataBinding {
	public final ImageView image;

	public final TextView title;

	public final ImageView badge;

	public final EditText inputName;

	public final EditText inputValue;

	public final TextView subtitle;

	public final ShapeableImageView thumbnail;

	public final ProgressBar progress;

	public final RelativeLayout container;

	public final AppCompatButton actionButton;

	public final TextView label;

	public final TextView caption;

	public final EditText inputTop;

	public final EditText inputBottom;

	/**
	 * Parameters are positional, so a subclass that swaps two arguments of the same type, such as
	 * two EditText values, still compiles but wires the wrong views. No argument is checked for
	 * null, so a null view is stored as null.
	 */
	protected CardItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
			ImageView image, TextView title, ImageView badge, EditText inputName,
			EditText inputValue, TextView subtitle, ShapeableImageView thumbnail,
			ProgressBar progress, RelativeLayout container, AppCompatButton actionButton,
			TextView label, TextView caption, EditText inputTop, EditText inputBottom) {
		super(_bindingComponent, _root, _localFieldCount);
		this.image = image;
		this.title = title;
		this.badge = badge;
		this.inputName = inputName;
		this.inputValue = inputValue;
		this.subtitle = subtitle;
		this.thumbnail = thumbnail;
		this.progress = progress;
		this.container = container;
		this.actionButton = actionButton;
		this.label = label;
		this.caption = caption;
		this.inputTop = inputTop;
		this.inputBottom = inputBottom;
	}
}
