package jp.priviro.teller.domain.model;

import android.os.Parcel;
import android.os.Parcelable;

import jp.priviro.teller.data.glide.ServingUrl;

import paperparcel.a.d;

final class PaperParcelUserModel {

  static final paperparcel.a_2<ServingUrl> servingUrlAdapter
      = new paperparcel.a.c<ServingUrl>();

  static final Parcelable.Creator<UserModel> CREATOR = new Parcelable.Creator<UserModel>() {
    @Override
    public UserModel createFromParcel(Parcel source) {
      // The order is userId, name, profile, then thumbnailUrl. It must stay identical to
      // writeToParcel.
      String userId = d.x.a(source);
      String name = d.x.a(source);
      String profile = d.x.a(source);
      // thumbnailUrl is parcelled through ServingUrl's own adapter, which holds a single uri.
      ServingUrl thumbnailUrl = servingUrlAdapter.a(source);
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
    d.x.a(value.userId, dest, flags);
    d.x.a(value.name, dest, flags);
    d.x.a(value.profile, dest, flags);
    servingUrlAdapter.a(value.thumbnailUrl, dest, flags);
  }
}
