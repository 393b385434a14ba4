/*
 * Wraps an image Uri as a parcelable Glide model whose identity is the Uri alone, so instances for
 * the same Uri compare and hash equal. It tells whether the Uri is an https
 * lh3.googleusercontent.com link, and its companion builds the size suffix that ServingUrlLoader
 * appends to such links.
 */
package jp.priviro.teller.data.glide

import android.net.Uri
import android.os.Parcelable
import timber.log.Timber
import paperparcel.PaperParcel
import paperparcel.PaperParcelable

@PaperParcel
class ServingUrl(val raw: Uri) : PaperParcelable {

    override fun describeContents() = 0

    val isGoogleUserContentUrl
        get() = raw.scheme == "https" && raw.host == "lh3.googleusercontent.com"

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return other is ServingUrl && raw == other.raw
    }

    override fun hashCode(): Int {
        return raw.hashCode()
    }

    override fun toString(): String {
        return "ServingUrl(raw=$raw)"
    }

    init {
        Timber.d("ServingUrl: $raw")
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ServingUrl> = PaperParcelServingUrl.CREATOR

        // ex: "=s512-p"
        @JvmStatic
        fun buildSizeParam(size: Int?, padded: Boolean): String {
            return when {
                // Example: (512, true) gives "=s512-p", (null, true) gives "=-p", and (null,
                // false) gives an empty string.
                size == null && !padded -> ""
                else -> StringBuilder("=").apply {
                    if (size != null) append("s").append(size)
                    if (padded) append("-p")
                }.toString()
            }
        }
    }

}
