// Stand-in for the Adjust SDK's AdjustInstance (not served), with the fields TellerApplication
// and AdjustLifecycleCallbacks use; activityHandler stays null until set up, and
// hasActivityHandler() tells whether it is set.
package com.adjust.sdk;

import java.util.ArrayList;
import java.util.List;

public class AdjustInstance {
    public List<Object> preLaunchActionsArray = new ArrayList<>();
    public String pushToken;
    public ActivityHandler activityHandler;
    public Boolean startEnabled;
    public boolean startOffline;

    public boolean hasActivityHandler() {
        return activityHandler != null;
    }
}
