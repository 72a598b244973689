/*
 * Creates the main tab pages from a list of tab names. Position 0 is always an AllFragment, and
 * its instance is stored on the parent fragment. Every other position becomes a SeriesFragment
 * tagged with its name, except position 2 in mode two, which becomes a DailyFragment. Titles are
 * the translated tab names. Whichever page becomes primary is handed to the parent as its refresh
 * listener if it implements Callback2.
 */
package app.main.ui;

import android.app.Fragment;
import android.app.FragmentManager;
import android.os.Bundle;
import android.view.ViewGroup;

import androidx.legacy.app.FragmentStatePagerAdapter;

import app.brush.StringTranslator;
import app.util.AppConfig;
import com.ixtafen.color.BaseFragment;
import com.ixtafen.color.Callback2;
import com.ixtafen.color.main.AllFragment;
import com.ixtafen.color.main.DailyFragment;
import com.ixtafen.color.main.MainFragment;
import com.ixtafen.color.series.SeriesFragment;

import java.util.ArrayList;
import java.util.List;

public final class MainPagerAdapter extends FragmentStatePagerAdapter {
    public final MainFragment fragment;
    /**
     * Tab names. Their count sets the number of pages, and each name serves as the page title and,
     * unless overridden, as the tag of its series page.
     */
    public final List tabs;

    public MainPagerAdapter(MainFragment parent, FragmentManager fm, ArrayList tabs) {
        super(fm);
        this.fragment = parent;
        this.tabs = tabs;
    }

    @Override
    public final void destroyItem(ViewGroup viewGroup, int i, Object obj) {
        // Clears the parent's reference when the All page is destroyed; getItem sets it again when
        // the page is recreated.
        if (i == 0) {
            this.fragment.allFragment = null;
        }
        super.destroyItem(viewGroup, i, obj);
    }

    @Override
    public final int getCount() {
        return this.tabs.size();
    }

    @Override
    public final Fragment getItem(int position) {
        MainFragment mainFragment = this.fragment;
        BaseFragment page;
        if (position == 0) {
            AllFragment allFragment = new AllFragment(0);
            page = allFragment;
            mainFragment.allFragment = allFragment;
        } else {
            String name = (String) this.tabs.get(position);
            boolean isDaily = false;
            // In mode two, fixed tags replace the tab names. Position 3 uses gray whatever its
            // name, position 2 gets a DailyFragment with no tag, and positions past 4 keep their
            // tab name.
            if (AppConfig.isModeTwo()) {
                if (position == 1) {
                    name = "artist";
                } else if (position == 2) {
                    isDaily = true;
                } else if (position == 3) {
                    name = "gray";
                } else if (position == 4) {
                    name = "event";
                }
            }
            else {
                // Outside mode two, only position 1 can be renamed, and only when the parent has a
                // free tab.
                if (position == 1 && mainFragment.hasFreeTab) {
                    name = "free";
                }
            }
            if (isDaily) {
                page = new DailyFragment(0);
            } else {
                page = new SeriesFragment();
                Bundle b = new Bundle();
                b.putString("tag", name);
                page.setArguments(b);
            }
        }
        return page;
    }

    @Override
    public final CharSequence getPageTitle(int position) {
        return StringTranslator.translate((String) this.tabs.get(position));
    }

    @Override
    public final void setPrimaryItem(ViewGroup viewGroup, int position, Object obj) {
        super.setPrimaryItem(viewGroup, position, obj);
        // Only a page implementing Callback2 replaces the refresh listener; any other primary page
        // leaves the previous listener in place.
        if (obj instanceof Callback2) {
            this.fragment.refreshListener = (Callback2) obj;
        }
    }
}
