package jp.priviro.teller.data.glide;

public final class AppRequestOptions extends com.bumptech.glide.f.d {

    @Override
    public final com.bumptech.glide.f.d a(com.bumptech.glide.f.d options) {
        return apply(options);
    }

    @Override
    public final Object clone() throws CloneNotSupportedException {
        // The cast requires the copy to keep this subtype.
        return (AppRequestOptions) super.b();
    }

    public final AppRequestOptions apply(com.bumptech.glide.f.d options) {
        return (AppRequestOptions) super.a(options);
    }
}
