// Stand-in for the Helpshift SDK's FAQ section list (FaqFlowFragment's default first screen); shows nothing.
package com.helpshift.support.sections;

import android.os.Bundle;
import android.support.v4.app.Fragment;

public class SectionListFragment extends Fragment {
    public static SectionListFragment newInstance(Bundle args) {
        SectionListFragment fragment = new SectionListFragment();
        fragment.setArguments(args);
        return fragment;
    }
}
