package jp.priviro.teller.data.glide;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.c.h;
import com.bumptech.glide.c.m;
import com.bumptech.glide.e_2;
import com.bumptech.glide.j;
import com.bumptech.glide.k;

public final class AppRequestManager extends k {

    public AppRequestManager(e_2 glide, h lifecycle, m treeNode) {
        super(glide, lifecycle, treeNode);
    }

    // Makes sure the stored options are always the app's own options type.
    @Override
    protected final void a(com.bumptech.glide.f.d toSet) {
        if (toSet instanceof AppRequestOptions) {
            super.a(toSet);
        } else {
            // Any other options type is applied onto a fresh AppRequestOptions, so the stored
            // value is never the plain base type.
            super.a(new AppRequestOptions().apply(toSet));
        }
    }

    @Override
    public final j a(Object model) {
        return load(model);
    }

    public final AppRequestBuilder<Drawable> load(Object model) {
        return (AppRequestBuilder<Drawable>) super.a(model);
    }

    @Override
    public final j a(Class resourceClass) {
        return new AppRequestBuilder<>(a, this, resourceClass);
    }
}
