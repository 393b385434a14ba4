/*
 * Lists a set of Flow items in a RecyclerView under a title taken from the "flow_title" argument,
 * or the default help header when that is empty. A click looks up the flow at the row's position
 * and gives the known flow types the SupportController before launching it. Analytics open and
 * close events are sent on start and stop. They are skipped during configuration changes and
 * across the stop and start caused by launching a flow. It registers its flow tag with the parent
 * while started.
 */
package com.helpshift.support.faq;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.helpshift.R;
import com.helpshift.analytics.EventType;
import com.helpshift.support.adapters.FlowAdapter;
import com.helpshift.support.controllers.SupportController;
import com.helpshift.support.flows.ChatLaunchFlow;
import com.helpshift.support.flows.CustomContactUsFlow;
import com.helpshift.support.flows.Flow;
import com.helpshift.support.flows.FlowListFlow;
import com.helpshift.support.flows.QuestionFlow;
import com.helpshift.support.flows.SectionFlow;
import com.helpshift.util.Platform;

import java.util.List;

public class FlowListFragment extends BaseFlowFragment implements View.OnClickListener {

    private String flowTitle;
    private List<Flow> flowItems;
    private RecyclerView flowList;
    public SupportController controller;
    // Cleared while a selected flow is launched, so that its open/close events are not tracked.
    private boolean trackOpenClose = true;

    // Fragment Lifecycle Methods

    public FlowListFragment() {

    }

    public static FlowListFragment newInstance(Bundle args, List<Flow> flowItems, SupportController controller) {
        FlowListFragment fragment = new FlowListFragment();
        fragment.setArguments(args);
        fragment.flowItems = flowItems;
        fragment.controller = controller;
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if(args != null) {
            // With no arguments at all, flowTitle stays null.
            flowTitle = args.getString("flow_title");
            if(TextUtils.isEmpty(flowTitle)) {
                flowTitle = getString(R.string.hs__help_header);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.hs__dynamic_form_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        flowList = view.findViewById(R.id.flow_list);
        flowList.setLayoutManager(new LinearLayoutManager(view.getContext()));
    }

    @Override
    public void onResume() {
        super.onResume();

        this.setActionBarTitle(this.flowTitle);

        // A fresh adapter is built on each resume. If flowItems is null, the list gets no adapter.
        if(flowItems != null) {
            FlowAdapter adapter = new FlowAdapter(flowItems, this);
            flowList.setAdapter(adapter);
        }
    }

    @Override
    public void onClick(View view) {
        // The clicked view's tag must hold the row position as an Integer, since this fragment is
        // the adapter's click listener.
        int clickPosition = (int)view.getTag();
        Flow flowItem = flowItems.get(clickPosition);
        trackOpenClose = false;

        // Pass the controller on to the selected flow before launching it.
        if(flowItem instanceof ChatLaunchFlow) {
            ((ChatLaunchFlow) flowItem).controller = controller;
        }
        else if(flowItem instanceof SectionFlow) {
            ((SectionFlow) flowItem).controller = controller;
        }
        else if(flowItem instanceof QuestionFlow) {
            ((QuestionFlow) flowItem).controller = controller;
        }
        else if(flowItem instanceof FlowListFlow) {
            ((FlowListFlow) flowItem).controller = controller;
        }
        else if(flowItem instanceof CustomContactUsFlow) {
            ((CustomContactUsFlow) flowItem).controller = controller;
        }
        // Flow types not matched above are launched without a controller.
        flowItem.launch();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Example: after a click, onStop skipped CLOSE. On return, the flag is still false, so
        // OPEN is skipped too, and then the flag is reset.
        if(!isConfigChanging && trackOpenClose) {
            Platform.getInstance().getAnalytics().track(EventType.DYNAMIC_FORM_OPEN);
        }
        // Reset only here, since onStop leaves the flag as it is.
        trackOpenClose = true;
    }

    @Override
    public final boolean shouldRegisterWithParent() {
        return true;
    }

    @Override
    public void onStop() {
        super.onStop();
        // Skipped during a rotation (isConfigChanging set in onPause) or right after a flow was
        // launched.
        if(!isConfigChanging && trackOpenClose) {
            Platform.getInstance().getAnalytics().track(EventType.DYNAMIC_FORM_CLOSE);
        }
    }
}
