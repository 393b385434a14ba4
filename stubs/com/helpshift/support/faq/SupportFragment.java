// Stand-in for the Helpshift SDK's SupportFragment, the parent of the FAQ/flow fragments: it keeps
// the flow tags, toolbar, search views and controllers they read. Its own screen is not here.
package com.helpshift.support.faq;

import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import com.helpshift.support.controllers.FaqController;
import com.helpshift.support.controllers.SupportController;

import java.util.ArrayList;
import java.util.List;

public class SupportFragment extends BaseFlowFragment {
    public final List<String> flowTags = new ArrayList<>();
    public Toolbar toolbar;
    public boolean searchEnabled;
    public MenuItem searchMenuItem;
    public SearchView searchView;
    public SupportController supportController;
    FaqController faqController;

    public void updateActionBar() {
    }

    public void setFaqController(FaqController faqController) {
        this.faqController = faqController;
    }

    @Override
    public boolean shouldRegisterWithParent() {
        return false;
    }
}
