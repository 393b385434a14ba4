/*
 * Glide request manager that hands out AppRequestBuilder instances and keeps its stored options as
 * AppRequestOptions. load casts the base class's result to AppRequestBuilder, so it depends on the
 * base class building its builders through the overridden as.
 */
package jp.priviro.teller.data.glide;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.request.RequestOptions;

public final class AppRequestManager extends RequestManager {

    public AppRequestManager(Glide glide, Lifecycle lifecycle, RequestManagerTreeNode treeNode, Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    // Makes sure the stored options are always the app's own options type.
    @Override
    protected final void setRequestOptions(RequestOptions toSet) {
        if (toSet instanceof AppRequestOptions) {
            super.setRequestOptions(toSet);
        } else {
            // Any other RequestOptions is applied onto a new AppRequestOptions, so its settings
            // carry over into the app's options type.
            super.setRequestOptions(new AppRequestOptions().apply(toSet));
        }
    }

    @Override
    public final AppRequestBuilder<Drawable> load(Object model) {
        return (AppRequestBuilder<Drawable>) super.load(model);
    }

    @Override
    public final <ResourceType> AppRequestBuilder<ResourceType> as(Class<ResourceType> resourceClass) {
        // Passes this manager along with the base class's glide and context fields; the resource
        // class fixes the builder's result type, for example Drawable.class for builders returned
        // by load.
        return new AppRequestBuilder<>(glide, this, resourceClass, context);
    }
}
