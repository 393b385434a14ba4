/*
 * Shows a full-screen dialog offering two recommended stories, a horror one and a love one, whose
 * id, title, author and thumbnail URL come from remote config string keys. onCreateDialog inflates
 * the data-binding layout, builds a RecommendedStory for each genre, binds them as the first and
 * second items, and wires each card to open StoryActivity for its story and then dismiss the
 * dialog. The dialog is set non-cancelable and the back key is consumed, so the card taps are the
 * dismissal paths this class sets up.
 */
package jp.priviro.teller.ui.main

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.databinding.DataBindingUtil
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import jp.priviro.teller.R
import jp.priviro.teller.data.glide.ServingUrl
import jp.priviro.teller.data.remoteconfig.RemoteConfigProvider
import jp.priviro.teller.databinding.FragmentFirstLaunchRecommendedDialogBinding
import jp.priviro.teller.domain.model.StoryEntrySource
import jp.priviro.teller.ui.common.BaseDialogFragment
import jp.priviro.teller.ui.story.StoryActivity

/**
 * アプリ初回起動時のみ表示されるダイアログfragment.
 */
class FirstLaunchRecommendedDialog : BaseDialogFragment() {

    /**
     * Assigned in onCreateDialog; lateinit, so reading it before that call throws.
     */
    private lateinit var binding: FragmentFirstLaunchRecommendedDialogBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The cast throws if the fragment has no activity, so this relies on the dialog being
        // created while attached.
        val activityContext = activity as Context
        val dialog = Dialog(activityContext, R.style.NoDimDialogFragmentStyle)

        // Inflated with the dialog's context so the views pick up the dialog style's theme; no
        // parent is passed because setContentView attaches the root later.
        binding = DataBindingUtil.inflate(LayoutInflater.from(dialog.context), R.layout.fragment_first_launch_recommended_dialog, null, false)
        val view = binding.root

        //firebaseRemoteConfigから情報取得
        val remoteConfigProvider = RemoteConfigProvider()

        //ほらーユーザーのおすすめ情報
        val holler_storyId = remoteConfigProvider.firebaseRemoteConfig.getString("first_launch_recommend_story_id_holler")
        val holler_title = remoteConfigProvider.firebaseRemoteConfig.getString("first_launch_recommend_story_title_holler")
        val holler_authorName = remoteConfigProvider.firebaseRemoteConfig.getString("first_launch_recommend_story_author_name_holler")
        val holler_thumbnailUrl = remoteConfigProvider.firebaseRemoteConfig.getString("first_launch_recommend_story_thumbnail_url_holler")
        // Uri.parse does not validate its input, so whatever string the config holds becomes the
        // thumbnail Uri.
        val hollerStory = RecommendedStory(holler_storyId, holler_title, holler_authorName, ServingUrl(Uri.parse(holler_thumbnailUrl)))

        //loveのおすすめ情報
        val love_storyId = remoteConfigProvider.firebaseRemoteConfig.getString("first_launch_recommend_story_id_love")
        val love_title = remoteConfigProvider.firebaseRemoteConfig.getString("first_launch_recommend_story_title_love")
        val love_authorName = remoteConfigProvider.firebaseRemoteConfig.getString("first_launch_recommend_story_author_name_love")
        val love_thumbnailUrl = remoteConfigProvider.firebaseRemoteConfig.getString("first_launch_recommend_story_thumbnail_url_love")
        val loveStory = RecommendedStory(love_storyId, love_title, love_authorName, ServingUrl(Uri.parse(love_thumbnailUrl)))


        // The layout's first slot gets the horror story and the second slot the love story.
        binding.setFirstItem(hollerStory)
        binding.setSecondItem(loveStory)

        binding.hollerCard.setOnClickListener(object : View.OnClickListener{
            override fun onClick(view: View?) {
                // If the fragment has been detached, context is null and the tap does nothing.
                context?.let { context ->
                    startActivity(StoryActivity.createIntent(context, hollerStory.id, StoryEntrySource.FIRST_OPEN_RECOMMEND.value))
                    // Unlike dismiss, dismissAllowingStateLoss does not throw if the fragment's
                    // state is already saved, which can happen once the new activity starts.
                    dismissAllowingStateLoss()
                }
            }
        })
        binding.loveCard.setOnClickListener(object : View.OnClickListener{
            override fun onClick(view: View?) {
                context?.let { context ->
                    startActivity(StoryActivity.createIntent(context, loveStory.id, StoryEntrySource.FIRST_OPEN_RECOMMEND.value))
                    dismissAllowingStateLoss()
                }
            }
        })

        dialog.setCancelable(false)
        // Window features must be requested before content is set, so this has to stay ahead of
        // setContentView.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(view)
        // A transparent window background leaves only the layout's own drawing visible.
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        dialog.setOnKeyListener(BackKeyListener)

        return dialog
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
    /**
     * Returns true for both the down and up events of the back key, consuming it; every other key
     * returns false and is handled normally.
     */
    object BackKeyListener : DialogInterface.OnKeyListener {

        override fun onKey(dialogInterface: DialogInterface?, keyCode: Int, event: KeyEvent?): Boolean {
            return keyCode == KeyEvent.KEYCODE_BACK
        }

    }

    /**
     * thumbnailUrl is nullable, but this dialog always passes a ServingUrl.
     */
    data class RecommendedStory(val id:String, val title:String, val authorName:String, val thumbnailUrl: ServingUrl?)
}
