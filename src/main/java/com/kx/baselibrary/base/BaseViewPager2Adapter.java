/*
 * Feeds a ViewPager2 from a list of page descriptions. createFragment builds a fresh fragment from
 * the entry at that position, and getItemCount follows the list's size. The list is held by
 * reference, so the caller owns it and must notify the adapter after changing it.
 */
package com.kx.baselibrary.base;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.List;

/**
 * ViewPager2 adapter over a list of pages.
 */
public class BaseViewPager2Adapter extends FragmentStateAdapter {
    private final List<Fragments> fragments;

    public BaseViewPager2Adapter(@NonNull FragmentActivity activity, @NonNull List<Fragments> fragments) {
        // Uses the activity's fragment manager and lifecycle.
        super(activity);
        this.fragments = fragments;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        // getItemId is not overridden, so the library keys fragments by position. Replacing an
        // entry at a position that already has a fragment does not by itself make a new one.
        return fragments.get(position).newFragment();
    }

    @Override
    public int getItemCount() {
        return fragments.size();
    }

    /**
     * Only repeats the parent constructors, so callers can name pages as
     * BaseViewPager2Adapter.Fragments. newFragment is package-private, and it is reachable here
     * because both adapters share a package.
     */
    public static class Fragments extends BaseFragmentAdapter.Fragments {
        public Fragments(Class<? extends Fragment> cls) {
            super(cls);
        }

        public Fragments(Class<? extends Fragment> cls, String title) {
            super(cls, title);
        }

        public Fragments(Class<? extends Fragment> cls, Bundle bundle) {
            super(cls, bundle);
        }

        public Fragments(Class<? extends Fragment> cls, String title, Bundle bundle) {
            super(cls, title, bundle);
        }
    }
}
