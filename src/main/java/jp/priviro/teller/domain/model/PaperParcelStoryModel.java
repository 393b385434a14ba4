/*
 * Parcels a full StoryModel as a fixed sequence of nineteen values, and writeToParcel and CREATOR
 * visit the fields in the same order. Nested models travel through Parcelable adapters: the user,
 * history, series and thumbnail, and each tag. The tag list uses a list adapter built on the tag
 * adapter, and strings use the shared string adapter. The stream holds no field names, so any
 * field change has to be made the same way in both methods.
 */
package jp.priviro.teller.domain.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import jp.priviro.teller.data.glide.ServingUrl;

import paperparcel.internal.StaticAdapters;
import paperparcel.internal.Utils;
import paperparcel.internal.ParcelableAdapter;
import paperparcel.internal.ListAdapter;
import paperparcel.TypeAdapter;

final class PaperParcelStoryModel {

  static final TypeAdapter<UserModel> userAdapter
      = new ParcelableAdapter<UserModel>();

  static final TypeAdapter<TagModel> tagAdapter
      = new ParcelableAdapter<TagModel>();

  /**
   * Each list element is written through tagAdapter, so tags inside the list use TagModel's own
   * parcel format.
   */
  static final TypeAdapter<List<TagModel>> tagListAdapter
      = new ListAdapter<TagModel>(tagAdapter);

  static final TypeAdapter<HistoryModel> historyAdapter
      = new ParcelableAdapter<HistoryModel>();

  static final TypeAdapter<SeriesModel> seriesAdapter
      = new ParcelableAdapter<SeriesModel>();

  static final TypeAdapter<ServingUrl> servingUrlAdapter
      = new ParcelableAdapter<ServingUrl>();

  static final Parcelable.Creator<StoryModel> CREATOR = new Parcelable.Creator<StoryModel>() {
    @Override
    public StoryModel createFromParcel(Parcel source) {
      String storyId = StaticAdapters.STRING_ADAPTER.readFromParcel(source);
      UserModel user = userAdapter.readFromParcel(source);
      // The tag list may be null: writeNullable adds a presence marker and readNullable checks it,
      // so a null list comes back as null.
      List<TagModel> tags = Utils.readNullable(source, tagListAdapter);
      HistoryModel history = historyAdapter.readFromParcel(source);
      String seriesId = StaticAdapters.STRING_ADAPTER.readFromParcel(source);
      // seriesIndex is a nullable Integer, unlike the other ints here, so it goes through
      // readNullable with the Integer adapter instead of readInt; a missing index comes back as
      // null rather than 0.
      Integer seriesIndex = Utils.readNullable(source, StaticAdapters.INTEGER_ADAPTER);
      SeriesModel series = seriesAdapter.readFromParcel(source);
      String title = StaticAdapters.STRING_ADAPTER.readFromParcel(source);
      String description = StaticAdapters.STRING_ADAPTER.readFromParcel(source);
      ServingUrl thumbnailUrl = servingUrlAdapter.readFromParcel(source);
      String scriptFormatVersion = StaticAdapters.STRING_ADAPTER.readFromParcel(source);
      String scriptBody = StaticAdapters.STRING_ADAPTER.readFromParcel(source);
      int length = source.readInt();
      String status = StaticAdapters.STRING_ADAPTER.readFromParcel(source);
      // Booleans travel as ints, 1 for true and 0 for false; any other value reads back as false.
      boolean isOfficial = source.readInt() == 1;
      int likeCount = source.readInt();
      String opening = StaticAdapters.STRING_ADAPTER.readFromParcel(source);
      // The last two flags are read in the order they are written, hasHistory and then isSeries.
      boolean hasHistory = source.readInt() == 1;
      boolean isSeries = source.readInt() == 1;
      return new StoryModel(storyId, user, tags, history, seriesId, seriesIndex, series, title, description, thumbnailUrl, scriptFormatVersion, scriptBody, length, status, isOfficial, likeCount, opening, hasHistory, isSeries);
    }

    @Override
    public StoryModel[] newArray(int size) {
      return new StoryModel[size];
    }
  };

  private PaperParcelStoryModel() {
  }

  static void writeToParcel(StoryModel value, Parcel dest, int flags) {
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.getId(), dest, flags);
    userAdapter.writeToParcel(value.getUser(), dest, flags);
    Utils.writeNullable(value.getTag(), dest, flags, tagListAdapter);
    historyAdapter.writeToParcel(value.getHistory(), dest, flags);
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.getSeriesId(), dest, flags);
    Utils.writeNullable(value.getSeriesIndex(), dest, flags, StaticAdapters.INTEGER_ADAPTER);
    seriesAdapter.writeToParcel(value.getSeries(), dest, flags);
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.getTitle(), dest, flags);
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.getDescription(), dest, flags);
    servingUrlAdapter.writeToParcel(value.getThumbnailUrl(), dest, flags);
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.getScriptFormatVersion(), dest, flags);
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.getScriptBody(), dest, flags);
    dest.writeInt(value.getLength());
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.getStatus(), dest, flags);
    dest.writeInt(value.isOfficial() ? 1 : 0);
    dest.writeInt(value.getLikeCount());
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.getOpening(), dest, flags);
    dest.writeInt(value.getHasHistory() ? 1 : 0);
    dest.writeInt(value.isSeries() ? 1 : 0);
  }
}
