/*
 * Parcels a UserModel as id, name and profile strings followed by the thumbnail ServingUrl. The
 * thumbnail goes through its own Parcelable adapter and so uses ServingUrl's parcel format.
 * CREATOR reads the four values in the order writeToParcel writes them and passes them to the
 * constructor.
 */
package jp.priviro.teller.domain.model;

import android.os.Parcel;
import android.os.Parcelable;

import jp.priviro.teller.data.glide.ServingUrl;

import paperparcel.internal.StaticAdapters;
import paperparcel.internal.ParcelableAdapter;
import paperparcel.TypeAdapter;

final class PaperParcelUserModel {

  static final TypeAdapter<ServingUrl> servingUrlAdapter
      = new ParcelableAdapter<ServingUrl>();

  static final Parcelable.Creator<UserModel> CREATOR = new Parcelable.Creator<UserModel>() {
    @Override
    public UserModel createFromParcel(Parcel source) {
      String userId = StaticAdapters.STRING_ADAPTER.readFromParcel(source);
      String name = StaticAdapters.STRING_ADAPTER.readFromParcel(source);
      String profile = StaticAdapters.STRING_ADAPTER.readFromParcel(source);
      // Read last because writeToParcel writes the thumbnail after the three strings.
      ServingUrl thumbnailUrl = servingUrlAdapter.readFromParcel(source);
      return new UserModel(userId, name, profile, thumbnailUrl);
    }

    @Override
    public UserModel[] newArray(int size) {
      return new UserModel[size];
    }
  };

  private PaperParcelUserModel() {
  }

  static void writeToParcel(UserModel value, Parcel dest, int flags) {
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.getId(), dest, flags);
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.getName(), dest, flags);
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.getProfile(), dest, flags);
    servingUrlAdapter.writeToParcel(value.getThumbnailUrl(), dest, flags);
  }
}
