package com.bumptech.glide;

import android.content.Context;

import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerRetriever;
import com.bumptech.glide.manager.RequestManagerTreeNode;

import jp.priviro.teller.data.glide.AppRequestManager;

/**
 * Makes every RequestManager an AppRequestManager, so GlideApp.with() hands out the app's own
 * request types.
 */
final class GeneratedRequestManagerFactory implements RequestManagerRetriever.RequestManagerFactory {
  @Override
  public RequestManager build(Glide glide, Lifecycle lifecycle, RequestManagerTreeNode treeNode,
      Context context) {
    return new AppRequestManager(glide, lifecycle, treeNode, context);
  }
}
