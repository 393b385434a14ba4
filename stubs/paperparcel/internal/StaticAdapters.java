// Stand-in for PaperParcel (not served): adapters for plain values.
package paperparcel.internal;

import android.os.Parcel;
import paperparcel.TypeAdapter;

public final class StaticAdapters {
  public static final TypeAdapter<Integer> INTEGER_ADAPTER = new TypeAdapter<Integer>() {
    @Override
    public Integer readFromParcel(Parcel source) {
      return source.readInt();
    }

    @Override
    public void writeToParcel(Integer value, Parcel dest, int flags) {
      dest.writeInt(value);
    }
  };

  public static final TypeAdapter<String> STRING_ADAPTER = new TypeAdapter<String>() {
    @Override
    public String readFromParcel(Parcel source) {
      return source.readString();
    }

    @Override
    public void writeToParcel(String value, Parcel dest, int flags) {
      dest.writeString(value);
    }
  };

  private StaticAdapters() {
  }
}
