/*
 * A FAQ container fragment inside a SupportFragment. It owns a FaqController, created on first
 * attach and given the current child manager on later attaches. On resume it hands the controller
 * to the parent. Only while the controller's state is still false, it adds a first child screen
 * chosen by the "support_mode" argument. That state is saved to and restored from instance state,
 * so a recreated fragment does not add the screen a second time. On large screens it shows a
 * "select question" placeholder whenever the details container is empty. It never registers its
 * flow tag with the parent.
 */
package com.helpshift.support.faq;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.helpshift.R;
import com.helpshift.support.contracts.FaqFragmentListener;
import com.helpshift.support.contracts.FaqHost;
import com.helpshift.support.controllers.FaqController;
import com.helpshift.support.flows.Flow;
import com.helpshift.support.flows.FlowUtils;
import com.helpshift.support.sections.SectionListFragment;
import com.helpshift.support.util.NavigationHelper;
import com.helpshift.views.SearchViewHelper;

import java.util.List;

public class FaqFlowFragment extends BaseFlowFragment implements FaqHost {
    public List<Flow> flowItems;
    FaqController controller;

    public FaqFlowFragment() {

    }

    /**
     * flowItems are kept on the instance, not in the arguments bundle.
     */
    public static FaqFlowFragment newInstance(Bundle args, List<Flow> flowItems) {
        FaqFlowFragment fragment = new FaqFlowFragment();
        fragment.setArguments(args);
        fragment.flowItems = flowItems;
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A controller still present from a retained instance keeps its state. Only its fragment
        // manager is swapped for the current child manager, which may be a new object after
        // re-attach.
        if(controller == null) {
            controller = new FaqController(this, context, getChildManager(), getArguments());
        } else {
            controller.fragmentManager = getChildManager();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.hs__faq_flow_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        headerDivider = view.findViewById(R.id.vertical_divider);
        selectQuestionView = view.findViewById(R.id.select_question_view);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if(controller != null) {
            // The state is saved only when a controller exists.
            outState.putBoolean("key_faq_controller_state", controller.controllerState);
        }
    }

    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        // It only raises a false state to the saved value. A controller already marked true is
        // never reset to false.
        if(savedInstanceState != null && controller != null
                && !controller.controllerState
                && savedInstanceState.containsKey("key_faq_controller_state")) {
            controller.controllerState = savedInstanceState.getBoolean("key_faq_controller_state");
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Prepare the flow items
        FlowUtils.prepareFlows(flowItems);

        ((SupportFragment) getParentFragment()).setFaqController(controller);
        FaqController faqController = this.controller;
        if(!faqController.controllerState) {
            // Mode 2 adds a QuestionFragment, and mode 3 adds a SingleQuestionFragment. Any other
            // value, including a missing key that reads as 0, adds a SectionListFragment. Only
            // that last case passes true as the final argument.
            switch (faqController.arguments.getInt("support_mode", 0)) {
                case 2:
                    QuestionFragment frag = QuestionFragment.newInstance(faqController.arguments);
                    NavigationHelper.addFragment(faqController.fragmentManager, R.id.list_fragment_container, frag, false);
                    break;
                case 3:
                    int listFragmentContainer = R.id.list_fragment_container;
                    // Large screens show the single question in its own container
                    int containerId = faqController.isScreenLarge ? R.id.single_question_container : listFragmentContainer;
                    // Marks the host's support controller as in single-question mode before that
                    // screen is added.
                    faqController.faqHost.getHostFragment().supportController.singleQuestionMode = true;
                    SingleQuestionFragment singleQuestionFragment = SingleQuestionFragment.newInstance(faqController.arguments, 1, faqController.isScreenLarge);
                    NavigationHelper.addFragment(faqController.fragmentManager, containerId, singleQuestionFragment, false);
                    break;
                default:
                    SectionListFragment sectionListFragment = SectionListFragment.newInstance(faqController.arguments);
                    NavigationHelper.addFragment(faqController.fragmentManager, R.id.list_fragment_container, sectionListFragment, true);
                    break;
            }
        }

        // Set on every resume, so from here on resumes skip adding the first screen.
        faqController.controllerState = true;

        updateDetailsVisibility();
    }

    public final void updateDetailsVisibility() {
        // It does nothing on small screens or before onViewCreated has found the placeholder view.
        if (!isScreenLarge || selectQuestionView == null) {
            return;
        }
        // Example: with no fragment in details_fragment_container, the placeholder is shown. Once
        // a question is placed there, the next call hides it.
        if(getChildManager().findFragmentById(R.id.details_fragment_container) == null) {
            setDetailsVisible(true);
        } else {
            setDetailsVisible(false);
        }
    }

    public final void setDetailsVisible(boolean visible) {
        if(selectQuestionView != null) {
            if (visible) {
                selectQuestionView.setVisibility(View.VISIBLE);
            } else {
                selectQuestionView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public final boolean shouldRegisterWithParent() {
        return false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // After this, getFaqScreen returns null.
        controller = null;
        SupportFragment supportFragment = (SupportFragment) getParentFragment();
        // Search listeners are cleared only when search is enabled on the parent.
        if(supportFragment.searchEnabled) {
            SearchViewHelper.setListener(supportFragment.searchMenuItem, null);
            supportFragment.searchView.setOnQueryTextListener(null);
        }
    }

    private View headerDivider;

    private View selectQuestionView;

    @Override
    public final SupportFragment getHostFragment() {
        return (SupportFragment)getParentFragment();
    }

    @Override
    public final FaqFragmentListener getFaqScreen() {
        // The controller serves as the FAQ screen listener for child fragments.
        return this.controller;
    }

    public final void setDividerVisible(boolean visible) {
        // Before the view exists this is a no-op.
        if(headerDivider != null) {
            if (visible) {
                headerDivider.setVisibility(View.VISIBLE);
            } else {
                headerDivider.setVisibility(View.GONE);
            }
        }
    }
}
