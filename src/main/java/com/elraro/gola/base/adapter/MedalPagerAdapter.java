/*
 * Serves a prebuilt list of fragments as pager pages and titles page n with the name of medal n,
 * so medals needs at least as many entries as fragments. BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT
 * means only the fragment of the page on screen reaches the resumed state.
 */
package com.elraro.gola.base.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.elraro.gola.model.MedalBean;

import java.util.ArrayList;
import java.util.List;

public class MedalPagerAdapter extends FragmentStatePagerAdapter {
        public List<Fragment> fragments;
        public List<MedalBean> medals;

        public MedalPagerAdapter(FragmentManager fragmentManager, List<Fragment> fragments, List<MedalBean> medals) {
            super(fragmentManager, FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
            // Null lists become empty ones, which gives zero pages.
            this.fragments = fragments == null ? new ArrayList<>() : fragments;
            this.medals = medals == null ? new ArrayList<>() : medals;
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return medals.get(position).getMedalName();
        }

}
