// Stand-in for PaperParcel (not served): a nullable Parcelable value.
package paperparcel.internal;

import android.os.Parcel;
import android.os.Parcelable;
import paperparcel.TypeAdapter;

public final class ParcelableAdapter<T extends Parcelable> implements TypeAdapter<T> {
  @Override
  public T readFromParcel(Parcel source) {
    return source.readParcelable(ParcelableAdapter.class.getClassLoader());
  }

  @Override
  public void writeToParcel(T value, Parcel dest, int flags) {
    dest.writeParcelable(value, flags);
  }
}
