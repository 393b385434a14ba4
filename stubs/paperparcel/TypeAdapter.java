// Stand-in for PaperParcel (not served): reads and writes one value of a type.
package paperparcel;

import android.os.Parcel;

public interface TypeAdapter<T> {
  T readFromParcel(Parcel source);

  void writeToParcel(T value, Parcel dest, int flags);
}
