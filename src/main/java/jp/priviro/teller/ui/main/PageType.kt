package jp.priviro.teller.ui.main

/**
 * Each value maps to a fixed page key and tab title in this package.
 */
enum class PageType {
    /** 一般投稿 */
    CGM,
    /** おすすめ */
    RECOMMENDED,
    /** タグ */
    TAG
}
