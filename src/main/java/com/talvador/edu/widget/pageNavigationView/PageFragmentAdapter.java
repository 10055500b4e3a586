package com.talvador.edu.widget.pageNavigationView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.n_2;

import java.util.List;

public class PageFragmentAdapter extends n_2 {

    private List<Fragment> fragments;
    private int           size;

    public PageFragmentAdapter(FragmentManager fm, int size,List<Fragment> mFragmentList) {
        super(fm);
        this.size = size;
        fragments = mFragmentList;
    }

    @Override
    public Fragment a(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return size;
    }
}
