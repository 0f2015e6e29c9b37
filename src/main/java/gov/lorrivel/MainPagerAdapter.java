/*
 * Feeds HomeActivity's pager two pages. Position 0 creates a StorageFragment and position 1 a
 * BrowserFragment, each titled from a string resource. getCount fixes the count at 2, so the pager
 * asks only for positions 0 and 1; any other position would get null and an empty title.
 */
package gov.lorrivel;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.mymedia.file.manager.R;

import app.filebrowser.HomeActivity;

public class MainPagerAdapter extends FragmentPagerAdapter {

    final HomeActivity owner;

    public MainPagerAdapter(HomeActivity homeActivity, FragmentManager fragmentManager) {
        super(fragmentManager);
        this.owner = homeActivity;
    }

    @Override
    public BaseFragment getItem(int position) {
        switch (position) {
            case 0:
                return new StorageFragment();
            case 1:
                return new BrowserFragment();
            default:
                return null;
        }
    }

    @Override
    public CharSequence getPageTitle(int position) {
        String title;
        switch (position) {
            case 0:
                title = owner.getString(R.string.i2);
                break;
            case 1:
                title = owner.getString(R.string.ii);
                break;
            default:
                title = "";
                break;
        }
        return title;
    }

    @Override
    public int getCount() {
        return 2;
    }
}
