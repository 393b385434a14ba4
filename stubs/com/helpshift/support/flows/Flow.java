// Stand-in for the Helpshift SDK's flow contract, implemented by the project's flows.
package com.helpshift.support.flows;

public interface Flow {
    int getTitleResId();
    String getFlowName();
    void launch();
}
