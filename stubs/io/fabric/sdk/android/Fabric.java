// Stand-in for Fabric (io.fabric.sdk.android, not served):
// with(context, kits...) only keeps the kits.
package io.fabric.sdk.android;

import android.content.Context;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class Fabric {
    private static List<Kit> kits = Collections.emptyList();

    public static void with(Context context, Kit... kits) {
        Fabric.kits = Arrays.asList(kits);
    }

    public static List<Kit> getKits() {
        return kits;
    }
}
