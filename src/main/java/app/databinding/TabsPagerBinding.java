/*
 * Holds the container, tab strip and ViewPager2 of a tabbed layout as public final fields that are
 * set once by the constructor after the ViewDataBinding setup.
 */
package app.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

public abstract class TabsPagerBinding extends ViewDataBinding {
	public final RelativeLayout container;

	public final TabLayout tabs;

	public final ViewPager2 pager;

	protected TabsPagerBinding(Object _bindingComponent, View _root, int _localFieldCount,
			RelativeLayout container, TabLayout tabs, ViewPager2 pager) {
		super(_bindingComponent, _root, _localFieldCount);
		this.container = container;
		this.tabs = tabs;
		this.pager = pager;
	}
}
