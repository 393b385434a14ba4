/*
 * Wires the app's object graph. A root component holds application-wide providers for two HTTP
 * clients, Retrofit, Moshi, the secured store, SharedPreferences and tracking, and there is one
 * builder and subcomponent pair for each activity, for several fragments and for the Firebase
 * instance-ID service. Construction runs builder(), then setApplication, then build, then
 * initialize. Injecting the application hands it two dispatching injectors that map an Activity or
 * Service class to a builder provider. On dispatch, a fresh builder is seeded with the instance
 * and built into a subcomponent, and that subcomponent injects the instance. Activity
 * subcomponents repeat this for their fragments, and every nested class reads the enclosing
 * component's provider fields directly.
 */
package jp.priviro.teller.di;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.arch.lifecycle.ViewModel;
import android.arch.lifecycle.ViewModelProvider;
import android.content.SharedPreferences;
import android.support.v4.app.Fragment;

import com.squareup.moshi.Moshi;

import dagger.MembersInjector;
import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.MapProviderFactory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import java.util.Map;

import javax.inject.Provider;

import jp.priviro.teller.app.TellerApplication;
import jp.priviro.teller.app.TellerApplication_MembersInjector;
import jp.priviro.teller.app.fcm.TellerFirebaseInstanceIDService;
import jp.priviro.teller.app.fcm.TellerFirebaseInstanceIDServiceMembersInjector;
import jp.priviro.teller.app.tracking.event.Tracker;
import jp.priviro.teller.data.exception.TellerHttpExceptionMapperFactory;
import jp.priviro.teller.data.exception.TellerHttpExceptionMapper;
import jp.priviro.teller.data.glide.GlideModuleMembersInjector;
import jp.priviro.teller.data.glide.TellerGlideModule;
import jp.priviro.teller.data.network.api.StoryApiProvider;
import jp.priviro.teller.data.network.interceptor.BasicAuthInterceptor;
import jp.priviro.teller.data.network.interceptor.BasicAuthInterceptorFactory;
import jp.priviro.teller.data.network.interceptor.MaintenanceInterceptor;
import jp.priviro.teller.data.network.interceptor.MaintenanceInterceptorFactory;
import jp.priviro.teller.data.network.module.NetworkApiFactory;
import jp.priviro.teller.data.network.module.NetworkModule;
import jp.priviro.teller.data.network.module.OkHttpCacheClientFactory;
import jp.priviro.teller.data.network.module.OkHttpInterceptorClientFactory;
import jp.priviro.teller.data.network.module.RetrofitStoryApiProviderFactory;
import jp.priviro.teller.data.network.module.RetrofitStoryApiProvider;
import jp.priviro.teller.data.prefs.TutorialPreferencesFactory;
import jp.priviro.teller.data.prefs.TutorialPreferences;
import jp.priviro.teller.data.secure.AuthStore;
import jp.priviro.teller.data.secure.SecuredPreferenceStoreHolderFactory;
import jp.priviro.teller.ui.blockusers.BlockUsersActivity;
import jp.priviro.teller.ui.blockusers.BlockUsersActivity_MembersInjector;
import jp.priviro.teller.ui.blockusers.BlockUsersListFragment;
import jp.priviro.teller.ui.blockusers.BlockUsersListFragment_MembersInjector;
import jp.priviro.teller.ui.blockusers.BlockUsersViewModel;
import jp.priviro.teller.ui.blockusers.BlockUsersViewModelFactory;
import jp.priviro.teller.ui.module.BlockUsersFragmentModule;
import jp.priviro.teller.ui.module.HistoryFragmentModule;
import jp.priviro.teller.ui.module.MainPageFragmentModule;
import jp.priviro.teller.ui.module.StoryFragmentModule;
import jp.priviro.teller.ui.error.MaintenanceActivity;
import jp.priviro.teller.ui.error.MaintenanceActivity_MembersInjector;
import jp.priviro.teller.ui.history.HistoryActivity;
import jp.priviro.teller.ui.history.HistoryActivity_MembersInjector;
import jp.priviro.teller.ui.history.HistoryFragment;
import jp.priviro.teller.ui.history.HistoryFragment_MembersInjector;
import jp.priviro.teller.ui.history.HistoryViewModel;
import jp.priviro.teller.ui.history.HistoryViewModelFactory;
import jp.priviro.teller.ui.launch.LaunchActivity;
import jp.priviro.teller.ui.main.MainActivity;
import jp.priviro.teller.ui.main.MainActivity_MembersInjector;
import jp.priviro.teller.ui.main.MainViewModel;
import jp.priviro.teller.ui.main.MainViewModelFactory;
import jp.priviro.teller.ui.main.StoryListFragment;
import jp.priviro.teller.ui.main.StoryListFragment_MembersInjector;
import jp.priviro.teller.ui.main.StoryListViewModel;
import jp.priviro.teller.ui.main.StoryListViewModelFactory;
import jp.priviro.teller.ui.navigation.NavigationItemHandler;
import jp.priviro.teller.ui.navigation.NavigationItemHandlerFactory;
import jp.priviro.teller.ui.navigation.NavigationRouter;
import jp.priviro.teller.ui.navigation.NavigationRouterFactory;
import jp.priviro.teller.ui.settings.SettingsActivity;
import jp.priviro.teller.ui.settings.SettingsActivity_MembersInjector;
import jp.priviro.teller.ui.story.StoryActivity;
import jp.priviro.teller.ui.story.StoryActivity_MembersInjector;
import jp.priviro.teller.ui.story.StoryFragment;
import jp.priviro.teller.ui.story.StoryFragment_MembersInjector;
import jp.priviro.teller.ui.story.StoryViewModel;
import jp.priviro.teller.ui.story.StoryViewModelFactory;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

/**
 * Dagger component wiring the application-wide bindings and the activity, fragment and service injectors.
 */
public final class AppComponentImpl implements AppComponent {
    /**
     * Holds the activity and service dispatchers for the application object.
     * inject(TellerApplication) is its only caller, and the field stays null until the constructor
     * has run initialize.
     */
    private MembersInjector<TellerApplication> applicationMembersInjector;
    /**
     * Each builder-provider field and the injector-factory field after it hold one and the same
     * object. The second is the first after a raw cast, typed as the value the dispatching map
     * expects.
     */
    private Provider<MainActivityModule.MainActivitySubcomponent.Builder> mainBuilderProvider;
    private Provider<AndroidInjector.Factory<? extends Activity>> mainInjectorFactory;
    private Provider<LaunchActivityModule.LaunchActivitySubcomponent.Builder> launchBuilderProvider;
    private Provider<AndroidInjector.Factory<? extends Activity>> launchInjectorFactory;
    private Provider<StoryActivityModule.StoryActivitySubcomponent.Builder> storyBuilderProvider;
    private Provider<AndroidInjector.Factory<? extends Activity>> storyInjectorFactory;
    private Provider<SettingsActivityModule.SettingsActivitySubcomponent.Builder> settingsBuilderProvider;
    private Provider<AndroidInjector.Factory<? extends Activity>> settingsInjectorFactory;
    private Provider<BlockUsersActivityModule.BlockUsersActivitySubcomponent.Builder> blockUsersBuilderProvider;
    private Provider<AndroidInjector.Factory<? extends Activity>> blockUsersInjectorFactory;
    private Provider<HistoryActivityModule.HistoryActivitySubcomponent.Builder> historyBuilderProvider;
    private Provider<AndroidInjector.Factory<? extends Activity>> historyInjectorFactory;
    private Provider<MaintenanceActivityModule.MaintenanceActivitySubcomponent.Builder> maintenanceBuilderProvider;
    private Provider<AndroidInjector.Factory<? extends Activity>> maintenanceInjectorFactory;
    /**
     * Keys are exact activity classes, and each value yields a fresh builder for that activity
     * whenever it is asked.
     */
    private Provider<Map<Class<? extends Activity>, Provider<AndroidInjector.Factory<? extends Activity>>>> activityInjectorFactories;
    /**
     * Sends an Activity to its subcomponent by looking up the instance's class in
     * activityInjectorFactories.
     */
    private Provider<DispatchingAndroidInjector<Activity>> activityInjector;
    /**
     * Always returns the one Application passed to setApplication. Most of the application-wide
     * factories below take it as an input.
     */
    private Provider<Application> applicationProvider;
    /**
     * Cached client whose only reader is glideModuleMembersInjector. Retrofit is built from
     * apiHttpClientProvider instead, so the two clients are separate instances.
     */
    private Provider<OkHttpClient> okHttpClientProvider;
    private MembersInjector<TellerGlideModule> glideModuleMembersInjector;
    /**
     * The type is written fully qualified because it is not imported. authStoreProvider is its
     * only reader.
     */
    private Provider<devliving.online.securedpreferencestore.SecuredPreferenceStore> securedPreferencesProvider;
    private Provider<AuthStore> authStoreProvider;
    private Provider<BasicAuthInterceptor> basicAuthInterceptorProvider;
    private Provider<MaintenanceInterceptor> maintenanceInterceptorProvider;
    private Provider<OkHttpClient> apiHttpClientProvider;
    private Provider<Moshi> moshiProvider;
    private Provider<Retrofit> retrofitProvider;
    private Provider<RetrofitStoryApiProvider> apiServiceFactoryProvider;
    /**
     * Shared with every subcomponent. The view-model providers, MaintenanceActivity and the
     * Firebase service all read this one cached provider, so they see the same API object.
     */
    private Provider<StoryApiProvider> apiProvider;
    /**
     * Not wrapped in DoubleCheck, so each get goes back through its factory to AppModule. Whether
     * Tracker objects are shared is therefore up to AppModule, not this component.
     */
    private Provider<Tracker> trackerProvider;
    private Provider<SharedPreferences> sharedPreferencesProvider;
    /**
     * Read only by the Settings and Main subcomponents, as the input to their navigation router
     * and item handler.
     */
    private Provider<TellerApplication> tellerApplicationProvider;
    /**
     * Service counterpart of the activity map. It holds a single entry.
     */
    private Provider<Map<Class<? extends Service>, Provider<AndroidInjector.Factory<? extends Service>>>> serviceInjectorFactories;
    private Provider<AndroidInjector.Factory<? extends Service>> serviceInjectorFactory;
    private Provider<TellerFirebaseInstanceIDServiceModule.TellerFirebaseInstanceIDServiceSubcomponent.Builder> serviceBuilderProvider;
    /**
     * Sends a Service to its subcomponent. Like activityInjector, it is handed to the
     * application's members injector and read nowhere else.
     */
    private Provider<DispatchingAndroidInjector<Service>> serviceInjector;

    /**
     * Only AppComponentBuilder.build calls this, and only after it has checked the application.
     * The assert runs only when assertions are enabled, so by default it adds no run-time guard.
     */
    private AppComponentImpl(AppComponentBuilder builder) {
        assert builder != null;
        initialize(builder);
    }

    /**
     * Each call starts an independent builder. Components built from different builders share none
     * of the DoubleCheck-cached objects, such as the HTTP clients, Moshi, Retrofit or the secured
     * store.
     */
    public static AppComponent.Builder builder() {
        return new AppComponentBuilder();
    }

    /**
     * Each factory keeps the provider objects it is handed at create time. A field must therefore
     * be assigned before any later line passes it on; passing a field that is still null would fix
     * null into that factory for good. Subcomponents read fields such as apiProvider,
     * moshiProvider and trackerProvider only when they are built, and that happens after this
     * method has returned.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final AppComponentBuilder builder) {

        // Returns a new MainBuilder on each get. A builder keeps the activity seeded into it, so
        // one shared builder would let a second MainActivity overwrite the first before build.
        this.mainBuilderProvider =
                new dagger.internal.Factory<MainActivityModule.MainActivitySubcomponent.Builder>() {
                    @Override
                    public MainActivityModule.MainActivitySubcomponent.Builder get() {
                        return new MainBuilder();
                    }
                };
        // The raw cast is needed because Java generics are invariant: a Provider of the builder
        // type is not a Provider of AndroidInjector.Factory, even though the builder serves as
        // that factory. The unchecked warning is suppressed on initialize.
        this.mainInjectorFactory =
                (Provider) this.mainBuilderProvider;
        // LaunchActivity gets an entry even though its subcomponent injects nothing, so the
        // dispatcher still finds a factory when a LaunchActivity is injected.
        this.launchBuilderProvider =
                new dagger.internal.Factory<LaunchActivityModule.LaunchActivitySubcomponent.Builder>() {
                    @Override
                    public LaunchActivityModule.LaunchActivitySubcomponent.Builder get() {
                        return new LaunchBuilder();
                    }
                };
        this.launchInjectorFactory =
                (Provider) this.launchBuilderProvider;
        // The Story subcomponent this feeds owns the view-model map and exception mapper that its
        // nested StoryFragment subcomponents reuse.
        this.storyBuilderProvider =
                new dagger.internal.Factory<StoryActivityModule.StoryActivitySubcomponent.Builder>() {
                    @Override
                    public StoryActivityModule.StoryActivitySubcomponent.Builder get() {
                        return new StoryBuilder();
                    }
                };
        this.storyInjectorFactory =
                (Provider) this.storyBuilderProvider;
        // The Settings subcomponent receives only navigation providers, both built from
        // tellerApplicationProvider.
        this.settingsBuilderProvider =
                new dagger.internal.Factory<SettingsActivityModule.SettingsActivitySubcomponent.Builder>() {
                    @Override
                    public SettingsActivityModule.SettingsActivitySubcomponent.Builder get() {
                        return new SettingsBuilder();
                    }
                };
        this.settingsInjectorFactory =
                (Provider) this.settingsBuilderProvider;
        // The BlockUsers subcomponent holds only a fragment map. Its list fragment builds its own
        // view-model map each time it is injected.
        this.blockUsersBuilderProvider =
                new dagger.internal.Factory<BlockUsersActivityModule.BlockUsersActivitySubcomponent.Builder>() {
                    @Override
                    public BlockUsersActivityModule.BlockUsersActivitySubcomponent.Builder get() {
                        return new BlockUsersBuilder();
                    }
                };
        this.blockUsersInjectorFactory =
                (Provider) this.blockUsersBuilderProvider;
        // Same shape as BlockUsers: the HistoryFragment subcomponent owns the view models, not the
        // activity's subcomponent.
        this.historyBuilderProvider =
                new dagger.internal.Factory<HistoryActivityModule.HistoryActivitySubcomponent.Builder>() {
                    @Override
                    public HistoryActivityModule.HistoryActivitySubcomponent.Builder get() {
                        return new HistoryBuilder();
                    }
                };
        this.historyInjectorFactory =
                (Provider) this.historyBuilderProvider;
        // The Maintenance subcomponent reads just apiProvider from this component.
        this.maintenanceBuilderProvider =
                new dagger.internal.Factory<MaintenanceActivityModule.MaintenanceActivitySubcomponent.Builder>() {
                    @Override
                    public MaintenanceActivityModule.MaintenanceActivitySubcomponent.Builder get() {
                        return new MaintenanceBuilder();
                    }
                };
        this.maintenanceInjectorFactory =
                (Provider) this.maintenanceBuilderProvider;
        // builder(7) passes the expected entry count, which matches the seven put calls, so adding
        // an activity means one more put and a larger count. Lookup uses the instance's exact
        // class, so a subclass of StoryActivity, for example, would find no entry here.
        this.activityInjectorFactories =
                MapProviderFactory.<Class<? extends Activity>, AndroidInjector.Factory<? extends Activity>>builder(
                        7).put(LaunchActivity.class, launchInjectorFactory).put(
                MainActivity.class, mainInjectorFactory).put(
                StoryActivity.class, storyInjectorFactory).put(
                SettingsActivity.class, settingsInjectorFactory).put(
                BlockUsersActivity.class, blockUsersInjectorFactory).put(
                HistoryActivity.class, historyInjectorFactory).put(
                MaintenanceActivity.class, maintenanceInjectorFactory)
                .build();
        // Not cached, so every get yields a new dispatcher over the same map provider.
        // applicationMembersInjector is its only reader.
        this.activityInjector =
                DispatchingAndroidInjector_Factory.create(activityInjectorFactories);
        // Follows the same fresh-builder-per-get rule as the activities. The seeded service stays
        // in that builder until build.
        this.serviceBuilderProvider =
                new dagger.internal.Factory<TellerFirebaseInstanceIDServiceModule
                        .TellerFirebaseInstanceIDServiceSubcomponent.Builder>() {
                    @Override
                    public TellerFirebaseInstanceIDServiceModule
                    .TellerFirebaseInstanceIDServiceSubcomponent.Builder get() {
                        return new FirebaseServiceBuilder();
                    }
                };
        this.serviceInjectorFactory =
                (Provider) this.serviceBuilderProvider;
        // One entry, hence builder(1). Only TellerFirebaseInstanceIDService can be dispatched
        // through serviceInjector.
        this.serviceInjectorFactories =
                MapProviderFactory.<Class<? extends Service>, AndroidInjector.Factory<? extends Service>>builder(
                        1).put(TellerFirebaseInstanceIDService.class, serviceInjectorFactory).build();
        // Not cached, like activityInjector, and read only by applicationMembersInjector.
        this.serviceInjector =
                DispatchingAndroidInjector_Factory.create(serviceInjectorFactories);
        // Placed after both dispatchers because it receives them as provider objects. Moving it
        // above either assignment would store null for that dispatcher.
        this.applicationMembersInjector =
                TellerApplication_MembersInjector.create(activityInjector, serviceInjector);
        // build() has already thrown if no application was set, so this instance is not null here.
        // Every later get returns this same object.
        this.applicationProvider = InstanceFactory.create(builder.application);

        // Built on the first get and reused after that. The factory takes the network module and
        // the Application, and no other provider here depends on this client.
        this.okHttpClientProvider = DoubleCheck.provider(
                OkHttpCacheClientFactory.create(
                        builder.networkModule, applicationProvider));
        // Gives TellerGlideModule the cache client above. inject(TellerGlideModule) is its only
        // caller.
        this.glideModuleMembersInjector = GlideModuleMembersInjector.create(this.okHttpClientProvider);
        // DoubleCheck keeps a single secured store. authStoreProvider below is not scoped, so
        // each AuthStore it makes is given this same cached store.
        this.securedPreferencesProvider =
                DoubleCheck.provider(
                        SecuredPreferenceStoreFactory.create(
                                builder.appModule));
        this.authStoreProvider =
                SecuredPreferenceStoreHolderFactory.create(
                        securedPreferencesProvider);
        // Not cached. Each interceptor it makes is built from authStoreProvider, which hands it an
        // AuthStore over the one cached secured store.
        this.basicAuthInterceptorProvider =
                BasicAuthInterceptorFactory.create(
                        authStoreProvider);
        // Built from the Application alone. Like the basic-auth interceptor, it is read only by
        // apiHttpClientProvider.
        this.maintenanceInterceptorProvider =
                MaintenanceInterceptorFactory.create(
                        applicationProvider);
        // Cached once like the client above. The basic-auth and maintenance interceptor providers it
        // is built from are not scoped.
        this.apiHttpClientProvider =
                DoubleCheck.provider(
                        OkHttpInterceptorClientFactory.create(
                                builder.networkModule, basicAuthInterceptorProvider, maintenanceInterceptorProvider));
        // One Moshi per component. Every TellerHttpExceptionMapper made in the subcomponents gets it
        // through this provider.
        this.moshiProvider =
                DoubleCheck.provider(
                        MoshiFactory.create(
                                builder.appModule));
        // The first get builds the chain behind it: the interceptor client, and through it both
        // interceptors, the AuthStore and the secured store, plus Moshi. Later gets return the
        // same Retrofit.
        this.retrofitProvider =
                DoubleCheck.provider(
                        RetrofitFactory.create(
                                builder.appModule, apiHttpClientProvider, moshiProvider, applicationProvider));
        // Not cached, but apiProvider below is its only reader and caches its own result. So this
        // provider is read only while apiProvider builds that single cached value.
        this.apiServiceFactoryProvider =
                RetrofitStoryApiProviderFactory.create(
                        retrofitProvider);
        // Cached, so every activity, fragment and service subcomponent that reads apiProvider gets
        // the same API object, and any state it holds is shared across all of them.
        this.apiProvider =
                DoubleCheck.provider(
                        NetworkApiFactory.create(
                                builder.networkModule, apiServiceFactoryProvider));
        // Unscoped, unlike its neighbours. Each member injection that takes a Tracker triggers a
        // fresh call into AppModule through this factory.
        this.trackerProvider =
                TrackerFactory.create(
                        builder.appModule, applicationProvider);
        // Cached. TutorialPreferences in the Story fragment and Main subcomponents is built over
        // this one SharedPreferences.
        this.sharedPreferencesProvider =
                DoubleCheck.provider(
                        SharedPreferencesFactory.create(
                                builder.appModule, applicationProvider));
        // Unscoped. Each get derives a TellerApplication from the bound Application through
        // AppModule.
        this.tellerApplicationProvider =
                TellerApplicationFactory.create(
                        builder.appModule, applicationProvider);
    }

    /**
     * Sets the application's activity and service dispatchers. Anything in the application that
     * dispatches activities or the service must run after this call.
     */
    @Override
    public void inject(TellerApplication app) {
        applicationMembersInjector.injectMembers(app);
    }

    /**
     * A separate entry point from inject(TellerGlideModule)'s sibling for the application: Glide's
     * module is injected on its own call, with the cache client only.
     */
    @Override
    public void inject(final TellerGlideModule module) {
        glideModuleMembersInjector.injectMembers(module);
    }

    /**
     * Collects the inputs for a component. Only the application can be set through the interface,
     * and the two modules fall back to defaults in build.
     */
    private static final class AppComponentBuilder implements AppComponent.Builder {
        NetworkModule networkModule;
        AppModule appModule;
        Application application;

        private AppComponentBuilder() {
        }

        /**
         * Preconditions.checkNotNull rejects null at once, so a bad argument fails here rather
         * than later in build. Calling this again replaces the earlier application.
         */
        @Override
        public AppComponent.Builder setApplication(final Application application) {
            this.application = Preconditions.checkNotNull(application);
            return this;
        }

        /**
         * Example: builder().build() with no setApplication throws IllegalStateException whose
         * message starts with android.app.Application. Calling build twice on one builder gives
         * two components with separate caches but the same NetworkModule and AppModule objects,
         * since the defaults are made only while the fields are null.
         */
        @Override
        public AppComponent build() {
            if (networkModule == null) {
                this.networkModule = new NetworkModule();
            }
            if (appModule == null) {
                this.appModule = new AppModule();
            }
            if (application == null) {
                throw new IllegalStateException(Application.class.getCanonicalName() + " must be set");
            }
            return new AppComponentImpl(this);
        }
    }

    /**
     * Holds the MaintenanceActivity to seed. The dispatcher seeds before it builds, so the null
     * check in build trips only when build is called without seedInstance.
     */
    private final class MaintenanceBuilder extends MaintenanceActivityModule.MaintenanceActivitySubcomponent.Builder {
        private MaintenanceActivity maintenanceActivity;

        private MaintenanceBuilder() {
        }

        /**
         * Null is rejected here, and a second call replaces the activity seeded earlier.
         */
        @Override
        public void seedInstance(MaintenanceActivity maintenanceActivity) {
            this.maintenanceActivity = Preconditions.checkNotNull(maintenanceActivity);
        }

        @Override
        public AndroidInjector<MaintenanceActivity> build() {
            if (maintenanceActivity == null) {
                throw new IllegalStateException(
                        MaintenanceActivity.class.getCanonicalName() + " must " +
                                "be set");
            }
            // Each build makes a new subcomponent. The seeded activity is only checked; the
            // subcomponent never reads it.
            return new MaintenanceSubcomponentImpl(this);
        }
    }

    /**
     * An inner, non-static class, so apiProvider in initialize is the enclosing component's cached
     * provider, not a copy.
     */
    private final class MaintenanceSubcomponentImpl implements MaintenanceActivityModule.MaintenanceActivitySubcomponent {
        private MembersInjector<MaintenanceActivity> maintenanceActivityMembersInjector;

        private MaintenanceSubcomponentImpl(MaintenanceBuilder builder) {
            assert builder != null;
            initialize(builder);
        }

        @SuppressWarnings("unchecked")
        private void initialize(final MaintenanceBuilder builder) {

            // The single input MaintenanceActivity receives is the shared API provider.
            this.maintenanceActivityMembersInjector =
                    MaintenanceActivity_MembersInjector.create(
                            apiProvider);
        }

        @Override
        public void inject(MaintenanceActivity activity) {
            maintenanceActivityMembersInjector.injectMembers(activity);
        }
    }

    private final class HistoryBuilder extends HistoryActivityModule.HistoryActivitySubcomponent.Builder {
        private HistoryActivity historyActivity;

        private HistoryBuilder() {

        }

        @Override
        public void seedInstance(HistoryActivity historyActivity) {
            this.historyActivity = Preconditions.checkNotNull(historyActivity);
        }

        @Override
        public AndroidInjector<HistoryActivity> build() {
            if (this.historyActivity == null) {
                throw new IllegalStateException(HistoryActivity.class.getCanonicalName() + " must be set");
            }
            return new HistorySubcomponentImpl(this);
        }
    }

    /**
     * Only HistoryFragment has a factory in this fragment map. Other fragments hosted by
     * HistoryActivity would find no entry through this subcomponent's fragmentInjector.
     */
    private final class HistorySubcomponentImpl implements HistoryActivityModule.HistoryActivitySubcomponent {
        private Provider<HistoryFragmentModule.HistoryFragmentSubcomponent.HistoryFragmentSubcomponentBuilder> historyFragmentBuilderProvider;
        private Provider<AndroidInjector.Factory<? extends Fragment>> historyFragmentInjectorFactory;
        private Provider<Map<Class<? extends Fragment>, Provider<AndroidInjector.Factory<? extends Fragment>>>> fragmentInjectorFactories;
        private Provider<DispatchingAndroidInjector<Fragment>> fragmentInjector;
        private MembersInjector<HistoryActivity> historyActivityMembersInjector;

        private HistorySubcomponentImpl(HistoryBuilder builder) {
            assert builder != null;
            initialize(builder);
        }

        @SuppressWarnings("unchecked")
        private void initialize(final HistoryBuilder builder) {

            // Returns a fresh fragment builder on each get, for the same reason as the activity
            // builders: each builder holds one seeded fragment.
            this.historyFragmentBuilderProvider =
                    new dagger.internal.Factory<HistoryFragmentModule.HistoryFragmentSubcomponent.HistoryFragmentSubcomponentBuilder>() {
                        @Override
                        public HistoryFragmentModule.HistoryFragmentSubcomponent.HistoryFragmentSubcomponentBuilder get() {
                            return new HistoryFragmentBuilder();
                        }
                    };
            this.historyFragmentInjectorFactory =
                    (Provider) this.historyFragmentBuilderProvider;
            // builder(1) matches the one put. The key must be the fragment's exact class for
            // lookup to succeed.
            this.fragmentInjectorFactories =
                    MapProviderFactory.<Class<? extends Fragment>, AndroidInjector.Factory<? extends Fragment>>builder(1)
                            .put(HistoryFragment.class, historyFragmentInjectorFactory).build();
            this.fragmentInjector =
                    DispatchingAndroidInjector_Factory.create(fragmentInjectorFactories);
            // HistoryActivity itself receives only the fragment dispatcher and no view models.
            this.historyActivityMembersInjector =
                    HistoryActivity_MembersInjector.create(fragmentInjector);
        }

        @Override
        public void inject(HistoryActivity activity) {
            historyActivityMembersInjector.injectMembers(activity);
        }

        /**
         * Nested in the History subcomponent, so each HistoryFragment subcomponent it builds
         * belongs to the History subcomponent that made the builder.
         */
        private final class HistoryFragmentBuilder extends HistoryFragmentModule.HistoryFragmentSubcomponent.HistoryFragmentSubcomponentBuilder {
            private HistoryFragment historyFragment;

            private HistoryFragmentBuilder() {
            }

            @Override
            public void seedInstance(HistoryFragment historyFragment) {
                this.historyFragment = Preconditions.checkNotNull(historyFragment);
            }

            @Override
            public AndroidInjector<HistoryFragment> build() {
                if (this.historyFragment == null) {
                    throw new IllegalStateException(HistoryFragment.class.getCanonicalName() + " must be set");
                }
                return new HistoryFragmentSubcomponentImpl(this);
            }
        }

        /**
         * Builds its own exception mapper and five-entry view-model map on each HistoryFragment
         * injection, because the History activity subcomponent keeps none to share.
         */
        private final class HistoryFragmentSubcomponentImpl implements HistoryFragmentModule.HistoryFragmentSubcomponent {
            private Provider<TellerHttpExceptionMapper> exceptionHandlerProvider;
            private Provider<StoryListViewModel> storyListViewModelProvider;
            private Provider<ViewModel> storyListViewModelAsViewModelProvider;
            private Provider<MainViewModel> mainViewModelProvider;
            private Provider<ViewModel> mainViewModelAsViewModelProvider;
            private Provider<StoryViewModel> storyViewModelProvider;
            private Provider<ViewModel> storyViewModelAsViewModelProvider;
            private Provider<BlockUsersViewModel> blockUsersViewModelProvider;
            private Provider<ViewModel> blockUsersViewModelAsViewModelProvider;
            private Provider<HistoryViewModel> historyViewModelProvider;
            private Provider<ViewModel> historyViewModelAsViewModelProvider;
            private Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> viewModelClassMap;
            private Provider<ViewModelFactory> viewModelFactory;
            private Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

            private MembersInjector<HistoryFragment> historyFragmentMembersInjector;


            private HistoryFragmentSubcomponentImpl(HistoryFragmentBuilder builder) {
                assert builder != null;
                initialize(builder);
            }

            @SuppressWarnings("unchecked")
            private void initialize(final HistoryFragmentBuilder builder) {

                // An unscoped mapper factory. Every mapper it yields reads the component's single
                // cached Moshi.
                this.exceptionHandlerProvider =
                        TellerHttpExceptionMapperFactory.create(
                                moshiProvider);
                // The no-op members injector adds no member injection after construction. The only
                // dependency passed is the shared API provider.
                this.storyListViewModelProvider = StoryListViewModelFactory.create(
                        MembersInjectors.<StoryListViewModel>noOp(),
                        apiProvider);
                // A raw cast so the typed provider fits the map's Provider<ViewModel> value type.
                this.storyListViewModelAsViewModelProvider = (Provider) storyListViewModelProvider;
                this.mainViewModelProvider = MainViewModelFactory.create(MembersInjectors.<MainViewModel>noOp(),
                        apiProvider);
                this.mainViewModelAsViewModelProvider = (Provider) mainViewModelProvider;
                this.storyViewModelProvider = StoryViewModelFactory.create(
                        MembersInjectors.<StoryViewModel>noOp(),
                        apiProvider);
                this.storyViewModelAsViewModelProvider = (Provider) storyViewModelProvider;
                this.blockUsersViewModelProvider = BlockUsersViewModelFactory.create(
                        MembersInjectors.<BlockUsersViewModel>noOp(),
                        apiProvider);
                this.blockUsersViewModelAsViewModelProvider = (Provider) blockUsersViewModelProvider;
                this.historyViewModelProvider = HistoryViewModelFactory.create(
                        MembersInjectors.<HistoryViewModel>noOp(),
                        apiProvider);
                this.historyViewModelAsViewModelProvider = (Provider) historyViewModelProvider;
                // Five entries, one for each view-model class, matching builder(5). For example, a
                // lookup with HistoryViewModel.class gets historyViewModelProvider, while a
                // view-model class not put here has no entry. None of these providers is wrapped
                // in DoubleCheck.
                this.viewModelClassMap = MapProviderFactory.<Class<? extends ViewModel>, ViewModel>builder(5)
                        .put(StoryListViewModel.class,
                                storyListViewModelAsViewModelProvider).put(MainViewModel.class, mainViewModelAsViewModelProvider)
                        .put(StoryViewModel.class, storyViewModelAsViewModelProvider).put(BlockUsersViewModel.class,
                                blockUsersViewModelAsViewModelProvider).put(HistoryViewModel.class,
                                historyViewModelAsViewModelProvider).build();
                // Not cached here, so each get hands the map provider to a new factory call.
                this.viewModelFactory =
                        ViewModelFactoryFactory.create(viewModelClassMap);
                // The same object as viewModelFactory, cast raw to the ViewModelProvider.Factory
                // type the fragment's injector takes.
                this.viewModelFactoryProvider =
                        (Provider) viewModelFactory;
                // HistoryFragment receives the mapper, the view-model factory and the tracker. All
                // three providers are assigned above, so none is null when kept here.
                this.historyFragmentMembersInjector =
                        HistoryFragment_MembersInjector.create(exceptionHandlerProvider, viewModelFactoryProvider,
                                trackerProvider);
            }

            @Override
            public void inject(HistoryFragment historyFragment) {
                historyFragmentMembersInjector.injectMembers(historyFragment);
            }
        }
    }

    private final class BlockUsersBuilder extends BlockUsersActivityModule.BlockUsersActivitySubcomponent.Builder {
        private BlockUsersActivity blockUsersActivity;

        private BlockUsersBuilder() {
        }

        @Override
        public void seedInstance(BlockUsersActivity blockUsersActivity) {
            this.blockUsersActivity = Preconditions.checkNotNull(blockUsersActivity);
        }

        @Override
        public AndroidInjector<BlockUsersActivity> build() {
            if (blockUsersActivity == null) {
                throw new IllegalStateException(BlockUsersActivity.class.getCanonicalName() + " must be set");
            }
            return new BlockUsersSubcomponentImpl(this);
        }
    }

    /**
     * Mirrors the History subcomponent: only BlockUsersListFragment has a factory in its fragment
     * map.
     */
    private final class BlockUsersSubcomponentImpl implements BlockUsersActivityModule.BlockUsersActivitySubcomponent {
        private Provider<BlockUsersFragmentModule.BlockUsersListFragmentSubcomponent.BlockUsersListFragmentSubcomponentBuilder> blockUsersListFragmentBuilderProvider;
        private Provider<AndroidInjector.Factory<? extends Fragment>> blockUsersListFragmentInjectorFactory;
        private Provider<Map<Class<? extends Fragment>, Provider<AndroidInjector.Factory<? extends Fragment>>>> fragmentInjectorFactories;
        private Provider<DispatchingAndroidInjector<Fragment>> fragmentInjector;
        private MembersInjector<BlockUsersActivity> blockUsersActivityMembersInjector;

        private BlockUsersSubcomponentImpl(BlockUsersBuilder builder) {
            assert builder != null;
            initialize(builder);
        }

        @SuppressWarnings("unchecked")
        private void initialize(final BlockUsersBuilder builder) {
            // Returns a new list-fragment builder on each get, so two list fragments never share
            // seeded state.
            this.blockUsersListFragmentBuilderProvider =
                    new dagger.internal.Factory<BlockUsersFragmentModule.BlockUsersListFragmentSubcomponent.BlockUsersListFragmentSubcomponentBuilder>() {
                        @Override
                        public BlockUsersFragmentModule.BlockUsersListFragmentSubcomponent.BlockUsersListFragmentSubcomponentBuilder get() {
                            return new BlockUsersListFragmentBuilder();
                        }
                    };
            this.blockUsersListFragmentInjectorFactory =
                    (Provider) this.blockUsersListFragmentBuilderProvider;
            this.fragmentInjectorFactories =
                    MapProviderFactory.<Class<? extends Fragment>, AndroidInjector.Factory<? extends Fragment>>builder(1)
                            .put(BlockUsersListFragment.class, blockUsersListFragmentInjectorFactory).build();
            this.fragmentInjector =
                    DispatchingAndroidInjector_Factory.create(fragmentInjectorFactories);
            // BlockUsersActivity receives only the fragment dispatcher.
            this.blockUsersActivityMembersInjector =
                    BlockUsersActivity_MembersInjector.create(fragmentInjector);
        }

        @Override
        public void inject(BlockUsersActivity blockUsersActivity) {
            blockUsersActivityMembersInjector.injectMembers(blockUsersActivity);
        }

        /**
         * Nested in the BlockUsers subcomponent. Seeding and the missing-seed check work as in the
         * activity builders.
         */
        private final class BlockUsersListFragmentBuilder extends BlockUsersFragmentModule.BlockUsersListFragmentSubcomponent.BlockUsersListFragmentSubcomponentBuilder {
            private BlockUsersListFragment blockUsersListFragment;

            private BlockUsersListFragmentBuilder() {
            }

            @Override
            public void seedInstance(BlockUsersListFragment blockUsersListFragment) {
                this.blockUsersListFragment = Preconditions.checkNotNull(blockUsersListFragment);
            }

            @Override
            public AndroidInjector<BlockUsersListFragment> build() {
                if (blockUsersListFragment == null) {
                    throw new IllegalStateException(BlockUsersListFragment.class.getCanonicalName() + " must be set");
                }
                return new BlockUsersListFragmentSubcomponentImpl(this);
            }


        }

        /**
         * Like the History fragment subcomponent, it rebuilds the exception mapper and the
         * view-model map on every injection.
         */
        private final class BlockUsersListFragmentSubcomponentImpl implements BlockUsersFragmentModule.BlockUsersListFragmentSubcomponent {
            private Provider<TellerHttpExceptionMapper> exceptionHandlerProvider;
            private Provider<StoryListViewModel> storyListViewModelProvider;
            private Provider<ViewModel> storyListViewModelAsViewModelProvider;
            private Provider<MainViewModel> mainViewModelProvider;
            private Provider<ViewModel> mainViewModelAsViewModelProvider;
            private Provider<StoryViewModel> storyViewModelProvider;
            private Provider<ViewModel> storyViewModelAsViewModelProvider;
            private Provider<BlockUsersViewModel> blockUsersViewModelProvider;
            private Provider<ViewModel> blockUsersViewModelAsViewModelProvider;
            private Provider<HistoryViewModel> historyViewModelProvider;
            private Provider<ViewModel> historyViewModelAsViewModelProvider;
            private Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> viewModelClassMap;
            private Provider<ViewModelFactory> viewModelFactory;
            private Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

            private MembersInjector<BlockUsersListFragment> blockUsersListFragmentMembersInjector;


            private BlockUsersListFragmentSubcomponentImpl(BlockUsersListFragmentBuilder builder) {
                assert builder != null;
                initialize(builder);
            }

            @SuppressWarnings("unchecked")
            private void initialize(final BlockUsersListFragmentBuilder builder) {

                // Reads the enclosing component's single Moshi, as every mapper in this component
                // does.
                this.exceptionHandlerProvider =
                        TellerHttpExceptionMapperFactory.create(
                                moshiProvider);
                this.storyListViewModelProvider = StoryListViewModelFactory.create(
                        MembersInjectors.<StoryListViewModel>noOp(),
                        apiProvider);
                this.storyListViewModelAsViewModelProvider = (Provider) storyListViewModelProvider;
                this.mainViewModelProvider = MainViewModelFactory.create(MembersInjectors.<MainViewModel>noOp(),
                        apiProvider);
                this.mainViewModelAsViewModelProvider = (Provider) mainViewModelProvider;
                this.storyViewModelProvider = StoryViewModelFactory.create(MembersInjectors.<StoryViewModel>noOp(),
                        apiProvider);
                this.storyViewModelAsViewModelProvider = (Provider) storyViewModelProvider;
                this.blockUsersViewModelProvider = BlockUsersViewModelFactory.create(MembersInjectors.<BlockUsersViewModel>noOp(),
                        apiProvider);
                this.blockUsersViewModelAsViewModelProvider = (Provider) blockUsersViewModelProvider;
                this.historyViewModelProvider = HistoryViewModelFactory.create(MembersInjectors.<HistoryViewModel>noOp(),
                        apiProvider);
                this.historyViewModelAsViewModelProvider = (Provider) historyViewModelProvider;
                // Holds the same five entries as every other view-model map in this component.
                // Changing the set of view models means editing each of the four copies, or
                // lookups will differ between screens.
                this.viewModelClassMap = MapProviderFactory.<Class<? extends ViewModel>, ViewModel>builder(5)
                        .put(StoryListViewModel.class, storyListViewModelAsViewModelProvider)
                        .put(MainViewModel.class, mainViewModelAsViewModelProvider).put(StoryViewModel.class,
                                storyViewModelAsViewModelProvider).put(BlockUsersViewModel.class,
                                blockUsersViewModelAsViewModelProvider).put(HistoryViewModel.class,
                                historyViewModelAsViewModelProvider).build();
                this.viewModelFactory =
                        ViewModelFactoryFactory.create(viewModelClassMap);
                this.viewModelFactoryProvider =
                        (Provider) viewModelFactory;
                // Unlike HistoryFragment, this list fragment is given no tracker, only the mapper
                // and the view-model factory.
                this.blockUsersListFragmentMembersInjector =
                        BlockUsersListFragment_MembersInjector.create(exceptionHandlerProvider, viewModelFactoryProvider);
            }

            @Override
            public void inject(BlockUsersListFragment blockUsersListFragment) {
                blockUsersListFragmentMembersInjector.injectMembers(blockUsersListFragment);
            }
        }
    }

    private final class SettingsBuilder extends SettingsActivityModule.SettingsActivitySubcomponent.Builder {
        private SettingsActivity settingsActivity;

        private SettingsBuilder() {
        }

        @Override
        public void seedInstance(SettingsActivity settingsActivity) {
            this.settingsActivity = Preconditions.checkNotNull(settingsActivity);
        }

        @Override
        public AndroidInjector<SettingsActivity> build() {
            if (settingsActivity == null) {
                throw new IllegalStateException(SettingsActivity.class.getCanonicalName() + " must be set");
            }
            return new SettingsSubcomponentImpl(this);
        }
    }

    /**
     * Needs no fragment map and no view models. SettingsActivity is given only a
     * NavigationItemHandler.
     */
    private final class SettingsSubcomponentImpl implements SettingsActivityModule.SettingsActivitySubcomponent {
        private Provider<NavigationRouter> navigationRouterProvider;
        private Provider<NavigationItemHandler> navigationItemHandlerProvider;
        private MembersInjector<SettingsActivity> settingsActivityMembersInjector;

        private SettingsSubcomponentImpl(SettingsBuilder builder) {
            assert builder != null;
            initialize(builder);
        }

        @SuppressWarnings("unchecked")
        private void initialize(final SettingsBuilder builder) {

            // An unscoped router built from the unscoped TellerApplication provider.
            this.navigationRouterProvider =
                    NavigationRouterFactory.create(tellerApplicationProvider);
            // The handler takes the application provider and the router provider, so the router
            // must be assigned first.
            this.navigationItemHandlerProvider =
                    NavigationItemHandlerFactory.create(tellerApplicationProvider,
                            navigationRouterProvider);
            // SettingsActivity's only injected input is the item-handler provider.
            this.settingsActivityMembersInjector =
                    SettingsActivity_MembersInjector.create(
                            navigationItemHandlerProvider);
        }

        @Override
        public void inject(SettingsActivity activity) {
            settingsActivityMembersInjector.injectMembers(activity);
        }
    }

    private final class StoryBuilder extends StoryActivityModule.StoryActivitySubcomponent.Builder {
        private StoryActivity storyActivity;

        private StoryBuilder() {

        }

        @Override
        public void seedInstance(StoryActivity instance) {
            this.storyActivity = Preconditions.checkNotNull(instance);
        }

        @Override
        public AndroidInjector<StoryActivity> build() {
            if (this.storyActivity == null) {
                throw new IllegalStateException(StoryActivity.class.getCanonicalName() + " must be set");
            }
            return new StorySubcomponentImpl(this);
        }
    }

    /**
     * The Story view-model map and mapper sit at activity level. The StoryFragment subcomponents
     * nested here read the same provider objects instead of building their own.
     */
    private final class StorySubcomponentImpl implements StoryActivityModule.StoryActivitySubcomponent {
        private Provider<StoryFragmentModule.StoryFragmentSubcomponent.StoryFragmentSubcomponentBuilder> storyFragmentBuilderProvider;
        private Provider<AndroidInjector.Factory<? extends Fragment>> storyFragmentInjectorFactory;
        private Provider<Map<Class<? extends Fragment>, Provider<AndroidInjector.Factory<? extends Fragment>>>> fragmentInjectorFactories;
        private Provider<DispatchingAndroidInjector<Fragment>> fragmentInjector;
        private Provider<StoryListViewModel> storyListViewModelProvider;
        private Provider<ViewModel> storyListViewModelAsViewModelProvider;
        private Provider<MainViewModel> mainViewModelProvider;
        private Provider<ViewModel> mainViewModelAsViewModelProvider;
        private Provider<StoryViewModel> storyViewModelProvider;
        private Provider<ViewModel> storyViewModelAsViewModelProvider;
        private Provider<BlockUsersViewModel> blockUsersViewModelProvider;
        private Provider<ViewModel> blockUsersViewModelAsViewModelProvider;
        private Provider<HistoryViewModel> historyViewModelProvider;
        private Provider<ViewModel> historyViewModelAsViewModelProvider;
        private Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> viewModelClassMap;
        private Provider<ViewModelFactory> viewModelFactory;
        private Provider<ViewModelProvider.Factory> viewModelFactoryProvider;
        private Provider<TellerHttpExceptionMapper> exceptionHandlerProvider;
        private MembersInjector<StoryActivity> storyActivityMembersInjector;

        private StorySubcomponentImpl(StoryBuilder builder) {
            assert builder != null;
            initialize(builder);
        }

        @SuppressWarnings("unchecked")
        private void initialize(final StoryBuilder builder) {

            // Returns a new StoryFragment builder on each get.
            this.storyFragmentBuilderProvider =
                    new dagger.internal.Factory<StoryFragmentModule.StoryFragmentSubcomponent.StoryFragmentSubcomponentBuilder>() {
                        @Override
                        public StoryFragmentModule.StoryFragmentSubcomponent
                                .StoryFragmentSubcomponentBuilder get() {
                            return new StoryFragmentBuilder();
                        }
                    };
            this.storyFragmentInjectorFactory =
                    (Provider) this.storyFragmentBuilderProvider;
            // A single fragment entry: only StoryFragment can be dispatched through this
            // subcomponent.
            this.fragmentInjectorFactories =
                    MapProviderFactory.<Class<? extends Fragment>, AndroidInjector.Factory<? extends Fragment>>builder(1)
                            .put(StoryFragment.class, storyFragmentInjectorFactory).build();
            this.fragmentInjector =
                    DispatchingAndroidInjector_Factory.create(fragmentInjectorFactories);
            // Each view-model provider takes the component's cached apiProvider, so every Story
            // view model shares one API object.
            this.storyListViewModelProvider =
                    StoryListViewModelFactory.create(
                            MembersInjectors.<StoryListViewModel>noOp(), apiProvider);
            this.storyListViewModelAsViewModelProvider = (Provider) storyListViewModelProvider;
            this.mainViewModelProvider =
                    MainViewModelFactory.create(
                            MembersInjectors.<MainViewModel>noOp(), apiProvider);
            this.mainViewModelAsViewModelProvider = (Provider) mainViewModelProvider;
            this.storyViewModelProvider =
                    StoryViewModelFactory.create(
                            MembersInjectors.<StoryViewModel>noOp(), apiProvider);
            this.storyViewModelAsViewModelProvider = (Provider) storyViewModelProvider;
            this.blockUsersViewModelProvider =
                    BlockUsersViewModelFactory.create(
                            MembersInjectors.<BlockUsersViewModel>noOp(), apiProvider);
            this.blockUsersViewModelAsViewModelProvider = (Provider) blockUsersViewModelProvider;
            this.historyViewModelProvider =
                    HistoryViewModelFactory.create(
                            MembersInjectors.<HistoryViewModel>noOp(), apiProvider);
            this.historyViewModelAsViewModelProvider = (Provider) historyViewModelProvider;
            // The same five-entry map as the fragment subcomponents use. Here it is built once for
            // each StoryActivity subcomponent and then reused by its fragments.
            this.viewModelClassMap =
                    MapProviderFactory.<Class<? extends ViewModel>, ViewModel>builder(
                            5).put(StoryListViewModel.class, storyListViewModelAsViewModelProvider).put(
                            MainViewModel.class, mainViewModelAsViewModelProvider).put(
                            StoryViewModel.class, storyViewModelAsViewModelProvider).put(
                            BlockUsersViewModel.class, blockUsersViewModelAsViewModelProvider).put(
                            HistoryViewModel.class, historyViewModelAsViewModelProvider).build();
            this.viewModelFactory =
                    ViewModelFactoryFactory.create(
                            viewModelClassMap);
            this.viewModelFactoryProvider = (Provider) viewModelFactory;
            // Assigned before storyActivityMembersInjector, which keeps this provider. The nested
            // StoryFragment subcomponent reads it later, after this initialize has finished.
            this.exceptionHandlerProvider =
                    TellerHttpExceptionMapperFactory.create(
                            moshiProvider);
            // StoryActivity receives the fragment dispatcher, the view-model factory, the mapper
            // and the tracker.
            this.storyActivityMembersInjector =
                    StoryActivity_MembersInjector.create(
                            fragmentInjector, viewModelFactoryProvider, exceptionHandlerProvider,
                            trackerProvider);
        }

        @Override
        public void inject(StoryActivity activity) {
            storyActivityMembersInjector.injectMembers(activity);
        }

        /**
         * Nested in the Story subcomponent, so every fragment subcomponent it builds reads that
         * Story subcomponent's providers.
         */
        private final class StoryFragmentBuilder extends StoryFragmentModule.StoryFragmentSubcomponent.StoryFragmentSubcomponentBuilder {
            private StoryFragment storyFragment;

            private StoryFragmentBuilder() {
            }

            @Override
            public void seedInstance(StoryFragment storyFragment) {
                this.storyFragment = Preconditions.checkNotNull(storyFragment);
            }

            @Override
            public AndroidInjector<StoryFragment> build() {
                if (storyFragment == null) {
                    throw new IllegalStateException(StoryFragment.class.getCanonicalName() + " must be set");
                }
                return new StoryFragmentSubcomponentImpl(this);
            }

        }

        /**
         * Reads exceptionHandlerProvider and viewModelFactoryProvider from the enclosing Story
         * subcomponent. Only TutorialPreferences is made here.
         */
        private final class StoryFragmentSubcomponentImpl implements StoryFragmentModule.StoryFragmentSubcomponent {
            private Provider<TutorialPreferences> tutorialPreferencesProvider;

            private MembersInjector<StoryFragment> storyFragmentMembersInjector;

            private StoryFragmentSubcomponentImpl(StoryFragmentBuilder builder) {
                assert builder != null;
                initialize(builder);
            }

            @SuppressWarnings("unchecked")
            private void initialize(final StoryFragmentBuilder builder) {
                // Unscoped TutorialPreferences built over the component's cached
                // SharedPreferences.
                this.tutorialPreferencesProvider =
                        TutorialPreferencesFactory.create(
                                sharedPreferencesProvider);
                // StoryFragment receives the activity-level mapper and view-model factory, its own
                // TutorialPreferences provider and the tracker.
                this.storyFragmentMembersInjector =
                        StoryFragment_MembersInjector.create(
                                exceptionHandlerProvider, viewModelFactoryProvider, tutorialPreferencesProvider,
                                trackerProvider);
            }

            @Override
            public void inject(StoryFragment storyFragment) {
                storyFragmentMembersInjector.injectMembers(storyFragment);
            }
        }
    }

    /**
     * Seeds a MainActivity. The null check in build applies when build runs without seedInstance.
     */
    private final class MainBuilder extends MainActivityModule.MainActivitySubcomponent.Builder {
        private MainActivity mainActivity;

        private MainBuilder() {

        }

        @Override
        public void seedInstance(MainActivity mainActivity) {
            this.mainActivity = Preconditions.checkNotNull(mainActivity);
        }

        @Override
        public AndroidInjector<MainActivity> build() {
            if (this.mainActivity == null) {
                throw new IllegalStateException(MainActivity.class.getCanonicalName() + " must be set");
            }
            return new MainSubcomponentImpl(this);
        }

    }

    /**
     * Holds both the view-model map and the navigation providers. MainActivity is the only
     * activity here that is given both a NavigationItemHandler and TutorialPreferences.
     */
    private final class MainSubcomponentImpl implements MainActivityModule.MainActivitySubcomponent {
        private Provider<MainPageFragmentModule.MainPageFragmentSubcomponent.MainPageFragmentSubcomponentBuilder> mainFragmentBuilderProvider;
        private Provider<AndroidInjector.Factory<? extends Fragment>> mainFragmentInjectorFactory;
        private Provider<Map<Class<? extends Fragment>, Provider<AndroidInjector.Factory<? extends Fragment>>>> fragmentInjectorFactories;
        private Provider<DispatchingAndroidInjector<Fragment>> fragmentInjector;
        private Provider<StoryListViewModel> storyListViewModelProvider;
        private Provider<ViewModel> storyListViewModelAsViewModelProvider;
        private Provider<MainViewModel> mainViewModelProvider;
        private Provider<ViewModel> mainViewModelAsViewModelProvider;
        private Provider<StoryViewModel> storyViewModelProvider;
        private Provider<ViewModel> storyViewModelAsViewModelProvider;
        private Provider<BlockUsersViewModel> blockUsersViewModelProvider;
        private Provider<ViewModel> blockUsersViewModelAsViewModelProvider;
        private Provider<HistoryViewModel> historyViewModelProvider;
        private Provider<ViewModel> historyViewModelAsViewModelProvider;
        private Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> viewModelClassMap;
        private Provider<ViewModelFactory> viewModelFactory;
        private Provider<ViewModelProvider.Factory> viewModelFactoryProvider;
        private Provider<TellerHttpExceptionMapper> exceptionHandlerProvider;
        private Provider<TutorialPreferences> tutorialPreferencesProvider;
        private Provider<NavigationRouter> navigationRouterProvider;
        private Provider<NavigationItemHandler> navigationItemHandlerProvider;
        private MembersInjector<MainActivity> mainActivityMembersInjector;
        private MainSubcomponentImpl(MainBuilder builder) {
            assert builder != null;
            initialize(builder);
        }
        @SuppressWarnings("unchecked")
        private void initialize(final MainBuilder builder) {

            // Returns a fresh MainFragmentBuilder on each get.
            this.mainFragmentBuilderProvider =
                    new dagger.internal.Factory<MainPageFragmentModule.MainPageFragmentSubcomponent.MainPageFragmentSubcomponentBuilder>() {
                        @Override
                        public MainPageFragmentModule.MainPageFragmentSubcomponent.MainPageFragmentSubcomponentBuilder get() {
                            return new MainFragmentBuilder();
                        }
                    };
            this.mainFragmentInjectorFactory =
                    (Provider) this.mainFragmentBuilderProvider;
            // The key is StoryListFragment.class, so StoryListFragment instances hosted by
            // MainActivity are injected through MainFragmentBuilder.
            this.fragmentInjectorFactories =
                    MapProviderFactory.<Class<? extends Fragment>, AndroidInjector.Factory<? extends Fragment>>builder(1)
                            .put(StoryListFragment.class, mainFragmentInjectorFactory).build();
            this.fragmentInjector =
                    DispatchingAndroidInjector_Factory.create(fragmentInjectorFactories);
            // The same five view-model providers as the Story subcomponent, each over the shared
            // apiProvider.
            this.storyListViewModelProvider =
                    StoryListViewModelFactory.create(
                            MembersInjectors.<StoryListViewModel>noOp(), apiProvider);
            this.storyListViewModelAsViewModelProvider = (Provider) storyListViewModelProvider;
            this.mainViewModelProvider =
                    MainViewModelFactory.create(
                            MembersInjectors.<MainViewModel>noOp(), apiProvider);
            this.mainViewModelAsViewModelProvider = (Provider) mainViewModelProvider;
            this.storyViewModelProvider =
                    StoryViewModelFactory.create(
                            MembersInjectors.<StoryViewModel>noOp(), apiProvider);
            this.storyViewModelAsViewModelProvider = (Provider) storyViewModelProvider;
            this.blockUsersViewModelProvider =
                    BlockUsersViewModelFactory.create(
                            MembersInjectors.<BlockUsersViewModel>noOp(), apiProvider);
            this.blockUsersViewModelAsViewModelProvider = (Provider) blockUsersViewModelProvider;
            this.historyViewModelProvider =
                   HistoryViewModelFactory.create(
                            MembersInjectors.<HistoryViewModel>noOp(), apiProvider);
            this.historyViewModelAsViewModelProvider = (Provider) historyViewModelProvider;
            // builder(5) matches the five puts. The nested StoryListFragment subcomponent reads
            // this map through viewModelFactoryProvider instead of building its own.
            this.viewModelClassMap =
                    MapProviderFactory.<Class<? extends ViewModel>, ViewModel>builder(
                            5).put(StoryListViewModel.class, storyListViewModelAsViewModelProvider).put(
                            MainViewModel.class, mainViewModelAsViewModelProvider).put(
                            StoryViewModel.class, storyViewModelAsViewModelProvider).put(
                            BlockUsersViewModel.class, blockUsersViewModelAsViewModelProvider).put(
                            HistoryViewModel.class, historyViewModelAsViewModelProvider).build();
            this.viewModelFactory =
                     ViewModelFactoryFactory.create(
                            viewModelClassMap);
            this.viewModelFactoryProvider = (Provider) viewModelFactory;
            // The mapper is read by MainActivity's injector and by the nested fragment
            // subcomponent.
            this.exceptionHandlerProvider =
                    TellerHttpExceptionMapperFactory.create(
                            moshiProvider);
            // Unscoped TutorialPreferences over the cached SharedPreferences, as in the Story
            // fragment subcomponent.
            this.tutorialPreferencesProvider = TutorialPreferencesFactory.create(
                    sharedPreferencesProvider);
            // The same router and handler wiring as in Settings, but these providers belong to
            // this subcomponent.
            this.navigationRouterProvider = NavigationRouterFactory.create(tellerApplicationProvider);
            this.navigationItemHandlerProvider = NavigationItemHandlerFactory.create(tellerApplicationProvider,
                    navigationRouterProvider);
            // Six providers, all assigned above in this initialize, so none is null when
            // MainActivity_MembersInjector keeps them.
            this.mainActivityMembersInjector = MainActivity_MembersInjector.create(fragmentInjector,
                    viewModelFactoryProvider, exceptionHandlerProvider, trackerProvider,
                    tutorialPreferencesProvider, navigationItemHandlerProvider);
        }
        @Override
        public void inject(MainActivity activity) {
            mainActivityMembersInjector.injectMembers(activity);
        }

        /**
         * Its field holds a StoryListFragment, which is the type this builder seeds and builds
         * for.
         */
        private final class MainFragmentBuilder extends MainPageFragmentModule.MainPageFragmentSubcomponent.MainPageFragmentSubcomponentBuilder {
            private StoryListFragment mainFragment;

            private MainFragmentBuilder(){}

            @Override
            public void seedInstance(StoryListFragment mainFragment) {
                this.mainFragment = Preconditions.checkNotNull(mainFragment);
            }

            @Override
            public AndroidInjector<StoryListFragment> build() {
                if (mainFragment == null) {
                    throw new IllegalStateException(StoryListFragment.class.getCanonicalName() +
                            " must be set");
                }
                return new MainFragmentSubcomponentImpl(this);
            }
        }

        /**
         * Reads the mapper and the view-model factory from the enclosing Main subcomponent, as the
         * Story fragment subcomponent does with its own parent.
         */
        private final class MainFragmentSubcomponentImpl implements MainPageFragmentModule.MainPageFragmentSubcomponent {
            private MembersInjector<StoryListFragment> mainFragmentMembersInjector;

            private MainFragmentSubcomponentImpl(MainFragmentBuilder builder) {
                assert builder != null;
                initialize(builder);
            }

            /**
             * No unchecked suppression is needed here because this method makes no raw casts.
             */
            private void initialize(MainFragmentBuilder builder) {

                // StoryListFragment gets the mapper, the view-model factory and the tracker, but
                // no TutorialPreferences.
                this.mainFragmentMembersInjector = StoryListFragment_MembersInjector.create(
                        exceptionHandlerProvider, viewModelFactoryProvider, trackerProvider);
            }

            @Override
            public void inject(StoryListFragment storyListFragment) {
                mainFragmentMembersInjector.injectMembers(storyListFragment);
            }
        }
    }

    /**
     * Follows the same seeding rule as the other builders. The seeded LaunchActivity is never read
     * by the subcomponent it builds.
     */
    private final class LaunchBuilder extends LaunchActivityModule.LaunchActivitySubcomponent.Builder {
        private LaunchActivity launchActivity;

        private LaunchBuilder() {
        }

        @Override
        public void seedInstance(LaunchActivity launchActivity) {
            this.launchActivity = Preconditions.checkNotNull(launchActivity);
        }

        @Override
        public AndroidInjector<LaunchActivity> build() {
            if (launchActivity == null) {
                throw new IllegalStateException(
                        LaunchActivity.class.getCanonicalName() + " must be " +
                                "set");
            }
            return new LaunchSubcomponentImpl(this);
        }
    }

    /**
     * Has no fields and no initialize. The builder is only checked by the assert, which runs only
     * with assertions enabled.
     */
    private final class LaunchSubcomponentImpl implements LaunchActivityModule.LaunchActivitySubcomponent {

        private LaunchSubcomponentImpl(LaunchBuilder builder) {
            assert builder != null;
        }

        /**
         * Kept so the subcomponent provides the inject method the dispatcher calls, even though it
         * sets nothing.
         */
        @Override
        public void inject(LaunchActivity activity) {
            // LaunchActivity has no members to inject
            MembersInjectors.<LaunchActivity>noOp().injectMembers(activity);
        }
    }

    /**
     * Same seeding rules as the activity builders.
     */
    private final class FirebaseServiceBuilder extends TellerFirebaseInstanceIDServiceModule.TellerFirebaseInstanceIDServiceSubcomponent.Builder {
        /**
         * The service seeded by seedInstance. build refuses to proceed while it is null.
         */
        private TellerFirebaseInstanceIDService tellerFirebaseInstanceIDService;

        private FirebaseServiceBuilder() {
        }

        @Override
        public void seedInstance(TellerFirebaseInstanceIDService service) {
            this.tellerFirebaseInstanceIDService = Preconditions.checkNotNull(service);
        }

        @Override
        public AndroidInjector<TellerFirebaseInstanceIDService> build() {
            if (tellerFirebaseInstanceIDService == null) {
                throw new IllegalStateException(
                        TellerFirebaseInstanceIDService.class.getCanonicalName() + " must be set");
            }
            // Each dispatch of the service gets a new subcomponent.
            return new FirebaseServiceSubcomponentImpl(this);
        }
    }

    /**
     * An inner class, so the service receives the enclosing component's cached apiProvider, the
     * same API object the activities and fragments see.
     */
    private final class FirebaseServiceSubcomponentImpl implements TellerFirebaseInstanceIDServiceModule.TellerFirebaseInstanceIDServiceSubcomponent {
        private MembersInjector<TellerFirebaseInstanceIDService> serviceMembersInjector;
        private FirebaseServiceSubcomponentImpl(FirebaseServiceBuilder builder) {
            assert builder != null;
            initialize(builder);
        }
        @SuppressWarnings("unchecked")
        private void initialize(final FirebaseServiceBuilder builder) {
            // The service's only injected input is the shared API provider.
            this.serviceMembersInjector =
                    TellerFirebaseInstanceIDServiceMembersInjector.create(apiProvider);
        }
        @Override
        public void inject(TellerFirebaseInstanceIDService service) {
            serviceMembersInjector.injectMembers(service);
        }
    }
}
