/*
 * Hands the pager the fragments of the given list in its order, with no page titles; the page
 * count is the list's size, read on each call.
 */
package com.valvodor.device.impl.striplight.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * The two music colour pages of the strip's music tab (single colour, several colours).
 */
public class MusicColorPagerAdapter extends FragmentPagerAdapter {
    private final List<Fragment> fragments;

    public MusicColorPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
