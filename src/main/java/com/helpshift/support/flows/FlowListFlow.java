/*
 * Menu flow that opens a nested list of flows. With a title resource id, the resolved string goes
 * under "flow_title" in the controller's bundle, when that bundle exists, before showFlowList;
 * otherwise flowName is passed as the title to showFlowListWithTitle.
 */
package com.helpshift.support.flows;

import com.helpshift.support.controllers.SupportController;

import java.util.List;

public final class FlowListFlow implements Flow {
    /**
     * Must be assigned before launch, which reads its bundle and context.
     */
    public SupportController controller;

    private String flowName;
    private List<Flow> flows;
    private int titleResId;

    public FlowListFlow(int titleResId, String flowName, List<Flow> flows) {
        this.titleResId = titleResId;
        this.flowName = flowName;
        this.flows = flows;
    }

    @Override
    public int getTitleResId() {
        return titleResId;
    }

    @Override
    public String getFlowName() {
        return flowName;
    }

    @Override
    public void launch() {
        // Zero is never a valid Android resource id, so it marks "no title resource" and selects
        // the flowName branch.
        if (titleResId != 0) {
            if (controller.bundle != null && titleResId != 0) {
                controller.bundle.putString("flow_title", controller.context.getResources().getString(titleResId));
            }
            controller.showFlowList(flows, true);
        } else {
            controller.showFlowListWithTitle(flowName, flows);
        }
    }
}
