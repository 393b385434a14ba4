// Stand-in for the Helpshift SDK's compiled footer switch map (ConversationFooterViewBinder$1, field a):
// a[footerState - 1] is MessageListAdapter's footer case. ConversationFooterState counts from NONE = 1,
// so the map is the identity: 1 hides the footer, 2..5 are its cases, 6 the "conversation ended" text.
package com.helpshift.support.conversation.adapter;

public final class ConversationFooterViewBinder$1 {
    public static final int[] a = {1, 2, 3, 4, 5, 6};
}
