// Stand-in for the Helpshift SDK's FAQ host contract, implemented by FaqFlowFragment.
package com.helpshift.support.contracts;

import com.helpshift.support.faq.SupportFragment;

public interface FaqHost {
    SupportFragment getHostFragment();
    FaqFragmentListener getFaqScreen();
}
