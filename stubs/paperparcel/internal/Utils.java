// Stand-in for PaperParcel (not served): a value that may be null, behind a presence flag.
package paperparcel.internal;

import android.os.Parcel;
import paperparcel.TypeAdapter;

public final class Utils {
  public static <T> T readNullable(Parcel source, TypeAdapter<T> adapter) {
    return source.readInt() == 1 ? adapter.readFromParcel(source) : null;
  }

  public static <T> void writeNullable(T value, Parcel dest, int flags, TypeAdapter<T> adapter) {
    if (value == null) {
      dest.writeInt(0);
    } else {
      dest.writeInt(1);
      adapter.writeToParcel(value, dest, flags);
    }
  }

  private Utils() {
  }
}
