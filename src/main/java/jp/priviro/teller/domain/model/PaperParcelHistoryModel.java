package jp.priviro.teller.domain.model;

import android.os.Parcel;
import android.os.Parcelable;

import paperparcel.a.d;

final class PaperParcelHistoryModel {

  static final paperparcel.a_2<PartialStoryModel> partialStoryAdapter
      = new paperparcel.a.c<PartialStoryModel>();

  static final Parcelable.Creator<HistoryModel> CREATOR = new Parcelable.Creator<HistoryModel>() {
    @Override
    public HistoryModel createFromParcel(Parcel source) {
      // The read order must match writeToParcel exactly: historyId, story, index, isFinished.
      // Parcel fields carry no names.
      String historyId = d.x.a(source);
      PartialStoryModel story = partialStoryAdapter.a(source);
      int index = source.readInt();
      // A boolean is stored as an int. Only 1 reads as true, so any other value becomes false.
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
    d.x.a(value.historyId, dest, flags);
    partialStoryAdapter.a(value.story, dest, flags);
    dest.writeInt(value.index);
    dest.writeInt(value.isFinished ? 1 : 0);
  }
}
