/*
 * Subclass of Glide's RequestOptions whose clone and apply return this type, so option chains and
 * AppRequestManager's stored options stay AppRequestOptions.
 */
package jp.priviro.teller.data.glide;

import com.bumptech.glide.request.RequestOptions;

public final class AppRequestOptions extends RequestOptions {

    @Override
    public final AppRequestOptions clone() {
        return (AppRequestOptions) super.clone();
    }

    @Override
    public final AppRequestOptions apply(RequestOptions options) {
        return (AppRequestOptions) super.apply(options);
    }
}
