// Stand-in for the Helpshift SDK's flow preparation called by FaqFlowFragment.onResume; the flows need
// nothing prepared here, and a null list is allowed.
package com.helpshift.support.flows;

import java.util.List;

public final class FlowUtils {
    public static void prepareFlows(List<Flow> flows) {
    }
}
