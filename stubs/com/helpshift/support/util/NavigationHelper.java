// Stand-in for the Helpshift SDK's fragment navigation helper used by the FAQ/flow fragments.
package com.helpshift.support.util;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.helpshift.support.faq.SupportFragment;

public final class NavigationHelper {
    public static SupportFragment findSupportFragment(Fragment fragment) {
        for (Fragment parent = fragment.getParentFragment(); parent != null; parent = parent.getParentFragment()) {
            if (parent instanceof SupportFragment) {
                return (SupportFragment) parent;
            }
        }
        return null;
    }

    public static void addFragment(FragmentManager fragmentManager, int containerId, Fragment fragment, boolean addToBackStack) {
        FragmentTransaction transaction = fragmentManager.beginTransaction().add(containerId, fragment);
        if (addToBackStack) {
            transaction.addToBackStack(null);
        }
        transaction.commit();
    }
}
