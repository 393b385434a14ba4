/*
 * Matches a URL string against two fixed deep link patterns, both routed to the
 * intentForStoryDeepLink method of DeepLinkIntents. parseUri returns the first entry in list order
 * whose pattern matches, or null when none does.
 */
package jp.priviro.teller.app.deeplink;

import com.airbnb.deeplinkdispatch.DeepLinkEntry;
import com.airbnb.deeplinkdispatch.Parser;

import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public final class StoryDeepLinkParser implements Parser {
  /**
   * The list is unmodifiable, so the set of routes is fixed once the class loads.
   */
  public static final List<DeepLinkEntry> entries = Collections.unmodifiableList(Arrays.asList(new DeepLinkEntry("https://app.example/s/{story_id}", DeepLinkEntry.Type.METHOD, DeepLinkIntents.class, "intentForStoryDeepLink"), new DeepLinkEntry("teller:///read/{story_id}", DeepLinkEntry.Type.METHOD, DeepLinkIntents.class, "intentForStoryDeepLink")));
  
  @Override
  public final DeepLinkEntry parseUri(String uri) {
    Iterator<DeepLinkEntry> iterator = entries.iterator();

    DeepLinkEntry entry;
    do {
      if (!iterator.hasNext()) {
        return null;
      }

      entry = iterator.next();
    } while(!entry.matches(uri));

    return entry;
  }
}
