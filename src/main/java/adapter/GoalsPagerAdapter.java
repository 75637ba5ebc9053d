/*
 * Maps ViewPager2 positions to new tab fragments: 1 Categories, 2 Savings, 3 Settings, and every
 * other position the goal list.
 */
package adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import app.di.CategoriesFragment;
import app.di.GoalListFragment;
import app.di.SavingsFragment;
import app.di.SettingsFragment;

/**
 * Pages of MainActivity's pager, in tab order: Home, Categories, Savings and Settings.
 */
public class GoalsPagerAdapter extends FragmentStateAdapter {

    public GoalsPagerAdapter(@NonNull FragmentActivity activity) {
        super(activity);
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        switch (position) {
            case 1:
                return new CategoriesFragment();
            case 2:
                return new SavingsFragment();
            case 3:
                return new SettingsFragment();
            // Catches position 0 and also any position outside 1 to 3, so an unexpected index
            // still gets the goal list instead of failing.
            default:
                return new GoalListFragment();
        }
    }

    @Override
    public int getItemCount() {
        return 4;
    }
}
