/*
 * Carries thirteen view references for a screen built around a RecyclerView, a linear progress
 * indicator, two floating action buttons and three RelativeLayout sections, each as a public final
 * field. A subclass finds the views and supplies them to the constructor, which forwards the
 * component, root and field count to ViewDataBinding and stores each view once for callers to
 * read.
 */
package app.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.progressindicator.LinearProgressIndicator;

public abstract class ProgressScreenBinding extends ViewDataBinding {
	public final FloatingActionButton fab;

	public final RelativeLayout header;

	public final TextView title;

	public final ShapeableImageView image;

	public final TextView subtitle;

	public final RelativeLayout layout;

	public final LinearProgressIndicator progressBar;

	public final TextView emptyText;

	public final RecyclerView recycler;

	public final FloatingActionButton secondaryFab;

	public final RelativeLayout footer;

	public final TextView label1;

	public final TextView label2;

	/**
	 * Arguments are matched to fields by position only. The three RelativeLayout parameters,
	 * header, layout and footer, can be mixed up without a compile error, and any of them may be
	 * null since nothing is checked.
	 */
	protected ProgressScreenBinding(Object _bindingComponent, View _root, int _localFieldCount,
			FloatingActionButton fab, RelativeLayout header, TextView title,
			ShapeableImageView image, TextView subtitle, RelativeLayout layout,
			LinearProgressIndicator progressBar, TextView emptyText, RecyclerView recycler,
			FloatingActionButton secondaryFab, RelativeLayout footer, TextView label1,
			TextView label2) {
		super(_bindingComponent, _root, _localFieldCount);
		this.fab = fab;
		this.header = header;
		this.title = title;
		this.image = image;
		this.subtitle = subtitle;
		this.layout = layout;
		this.progressBar = progressBar;
		this.emptyText = emptyText;
		this.recycler = recycler;
		this.secondaryFab = secondaryFab;
		this.footer = footer;
		this.label1 = label1;
		this.label2 = label2;
	}
}
