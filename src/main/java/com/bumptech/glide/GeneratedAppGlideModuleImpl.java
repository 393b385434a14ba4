package com.bumptech.glide;

import android.content.Context;

import com.bumptech.glide.integration.okhttp3.OkHttpLibraryGlideModule;

import java.util.Collections;
import java.util.Set;

import jp.priviro.teller.data.glide.TellerGlideModule;

/**
 * Hand-kept in place of the class Glide's annotation processor makes for the app's @GlideModule.
 * Glide looks it up by this name; it hands every call on to TellerGlideModule, after the OkHttp
 * library module on the class path has registered its components.
 */
final class GeneratedAppGlideModuleImpl extends GeneratedAppGlideModule {
  private final TellerGlideModule appGlideModule;

  GeneratedAppGlideModuleImpl() {
    appGlideModule = new TellerGlideModule();
  }

  @Override
  public void applyOptions(Context context, GlideBuilder builder) {
    appGlideModule.applyOptions(context, builder);
  }

  @Override
  public void registerComponents(Context context, Glide glide, Registry registry) {
    new OkHttpLibraryGlideModule().registerComponents(context, glide, registry);
    appGlideModule.registerComponents(context, glide, registry);
  }

  @Override
  public boolean isManifestParsingEnabled() {
    return appGlideModule.isManifestParsingEnabled();
  }

  @Override
  Set<Class<?>> getExcludedModuleClasses() {
    return Collections.emptySet();
  }

  @Override
  GeneratedRequestManagerFactory getRequestManagerFactory() {
    return new GeneratedRequestManagerFactory();
  }
}
