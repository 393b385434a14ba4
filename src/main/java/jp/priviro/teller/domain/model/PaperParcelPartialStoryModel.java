/*
 * Parcels a PartialStoryModel as a fixed sequence of fourteen values. writeToParcel emits them in
 * field order, and CREATOR reads them back in exactly that order before calling the constructor.
 * Strings go through the shared string adapter, the user and thumbnail through their Parcelable
 * adapters, and the tag ids through a string list adapter. The parcel carries no field names, so
 * adding, removing or reordering a field has to be done the same way in both methods.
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

final class PaperParcelPartialStoryModel {

  static final TypeAdapter<UserModel> userAdapter
      = new ParcelableAdapter<UserModel>();

  static final TypeAdapter<List<String>> stringListAdapter
      = new ListAdapter<String>(StaticAdapters.STRING_ADAPTER);

  static final TypeAdapter<ServingUrl> servingUrlAdapter
      = new ParcelableAdapter<ServingUrl>();

  static final Parcelable.Creator<PartialStoryModel> CREATOR = new Parcelable.Creator<PartialStoryModel>() {
    @Override
    public PartialStoryModel createFromParcel(Parcel source) {
      String storyId = StaticAdapters.STRING_ADAPTER.readFromParcel(source);
      String userId = StaticAdapters.STRING_ADAPTER.readFromParcel(source);
      UserModel user = userAdapter.readFromParcel(source);
      // Tag ids may be null: writeNullable writes a presence marker before the list, and
      // readNullable checks it and returns null when no list follows.
      List<String> tagIds = Utils.readNullable(source, stringListAdapter);
      String seriesId = StaticAdapters.STRING_ADAPTER.readFromParcel(source);
      // seriesIndex is a plain int here and cannot be null, unlike the nullable Integer that
      // StoryModel parcels.
      int seriesIndex = source.readInt();
      String title = StaticAdapters.STRING_ADAPTER.readFromParcel(source);
      String description = StaticAdapters.STRING_ADAPTER.readFromParcel(source);
      ServingUrl thumbnailUrl = servingUrlAdapter.readFromParcel(source);
      String scriptFormatVersion = StaticAdapters.STRING_ADAPTER.readFromParcel(source);
      int length = source.readInt();
      // Stored as 1 or 0 by writeToParcel; only 1 reads back as true.
      boolean isOfficial = source.readInt() == 1;
      int likeCount = source.readInt();
      String opening = StaticAdapters.STRING_ADAPTER.readFromParcel(source);
      return new PartialStoryModel(storyId, userId, user, tagIds, seriesId, seriesIndex, title, description, thumbnailUrl, scriptFormatVersion, length, isOfficial, likeCount, opening);
    }

    @Override
    public PartialStoryModel[] newArray(int size) {
      return new PartialStoryModel[size];
    }
  };

  private PaperParcelPartialStoryModel() {
  }

  /**
   * Each write must match the read at the same position in CREATOR. For example, title is the
   * seventh value written and the seventh value read.
   */
  static void writeToParcel(PartialStoryModel value, Parcel dest, int flags) {
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.getId(), dest, flags);
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.getUserId(), dest, flags);
    userAdapter.writeToParcel(value.getUser(), dest, flags);
    Utils.writeNullable(value.getTagIds(), dest, flags, stringListAdapter);
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.getSeriesId(), dest, flags);
    dest.writeInt(value.getSeriesIndex());
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.getTitle(), dest, flags);
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.getDescription(), dest, flags);
    servingUrlAdapter.writeToParcel(value.getThumbnailUrl(), dest, flags);
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.getScriptFormatVersion(), dest, flags);
    dest.writeInt(value.getLength());
    dest.writeInt(value.isOfficial() ? 1 : 0);
    dest.writeInt(value.getLikeCount());
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.getOpening(), dest, flags);
  }
}
