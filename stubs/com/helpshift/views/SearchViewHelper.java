// Stand-in for the Helpshift SDK's search menu helper: sets the search item's expand listener.
package com.helpshift.views;

import android.view.MenuItem;

public final class SearchViewHelper {
    public static void setListener(MenuItem menuItem, MenuItem.OnActionExpandListener listener) {
        menuItem.setOnActionExpandListener(listener);
    }
}
