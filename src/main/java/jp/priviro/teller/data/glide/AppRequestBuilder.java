package jp.priviro.teller.data.glide;

import com.bumptech.glide.e_2;
import com.bumptech.glide.j;
import com.bumptech.glide.k;

public final class AppRequestBuilder<TranscodeType> extends j<TranscodeType> {
    @Override
    public final j a(com.bumptech.glide.f.d options) {
        return apply(options);
    }

    @Override
    public final Object clone() throws CloneNotSupportedException {
        return (AppRequestBuilder) super.a();
    }

    /**
     * Package-private, so only code in this package, such as AppRequestManager, builds these.
     */
    AppRequestBuilder(e_2 glide, k requestManager, Class<TranscodeType> transcodeClass) {
        super(glide, requestManager, transcodeClass);
    }

    public final AppRequestBuilder<TranscodeType> apply(com.bumptech.glide.f.d options) {
        return (AppRequestBuilder<TranscodeType>) super.a(options);
    }
}
