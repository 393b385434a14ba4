package jp.priviro.teller.domain.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import paperparcel.a.d;
import paperparcel.a.e;

final class PaperParcelTagModel {

  static final paperparcel.a_2<List<String>> stringListAdapter
      = new paperparcel.a.b_2<String>(d.x);

  static final Parcelable.Creator<TagModel> CREATOR = new Parcelable.Creator<TagModel>() {
    @Override
    public TagModel createFromParcel(Parcel source) {
      // The five strings are read in write order. Since all are Strings, a reordering would swap
      // values without any error.
      String tagId = d.x.a(source);
      String title = d.x.a(source);
      String labelTextColor = d.x.a(source);
      String theme = d.x.a(source);
      String color = d.x.a(source);
      // backgroundColors is the last field and uses the shared String list adapter on both sides.
      List<String> backgroundColors = e.a(source, stringListAdapter);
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
    d.x.a(value.tagId, dest, flags);
    d.x.a(value.title, dest, flags);
    d.x.a(value.labelTextColor, dest, flags);
    d.x.a(value.theme, dest, flags);
    d.x.a(value.color, dest, flags);
    e.a(value.backgroundColors, dest, flags, stringListAdapter);
  }
}
