// Stand-in for the Helpshift SDK's analytics event names used by FlowListFragment.
package com.helpshift.analytics;

public enum EventType {
    DYNAMIC_FORM_OPEN,
    DYNAMIC_FORM_CLOSE
}
