/*
 * Parcelable description of one main-screen page: a page type, plus a tag for tag pages.
 * Parcelling is handed to the PaperParcel-generated PaperParcelMainPageInfo through CREATOR.
 * Equality and hashing use both fields, so two instances with the same type and tag are equal.
 */
package jp.priviro.teller.ui.main

import android.os.Parcel
import android.os.Parcelable
import jp.priviro.teller.domain.model.TagModel
import paperparcel.PaperParcel
import paperparcel.PaperParcelable

@PaperParcel
class MainPageInfo(
        val listType: PageType,
        val tag: TagModel?
) : PaperParcelable {

    /**
     * For pages with no tag, such as the CGM and RECOMMENDED pages.
     */
    constructor(pageType: PageType) : this(pageType, null)

    override fun describeContents(): Int = 0
    override fun writeToParcel(dest: Parcel, flags: Int) = super.writeToParcel(dest, flags)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MainPageInfo) return false

        if (listType != other.listType) return false
        if (tag != other.tag) return false

        return true
    }

    override fun hashCode(): Int {
        var result = listType.hashCode()
        // A null tag adds 0, matching equals, which treats two null tags as equal.
        result = 31 * result + (tag?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "MainPageInfo(listType=$listType, tag=$tag)"
    }

companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<MainPageInfo> = PaperParcelMainPageInfo.CREATOR
}
}
