/*
 * Enumerates where a story was entered from, each entry carrying a string value, and passes
 * entries through Android Parcels by that string. Reading from a Parcel and fromValue both compare
 * the string against every entry and fall back to UNKNOWN.
 */
package jp.priviro.teller.domain.model

import android.os.Parcel
import android.os.Parcelable

enum class StoryEntrySource(val value: String) : Parcelable {
    TUTORIAL("tutorial"),
    FIRST_OPEN_RECOMMEND("first_open_recommend"),
    FEED("feed"),
    RELATION("relation"),
    SERIES("series"),
    NOTIFICATION("notification"),
    SHARE_LP("share_lp"),
    ADJUST("adjust"),
    OPEN_URL("open_url"),
    MY_STORIES("my_stories"),
    PREVIEW("preview"),
    HISTORY("history"),
    UNKNOWN("unknown");

    /**
     * Writes only the string value, so createFromParcel must read back exactly one string.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(value)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<StoryEntrySource> {
        override fun createFromParcel(parcel: Parcel): StoryEntrySource {
            val readValue = parcel.readString()
            // A null or unmatched string matches no entry and yields UNKNOWN; for example "foo"
            // returns UNKNOWN.
            StoryEntrySource.values().forEach {
                if (it.value == readValue) {
                    return it
                }
            }
            return StoryEntrySource.UNKNOWN
        }

        override fun newArray(size: Int): Array<StoryEntrySource?> {
            return arrayOfNulls(size)
        }

        fun fromValue(from: String): StoryEntrySource {
            StoryEntrySource.values().forEach {
                if (it.value == from) {
                    return it
                }
            }
            return StoryEntrySource.UNKNOWN
        }
    }

}
