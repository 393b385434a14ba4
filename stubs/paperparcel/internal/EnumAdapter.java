// Stand-in for PaperParcel (not served): an enum written by name.
package paperparcel.internal;

import android.os.Parcel;
import paperparcel.TypeAdapter;

public final class EnumAdapter<E extends Enum<E>> implements TypeAdapter<E> {
  private final Class<E> type;

  public EnumAdapter(Class<E> type) {
    this.type = type;
  }

  @Override
  public E readFromParcel(Parcel source) {
    return Enum.valueOf(type, source.readString());
  }

  @Override
  public void writeToParcel(E value, Parcel dest, int flags) {
    dest.writeString(value.name());
  }
}
