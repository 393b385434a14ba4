package jp.priviro.teller.domain.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import jp.priviro.teller.data.glide.ServingUrl;

import paperparcel.a.d;
import paperparcel.a.e;

final class PaperParcelStoryModel {

  static final paperparcel.a_2<UserModel> userAdapter
      = new paperparcel.a.c<UserModel>();

  static final paperparcel.a_2<TagModel> tagAdapter
      = new paperparcel.a.c<TagModel>();

  static final paperparcel.a_2<List<TagModel>> tagListAdapter
      = new paperparcel.a.b_2<TagModel>(tagAdapter);

  static final paperparcel.a_2<HistoryModel> historyAdapter
      = new paperparcel.a.c<HistoryModel>();

  static final paperparcel.a_2<SeriesModel> seriesAdapter
      = new paperparcel.a.c<SeriesModel>();

  static final paperparcel.a_2<ServingUrl> servingUrlAdapter
      = new paperparcel.a.c<ServingUrl>();

  static final Parcelable.Creator<StoryModel> CREATOR = new Parcelable.Creator<StoryModel>() {
    @Override
    public StoryModel createFromParcel(Parcel source) {
      // The read sequence mirrors writeToParcel one for one, 19 fields in total. Any change must
      // be made in both methods.
      String storyId = d.x.a(source);
      UserModel user = userAdapter.a(source);
      // Each TagModel in the list goes through tagAdapter, the same adapter that is used for
      // single tags.
      List<TagModel> tags = e.a(source, tagListAdapter);
      HistoryModel history = historyAdapter.a(source);
      String seriesId = d.x.a(source);
      // seriesIndex is an Integer here, not an int, so it uses the same non-writeInt call on both
      // sides.
      Integer seriesIndex = e.a(source, d.a);
      SeriesModel nextSeries = seriesAdapter.a(source);
      String title = d.x.a(source);
      String description = d.x.a(source);
      ServingUrl thumbnailUrl = servingUrlAdapter.a(source);
      String scenarioFormatVersion = d.x.a(source);
      String scenario = d.x.a(source);
      int length = source.readInt();
      String status = d.x.a(source);
      boolean isOfficial = source.readInt() == 1;
      int likeCount = source.readInt();
      String opening = d.x.a(source);
      // The last two booleans are adjacent ints. Swapping them would compile and would not fail at
      // runtime.
      boolean hasStoryHistory = source.readInt() == 1;
      boolean isSeries = source.readInt() == 1;
      return new StoryModel(storyId, user, tags, history, seriesId, seriesIndex, nextSeries, title, description, thumbnailUrl, scenarioFormatVersion, scenario, length, status, isOfficial, likeCount, opening, hasStoryHistory, isSeries);
    }

    @Override
    public StoryModel[] newArray(int size) {
      return new StoryModel[size];
    }
  };

  private PaperParcelStoryModel() {
  }

  static void writeToParcel(StoryModel value, Parcel dest, int flags) {
    d.x.a(value.storyId, dest, flags);
    userAdapter.a(value.user, dest, flags);
    e.a(value.tags, dest, flags, tagListAdapter);
    historyAdapter.a(value.history, dest, flags);
    d.x.a(value.seriesId, dest, flags);
    e.a(value.seriesIndex, dest, flags, d.a);
    seriesAdapter.a(value.nextSeries, dest, flags);
    d.x.a(value.title, dest, flags);
    d.x.a(value.description, dest, flags);
    servingUrlAdapter.a(value.thumbnailUrl, dest, flags);
    d.x.a(value.scenarioFormatVersion, dest, flags);
    d.x.a(value.scenario, dest, flags);
    dest.writeInt(value.length);
    d.x.a(value.status, dest, flags);
    dest.writeInt(value.isOfficial ? 1 : 0);
    dest.writeInt(value.likeCount);
    d.x.a(value.opening, dest, flags);
    dest.writeInt(value.hasStoryHistory ? 1 : 0);
    dest.writeInt(value.isSeries ? 1 : 0);
  }
}
