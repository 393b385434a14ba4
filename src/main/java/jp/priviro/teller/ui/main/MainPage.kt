/*
 * Builds a page's key: fixed strings for CGM and recommended pages, "tag_" plus the tag id for tag
 * pages.
 */
package jp.priviro.teller.ui.main

/**
 * IDの文字列を返します
 * @return [PageType]とIDを用いて作られた文字列
 */
fun MainPageInfo.toPageKey(): String {
    return when (listType) {
        PageType.CGM -> "user_generation"
        PageType.RECOMMENDED -> "recommendation"
        // Throws if a TAG page has no tag.
        PageType.TAG -> "tag_${tag!!.id}"
    }
}
