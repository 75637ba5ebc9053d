/*
 * Keeps fourteen view references for a list-row layout, including a LinearLayout row, as public
 * final fields that callers read directly. A subclass locates each view and hands it to the
 * constructor, which passes the component, root and observable-field count up to ViewDataBinding
 * and then stores every argument once. Because the fields never change, code holding this binding
 * sees the same view objects for as long as the binding lives.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;

public abstract class ListRowBinding extends ViewDataBinding {
	public final ImageView image;

	public final TextView title;

	public final LinearLayout iconRow;

	public final EditText inputName;

	public final TextView subtitle;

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
	 * The order of the parameters is the only link between an argument and its field. Two
	 * arguments of the same type, such as title and subtitle, can be swapped without a compile
	 * error, and a null argument is stored as it is.
	 */
	protected ListRowBinding(Object _bindingComponent, View _root, int _localFieldCount,
			ImageView image, TextView title, LinearLayout iconRow, EditText inputName,
			TextView subtitle, ShapeableImageView thumbnail, ProgressBar progress,
			RelativeLayout container, EditText inputValue, AppCompatButton actionButton,
			TextView label, TextView caption, EditText inputTop, EditText inputBottom) {
		super(_bindingComponent, _root, _localFieldCount);
		this.image = image;
		this.title = title;
		this.iconRow = iconRow;
		this.inputName = inputName;
		this.subtitle = subtitle;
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
