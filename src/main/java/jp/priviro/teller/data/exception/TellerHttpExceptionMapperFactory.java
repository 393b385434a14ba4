/*
 * Builds a TellerHttpExceptionMapper around the Moshi its provider returns. Each get asks the
 * provider again and constructs a new mapper, and the private constructor leaves create as the
 * only way to obtain this factory.
 */
package jp.priviro.teller.data.exception;

import com.squareup.moshi.Moshi;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class TellerHttpExceptionMapperFactory implements Factory<TellerHttpExceptionMapper> {
  private final Provider<Moshi> moshiProvider;

  private TellerHttpExceptionMapperFactory(Provider<Moshi> moshiProvider) {
    assert moshiProvider != null;
    this.moshiProvider = moshiProvider;
  }

  @Override
  public TellerHttpExceptionMapper get() {
    return new TellerHttpExceptionMapper(moshiProvider.get());
  }

  public static Factory<TellerHttpExceptionMapper> create(
      Provider<Moshi> moshiProvider) {
    return new TellerHttpExceptionMapperFactory(moshiProvider);
  }
}
