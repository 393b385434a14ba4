// Stand-in for the Helpshift SDK's agent-typing row binder; MessageListAdapter inflates the row with its context.
package com.helpshift.support.conversation.adapter;

import android.content.Context;

public final class AgentTypingViewBinder {
    public final Context context;

    public AgentTypingViewBinder(Context context) {
        this.context = context;
    }
}
