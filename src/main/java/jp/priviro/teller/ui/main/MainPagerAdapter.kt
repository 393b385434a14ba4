/*
 * Supplies the main screen's pages: one StoryListFragment per MainPageInfo, handed that info as a
 * parcelable argument, with a tab title chosen by page type.
 */
package jp.priviro.teller.ui.main

import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentStatePagerAdapter

class MainPagerAdapter(
        fm: FragmentManager,
        private val pageInfoList: List<MainPageInfo>
) : FragmentStatePagerAdapter(fm) {

    /**
     * A new fragment is built on each call; FragmentStatePagerAdapter decides when to call this
     * and restores saved fragment state itself.
     */
    override fun getItem(position: Int): Fragment {
        val pageInfo = pageInfoList[position]

        val fragment = StoryListFragment()
        val args = Bundle()
        args.putParcelable(StoryListFragment.PAGE_INFO_KEY, pageInfo)
        fragment.arguments = args

        return fragment
    }

    override fun getCount() = pageInfoList.size

    override fun getPageTitle(position: Int): CharSequence {
        val pageInfo = pageInfoList[position]
        return when (pageInfo.listType) {
            PageType.CGM -> "一般投稿"
            PageType.RECOMMENDED -> "オススメ"
            // Tag pages are titled by the tag's title and throw if tag is null.
            PageType.TAG -> "${pageInfo.tag!!.title}"
        }
    }

}
