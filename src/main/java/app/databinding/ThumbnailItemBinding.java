/*
 * Gathers twelve views of a thumbnail item layout, including four EditText inputs, a
 * ShapeableImageView and a button, into public final fields. A subclass resolves each view and
 * passes it to the constructor, which hands the component, root and field count to ViewDataBinding
 * and then assigns every argument once.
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

public abstract class ThumbnailItemBinding extends ViewDataBinding {
	public final ImageView image;

	public final EditText inputName;

	public final TextView title;

	public final ShapeableImageView thumbnail;

	public final ProgressBar progress;

	public final RelativeLayout container;

	public final EditText inputValue;

	public final AppCompatButton actionButton;

	public final TextView label;

	public final TextView caption;

	public final EditText inputTop;

	public final EditText inputBottom;

	/**
	 * Four of the parameters are EditText, so swapping inputName, inputValue, inputTop or
	 * inputBottom compiles but wires the wrong inputs. No argument is checked for null.
	 */
	protected ThumbnailItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
			ImageView image, EditText inputName, TextView title, ShapeableImageView thumbnail,
			ProgressBar progress, RelativeLayout container, EditText inputValue,
			AppCompatButton actionButton, TextView label, TextView caption, EditText inputTop,
			EditText inputBottom) {
		super(_bindingComponent, _root, _localFieldCount);
		this.image = image;
		this.inputName = inputName;
		this.title = title;
		this.thumbnail = thumbnail;
		this.progress = progress;
		this.container = container;
		this.inputValue = inputValue;
		this.actionButton = actionButton;
		this.label = label;
		this.caption = caption;
		this.inputTop = inputTop;
		this.inputBottom = inputBottom;
	}
}
