/*
 * Writes a MainPageInfo to an Android Parcel and reads it back as two values: its PageType,
 * through an enum adapter, and its TagModel, through a Parcelable adapter. Both adapters are
 * shared static instances. writeToParcel and CREATOR must handle the fields in the same order,
 * because a Parcel is read back in sequence.
 */
package jp.priviro.teller.ui.main;

import android.os.Parcel;
import android.os.Parcelable;

import paperparcel.TypeAdapter;

import jp.priviro.teller.domain.model.TagModel;
import paperparcel.internal.ParcelableAdapter;
import paperparcel.internal.EnumAdapter;

final class PaperParcelMainPageInfo {

    static final TypeAdapter<PageType> pageTypeAdapter = new EnumAdapter<>(PageType.class);

    static final TypeAdapter<TagModel> tagModelAdapter = new ParcelableAdapter<>();

    static final Parcelable.Creator<MainPageInfo> CREATOR
            = new Parcelable.Creator<MainPageInfo>() {
        @Override
        public MainPageInfo createFromParcel(Parcel source) {
            // The read order must match writeToParcel, page type first and then tag; if only one
            // side changes, each value is read from the other's bytes.
            PageType listType = pageTypeAdapter.readFromParcel(source);
            TagModel tag = tagModelAdapter.readFromParcel(source);
            return new MainPageInfo(
                    listType,
                    tag
            );
        }

        @Override
        public MainPageInfo[] newArray(int size) {
            return new MainPageInfo[size];
        }
    };

    /**
     * There are no instances; only the static members are used.
     */
    private PaperParcelMainPageInfo() {
    }

    static void writeToParcel(MainPageInfo value, Parcel dest, int flags) {
        pageTypeAdapter.writeToParcel(value.getListType(), dest, flags);
        tagModelAdapter.writeToParcel(value.getTag(), dest, flags);
    }
}
