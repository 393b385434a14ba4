/*
 * Parcels a ServingUrl as its single raw Uri: writeToParcel writes getRaw() through the Uri
 * adapter, and CREATOR reads that Uri back and wraps it in a new ServingUrl.
 */
package jp.priviro.teller.data.glide;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import paperparcel.internal.ParcelableAdapter;
import paperparcel.TypeAdapter;

final class PaperParcelServingUrl {

  static final TypeAdapter<Uri> uriAdapter
      = new ParcelableAdapter<Uri>();

  static final Parcelable.Creator<ServingUrl> CREATOR = new Parcelable.Creator<ServingUrl>() {
    @Override
    public ServingUrl createFromParcel(Parcel source) {
      // Reads exactly what writeToParcel wrote, one Uri through the same adapter, so the parcel
      // stays in step.
      Uri uri = uriAdapter.readFromParcel(source);
      return new ServingUrl(uri);
    }

    @Override
    public ServingUrl[] newArray(int size) {
      return new ServingUrl[size];
    }
  };

  private PaperParcelServingUrl() {
  }

  static void writeToParcel(ServingUrl value, Parcel dest, int flags) {
    uriAdapter.writeToParcel(value.getRaw(), dest, flags);
  }
}
