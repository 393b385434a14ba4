package jp.priviro.teller.domain.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import jp.priviro.teller.data.glide.ServingUrl;

import paperparcel.a.d;
import paperparcel.a.e;

final class PaperParcelPartialStoryModel {

  static final paperparcel.a_2<UserModel> userAdapter
      = new paperparcel.a.c<UserModel>();

  static final paperparcel.a_2<List<String>> stringListAdapter
      = new paperparcel.a.b_2<String>(d.x);

  static final paperparcel.a_2<ServingUrl> servingUrlAdapter
      = new paperparcel.a.c<ServingUrl>();

  static final Parcelable.Creator<PartialStoryModel> CREATOR = new Parcelable.Creator<PartialStoryModel>() {
    @Override
    public PartialStoryModel createFromParcel(Parcel source) {
      // Fields are read in the same order writeToParcel writes them. Inserting, removing or
      // reordering one on either side shifts every later field.
      String storyId = d.x.a(source);
      String storyUid = d.x.a(source);
      UserModel user = userAdapter.a(source);
      // tagIds is a String list, while StoryModel carries full TagModel objects in this position.
      List<String> tagIds = e.a(source, stringListAdapter);
      String seriesId = d.x.a(source);
      // seriesIndex is a plain int here and is written with writeInt. StoryModel keeps it as an
      // Integer.
      int seriesIndex = source.readInt();
      String title = d.x.a(source);
      String description = d.x.a(source);
      ServingUrl thumbnailUrl = servingUrlAdapter.a(source);
      String scenarioFormatVersion = d.x.a(source);
      int length = source.readInt();
      // Only 1 reads as true.
      boolean isOfficial = source.readInt() == 1;
      int likeCount = source.readInt();
      String opening = d.x.a(source);
      return new PartialStoryModel(storyId, storyUid, user, tagIds, seriesId, seriesIndex, title, description, thumbnailUrl, scenarioFormatVersion, length, isOfficial, likeCount, opening);
    }

    @Override
    public PartialStoryModel[] newArray(int size) {
      return new PartialStoryModel[size];
    }
  };

  private PaperParcelPartialStoryModel() {
  }

  static void writeToParcel(PartialStoryModel value, Parcel dest, int flags) {
    d.x.a(value.storyId, dest, flags);
    d.x.a(value.storyUid, dest, flags);
    userAdapter.a(value.user, dest, flags);
    e.a(value.tagIds, dest, flags, stringListAdapter);
    d.x.a(value.seriesId, dest, flags);
    dest.writeInt(value.seriesIndex);
    d.x.a(value.title, dest, flags);
    d.x.a(value.description, dest, flags);
    servingUrlAdapter.a(value.thumbnailUrl, dest, flags);
    d.x.a(value.scenarioFormatVersion, dest, flags);
    dest.writeInt(value.length);
    dest.writeInt(value.isOfficial ? 1 : 0);
    dest.writeInt(value.likeCount);
    d.x.a(value.opening, dest, flags);
  }
}
