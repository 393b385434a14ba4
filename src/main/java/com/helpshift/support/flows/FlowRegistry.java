/*
 * Keeps one process-wide list of flows in a static field; getFlows returns null until setFlows has
 * been called.
 */
package com.helpshift.support.flows;

import java.util.List;

public final class FlowRegistry {
    private static List<Flow> flows = null;

    public static void setFlows(List<Flow> flows) {
        FlowRegistry.flows = flows;
    }

    public static List<Flow> getFlows() {
        return flows;
    }
}
