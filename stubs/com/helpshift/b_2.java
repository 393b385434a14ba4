// Stand-in for the Helpshift SDK entry class com.helpshift.b_2 (likely Core; SDK not served).
// a(provider) is init, a(app, key, domain, appId, config) is install; nothing is sent anywhere.
package com.helpshift;

import android.app.Application;
import android.text.TextUtils;

import com.helpshift.exceptions.InstallException;

public final class b_2 {
    static a_2 provider;
    static boolean installed;

    public static void a(a_2 provider) {
        b_2.provider = provider;
    }

    public static void a(Application application, String apiKey, String domain, String appId, e_2 config) throws InstallException {
        if (TextUtils.isEmpty(apiKey) || TextUtils.isEmpty(domain) || TextUtils.isEmpty(appId)) {
            throw new InstallException("apiKey, domain and appId must not be empty");
        }
        installed = true;
    }
}
