// Stand-in for the Helpshift SDK's FAQ item, the element type of FormListener.showSearchResults.
package com.helpshift.support;

public class Faq {
}
