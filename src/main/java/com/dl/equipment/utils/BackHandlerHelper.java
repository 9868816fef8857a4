package com.dl.equipment.utils;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

/**
 * Offers the back key to the visible fragments that implement FragmentBackHandler.
 */
public class BackHandlerHelper {

    /**
     * Returns true when a visible fragment of the activity consumed back.
     */
    public static boolean handleBackPress(FragmentActivity activity) {
        return handleBackPress(activity.getSupportFragmentManager());
    }

    /**
     * Returns true when a visible child fragment of the fragment consumed back.
     */
    public static boolean handleBackPress(Fragment fragment) {
        return handleBackPress(fragment.getChildFragmentManager());
    }

    private static boolean handleBackPress(FragmentManager fragmentManager) {
        // Hidden fragments (the other tab of MainActivity) are skipped, so they cannot take back.
        for (Fragment fragment : fragmentManager.getFragments()) {
            if (fragment.isVisible() && fragment instanceof FragmentBackHandler
                    && ((FragmentBackHandler) fragment).onBackPressed()) {
                return true;
            }
        }
        return false;
    }
}
