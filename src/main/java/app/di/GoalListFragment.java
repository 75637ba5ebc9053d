/*
 * Builds a goal screen with Pending, Achieved and All tabs over a RecyclerView, and leaves
 * loading, saving and tab contents to a SavingTabsController that it creates and starts once its
 * views are found. A tab change records selectedTab and then asks the controller, after a short
 * delay, to show the matching tab. The list button and the title open a chooser dialog that the
 * controller fills; for premium users it leads to a bottom sheet where a color and a name create a
 * new list, which is saved, written to preferences and MainActivity, and then loaded.
 * MainActivity.instance must already exist when the view is created, because the theme color,
 * premium flag, preferences and list id are read from it.
 */
package app.di;

import app.adapters.ColorPickerAdapter;
import model.BucketList;
import model.GoalItem;
import app.melnotra.SavingTabsController;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import bucket.list.life.goals.AddItemActivity;
import bucket.list.life.goals.BuyPremiumActivity;
import bucket.list.life.goals.MainActivity;
import bucket.list.life.goals.R;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.tabs.TabLayout;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

public class GoalListFragment extends Fragment 
{
	
	private Context context;
	/**
	 * Assigned in onCreateView to the newest instance, and it keeps that fragment reachable until
	 * another view is created.
	 */
	public static GoalListFragment current;
	public RecyclerView goalList;
	public double selectedCategoryId = 0;
	public TabLayout tabLayout;
	/**
	 * All three are replaced by new empty lists on every onCreateView, so whatever they held is
	 * dropped when the view is rebuilt.
	 */
	public ArrayList<GoalItem> allGoals, pendingGoals, achievedGoals;
	public ProgressBar loadingBar;
	public LinearLayout contentLayout;
	public TextView listTitle;
	public SavingTabsController goalPresenter;
	
	/**
	 * Follows the order in which the tabs are added: 0 is Pending, 1 is Achieved and 2 is All.
	 */
	public int selectedTab = 0;
	
	@Override
	public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) 
	{
		View view = inflater.inflate(R.layout.saving_fragment, container, false);

		// The lines below pass this context to ContextCompat and to the controller, so the
		// fragment must be attached to an activity when its view is created.
		context = this.getActivity();
		
		current = this;
		
		allGoals = new ArrayList<>();
		pendingGoals = new ArrayList<>();
		achievedGoals = new ArrayList<>();
		
		tabLayout = view.findViewById(R.id.tabLayout);
		// The order of these addTab calls fixes the positions 0, 1 and 2 that the tab listener
		// checks.
		tabLayout.addTab(tabLayout.newTab().setText("Pending"));
		tabLayout.addTab(tabLayout.newTab().setText("Achieved"));
		tabLayout.addTab(tabLayout.newTab().setText("All"));
        tabLayout.setTabTextColors(ContextCompat.getColor(context, R.color.normalTextColor), MainActivity.instance.themeColor);
        tabLayout.setSelectedTabIndicatorColor(MainActivity.instance.themeColor);
		
		goalList = view.findViewById(R.id.itemz);
		goalList.setLayoutManager(new LinearLayoutManager(context));
		
		loadingBar = view.findViewById(R.id.progressBar2);
		
		contentLayout = view.findViewById(R.id.contentLayout);
		
		listTitle = view.findViewById(R.id.listTitle);
		
		view.findViewById(R.id.addItemButton).setOnClickListener(this::onAddItemClick);
		
		// The controller is created and started only after the views and lists above are assigned,
		// so it receives a fragment whose public fields are already set.
		goalPresenter = new SavingTabsController(context, this);
		goalPresenter.start();
		
		
		// The listener is attached after the tabs are added, so selecting Pending as part of
		// adding the first tab does not reach it.
		tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) 
			{
				if (tabLayout.getSelectedTabPosition() == 0)
				{
					// Showing Pending list
					
					selectedTab = 0;
					
					// selectedTab changes at once, but the controller call runs 250 ms later
					// through a Handler bound to this thread's looper.
					new Handler().postDelayed(() -> showPendingTab(), 250);
				}
				else if (tabLayout.getSelectedTabPosition() == 1)
				{
					// Showing Achieved list
					
					selectedTab = 1;
					
					new Handler().postDelayed(() -> showAchievedTab(), 250);
				}
				else if (tabLayout.getSelectedTabPosition() == 2)
				{
					// Showing All list
					
					selectedTab = 2;
					
					new Handler().postDelayed(() -> showAllTab(), 250);
				}
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {}

            @Override
            public void onTabReselected(TabLayout.Tab tab) {}
			
			private void showPendingTab()
			{
				goalPresenter.showPendingTab();
			}
			
			private void showAchievedTab()
			{
				goalPresenter.showAchievedTab();
			}
			
			private void showAllTab()
			{
				goalPresenter.showAllTab();
			}
			
		});
		
		
		view.findViewById(R.id.addListButton).setOnClickListener(this::onAddListClick);
		
		listTitle.setOnClickListener(this::onListTitleClick);
		
		// Premium users never see the upgrade button; everyone else gets the animated path to
		// BuyPremiumActivity.
		if (MainActivity.instance.isPremium)
		{
			view.findViewById(R.id.upgradeButton).setVisibility(View.GONE);
		}
		else
		{
			view.findViewById(R.id.upgradeButton).setOnClickListener(this::onUpgradeClick);
		}

		return view;
	}
	
	private void onAddItemClick(View v)
	{
		// The short delay lets the click finish before AddItemActivity opens.
		new Handler().postDelayed(() -> startAddItemActivity(), 100);
	}
	
	private void onAddListClick(View v)
	{
		// The push animation begins first, and the 70 ms delay opens the chooser while it is still
		// running.
		Animation animation = AnimationUtils.loadAnimation(context, R.anim.push_right);
		v.startAnimation(animation);
		
		new Handler().postDelayed(() -> showListChooserDialog(), 70);
	}
	
	private void onListTitleClick(View v)
	{
		showListChooserDialog();
	}
	
	private void onUpgradeClick(View v)
	{
		Animation animation = AnimationUtils.loadAnimation(context, R.anim.push_right);
		v.startAnimation(animation);
		
		new Handler().postDelayed(() -> startBuyPremiumActivity(), 70);
	}
	
	public Dialog colorDialog;
	
	public int selectedTheme = 0;
	public int colorIndex = 0;
	
	private void showColorPicker(CardView button, View v)
	{
		// Six theme colors are shown in a three-column grid, which makes two rows.
		Dialog dialog = new Dialog(getActivity());
		dialog.setContentView(R.layout.color_dialog);
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
		dialog.setCancelable(true);
		
		final ArrayList<Integer> colorList = new ArrayList<>();
		colorList.add(ContextCompat.getColor(context, R.color.themeBrown));
		colorList.add(ContextCompat.getColor(context, R.color.themeGreen));
		colorList.add(ContextCompat.getColor(context, R.color.themeBlue));
		colorList.add(ContextCompat.getColor(context, R.color.themeGray));
		colorList.add(ContextCompat.getColor(context, R.color.themePink));
		colorList.add(ContextCompat.getColor(context, R.color.themePurple));
		
		RecyclerView list = dialog.findViewById(R.id.itemz);
		list.setLayoutManager(new GridLayoutManager(context, 3));
		// The adapter receives the sheet's color button, this dialog and this fragment, so the
		// picked color can be reflected on the sheet and recorded here.
		list.setAdapter(new ColorPickerAdapter(context, button, colorList, dialog, this));
		
		dialog.show();
	}
	
	private void showCreateListSheet(Dialog chooseListDialog, ProgressBar progressBar, RecyclerView goalList, View v)
	{
		// Users without premium are sent to BuyPremiumActivity and never see the create-list
		// sheet.
		if (MainActivity.instance.isPremium)
		{
			// Showing Bottom Sheet to Create New Custom List
			final BottomSheetDialog cusDialog = new BottomSheetDialog(MainActivity.instance);
			cusDialog.setContentView(R.layout.custom_list_sheet);
			cusDialog.setCancelable(true);
			cusDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
			
			CardView colorButton = cusDialog.findViewById(R.id.colorButton);
			EditText listName = cusDialog.findViewById(R.id.listTitle);
			Button createListButton = cusDialog.findViewById(R.id.createListButton);
			ProgressBar createListProgressBar = cusDialog.findViewById(R.id.createListProgressBar);
			
			colorButton.setOnClickListener((view) -> showColorPicker(colorButton, view));
			
			// The lambda captures the chooser dialog, its progress bar and its RecyclerView, so a
			// save can close the chooser and clear its list.
			createListButton.setOnClickListener((view) -> createList(listName, createListButton, createListProgressBar, cusDialog, chooseListDialog, progressBar, goalList, view));
			
			cusDialog.show();
		}
		else
		{
			startActivity(new Intent(context, BuyPremiumActivity.class));
		}
	}
	
	private void createList(EditText listName, Button createListButton, ProgressBar createListProgressBar, BottomSheetDialog cusDialog, Dialog chooseListDialog, ProgressBar progressBar, RecyclerView goalList, View v)
	{
		// A name made only of spaces trims to empty and is rejected here, and the sheet stays open
		// for another try.
		if (listName.getText().toString().trim().isEmpty())
		{
			listName.setError("Please enter your list name!");
			createListButton.setEnabled(true);
			return;
		}
		else
		{
			// Creating Fresh New List
			createListButton.setVisibility(View.GONE);
			createListProgressBar.setVisibility(View.VISIBLE);

			// The id is the current time written as year, month and day digits before the point
			// and hour, minute and second digits after it, so two lists created within the same
			// second get the same id.
			double newListId = currentTimestampId();
			String newListTitle = listName.getText().toString();
			
			// The title is stored untrimmed, leading and trailing spaces included, and the list
			// takes the theme chosen in the color picker, or 0 if no color was picked.
			final BucketList newList = new BucketList(newListId, newListTitle, null, selectedTheme);

			goalPresenter.saveList(newList);

			// The id is saved as a string under "ListID" together with its theme, so the new list
			// remains the chosen one the next time preferences are read.
			SharedPreferences.Editor editor = MainActivity.instance.prefs.edit();
			editor.putString("ListID", String.valueOf(newListId));
			editor.putInt("themeCode", selectedTheme);
			editor.apply();

			MainActivity.instance.listId = newListId;

			cusDialog.dismiss();
			chooseListDialog.dismiss();
			progressBar.setVisibility(View.VISIBLE);
			// goalList here is the chooser's RecyclerView parameter, which hides the fragment's
			// field of the same name, so the main list is left untouched.
			goalList.setAdapter(null);
			listName.setText(newListTitle);

			contentLayout.setVisibility(View.VISIBLE);

			// Loading starts only after the preferences and MainActivity.listId point to the new
			// id.
			goalPresenter.loadListItems(newListId);
		}
		
		// Runs after a save only, so an empty name keeps the chosen color and the next sheet
		// starts from the first theme again.
		selectedTheme = 0;
		colorIndex = 0;
		colorDialog = null;
	}
	
	private void showListChooserDialog()
	{
		final Dialog dialog = new Dialog(getActivity());
		dialog.setCancelable(true);
		dialog.setContentView(R.layout.choice_dialog);
		dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		
		// This list, its progress bar and the dialog are all handed to the controller, which fills
		// the list and can close the dialog.
		final RecyclerView listItem = dialog.findViewById(R.id.itemz);
		listItem.setLayoutManager(new LinearLayoutManager(getActivity()));
		
		final ProgressBar progressBar = dialog.findViewById(R.id.progressBar2);
		goalPresenter.initAdapter(listItem, progressBar, dialog);
		
		final View createListButton = dialog.findViewById(R.id.createList);
		createListButton.setOnClickListener((view) -> showCreateListSheet(dialog, progressBar, listItem, view));
			
		dialog.show();
	}

	private void startAddItemActivity()
	{
		Intent intent = new Intent(context, AddItemActivity.class);
		startActivity(intent);
	}

	private void startBuyPremiumActivity()
	{
		Intent intent = new Intent(context, BuyPremiumActivity.class);
		startActivity(intent);
	}
	
	private double currentTimestampId()
	{
		// Locale.US keeps the digits ASCII so parseDouble succeeds, and the twelve significant
		// digits of the pattern fit exactly within double precision.
		return Double.parseDouble(new SimpleDateFormat("yyMMdd.HHmmss", Locale.US).format(Calendar.getInstance().getTime()));
	}
}
