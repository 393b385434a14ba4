/*
 * Returns Glide's request manager for a view, cast to AppRequestManager.
 */
package jp.priviro.teller.data.glide;

import android.view.View;

import com.bumptech.glide.Glide;

public final class GlideApp {
    public static AppRequestManager with(View view) {
        return (AppRequestManager) Glide.with(view);
    }
}
