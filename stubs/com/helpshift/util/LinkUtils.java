// Stand-in for the Helpshift SDK's link helper; only its listener type is used (MessageViewDataBinder.linkify).
package com.helpshift.util;

public final class LinkUtils {
    public interface LinkListener {
        void onLinkClicked(String url);
    }
}
