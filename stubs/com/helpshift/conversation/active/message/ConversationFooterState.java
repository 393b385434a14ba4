// Stand-in for the Helpshift SDK's conversation footer states. States count from 1 (NONE); the switch map
// ConversationFooterViewBinder.FOOTER_STATE_SWITCH_MAP turns a state into MessageListAdapter's footer cases.
package com.helpshift.conversation.active.message;

public final class ConversationFooterState {
    public static final int NONE = 1;
}
