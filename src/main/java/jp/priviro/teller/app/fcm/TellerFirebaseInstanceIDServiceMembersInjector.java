/*
 * Fills the StoryApiProvider dependency of a TellerFirebaseInstanceIDService that Dagger does not
 * construct itself. create wraps a provider once, and injectMembers then pulls a value from it for
 * each service passed in, so it must run before the service reads apiGenerator.
 */
package jp.priviro.teller.app.fcm;

import dagger.MembersInjector;
import javax.inject.Provider;

import jp.priviro.teller.data.network.api.StoryApiProvider;

public final class TellerFirebaseInstanceIDServiceMembersInjector
    implements MembersInjector<TellerFirebaseInstanceIDService> {
  private final Provider<StoryApiProvider> apiServiceProvider;

  private TellerFirebaseInstanceIDServiceMembersInjector(
      Provider<StoryApiProvider> apiServiceProvider) {
    assert apiServiceProvider != null;
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public void injectMembers(TellerFirebaseInstanceIDService instance) {
    // A null target fails here with a NullPointerException carrying this message, rather than at
    // the field write below.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.apiGenerator = apiServiceProvider.get();
  }

  public static MembersInjector<TellerFirebaseInstanceIDService> create(
      Provider<StoryApiProvider> apiServiceProvider) {
    return new TellerFirebaseInstanceIDServiceMembersInjector(apiServiceProvider);
  }
}
