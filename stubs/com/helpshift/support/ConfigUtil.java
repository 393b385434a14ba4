// Stand-in for the Helpshift SDK's config helpers used by the flows: config maps and map-to-Bundle.
package com.helpshift.support;

import android.os.Bundle;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public final class ConfigUtil {
    public static Map getConversationConfig(HashMap config) {
        return config == null ? new HashMap() : new HashMap(config);
    }

    public static Map getFaqConfig(HashMap config) {
        return config == null ? new HashMap() : new HashMap(config);
    }

    public static Bundle toBundle(Map config) {
        Bundle bundle = new Bundle();
        for (Object key : config.keySet()) {
            Object value = config.get(key);
            if (value instanceof Serializable) {
                bundle.putSerializable(String.valueOf(key), (Serializable) value);
            }
        }
        return bundle;
    }
}
