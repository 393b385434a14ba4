// Stand-in for the Helpshift SDK's single-question screen (support_mode 3 in FaqFlowFragment); shows nothing.
package com.helpshift.support.faq;

import android.os.Bundle;
import android.support.v4.app.Fragment;

public class SingleQuestionFragment extends Fragment {
    public static SingleQuestionFragment newInstance(Bundle args, int mode, boolean isScreenLarge) {
        SingleQuestionFragment fragment = new SingleQuestionFragment();
        fragment.setArguments(args);
        return fragment;
    }
}
