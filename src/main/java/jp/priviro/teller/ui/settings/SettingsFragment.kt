/*
 * Builds the settings list and handles taps on it. onCreateView inflates the layout through data
 * binding. onViewCreated builds a fixed list of section headers and clickable items, gives it to
 * SettingsAdapter, and maps a tapped row back to its item by position. Each clickable item carries
 * a deep link URI that serves only as a key: the click handler compares it against the known links
 * to open help screens, block users, documents, licenses or a version dialog.
 */
package jp.priviro.teller.ui.settings

import android.app.AlertDialog
import android.content.Intent
import android.databinding.DataBindingUtil
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import com.helpshift.support.Support
import jp.priviro.teller.R
import jp.priviro.teller.app.deeplink.DeepLink.AppVersionDeepLink
import jp.priviro.teller.app.deeplink.DeepLink.BlockUsersDeepLink
import jp.priviro.teller.app.deeplink.DeepLink.FaqDeepLink
import jp.priviro.teller.app.deeplink.DeepLink.HelpshiftConversationDeepLink
import jp.priviro.teller.app.deeplink.DeepLink.LicencesDeepLink
import jp.priviro.teller.app.deeplink.DeepLink.PrivacyPolicyDeepLink
import jp.priviro.teller.app.deeplink.DeepLink.TermsDeepLink
import jp.priviro.teller.app.deeplink.DeepLinkRouter
import jp.priviro.teller.app.deeplink.TellerLinks
import jp.priviro.teller.databinding.SettingsFragmentBinding
import jp.priviro.teller.ui.blockusers.BlockUsersActivity
import jp.priviro.teller.ui.common.BaseFragment
import jp.priviro.teller.ui.helpers.DisplayUtils

class SettingsFragment : BaseFragment() {
    private lateinit var binding: SettingsFragmentBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToParent is false because the fragment host adds the returned root to the
        // container itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_settings, container, false)
        return binding.root

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The order here is the row order. Position 0 is the help header, 1 is FAQ, 2 is chat, 3
        // is the account header, 4 is block users and 5 is the terms header. Positions 6 to 9 are
        // privacy, terms, licenses and version. Headers have a null uri, and every ITEM has one.
        val settingsItemList = listOf(
            SettingsItem(
                viewType = SettingsItem.ItemType.SECTION,
                title = getString(R.string.setting_help_section),
                uri = null
            ),
            SettingsItem(
                viewType = SettingsItem.ItemType.ITEM,
                title = getString(R.string.settings_help_faq),
                uri = FaqDeepLink.instance.uri
            ),
            SettingsItem(
                viewType = SettingsItem.ItemType.ITEM,
                title = getString(R.string.settings_help_chat),
                uri = HelpshiftConversationDeepLink.instance.uri
            ),
            SettingsItem(
                viewType = SettingsItem.ItemType.SECTION,
                title = getString(R.string.setting_account_section),
                uri = null
            ),
            SettingsItem(
                viewType = SettingsItem.ItemType.ITEM,
                title = getString(R.string.settings_account_block_users),
                uri = BlockUsersDeepLink.instance.uri
            ),
            SettingsItem(
                viewType = SettingsItem.ItemType.SECTION,
                title = getString(R.string.setting_term_section),
                uri = null
            ),
            SettingsItem(
                viewType = SettingsItem.ItemType.ITEM,
                title = getString(R.string.settings_terms_privacy_policy),
                uri = PrivacyPolicyDeepLink.instance.uri
            ),
            SettingsItem(
                viewType = SettingsItem.ItemType.ITEM,
                title = getString(R.string.settings_terms_terms),
                uri = TermsDeepLink.instance.uri
            ),
            SettingsItem(
                viewType = SettingsItem.ItemType.ITEM,
                title = getString(R.string.settings_terms_licenses),
                uri = LicencesDeepLink.instance.uri
            ),
            SettingsItem(
                viewType = SettingsItem.ItemType.ITEM,
                title = getString(R.string.settings_terms_app_version),
                uri = AppVersionDeepLink.instance.uri
            )
        )

        val listView = view.findViewById<ListView>(R.id.listView)!!
        // context is non-null here because onViewCreated runs while the fragment is attached.
        listView.adapter = SettingsAdapter(
            context!!,
            settingsItemList
        )

        // position indexes the same list that was given to the adapter, so the two must stay in
        // step. A tap at position 3 hits the account header and does nothing; a tap at position 4
        // opens block users.
        listView.setOnItemClickListener { _, _, position, _ ->
            if (settingsItemList[position].viewType != SettingsItem.ItemType.SECTION) {
                // Every non-section row in the list above carries a uri, so the assertion holds
                // for them.
                val uri = (settingsItemList[position].uri)!!
                // If the fragment is detached, activity is null and the tap is ignored.
                activity?.let { activity ->
                    when (uri) {
                        FaqDeepLink.instance.uri -> {
                            // Opens the Helpshift FAQ screen on the host activity.
                            Support.showFAQs(activity)
                        }
                        HelpshiftConversationDeepLink.instance.uri -> {
                            // Opens a Helpshift support conversation.
                            Support.showConversation(activity)
                        }
                        BlockUsersDeepLink.instance.uri -> {
                            activity.startActivity(
                                Intent(activity, BlockUsersActivity::class.java)
                            )
                        }
                        PrivacyPolicyDeepLink.instance.uri -> {
                            // The uri in the list is only a key; the real address comes from
                            // TellerLinks for this activity.
                            val privacyPolicyUri = TellerLinks(activity).privacyPolicy
                            DeepLinkRouter.openDeepLink(
                                activity,
                                privacyPolicyUri
                            )
                        }
                        TermsDeepLink.instance.uri -> {
                            val termsUri = TellerLinks(activity).terms
                            DeepLinkRouter.openDeepLink(
                                activity, termsUri
                            )
                        }
                        LicencesDeepLink.instance.uri -> {
                            // Opens the Google Play services open source licenses screen.
                            activity.startActivity(
                                Intent(
                                    activity,
                                    com.google.android.gms.oss.licenses.OssLicensesMenuActivity::class.java
                                )
                            )
                        }
                        AppVersionDeepLink.instance.uri -> {
                            // The dialog has no buttons; it closes on a back press or a touch
                            // outside, which framework dialogs allow by default.
                            AlertDialog.Builder(activity)
                                .setTitle(R.string.app_version_dialog_title)
                                .setMessage(DisplayUtils.getAppVersionName(activity))
                                .create()
                                .show()
                        }
                    }
                }
            }
        }
    }
}
