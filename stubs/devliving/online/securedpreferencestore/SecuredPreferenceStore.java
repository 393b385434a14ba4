// Stand-in for Secured-Preference-Store (not served): the shared store the app keeps its device
// credentials in, over plain SharedPreferences (no Android keystore here).
package devliving.online.securedpreferencestore;

import android.content.Context;
import android.content.SharedPreferences;

public class SecuredPreferenceStore {
  private static SecuredPreferenceStore sharedInstance;

  private final SharedPreferences preferences;

  private SecuredPreferenceStore(SharedPreferences preferences) {
    this.preferences = preferences;
  }

  /**
   * The recovery handler is ignored, and keys and values are stored as given, unlike the library,
   * which hashes keys and encrypts values.
   */
  public static void init(Context context, RecoveryHandler recoveryHandler) {
    sharedInstance = new SecuredPreferenceStore(
        context.getSharedPreferences("SPS_file", Context.MODE_PRIVATE));
  }

  public static SecuredPreferenceStore getSharedInstance() {
    if (sharedInstance == null) {
      throw new IllegalStateException("SecuredPreferenceStore.init has not been called");
    }
    return sharedInstance;
  }

  public String getString(String key, String defValue) {
    return preferences.getString(key, defValue);
  }

  public Editor edit() {
    return new Editor(preferences.edit());
  }

  public static class Editor {
    private final SharedPreferences.Editor editor;

    Editor(SharedPreferences.Editor editor) {
      this.editor = editor;
    }

    public Editor putString(String key, String value) {
      editor.putString(key, value);
      return this;
    }

    public void apply() {
      editor.apply();
    }

    public boolean commit() {
      return editor.commit();
    }
  }
}
