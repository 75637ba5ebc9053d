/*
 * Exposes sixteen views of a profile-header layout, among them three ImageView-type views, four
 * EditText inputs and a button, as public final fields. A subclass resolves the views and passes
 * them in positionally. The constructor forwards the component, root and field count to
 * ViewDataBinding before assigning each view to its field, so the fields are set once and read
 * directly by callers.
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

public abstract class ProfileHeaderBinding extends ViewDataBinding {
	public final TextView title;

	public final LinearLayout iconRow;

	public final ImageView icon;

	public final TextView subtitle;

	public final ImageView avatar;

	public final EditText nameInput;

	public final EditText emailInput;

	public final TextView status;

	public final ShapeableImageView photo;

	public final ProgressBar progress;

	public final RelativeLayout container;

	public final AppCompatButton editButton;

	public final TextView stat1;

	public final TextView stat2;

	public final EditText bioInput;

	public final EditText extraInput;

	/**
	 * The constructor performs no checks. Swapping two arguments of the same type, such as
	 * nameInput and emailInput or stat1 and stat2, compiles but points the fields at the wrong
	 * views, and null arguments are kept as null.
	 */
	protected ProfileHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
			TextView title, LinearLayout iconRow, ImageView icon, TextView subtitle,
			ImageView avatar, EditText nameInput, EditText emailInput, TextView status,
			ShapeableImageView photo, ProgressBar progress, RelativeLayout container,
			AppCompatButton editButton, TextView stat1, TextView stat2, EditText bioInput,
			EditText extraInput) {
		super(_bindingComponent, _root, _localFieldCount);
		this.title = title;
		this.iconRow = iconRow;
		this.icon = icon;
		this.subtitle = subtitle;
		this.avatar = avatar;
		this.nameInput = nameInput;
		this.emailInput = emailInput;
		this.status = status;
		this.photo = photo;
		this.progress = progress;
		this.container = container;
		this.editButton = editButton;
		this.stat1 = stat1;
		this.stat2 = stat2;
		this.bioInput = bioInput;
		this.extraInput = extraInput;
	}
}
