package com.helpshift.support.faq;

/**
 * Reports when a flow finishes and which list position was chosen.
 */
public interface FlowCallback {
    void onFlowComplete();
    void onItemSelected(int selectedPosition);
}
