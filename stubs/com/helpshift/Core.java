// Stand-in for the Helpshift SDK entry class com.helpshift.Core (SDK not served).
// init(provider) and install(app, key, domain, appId, config); nothing is sent anywhere.
package com.helpshift;

import android.app.Application;
import android.text.TextUtils;

import com.helpshift.exceptions.InstallException;

public final class Core {
    static All provider;
    static boolean installed;

    public static void init(All provider) {
        Core.provider = provider;
    }

    public static void install(Application application, String apiKey, String domain, String appId, InstallConfig config) throws InstallException {
        if (TextUtils.isEmpty(apiKey) || TextUtils.isEmpty(domain) || TextUtils.isEmpty(appId)) {
            throw new InstallException("apiKey, domain and appId must not be empty");
        }
        installed = true;
    }
}
