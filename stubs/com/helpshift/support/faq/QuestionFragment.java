// Stand-in for the Helpshift SDK's question screen (support_mode 2 in FaqFlowFragment); shows nothing.
package com.helpshift.support.faq;

import android.os.Bundle;
import android.support.v4.app.Fragment;

public class QuestionFragment extends Fragment {
    public static QuestionFragment newInstance(Bundle args) {
        QuestionFragment fragment = new QuestionFragment();
        fragment.setArguments(args);
        return fragment;
    }
}
