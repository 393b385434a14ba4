package jp.priviro.teller.app.deeplink;

import android.content.Context;
import android.content.Intent;

import jp.priviro.teller.ui.story.StoryActivity;

/**
 * Targets of the StoryDeepLinkParser entries. Called by reflection, so the methods must stay public
 * and static; the caller adds the link's parameters as extras.
 */
public final class DeepLinkIntents {

    private DeepLinkIntents() {
    }

    public static Intent intentForStoryDeepLink(Context context) {
        return new Intent(context, StoryActivity.class);
    }
}
