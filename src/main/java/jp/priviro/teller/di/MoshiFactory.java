package jp.priviro.teller.di;

import com.squareup.moshi.Moshi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import jp.priviro.teller.data.json.MoshiProvider;

public final class MoshiFactory implements Factory<Moshi> {
  private final AppModule module;

  private MoshiFactory(AppModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public Moshi get() {
    MoshiProvider instance = MoshiProvider.INSTANCE;
    // If createMoshi() returns null, this throws NullPointerException with the message, so injection
    // fails here instead of at first use.
    return Preconditions.checkNotNull(
        instance.createMoshi(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Moshi> create(AppModule module) {
    return new MoshiFactory(module);
  }
}
