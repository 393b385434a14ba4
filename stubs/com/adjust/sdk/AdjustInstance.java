// Stand-in for the Adjust SDK's AdjustInstance (not served), with the field names TellerApplication
// and AdjustLifecycleCallbacks use: a pre-launch actions, b push token, c the activity handler
// (null until set up), d start enabled, e start offline; a() tells whether the handler is set.
package com.adjust.sdk;

import java.util.ArrayList;
import java.util.List;

public class AdjustInstance {
    public List<Object> a = new ArrayList<>();
    public String b;
    public a_2 c;
    public Boolean d;
    public boolean e;

    public boolean a() {
        return c != null;
    }
}
