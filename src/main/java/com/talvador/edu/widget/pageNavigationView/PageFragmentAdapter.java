/*
 * Supplies fragments to a ViewPager from a list passed in by the caller, returning them by
 * position. The page count comes from the separate size argument, not from the list, so size must
 * not exceed the list length. If it does, getItem throws IndexOutOfBoundsException when the pager
 * asks for a position past the end.
 */
package com.talvador.edu.widget.pageNavigationView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class PageFragmentAdapter extends FragmentPagerAdapter {

    private List<Fragment> fragments;
    private int           size;

    public PageFragmentAdapter(FragmentManager fm, int size,List<Fragment> mFragmentList) {
        super(fm);
        this.size = size;
        // The list is stored as given, not copied, so later changes by the caller show up in
        // getItem.
        fragments = mFragmentList;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return size;
    }
}
