// Stand-in for Fabric (io.fabric.sdk.android, not served), under the obfuscated name c:
// a(context, kits...) = Fabric.with(context, kits...), which only keeps the kits.
package io.fabric.sdk.android;

import android.content.Context;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class c {
    private static List<Kit> kits = Collections.emptyList();

    public static void a(Context context, Kit... kits) {
        c.kits = Arrays.asList(kits);
    }

    public static List<Kit> getKits() {
        return kits;
    }
}
