// Stand-in for Firebase Remote Config (not served). fetch() reads the values the console would
// serve from a properties file: the system property "remoteconfig.file", else
// stubs/stubserver/remote_config.properties. Values take effect on activateFetched(); an unknown key
// reads as "".
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Properties;

public class FirebaseRemoteConfig {
  private static FirebaseRemoteConfig instance;

  private Properties fetched;
  private Properties active = new Properties();

  public static synchronized FirebaseRemoteConfig getInstance() {
    if (instance == null) {
      instance = new FirebaseRemoteConfig();
    }
    return instance;
  }

  public void setConfigSettings(FirebaseRemoteConfigSettings settings) {
  }

  public Task<Void> fetch() {
    String file = System.getProperty("remoteconfig.file", "stubs/stubserver/remote_config.properties");
    Properties values = new Properties();
    try (InputStream in = new FileInputStream(file)) {
      values.load(new InputStreamReader(in, StandardCharsets.UTF_8));
    } catch (IOException e) {
      return Tasks.forException(e);
    }
    fetched = values;
    return Tasks.forResult(null);
  }

  public boolean activateFetched() {
    if (fetched == null) {
      return false;
    }
    active = fetched;
    fetched = null;
    return true;
  }

  public String getString(String key) {
    return active.getProperty(key, "");
  }
}
