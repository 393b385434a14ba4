/*
 * Assembles the app's Retrofit client from three injected providers: the OkHttpClient carries the
 * requests, Moshi backs JSON conversion, and the Application supplies the base URL from a string
 * resource. get resolves each provider and builds a new Retrofit on every call.
 */
package jp.priviro.teller.di;

import android.app.Application;

import com.squareup.moshi.Moshi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import jp.priviro.teller.R;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;
import retrofit2.converter.moshi.MoshiConverterFactory;

public final class RetrofitFactory implements Factory<Retrofit> {
  private final AppModule module;

  private final Provider<OkHttpClient> okHttpClientProvider;

  private final Provider<Moshi> moshiProvider;

  private final Provider<Application> applicationProvider;

  private RetrofitFactory(
      AppModule module,
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<Moshi> moshiProvider,
      Provider<Application> applicationProvider) {
    assert module != null;
    this.module = module;
    assert okHttpClientProvider != null;
    this.okHttpClientProvider = okHttpClientProvider;
    assert moshiProvider != null;
    this.moshiProvider = moshiProvider;
    assert applicationProvider != null;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public Retrofit get() {
    // All three providers are resolved before the builder runs, so a failure in any of them
    // surfaces before a Retrofit is built.
    OkHttpClient okHttpClient = okHttpClientProvider.get();
    Moshi moshi = moshiProvider.get();
    Application application = applicationProvider.get();
    // Retrofit tries converter factories in the order they are added, so the scalars converter
    // handles String and primitive bodies first and everything else falls through to Moshi;
    // swapping them would let Moshi claim plain-string bodies. The base URL comes from the
    // R.string.api_server resource, and Retrofit rejects it at build time with
    // IllegalArgumentException if it is not a valid URL. The RxJava 2 call adapter lets API
    // interface methods return RxJava 2 types.
    Retrofit retrofit = new Retrofit.Builder()
        .client(okHttpClient)
        .baseUrl(application.getString(R.string.api_server))
        .addConverterFactory(ScalarsConverterFactory.create())
        .addConverterFactory(MoshiConverterFactory.create(moshi))
        .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
        .build();
    return Preconditions.checkNotNull(
        retrofit,
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Retrofit> create(
      AppModule module,
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<Moshi> moshiProvider,
      Provider<Application> applicationProvider) {
    return new RetrofitFactory(module, okHttpClientProvider, moshiProvider, applicationProvider);
  }
}
