// Stand-in for the Helpshift SDK's support controller. The SDK's screens are not here, so the flow
// starts do nothing.
package com.helpshift.support.controllers;

import android.content.Context;
import android.os.Bundle;

import com.helpshift.support.flows.Flow;

import java.util.List;

public class SupportController {
    public Bundle bundle;
    public Context context;
    public boolean singleQuestionMode;

    public void startConversationFlow(Bundle data, boolean addToBackStack) {
    }

    public void startFaqFlow(Bundle data, boolean addToBackStack, List<Flow> customContactUsFlows) {
    }

    public void showFlowList(List<Flow> flows, boolean addToBackStack) {
    }

    public void showFlowListWithTitle(String title, List<Flow> flows) {
    }
}
