/*
 * Parcels a TagModel as five strings followed by an optional list of background color strings.
 * CREATOR reads them back in the order writeToParcel writes them.
 */
package jp.priviro.teller.domain.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import paperparcel.internal.StaticAdapters;
import paperparcel.internal.Utils;
import paperparcel.internal.ListAdapter;
import paperparcel.TypeAdapter;

final class PaperParcelTagModel {

  /**
   * Each list entry goes through the shared string adapter.
   */
  static final TypeAdapter<List<String>> stringListAdapter
      = new ListAdapter<String>(StaticAdapters.STRING_ADAPTER);

  static final Parcelable.Creator<TagModel> CREATOR = new Parcelable.Creator<TagModel>() {
    @Override
    public TagModel createFromParcel(Parcel source) {
      String tagId = StaticAdapters.STRING_ADAPTER.readFromParcel(source);
      String title = StaticAdapters.STRING_ADAPTER.readFromParcel(source);
      String labelTextColor = StaticAdapters.STRING_ADAPTER.readFromParcel(source);
      String theme = StaticAdapters.STRING_ADAPTER.readFromParcel(source);
      String color = StaticAdapters.STRING_ADAPTER.readFromParcel(source);
      // The background color list may be null: writeNullable writes a presence marker before the
      // list, and readNullable returns null when the marker shows that no list follows.
      List<String> backgroundColors = Utils.readNullable(source, stringListAdapter);
      return new TagModel(tagId, title, labelTextColor, theme, color, backgroundColors);
    }

    @Override
    public TagModel[] newArray(int size) {
      return new TagModel[size];
    }
  };

  private PaperParcelTagModel() {
  }

  static void writeToParcel(TagModel value, Parcel dest, int flags) {
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.getId(), dest, flags);
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.getTitle(), dest, flags);
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.getLabelTextColor(), dest, flags);
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.getTheme(), dest, flags);
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.getColor(), dest, flags);
    // Stays last to match CREATOR, which reads the list after the five strings.
    Utils.writeNullable(value.getBackgroundColors(), dest, flags, stringListAdapter);
  }
}
