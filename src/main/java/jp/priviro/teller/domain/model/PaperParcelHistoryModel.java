/*
 * Parcels a HistoryModel field by field. writeToParcel writes the id, the story, the index and the
 * finished flag, and CREATOR reads them back in the same order to call the constructor.
 */
package jp.priviro.teller.domain.model;

import android.os.Parcel;
import android.os.Parcelable;

import paperparcel.internal.StaticAdapters;
import paperparcel.internal.ParcelableAdapter;
import paperparcel.TypeAdapter;

final class PaperParcelHistoryModel {

  static final TypeAdapter<PartialStoryModel> partialStoryAdapter
      = new ParcelableAdapter<PartialStoryModel>();

  static final Parcelable.Creator<HistoryModel> CREATOR = new Parcelable.Creator<HistoryModel>() {
    @Override
    public HistoryModel createFromParcel(Parcel source) {
      String historyId = StaticAdapters.STRING_ADAPTER.readFromParcel(source);
      PartialStoryModel story = partialStoryAdapter.readFromParcel(source);
      int index = source.readInt();
      // The flag travels as an int: writeToParcel stores 1 for true and 0 for false, and any value
      // other than 1 reads back as false.
      boolean isFinished = source.readInt() == 1;
      return new HistoryModel(historyId, story, index, isFinished);
    }

    @Override
    public HistoryModel[] newArray(int size) {
      return new HistoryModel[size];
    }
  };

  private PaperParcelHistoryModel() {
  }

  static void writeToParcel(HistoryModel value, Parcel dest, int flags) {
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.getId(), dest, flags);
    partialStoryAdapter.writeToParcel(value.getStory(), dest, flags);
    dest.writeInt(value.getIndex());
    dest.writeInt(value.isFinished() ? 1 : 0);
  }
}
