/*
 * Parcels a SeriesModel as next story, previous story, current position and length, with both
 * stories going through the same PartialStoryModel adapter. CREATOR reads the four values in the
 * order writeToParcel writes them.
 */
package jp.priviro.teller.domain.model;

import android.os.Parcel;
import android.os.Parcelable;
import paperparcel.internal.ParcelableAdapter;
import paperparcel.TypeAdapter;

final class PaperParcelSeriesModel {

  static final TypeAdapter<PartialStoryModel> partialStoryAdapter
      = new ParcelableAdapter<PartialStoryModel>();

  static final Parcelable.Creator<SeriesModel> CREATOR = new Parcelable.Creator<SeriesModel>() {
    @Override
    public SeriesModel createFromParcel(Parcel source) {
      PartialStoryModel nextStory = partialStoryAdapter.readFromParcel(source);
      // Next has to be read before previous to match the write order; if either side swapped them,
      // the two stories would be silently exchanged.
      PartialStoryModel previousStory = partialStoryAdapter.readFromParcel(source);
      int currentPosition = source.readInt();
      int length = source.readInt();
      return new SeriesModel(nextStory, previousStory, currentPosition, length);
    }

    @Override
    public SeriesModel[] newArray(int size) {
      return new SeriesModel[size];
    }
  };

  private PaperParcelSeriesModel() {
  }

  static void writeToParcel(SeriesModel value, Parcel dest, int flags) {
    partialStoryAdapter.writeToParcel(value.getNextStory(), dest, flags);
    partialStoryAdapter.writeToParcel(value.getPreviousStory(), dest, flags);
    dest.writeInt(value.getCurrentPosition());
    dest.writeInt(value.getLength());
  }
}
