/*
 * Serves a caller-supplied fragment list to ViewPager2; position n shows fragments.get(n), and the
 * page count follows the list's size.
 */
package com.dl.equipment.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.List;

/**
 * ViewPager2 pages of the equipment screens: one page per fragment of the list, in its order.
 */
public class EquipmentAddVpAdapter extends FragmentStateAdapter {

    private List<Fragment> fragments;

    public EquipmentAddVpAdapter(@NonNull FragmentActivity activity, List<Fragment> fragments) {
        super(activity);
        this.fragments = fragments;
    }

    public void setFragmentList(List<Fragment> fragments) {
        this.fragments = fragments;
        // Tells the pager every page may have changed, since the new list can differ anywhere.
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        return fragments.get(position);
    }

    @Override
    public int getItemCount() {
        // A null list gives zero pages instead of failing.
        return fragments == null ? 0 : fragments.size();
    }
}
