package com.kx.baselibrary.base;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.List;

/**
 * ViewPager adapter over a list the caller owns; after editing the list the caller calls
 * notifyDataSetChanged() and every page is made again from its entry. Only the shown page is
 * resumed, so a fragment's lazyInit runs when it is first shown.
 */
public class BaseFragmentAdapter extends FragmentStatePagerAdapter {
    private final List<Fragments> fragments;

    public BaseFragmentAdapter(@NonNull FragmentManager fm, @NonNull List<Fragments> fragments) {
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.fragments = fragments;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return fragments.get(position).newFragment();
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        return POSITION_NONE;
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return fragments.get(position).title;
    }

    /**
     * A page: its fragment class, title and arguments (bundle).
     */
    public static class Fragments {
        public final Class<? extends Fragment> cls;
        public final String title;
        public final Bundle bundle;

        public Fragments(Class<? extends Fragment> cls) {
            this(cls, null, null);
        }

        public Fragments(Class<? extends Fragment> cls, String title) {
            this(cls, title, null);
        }

        public Fragments(Class<? extends Fragment> cls, Bundle bundle) {
            this(cls, null, bundle);
        }

        public Fragments(Class<? extends Fragment> cls, String title, Bundle bundle) {
            this.cls = cls;
            this.title = title;
            this.bundle = bundle;
        }

        Fragment newFragment() {
            try {
                Fragment fragment = cls.newInstance();
                if (bundle != null) {
                    fragment.setArguments(bundle);
                }
                return fragment;
            } catch (IllegalAccessException | InstantiationException e) {
                throw new IllegalStateException("Cannot make " + cls.getName(), e);
            }
        }
    }
}
