/*
 * Builds and holds the Dagger object graph for the app: one application-level component whose
 * providers are shared by five per-screen components, each of which can in turn build item-level
 * components. Construction goes through Builder, which requires an AppModule, and then initialize
 * wires the providers in dependency order so each later provider can wrap the earlier ones it
 * needs. inject(App) gives the App a map from activity class to a provider of that screen's
 * component builder, so each activity obtains its own component by class lookup. Providers wrapped
 * in DoubleCheck yield one instance per owning component; unwrapped factories create a new object
 * on each get(). Screen and item components are inner classes, so they read the application-level
 * providers directly from the enclosing instance.
 */
package com.velbeno.yangonmap.dev.domain.di.component;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.velbeno.yangonmap.Data.Downloader;
import com.velbeno.yangonmap.Data.Downloader_Factory;
import com.velbeno.yangonmap.Data.Downloader_MembersInjector;
import com.velbeno.yangonmap.database.BusStopsHelper;
import com.velbeno.yangonmap.dev.App;
import com.velbeno.yangonmap.dev.App_MembersInjector;
import com.velbeno.yangonmap.dev.Router_Factory;
import com.velbeno.yangonmap.dev.data.FileManager;
import com.velbeno.yangonmap.dev.data.FileManager_Factory;
import com.velbeno.yangonmap.dev.data.FileManager_MembersInjector;
import com.velbeno.yangonmap.dev.data.source.DataSource;
import com.velbeno.yangonmap.dev.data.source.DataSource_Factory;
import com.velbeno.yangonmap.dev.data.source.DataSource_MembersInjector;
import com.velbeno.yangonmap.dev.data.source.local.LocalBaseSource;
import com.velbeno.yangonmap.dev.data.source.local.LocalSource;
import com.velbeno.yangonmap.dev.data.source.local.LocalSource_Factory;
import com.velbeno.yangonmap.dev.data.source.local.LocalSource_MembersInjector;
import com.velbeno.yangonmap.dev.data.source.remote.RemoteBaseSource;
import com.velbeno.yangonmap.dev.data.source.remote.RemoteSource;
import com.velbeno.yangonmap.dev.data.source.remote.RemoteSource_Factory;
import com.velbeno.yangonmap.dev.data.source.remote.RemoteSource_MembersInjector;
import com.velbeno.yangonmap.dev.data.source.usecase.base.BaseEventDialogUseCase;
import com.velbeno.yangonmap.dev.data.source.usecase.base.BaseSplashScreenUseCase;
import com.velbeno.yangonmap.dev.data.source.usecase.chooselocation.ChooseLocationUseCase;
import com.velbeno.yangonmap.dev.data.source.usecase.chooselocation.ChooseLocationUseCase_Factory;
import com.velbeno.yangonmap.dev.data.source.usecase.chooselocation.ChooseLocationUseCase_MembersInjector;
import com.velbeno.yangonmap.dev.data.source.usecase.event.EventUseCase;
import com.velbeno.yangonmap.dev.data.source.usecase.event.EventUseCase_Factory;
import com.velbeno.yangonmap.dev.data.source.usecase.event.EventUseCase_MembersInjector;
import com.velbeno.yangonmap.dev.data.source.usecase.map.MapUseCase;
import com.velbeno.yangonmap.dev.data.source.usecase.map.MapUseCase_Factory;
import com.velbeno.yangonmap.dev.data.source.usecase.map.MapUseCase_MembersInjector;
import com.velbeno.yangonmap.dev.data.source.usecase.settings.SettingsUseCase;
import com.velbeno.yangonmap.dev.data.source.usecase.settings.SettingsUseCase_Factory;
import com.velbeno.yangonmap.dev.data.source.usecase.settings.SettingsUseCase_MembersInjector;
import com.velbeno.yangonmap.dev.data.source.usecase.splash.SplashScreenUseCase;
import com.velbeno.yangonmap.dev.data.source.usecase.splash.SplashScreenUseCase_Factory;
import com.velbeno.yangonmap.dev.data.source.usecase.splash.SplashScreenUseCase_MembersInjector;
import com.velbeno.yangonmap.dev.domain.di.modules.ActivityModule_PermissionsFactory;
import com.velbeno.yangonmap.dev.domain.di.modules.AppModule;
import com.velbeno.yangonmap.dev.domain.di.modules.AppModule_ContextFactory;
import com.velbeno.yangonmap.dev.domain.di.modules.AppModule_DataSourceFactory;
import com.velbeno.yangonmap.dev.domain.di.modules.AppModule_LocalSourceFactory;
import com.velbeno.yangonmap.dev.domain.di.modules.AppModule_RemoteBaseSourceFactory;
import com.velbeno.yangonmap.dev.domain.di.modules.AppModule_SharedPreferencesFactory;
import com.velbeno.yangonmap.dev.domain.di.modules.AppModule_StopsHelperFactory;
import com.velbeno.yangonmap.dev.domain.di.modules.ItemModule;
import com.velbeno.yangonmap.dev.domain.di.modules.ItemModule_UseCaseFactory;
import com.velbeno.yangonmap.dev.domain.di.permission.Permissions;
import com.velbeno.yangonmap.dev.presentation.choose_direction.DirectionActivity;
import com.velbeno.yangonmap.dev.presentation.choose_direction.DirectionActivity_MembersInjector;
import com.velbeno.yangonmap.dev.presentation.chooselocation.ChooseLocationActivity;
import com.velbeno.yangonmap.dev.presentation.chooselocation.ChooseLocationActivity_MembersInjector;
import com.velbeno.yangonmap.dev.presentation.chooselocation.presenter.ChooseLocationPresenter;
import com.velbeno.yangonmap.dev.presentation.chooselocation.presenter.ChooseLocationPresenter_Factory;
import com.velbeno.yangonmap.dev.presentation.event.base.BaseEventDialog;
import com.velbeno.yangonmap.dev.presentation.event.base.BaseEventDialog_MembersInjector;
import com.velbeno.yangonmap.dev.presentation.event.presenter.EventPresenter;
import com.velbeno.yangonmap.dev.presentation.event.presenter.EventPresenter_Factory;
import com.velbeno.yangonmap.dev.presentation.map.direction.DirectionFragment;
import com.velbeno.yangonmap.dev.presentation.map.direction.DirectionFragment_MembersInjector;
import com.velbeno.yangonmap.dev.presentation.map.direction.adapter.BusRoutesAdapter;
import com.velbeno.yangonmap.dev.presentation.map.direction.adapter.BusRoutesAdapter_Factory;
import com.velbeno.yangonmap.dev.presentation.map.presenter.MapPresenter;
import com.velbeno.yangonmap.dev.presentation.map.presenter.MapPresenter_Factory;
import com.velbeno.yangonmap.dev.presentation.map.presenter.MapPresenter_MembersInjector;
import com.velbeno.yangonmap.dev.presentation.navigation.NavigationActivity;
import com.velbeno.yangonmap.dev.presentation.settings.SettingsActivity;
import com.velbeno.yangonmap.dev.presentation.settings.SettingsActivity_MembersInjector;
import com.velbeno.yangonmap.dev.presentation.settings.presenter.SettingPresenter;
import com.velbeno.yangonmap.dev.presentation.settings.presenter.SettingPresenter_Factory;
import com.velbeno.yangonmap.dev.presentation.splashScreen.SplashScreen;
import com.velbeno.yangonmap.dev.presentation.splashScreen.SplashScreen_MembersInjector;
import com.velbeno.yangonmap.dev.presentation.splashScreen.presenter.SplashScreenPresenter;
import com.velbeno.yangonmap.dev.presentation.splashScreen.presenter.SplashScreenPresenter_Factory;
import com.velbeno.yangonmap.utils.DialogUtils;
import com.velbeno.yangonmap.utils.DialogUtils_Factory;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.MapProviderFactory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import io.reactivex.Observable;

import java.util.Map;

import javax.inject.Provider;

public final class DaggerAppComponent implements AppComponent {
  /**
   * Memoized by DoubleCheck, so the module's context method runs at most once per
   * DaggerAppComponent and the same Context feeds FileManager, LocalSource, RemoteSource,
   * DataSource and Downloader.
   */
  private Provider<Context> contextProvider;

  private MembersInjector<FileManager> fileManagerMembersInjector;

  /**
   * Unscoped: LocalSource and Downloader each get the FileManager returned by their own get()
   * call, not one shared instance.
   */
  private Provider<FileManager> fileManagerProvider;

  private Provider<BusStopsHelper> stopsHelperProvider;

  private Provider<SharedPreferences> sharedPreferencesProvider;

  private MembersInjector<LocalSource> localSourceMembersInjector;

  /**
   * Builds a LocalSource and injects its members; it is used only as the input to the module
   * method behind localSourceProvider2.
   */
  private Provider<LocalSource> localSourceProvider;

  /**
   * The LocalBaseSource the rest of the graph sees, memoized so every DataSource built by this
   * component shares one local source.
   */
  private Provider<LocalBaseSource> localSourceProvider2;

  private MembersInjector<RemoteSource> remoteSourceMembersInjector;

  /**
   * Used only as the input to the module method behind remoteBaseSourceProvider.
   */
  private Provider<RemoteSource> remoteSourceProvider;

  /**
   * Memoized, so all DataSource instances in this component share one remote source.
   */
  private Provider<RemoteBaseSource> remoteBaseSourceProvider;

  private MembersInjector<Downloader> downloaderMembersInjector;

  private Provider<Downloader> downloaderProvider;

  private MembersInjector<DataSource> dataSourceMembersInjector;

  /**
   * Unscoped: each use case that draws from it receives its own DataSource. Those instances share
   * the memoized local and remote sources, but each gets its own Downloader from the unscoped
   * downloaderProvider.
   */
  private Provider<DataSource> dataSourceProvider;

  /**
   * Memoized Observable built by the module from dataSourceProvider. Only MapUseCase reads it, so
   * map use cases in every item component observe the same Observable.
   */
  private Provider<Observable<DataSource>> dataSourceProvider2;

  /**
   * Each of these five builder providers returns a new, empty builder on every get(), so modules
   * set while building one screen component never leak into another.
   */
  private Provider<ChooseLocationComponent.Builder> chooseLocationComponentBuilderProvider;

  private Provider<DirectionChooserComponent.Builder> directionChooserComponentBuilderProvider;

  private Provider<SettingActivityComponent.Builder> settingActivityComponentBuilderProvider;

  private Provider<NavigationComponent.Builder> navigationComponentBuilderProvider;

  private Provider<SplashScreenComponent.Builder> splashScreenComponentBuilderProvider;

  /**
   * Keyed by activity class; App looks up an activity's class here to reach the builder for that
   * screen's component.
   */
  private Provider<Map<Class<? extends Activity>, Provider<ActivityComponentBuilder>>>
      mapOfClassOfAndProviderOfActivityComponentBuilderProvider;

  /**
   * Writes the builder map and SharedPreferences into App; used only by inject(App).
   */
  private MembersInjector<App> appMembersInjector;

  /**
   * Private so instances come only from Builder.build(), which has already checked appModule. The
   * assert only runs when JVM assertions are enabled.
   */
  private DaggerAppComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  /**
   * Entry point: set appModule on the returned Builder, then call build().
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters: each provider is built from providers assigned above it, so moving a line above
   * one of its inputs would pass a null field into the factory. The unchecked warning comes from
   * the raw Provider casts used to fill the builder map.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    // The module's context method runs on the first get() only; later calls return the cached
    // Context.
    this.contextProvider = DoubleCheck.provider(AppModule_ContextFactory.create(builder.appModule));
    // FileManager gets its Context through member injection, so the injector is built first and
    // the factory runs it on every new FileManager.
    this.fileManagerMembersInjector = FileManager_MembersInjector.create(contextProvider);
    this.fileManagerProvider = FileManager_Factory.create(fileManagerMembersInjector);
    // The BusStopsHelper and SharedPreferences come from the module and are cached, so every
    // LocalSource and the App share one of each.
    this.stopsHelperProvider =
        DoubleCheck.provider(AppModule_StopsHelperFactory.create(builder.appModule));
    this.sharedPreferencesProvider =
        DoubleCheck.provider(AppModule_SharedPreferencesFactory.create(builder.appModule));
    // LocalSource receives four members: a FileManager, the Context, the stops helper and the
    // preferences, in the order the injector expects.
    this.localSourceMembersInjector =
        LocalSource_MembersInjector.create(
            fileManagerProvider, contextProvider, stopsHelperProvider, sharedPreferencesProvider);
    this.localSourceProvider = LocalSource_Factory.create(localSourceMembersInjector);
    // The module turns the raw LocalSource into the LocalBaseSource binding; DoubleCheck makes
    // that conversion happen once per app component.
    this.localSourceProvider2 =
        DoubleCheck.provider(
            AppModule_LocalSourceFactory.create(builder.appModule, localSourceProvider));
    // RemoteSource needs only the Context; the module then exposes it as the cached
    // RemoteBaseSource.
    this.remoteSourceMembersInjector = RemoteSource_MembersInjector.create(contextProvider);
    this.remoteSourceProvider = RemoteSource_Factory.create(remoteSourceMembersInjector);
    this.remoteBaseSourceProvider =
        DoubleCheck.provider(
            AppModule_RemoteBaseSourceFactory.create(builder.appModule, remoteSourceProvider));
    // Downloader shares the Context but gets FileManager from the unscoped provider, so a
    // Downloader's FileManager is not the one held by LocalSource.
    this.downloaderMembersInjector =
        Downloader_MembersInjector.create(contextProvider, fileManagerProvider);
    this.downloaderProvider = Downloader_Factory.create(downloaderMembersInjector);
    // DataSource is assembled from the cached local and remote sources, the Context and a fresh
    // Downloader; this injector runs each time dataSourceProvider creates one.
    this.dataSourceMembersInjector =
        DataSource_MembersInjector.create(
            localSourceProvider2, remoteBaseSourceProvider, contextProvider, downloaderProvider);
    this.dataSourceProvider = DataSource_Factory.create(dataSourceMembersInjector);
    // Anonymous factories defer builder creation until a lookup; they capture this component so
    // the builders, as inner classes, can reach its providers.
    this.chooseLocationComponentBuilderProvider =
        new Factory<ChooseLocationComponent.Builder>() {
          @Override
          public ChooseLocationComponent.Builder get() {
            return new ChooseLocationComponentBuilder();
          }
        };
    this.directionChooserComponentBuilderProvider =
        new Factory<DirectionChooserComponent.Builder>() {
          @Override
          public DirectionChooserComponent.Builder get() {
            return new DirectionChooserComponentBuilder();
          }
        };
    this.settingActivityComponentBuilderProvider =
        new Factory<SettingActivityComponent.Builder>() {
          @Override
          public SettingActivityComponent.Builder get() {
            return new SettingActivityComponentBuilder();
          }
        };
    this.navigationComponentBuilderProvider =
        new Factory<NavigationComponent.Builder>() {
          @Override
          public NavigationComponent.Builder get() {
            return new NavigationComponentBuilder();
          }
        };
    // SplashScreenComponentBuilder is the only builder here that keeps state, its module, which is
    // why a fresh builder per get() matters most for it.
    this.splashScreenComponentBuilderProvider =
        new Factory<SplashScreenComponent.Builder>() {
          @Override
          public SplashScreenComponent.Builder get() {
            return new SplashScreenComponentBuilder();
          }
        };
    // builder(5) sizes the map for its five entries. The raw casts are needed because a Provider
    // of a specific Builder type is not a Provider of ActivityComponentBuilder under Java
    // generics.
    this.mapOfClassOfAndProviderOfActivityComponentBuilderProvider =
        MapProviderFactory.<Class<? extends Activity>, ActivityComponentBuilder>builder(5)
            .put(SplashScreen.class, (Provider) splashScreenComponentBuilderProvider)
            .put(SettingsActivity.class, (Provider) settingActivityComponentBuilderProvider)
            .put(
                ChooseLocationActivity.class,
                (Provider) chooseLocationComponentBuilderProvider)
            .put(DirectionActivity.class, (Provider) directionChooserComponentBuilderProvider)
            .put(NavigationActivity.class, (Provider) navigationComponentBuilderProvider)
            .build();

    // App receives the map provider and the cached SharedPreferences; building the map first is
    // required because the injector takes its provider as an argument.
    this.appMembersInjector =
        App_MembersInjector.create(
            mapOfClassOfAndProviderOfActivityComponentBuilderProvider, sharedPreferencesProvider);
    // Assigned last; only item-component initializers read it, and they run after this constructor
    // has returned, so its position here does not affect them.
    this.dataSourceProvider2 =
        DoubleCheck.provider(AppModule_DataSourceFactory.create(builder.appModule, dataSourceProvider));
  }

  /**
   * Performs the field injection of App; any component for a screen is built later from the map
   * this call installs.
   */
  @Override
  public void inject(App app) {
    appMembersInjector.injectMembers(app);
  }

  /**
   * Collects the single required module before the component is built.
   */
  public static final class Builder {
    private AppModule appModule;

    private Builder() {}

    /**
     * For example, builder().build() without appModule(...) throws IllegalStateException whose
     * message is AppModule's canonical name followed by " must be set".
     */
    public AppComponent build() {
      if (appModule == null) {
        throw new IllegalStateException(AppModule.class.getCanonicalName() + " must be set");
      }
      return new DaggerAppComponent(this);
    }

    /**
     * Null fails right here through Preconditions.checkNotNull rather than later in build();
     * calling it twice keeps only the last module.
     */
    public Builder appModule(AppModule appModule) {
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }
  }

  /**
   * Creates the choose-location screen component; it needs no module state, because its
   * initializer reads only the application providers.
   */
  private final class ChooseLocationComponentBuilder
      implements ChooseLocationComponent.Builder {
    @Override
    public ChooseLocationComponent build() {
      return new ChooseLocationComponentImpl(this);
    }

    /**
     * The passed module is not stored and build() does not require it, so calling this is
     * optional.
     */
    @Override
    public ChooseLocationComponentBuilder activityModule(
        ChooseLocationComponent.ChooseLocationModule activityModule) {
      return this;
    }
  }

  /**
   * Creates the direction-chooser screen component; like the choose-location builder it keeps no
   * state.
   */
  private final class DirectionChooserComponentBuilder
      implements DirectionChooserComponent.Builder {
    @Override
    public DirectionChooserComponent build() {
      return new DirectionChooserComponentImpl(this);
    }

    /**
     * The argument is not kept; build() works whether or not this was called.
     */
    @Override
    public DirectionChooserComponentBuilder activityModule(
        DirectionChooserComponent.DirectionChooserModule activityModule) {
      return this;
    }
  }

  /**
   * Creates the navigation screen component; no module state is kept.
   */
  private final class NavigationComponentBuilder implements NavigationComponent.Builder {
    @Override
    public NavigationComponent build() {
      return new NavigationComponentImpl(this);
    }

    /**
     * The argument is discarded and build() does not depend on it.
     */
    @Override
    public NavigationComponentBuilder activityModule(
        NavigationComponent.NavigationModule activityModule) {
      return this;
    }
  }

  /**
   * Unlike the other screen builders, this one keeps its module because the splash component's
   * permissions and use-case bindings are produced from it.
   */
  private final class SplashScreenComponentBuilder implements SplashScreenComponent.Builder {
    private SplashScreenComponent.SplashScreenModule splashScreenModule;

    /**
     * For example, activityModule(m).build() succeeds, while build() alone throws
     * IllegalStateException naming SplashScreenModule's canonical name.
     */
    @Override
    public SplashScreenComponent build() {
      if (splashScreenModule == null) {
        throw new IllegalStateException(
            SplashScreenComponent.SplashScreenModule.class.getCanonicalName()
                + " must be set");
      }
      return new SplashScreenComponentImpl(this);
    }

    /**
     * A null module is rejected immediately by Preconditions.checkNotNull; a later call replaces
     * an earlier module.
     */
    @Override
    public SplashScreenComponentBuilder activityModule(
        SplashScreenComponent.SplashScreenModule activityModule) {
      this.splashScreenModule = Preconditions.checkNotNull(activityModule);
      return this;
    }
  }

  /**
   * Creates the settings screen component; no module state is needed.
   */
  private final class SettingActivityComponentBuilder
      implements SettingActivityComponent.Builder {
    @Override
    public SettingActivityComponent build() {
      return new SettingActivityComponentImpl(this);
    }

    /**
     * The argument is not stored and build() does not require it.
     */
    @Override
    public SettingActivityComponentBuilder activityModule(
        SettingActivityComponent.SettingModule activityModule) {
      return this;
    }
  }

  /**
   * Screen component for ChooseLocationActivity. It owns one cached ChooseLocationUseCase that is
   * shared by its presenter and by every item component it builds.
   */
  private final class ChooseLocationComponentImpl implements ChooseLocationComponent {
    private MembersInjector<ChooseLocationUseCase> chooseLocationUseCaseMembersInjector;

    private Provider<ChooseLocationUseCase> chooseLocationUseCaseProvider;

    private Provider<ChooseLocationPresenter> chooseLocationPresenterProvider;

    private MembersInjector<ChooseLocationActivity> chooseLocationActivityMembersInjector;

    private Provider<ItemComponent.Builder> itemComponentProvider;

    /**
     * The assert only runs with assertions enabled; initialize does the wiring.
     */
    private ChooseLocationComponentImpl(ChooseLocationComponentBuilder builder) {
      assert builder != null;
      initialize(builder);
    }

    /**
     * Builds the screen-level providers on top of the enclosing component's unscoped
     * dataSourceProvider.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final ChooseLocationComponentBuilder builder) {
      // The use case gets a new DataSource on creation; DoubleCheck then makes that creation
      // happen once per ChooseLocationComponentImpl.
      this.chooseLocationUseCaseMembersInjector =
          ChooseLocationUseCase_MembersInjector.create(dataSourceProvider);
      this.chooseLocationUseCaseProvider =
          DoubleCheck.provider(
              ChooseLocationUseCase_Factory.create(chooseLocationUseCaseMembersInjector));
      // The presenter has no injected fields, so the noOp injector is passed and only its
      // constructor receives the cached use case. The presenter itself is unscoped, so each
      // injection creates a new one.
      this.chooseLocationPresenterProvider =
          ChooseLocationPresenter_Factory.create(
              MembersInjectors.<ChooseLocationPresenter>noOp(), chooseLocationUseCaseProvider);
      this.chooseLocationActivityMembersInjector =
          ChooseLocationActivity_MembersInjector.create(chooseLocationPresenterProvider);
      // Each get() returns a new ItemComponentBuilder, so separate itemComponent() calls never
      // share a module or an ItemComponentImpl.
      this.itemComponentProvider =
          new Factory<ItemComponent.Builder>() {
            @Override
            public ItemComponent.Builder get() {
              return new ItemComponentBuilder();
            }
          };
    }

    /**
     * Injects the activity's presenter field from chooseLocationPresenterProvider.
     */
    @Override
    public void injectMembers(ChooseLocationActivity arg0) {
      chooseLocationActivityMembersInjector.injectMembers(arg0);
    }

    /**
     * Builds item components nested under this screen component.
     */
    private final class ItemComponentBuilder implements ItemComponent.Builder {
      private ItemModule itemModule;

      /**
       * When requestModule was never called, a default ItemModule is created, so build() cannot
       * fail for a missing module.
       */
      @Override
      public ItemComponent build() {
        if (itemModule == null) {
          this.itemModule = new ItemModule();
        }
        return new ItemComponentImpl(this);
      }

      /**
       * A null module fails here via checkNotNull; a later call overrides an earlier one.
       */
      @Override
      public ItemComponentBuilder requestModule(ItemModule module) {
        this.itemModule = Preconditions.checkNotNull(module);
        return this;
      }
    }

    /**
     * For example, calling itemComponent().build() twice yields two item components, each with its
     * own cached MapUseCase.
     */
    @Override
    public ItemComponent.Builder itemComponent() {
      return itemComponentProvider.get();
    }

    /**
     * Item component holding the map, direction, event-dialog and settings bindings; it reads
     * application providers from DaggerAppComponent and the activity injector from its enclosing
     * screen component.
     */
    private final class ItemComponentImpl implements ItemComponent {
      private MembersInjector<MapUseCase> mapUseCaseMembersInjector;

      private Provider<MapUseCase> mapUseCaseProvider;

      private Provider<DialogUtils> dialogUtilsProvider;

      private MembersInjector<MapPresenter> mapPresenterMembersInjector;

      private Provider<MapPresenter> mapPresenterProvider;

      private Provider<BusRoutesAdapter> busRoutesAdapterProvider;

      private MembersInjector<DirectionFragment> directionFragmentMembersInjector;

      private MembersInjector<EventUseCase> eventUseCaseMembersInjector;

      private Provider<EventUseCase> eventUseCaseProvider;

      private Provider<BaseEventDialogUseCase> useCaseProvider;

      private Provider<EventPresenter> eventPresenterProvider;

      private MembersInjector<BaseEventDialog> baseEventDialogMembersInjector;

      private Provider<SettingPresenter> settingPresenterProvider;

      private MembersInjector<SettingsUseCase> settingsUseCaseMembersInjector;

      private Provider<SettingsUseCase> settingsUseCaseProvider;

      private MembersInjector<SettingsActivity> settingsActivityMembersInjector;

      private ItemComponentImpl(ItemComponentBuilder builder) {
        assert builder != null;
        initialize(builder);
      }

      /**
       * Wires map bindings first, since the direction fragment's injector needs the map presenter
       * provider.
       */
      @SuppressWarnings("unchecked")
      private void initialize(final ItemComponentBuilder builder) {
        // MapUseCase is built on the app-wide cached Observable<DataSource>, and DoubleCheck makes
        // it one instance per item component.
        this.mapUseCaseMembersInjector = MapUseCase_MembersInjector.create(dataSourceProvider2);
        this.mapUseCaseProvider =
            DoubleCheck.provider(MapUseCase_Factory.create(mapUseCaseMembersInjector));
        // DialogUtils and MapPresenter both draw from the same cached MapUseCase, so within this
        // item component they operate on one use case.
        this.dialogUtilsProvider = DialogUtils_Factory.create(mapUseCaseProvider);
        this.mapPresenterMembersInjector =
            MapPresenter_MembersInjector.create(dialogUtilsProvider);
        // MapPresenter receives the use case through its constructor and DialogUtils through
        // member injection.
        this.mapPresenterProvider =
            MapPresenter_Factory.create(mapPresenterMembersInjector, mapUseCaseProvider);
        // The adapter has no injected fields, so the noOp injector is passed and each get()
        // returns a new adapter.
        this.busRoutesAdapterProvider =
            BusRoutesAdapter_Factory.create(MembersInjectors.<BusRoutesAdapter>noOp());
        // DirectionFragment receives three members: a MapPresenter, a Router and a
        // BusRoutesAdapter.
        this.directionFragmentMembersInjector =
            DirectionFragment_MembersInjector.create(
                mapPresenterProvider, Router_Factory.create(), busRoutesAdapterProvider);
        // EventUseCase is unscoped and gets its own DataSource on creation.
        this.eventUseCaseMembersInjector = EventUseCase_MembersInjector.create(dataSourceProvider);
        this.eventUseCaseProvider = EventUseCase_Factory.create(eventUseCaseMembersInjector);
        // The module's use-case method exposes EventUseCase as BaseEventDialogUseCase; it is not
        // cached, so the method runs on each get().
        this.useCaseProvider =
            ItemModule_UseCaseFactory.create(builder.itemModule, eventUseCaseProvider);
        // Each EventPresenter receives a use case from useCaseProvider through its constructor; no
        // fields are injected.
        this.eventPresenterProvider =
            EventPresenter_Factory.create(
                MembersInjectors.<EventPresenter>noOp(), useCaseProvider);
        this.baseEventDialogMembersInjector =
            BaseEventDialog_MembersInjector.create(eventPresenterProvider);
        // The settings chain repeats the screen-level pattern: an unscoped SettingsUseCase passed
        // to a SettingPresenter with no field injection.
        this.settingsUseCaseMembersInjector =
            SettingsUseCase_MembersInjector.create(dataSourceProvider);
        this.settingsUseCaseProvider =
            SettingsUseCase_Factory.create(settingsUseCaseMembersInjector);
        this.settingPresenterProvider =
            SettingPresenter_Factory.create(
                MembersInjectors.<SettingPresenter>noOp(), settingsUseCaseProvider);
        this.settingsActivityMembersInjector =
            SettingsActivity_MembersInjector.create(settingPresenterProvider);
      }

      /**
       * Injects the fragment's presenter, router and adapter fields.
       */
      @Override
      public void inject(DirectionFragment mapFragment) {
        directionFragmentMembersInjector.injectMembers(mapFragment);
      }

      /**
       * Injects the dialog's EventPresenter.
       */
      @Override
      public void inject(BaseEventDialog dialog) {
        baseEventDialogMembersInjector.injectMembers(dialog);
      }

      /**
       * Delegates to the enclosing screen component's injector, so the activity receives a
       * presenter backed by the same cached ChooseLocationUseCase as the screen-level injection.
       */
      @Override
      public void inject(ChooseLocationActivity chooseLocationActivity) {
        ChooseLocationComponentImpl.this
            .chooseLocationActivityMembersInjector
            .injectMembers(chooseLocationActivity);
      }
    }
  }

  /**
   * Screen component for DirectionActivity. It also owns a cached ChooseLocationUseCase, which
   * only its item components use.
   */
  private final class DirectionChooserComponentImpl implements DirectionChooserComponent {
    private MembersInjector<DirectionActivity> directionActivityMembersInjector;

    private MembersInjector<ChooseLocationUseCase> chooseLocationUseCaseMembersInjector;

    private Provider<ChooseLocationUseCase> chooseLocationUseCaseProvider;

    private Provider<ItemComponent.Builder> itemComponentProvider;

    private DirectionChooserComponentImpl(DirectionChooserComponentBuilder builder) {
      assert builder != null;
      initialize(builder);
    }

    /**
     * The builder parameter is unused here because this screen's bindings need no module.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final DirectionChooserComponentBuilder builder) {
      // DirectionActivity receives only a Router.
      this.directionActivityMembersInjector =
          DirectionActivity_MembersInjector.create(Router_Factory.create());
      // This factory reads no fields when it is created, so assigning it before
      // chooseLocationUseCaseProvider leaves no gap; item components read that provider later,
      // when they are built.
      this.itemComponentProvider =
          new Factory<ItemComponent.Builder>() {
            @Override
            public ItemComponent.Builder get() {
              return new ItemComponentBuilder();
            }
          };
      // Cached per screen component, so every item component built here shares one
      // ChooseLocationUseCase.
      this.chooseLocationUseCaseMembersInjector =
          ChooseLocationUseCase_MembersInjector.create(dataSourceProvider);
      this.chooseLocationUseCaseProvider =
          DoubleCheck.provider(
              ChooseLocationUseCase_Factory.create(chooseLocationUseCaseMembersInjector));
    }

    /**
     * Injects the activity's Router field.
     */
    @Override
    public void injectMembers(DirectionActivity arg0) {
      directionActivityMembersInjector.injectMembers(arg0);
    }

    /**
     * Builds item components nested under the direction-chooser screen.
     */
    private final class ItemComponentBuilder implements ItemComponent.Builder {
      private ItemModule itemModule;

      /**
       * Falls back to a default ItemModule when none was supplied.
       */
      @Override
      public ItemComponent build() {
        if (itemModule == null) {
          this.itemModule = new ItemModule();
        }
        return new ItemComponentImpl(this);
      }

      /**
       * Rejects null immediately; the last module set wins.
       */
      @Override
      public ItemComponentBuilder requestModule(ItemModule module) {
        this.itemModule = Preconditions.checkNotNull(module);
        return this;
      }
    }

    /**
     * Each call hands out a fresh builder from itemComponentProvider.
     */
    @Override
    public ItemComponent.Builder itemComponent() {
      return itemComponentProvider.get();
    }

    /**
     * Item component for the direction-chooser screen; unlike the choose-location variant, it
     * builds its own ChooseLocationPresenter provider.
     */
    private final class ItemComponentImpl implements ItemComponent {
      private MembersInjector<MapUseCase> mapUseCaseMembersInjector;

      private Provider<MapUseCase> mapUseCaseProvider;

      private Provider<DialogUtils> dialogUtilsProvider;

      private MembersInjector<MapPresenter> mapPresenterMembersInjector;

      private Provider<MapPresenter> mapPresenterProvider;

      private Provider<BusRoutesAdapter> busRoutesAdapterProvider;

      private MembersInjector<DirectionFragment> directionFragmentMembersInjector;

      private Provider<ChooseLocationPresenter> chooseLocationPresenterProvider;

      private MembersInjector<ChooseLocationActivity> chooseLocationActivityMembersInjector;

      private MembersInjector<EventUseCase> eventUseCaseMembersInjector;

      private Provider<EventUseCase> eventUseCaseProvider;

      private Provider<BaseEventDialogUseCase> useCaseProvider;

      private Provider<EventPresenter> eventPresenterProvider;

      private MembersInjector<BaseEventDialog> baseEventDialogMembersInjector;

      private Provider<SettingPresenter> settingPresenterProvider;

      private MembersInjector<SettingsUseCase> settingsUseCaseMembersInjector;

      private Provider<SettingsUseCase> settingsUseCaseProvider;

      private MembersInjector<SettingsActivity> settingsActivityMembersInjector;

      private ItemComponentImpl(ItemComponentBuilder builder) {
        assert builder != null;
        initialize(builder);
      }

      /**
       * Same wiring order as the other item components: map bindings first, then direction
       * fragment, choose-location, event and settings chains.
       */
      @SuppressWarnings("unchecked")
      private void initialize(final ItemComponentBuilder builder) {
        // The map use case reads the application component's cached Observable, while DoubleCheck
        // caches the use case per item component.
        this.mapUseCaseMembersInjector = MapUseCase_MembersInjector.create(dataSourceProvider2);
        this.mapUseCaseProvider =
            DoubleCheck.provider(MapUseCase_Factory.create(mapUseCaseMembersInjector));
        this.dialogUtilsProvider = DialogUtils_Factory.create(mapUseCaseProvider);
        this.mapPresenterMembersInjector =
            MapPresenter_MembersInjector.create(dialogUtilsProvider);
        this.mapPresenterProvider =
            MapPresenter_Factory.create(mapPresenterMembersInjector, mapUseCaseProvider);
        // Adapters are created fresh on each injection because there is no caching around this
        // factory.
        this.busRoutesAdapterProvider =
            BusRoutesAdapter_Factory.create(MembersInjectors.<BusRoutesAdapter>noOp());
        this.directionFragmentMembersInjector =
            DirectionFragment_MembersInjector.create(
                mapPresenterProvider, Router_Factory.create(), busRoutesAdapterProvider);
        // The presenter's use case comes from the enclosing screen component, so all item
        // components under one DirectionChooserComponentImpl share that ChooseLocationUseCase.
        this.chooseLocationPresenterProvider =
            ChooseLocationPresenter_Factory.create(
                MembersInjectors.<ChooseLocationPresenter>noOp(),
                DirectionChooserComponentImpl.this.chooseLocationUseCaseProvider);
        this.chooseLocationActivityMembersInjector =
            ChooseLocationActivity_MembersInjector.create(chooseLocationPresenterProvider);
        this.eventUseCaseMembersInjector = EventUseCase_MembersInjector.create(dataSourceProvider);
        this.eventUseCaseProvider = EventUseCase_Factory.create(eventUseCaseMembersInjector);
        // No caching here, so each EventPresenter can receive a separate use case created by the
        // module method.
        this.useCaseProvider =
            ItemModule_UseCaseFactory.create(builder.itemModule, eventUseCaseProvider);
        this.eventPresenterProvider =
            EventPresenter_Factory.create(
                MembersInjectors.<EventPresenter>noOp(), useCaseProvider);
        this.baseEventDialogMembersInjector =
            BaseEventDialog_MembersInjector.create(eventPresenterProvider);
        this.settingsUseCaseMembersInjector =
            SettingsUseCase_MembersInjector.create(dataSourceProvider);
        this.settingsUseCaseProvider =
            SettingsUseCase_Factory.create(settingsUseCaseMembersInjector);
        this.settingPresenterProvider =
            SettingPresenter_Factory.create(
                MembersInjectors.<SettingPresenter>noOp(), settingsUseCaseProvider);
        this.settingsActivityMembersInjector =
            SettingsActivity_MembersInjector.create(settingPresenterProvider);
      }

      /**
       * Sets the fragment's MapPresenter, Router and BusRoutesAdapter.
       */
      @Override
      public void inject(DirectionFragment mapFragment) {
        directionFragmentMembersInjector.injectMembers(mapFragment);
      }

      /**
       * Sets the dialog's EventPresenter.
       */
      @Override
      public void inject(BaseEventDialog dialog) {
        baseEventDialogMembersInjector.injectMembers(dialog);
      }

      /**
       * Uses this item component's own injector, backed by the screen-level cached use case.
       */
      @Override
      public void inject(ChooseLocationActivity chooseLocationActivity) {
        chooseLocationActivityMembersInjector.injectMembers(chooseLocationActivity);
      }
    }
  }

  /**
   * Screen component for NavigationActivity; the activity itself gets no injected members, while
   * item components reuse its cached ChooseLocationUseCase.
   */
  private final class NavigationComponentImpl implements NavigationComponent {
    private MembersInjector<ChooseLocationUseCase> chooseLocationUseCaseMembersInjector;

    private Provider<ChooseLocationUseCase> chooseLocationUseCaseProvider;

    private Provider<ItemComponent.Builder> itemComponentProvider;

    private NavigationComponentImpl(NavigationComponentBuilder builder) {
      assert builder != null;
      initialize(builder);
    }

    /**
     * Only the item-component factory and the choose-location use case are wired at this level.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final NavigationComponentBuilder builder) {
      this.itemComponentProvider =
          new Factory<ItemComponent.Builder>() {
            @Override
            public ItemComponent.Builder get() {
              return new ItemComponentBuilder();
            }
          };
      // One ChooseLocationUseCase per NavigationComponentImpl, drawing a DataSource from the
      // application component on first use.
      this.chooseLocationUseCaseMembersInjector =
          ChooseLocationUseCase_MembersInjector.create(dataSourceProvider);
      this.chooseLocationUseCaseProvider =
          DoubleCheck.provider(
              ChooseLocationUseCase_Factory.create(chooseLocationUseCaseMembersInjector));
    }

    /**
     * The noOp injector leaves every field of the activity untouched.
     */
    @Override
    public void injectMembers(NavigationActivity arg0) {
      MembersInjectors.<NavigationActivity>noOp().injectMembers(arg0);
    }

    /**
     * Builds item components nested under the navigation screen.
     */
    private final class ItemComponentBuilder implements ItemComponent.Builder {
      private ItemModule itemModule;

      /**
       * Supplies a default ItemModule if requestModule was skipped.
       */
      @Override
      public ItemComponent build() {
        if (itemModule == null) {
          this.itemModule = new ItemModule();
        }
        return new ItemComponentImpl(this);
      }

      /**
       * Null fails at once; a second call replaces the first module.
       */
      @Override
      public ItemComponentBuilder requestModule(ItemModule module) {
        this.itemModule = Preconditions.checkNotNull(module);
        return this;
      }
    }

    /**
     * Returns a new builder on every call.
     */
    @Override
    public ItemComponent.Builder itemComponent() {
      return itemComponentProvider.get();
    }

    /**
     * Item component for the navigation screen, with the same bindings as the direction-chooser
     * variant.
     */
    private final class ItemComponentImpl implements ItemComponent {
      private MembersInjector<MapUseCase> mapUseCaseMembersInjector;

      private Provider<MapUseCase> mapUseCaseProvider;

      private Provider<DialogUtils> dialogUtilsProvider;

      private MembersInjector<MapPresenter> mapPresenterMembersInjector;

      private Provider<MapPresenter> mapPresenterProvider;

      private Provider<BusRoutesAdapter> busRoutesAdapterProvider;

      private MembersInjector<DirectionFragment> directionFragmentMembersInjector;

      private MembersInjector<EventUseCase> eventUseCaseMembersInjector;

      private Provider<EventUseCase> eventUseCaseProvider;

      private Provider<BaseEventDialogUseCase> useCaseProvider;

      private Provider<EventPresenter> eventPresenterProvider;

      private MembersInjector<BaseEventDialog> baseEventDialogMembersInjector;

      private Provider<ChooseLocationPresenter> chooseLocationPresenterProvider;

      private MembersInjector<ChooseLocationActivity> chooseLocationActivityMembersInjector;

      private MembersInjector<SettingsUseCase> settingsUseCaseMembersInjector;

      private Provider<SettingsUseCase> settingsUseCaseProvider;

      private Provider<SettingPresenter> settingPresenterProvider;

      private MembersInjector<SettingsActivity> settingsActivityMembersInjector;

      private ItemComponentImpl(ItemComponentBuilder builder) {
        assert builder != null;
        initialize(builder);
      }

      /**
       * Builds map, direction, event, choose-location and settings providers in that order; each
       * depends only on providers assigned before it.
       */
      @SuppressWarnings("unchecked")
      private void initialize(final ItemComponentBuilder builder) {
        // Cached per item component, over the application-wide cached Observable<DataSource>.
        this.mapUseCaseMembersInjector = MapUseCase_MembersInjector.create(dataSourceProvider2);
        this.mapUseCaseProvider =
            DoubleCheck.provider(MapUseCase_Factory.create(mapUseCaseMembersInjector));
        this.dialogUtilsProvider = DialogUtils_Factory.create(mapUseCaseProvider);
        this.mapPresenterMembersInjector =
            MapPresenter_MembersInjector.create(dialogUtilsProvider);
        this.mapPresenterProvider =
            MapPresenter_Factory.create(mapPresenterMembersInjector, mapUseCaseProvider);
        this.busRoutesAdapterProvider =
            BusRoutesAdapter_Factory.create(MembersInjectors.<BusRoutesAdapter>noOp());
        this.directionFragmentMembersInjector =
            DirectionFragment_MembersInjector.create(
                mapPresenterProvider, Router_Factory.create(), busRoutesAdapterProvider);
        this.eventUseCaseMembersInjector = EventUseCase_MembersInjector.create(dataSourceProvider);
        this.eventUseCaseProvider = EventUseCase_Factory.create(eventUseCaseMembersInjector);
        // The event use case is bound through the item module and is not cached.
        this.useCaseProvider =
            ItemModule_UseCaseFactory.create(builder.itemModule, eventUseCaseProvider);
        this.eventPresenterProvider =
            EventPresenter_Factory.create(
                MembersInjectors.<EventPresenter>noOp(), useCaseProvider);
        this.baseEventDialogMembersInjector =
            BaseEventDialog_MembersInjector.create(eventPresenterProvider);
        // Takes the use case from the enclosing NavigationComponentImpl, shared by all its item
        // components.
        this.chooseLocationPresenterProvider =
            ChooseLocationPresenter_Factory.create(
                MembersInjectors.<ChooseLocationPresenter>noOp(),
                NavigationComponentImpl.this.chooseLocationUseCaseProvider);
        this.chooseLocationActivityMembersInjector =
            ChooseLocationActivity_MembersInjector.create(chooseLocationPresenterProvider);
        this.settingsUseCaseMembersInjector =
            SettingsUseCase_MembersInjector.create(dataSourceProvider);
        this.settingsUseCaseProvider =
            SettingsUseCase_Factory.create(settingsUseCaseMembersInjector);
        this.settingPresenterProvider =
            SettingPresenter_Factory.create(
                MembersInjectors.<SettingPresenter>noOp(), settingsUseCaseProvider);
        this.settingsActivityMembersInjector =
            SettingsActivity_MembersInjector.create(settingPresenterProvider);
      }

      /**
       * Injects presenter, router and adapter into the fragment.
       */
      @Override
      public void inject(DirectionFragment mapFragment) {
        directionFragmentMembersInjector.injectMembers(mapFragment);
      }

      /**
       * Injects the dialog's presenter.
       */
      @Override
      public void inject(BaseEventDialog dialog) {
        baseEventDialogMembersInjector.injectMembers(dialog);
      }

      /**
       * Injects the activity's presenter, backed by the navigation screen's shared use case.
       */
      @Override
      public void inject(ChooseLocationActivity chooseLocationActivity) {
        chooseLocationActivityMembersInjector.injectMembers(chooseLocationActivity);
      }
    }
  }

  /**
   * Screen component for the SplashScreen activity. It is the only screen component whose bindings
   * come from its module: permissions and the splash use case binding.
   */
  private final class SplashScreenComponentImpl implements SplashScreenComponent {
    private MembersInjector<SplashScreenUseCase> splashScreenUseCaseMembersInjector;

    private Provider<SplashScreenUseCase> splashScreenUseCaseProvider;

    private Provider<BaseSplashScreenUseCase> splashUsecaseProvider;

    private Provider<SplashScreenPresenter> splashScreenPresenterProvider;

    private Provider<Permissions> permissionsProvider;

    private MembersInjector<SplashScreen> splashScreenMembersInjector;

    private Provider<ItemComponent.Builder> itemComponentProvider;

    private MembersInjector<ChooseLocationUseCase> chooseLocationUseCaseMembersInjector;

    private Provider<ChooseLocationUseCase> chooseLocationUseCaseProvider;

    private SplashScreenComponentImpl(SplashScreenComponentBuilder builder) {
      assert builder != null;
      initialize(builder);
    }

    /**
     * builder.splashScreenModule is non-null here because the builder's build() refuses to proceed
     * without it.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final SplashScreenComponentBuilder builder) {
      // Permissions are produced from the splash module and cached, so the same instance is
      // returned for this screen component.
      this.permissionsProvider =
          DoubleCheck.provider(ActivityModule_PermissionsFactory.create(builder.splashScreenModule));
      // The splash use case gets a DataSource on creation and is cached per splash component.
      this.splashScreenUseCaseMembersInjector =
          SplashScreenUseCase_MembersInjector.create(dataSourceProvider);
      this.splashScreenUseCaseProvider =
          DoubleCheck.provider(
              SplashScreenUseCase_Factory.create(splashScreenUseCaseMembersInjector));
      // The module exposes the cached use case as BaseSplashScreenUseCase; this binding itself is
      // not cached, so the module method runs on each get().
      this.splashUsecaseProvider =
          SplashScreenComponent_SplashScreenModule_SplashUsecaseFactory.create(
              builder.splashScreenModule, splashScreenUseCaseProvider);
      // The presenter has no injected fields and receives the use case through its constructor.
      this.splashScreenPresenterProvider =
          SplashScreenPresenter_Factory.create(
              MembersInjectors.<SplashScreenPresenter>noOp(), splashUsecaseProvider);
      // SplashScreen receives three members: Permissions, a Router and a SplashScreenPresenter.
      this.splashScreenMembersInjector =
          SplashScreen_MembersInjector.create(
              permissionsProvider, Router_Factory.create(), splashScreenPresenterProvider);
      // Deferred factory; nothing is read until an item component is built.
      this.itemComponentProvider =
          new Factory<ItemComponent.Builder>() {
            @Override
            public ItemComponent.Builder get() {
              return new ItemComponentBuilder();
            }
          };
      // Shared by every item component created under this splash component.
      this.chooseLocationUseCaseMembersInjector =
          ChooseLocationUseCase_MembersInjector.create(dataSourceProvider);
      this.chooseLocationUseCaseProvider =
          DoubleCheck.provider(
              ChooseLocationUseCase_Factory.create(chooseLocationUseCaseMembersInjector));
    }

    /**
     * Injects permissions, router and presenter into the activity.
     */
    @Override
    public void injectMembers(SplashScreen arg0) {
      splashScreenMembersInjector.injectMembers(arg0);
    }

    /**
     * Builds item components nested under the splash screen.
     */
    private final class ItemComponentBuilder implements ItemComponent.Builder {
      private ItemModule itemModule;

      /**
       * A default ItemModule is used when none was set.
       */
      @Override
      public ItemComponent build() {
        if (itemModule == null) {
          this.itemModule = new ItemModule();
        }
        return new ItemComponentImpl(this);
      }

      /**
       * Null is rejected immediately; the last module set is used.
       */
      @Override
      public ItemComponentBuilder requestModule(ItemModule module) {
        this.itemModule = Preconditions.checkNotNull(module);
        return this;
      }
    }

    /**
     * Every call yields a new, independent builder.
     */
    @Override
    public ItemComponent.Builder itemComponent() {
      return itemComponentProvider.get();
    }

    /**
     * Item component for the splash screen, matching the navigation variant's bindings.
     */
    private final class ItemComponentImpl implements ItemComponent {
      private MembersInjector<MapUseCase> mapUseCaseMembersInjector;

      private Provider<MapUseCase> mapUseCaseProvider;

      private Provider<DialogUtils> dialogUtilsProvider;

      private MembersInjector<MapPresenter> mapPresenterMembersInjector;

      private Provider<MapPresenter> mapPresenterProvider;

      private Provider<BusRoutesAdapter> busRoutesAdapterProvider;

      private MembersInjector<DirectionFragment> directionFragmentMembersInjector;

      private MembersInjector<EventUseCase> eventUseCaseMembersInjector;

      private Provider<EventUseCase> eventUseCaseProvider;

      private Provider<BaseEventDialogUseCase> useCaseProvider;

      private Provider<EventPresenter> eventPresenterProvider;

      private MembersInjector<BaseEventDialog> baseEventDialogMembersInjector;

      private Provider<ChooseLocationPresenter> chooseLocationPresenterProvider;

      private MembersInjector<ChooseLocationActivity> chooseLocationActivityMembersInjector;

      private MembersInjector<SettingsUseCase> settingsUseCaseMembersInjector;

      private Provider<SettingsUseCase> settingsUseCaseProvider;

      private Provider<SettingPresenter> settingPresenterProvider;

      private MembersInjector<SettingsActivity> settingsActivityMembersInjector;

      private ItemComponentImpl(ItemComponentBuilder builder) {
        assert builder != null;
        initialize(builder);
      }

      /**
       * Providers are created in dependency order; each reads only providers assigned above it, or
       * those of the enclosing components.
       */
      @SuppressWarnings("unchecked")
      private void initialize(final ItemComponentBuilder builder) {
        // One MapUseCase per item component, fed by the application-level cached
        // Observable<DataSource>.
        this.mapUseCaseMembersInjector = MapUseCase_MembersInjector.create(dataSourceProvider2);
        this.mapUseCaseProvider =
            DoubleCheck.provider(MapUseCase_Factory.create(mapUseCaseMembersInjector));
        this.dialogUtilsProvider = DialogUtils_Factory.create(mapUseCaseProvider);
        this.mapPresenterMembersInjector =
            MapPresenter_MembersInjector.create(dialogUtilsProvider);
        this.mapPresenterProvider =
            MapPresenter_Factory.create(mapPresenterMembersInjector, mapUseCaseProvider);
        this.busRoutesAdapterProvider =
            BusRoutesAdapter_Factory.create(MembersInjectors.<BusRoutesAdapter>noOp());
        this.directionFragmentMembersInjector =
            DirectionFragment_MembersInjector.create(
                mapPresenterProvider, Router_Factory.create(), busRoutesAdapterProvider);
        this.eventUseCaseMembersInjector = EventUseCase_MembersInjector.create(dataSourceProvider);
        this.eventUseCaseProvider = EventUseCase_Factory.create(eventUseCaseMembersInjector);
        // Each get() passes a new EventUseCase through the module method.
        this.useCaseProvider =
            ItemModule_UseCaseFactory.create(builder.itemModule, eventUseCaseProvider);
        this.eventPresenterProvider =
            EventPresenter_Factory.create(
                MembersInjectors.<EventPresenter>noOp(), useCaseProvider);
        this.baseEventDialogMembersInjector =
            BaseEventDialog_MembersInjector.create(eventPresenterProvider);
        // The choose-location use case comes from SplashScreenComponentImpl, so it is shared
        // across that screen's item components.
        this.chooseLocationPresenterProvider =
            ChooseLocationPresenter_Factory.create(
                MembersInjectors.<ChooseLocationPresenter>noOp(),
                SplashScreenComponentImpl.this.chooseLocationUseCaseProvider);
        this.chooseLocationActivityMembersInjector =
            ChooseLocationActivity_MembersInjector.create(chooseLocationPresenterProvider);
        this.settingsUseCaseMembersInjector =
            SettingsUseCase_MembersInjector.create(dataSourceProvider);
        this.settingsUseCaseProvider =
            SettingsUseCase_Factory.create(settingsUseCaseMembersInjector);
        this.settingPresenterProvider =
            SettingPresenter_Factory.create(
                MembersInjectors.<SettingPresenter>noOp(), settingsUseCaseProvider);
        this.settingsActivityMembersInjector =
            SettingsActivity_MembersInjector.create(settingPresenterProvider);
      }

      /**
       * Sets the fragment's presenter, router and adapter fields.
       */
      @Override
      public void inject(DirectionFragment mapFragment) {
        directionFragmentMembersInjector.injectMembers(mapFragment);
      }

      /**
       * Sets the dialog's presenter field.
       */
      @Override
      public void inject(BaseEventDialog dialog) {
        baseEventDialogMembersInjector.injectMembers(dialog);
      }

      /**
       * Sets the activity's presenter, built on the splash screen's shared use case.
       */
      @Override
      public void inject(ChooseLocationActivity chooseLocationActivity) {
        chooseLocationActivityMembersInjector.injectMembers(chooseLocationActivity);
      }
    }
  }

  /**
   * Screen component for SettingsActivity. Its item components carry no settings bindings, since
   * this screen component injects the settings activity itself.
   */
  private final class SettingActivityComponentImpl implements SettingActivityComponent {
    private MembersInjector<SettingsUseCase> settingsUseCaseMembersInjector;

    private Provider<SettingsUseCase> settingsUseCaseProvider;

    private Provider<SettingPresenter> settingPresenterProvider;

    private MembersInjector<SettingsActivity> settingsActivityMembersInjector;

    private Provider<ItemComponent.Builder> itemComponentProvider;

    private MembersInjector<ChooseLocationUseCase> chooseLocationUseCaseMembersInjector;

    private Provider<ChooseLocationUseCase> chooseLocationUseCaseProvider;

    private SettingActivityComponentImpl(SettingActivityComponentBuilder builder) {
      assert builder != null;
      initialize(builder);
    }

    /**
     * The builder carries no modules, so only application-level providers are read here.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final SettingActivityComponentBuilder builder) {
      // SettingsUseCase is unscoped, so each SettingPresenter created can receive a separate use
      // case with its own DataSource.
      this.settingsUseCaseMembersInjector =
          SettingsUseCase_MembersInjector.create(dataSourceProvider);
      this.settingsUseCaseProvider =
          SettingsUseCase_Factory.create(settingsUseCaseMembersInjector);
      // The presenter has no injected fields and takes the use case through its constructor.
      this.settingPresenterProvider =
          SettingPresenter_Factory.create(
              MembersInjectors.<SettingPresenter>noOp(), settingsUseCaseProvider);
      // SettingsActivity receives its presenter from settingPresenterProvider.
      this.settingsActivityMembersInjector =
          SettingsActivity_MembersInjector.create(settingPresenterProvider);
      // Deferred factory, so item components read chooseLocationUseCaseProvider only after it is
      // assigned below.
      this.itemComponentProvider =
          new Factory<ItemComponent.Builder>() {
            @Override
            public ItemComponent.Builder get() {
              return new ItemComponentBuilder();
            }
          };
      // Cached per settings component and shared by every item component built here.
      this.chooseLocationUseCaseMembersInjector =
          ChooseLocationUseCase_MembersInjector.create(dataSourceProvider);
      this.chooseLocationUseCaseProvider =
          DoubleCheck.provider(
              ChooseLocationUseCase_Factory.create(chooseLocationUseCaseMembersInjector));
    }

    /**
     * Injects the activity's presenter field.
     */
    @Override
    public void injectMembers(SettingsActivity arg0) {
      settingsActivityMembersInjector.injectMembers(arg0);
    }

    /**
     * Builds item components nested under the settings screen.
     */
    private final class ItemComponentBuilder implements ItemComponent.Builder {
      private ItemModule itemModule;

      /**
       * Uses a default ItemModule when none was provided.
       */
      @Override
      public ItemComponent build() {
        if (itemModule == null) {
          this.itemModule = new ItemModule();
        }
        return new ItemComponentImpl(this);
      }

      /**
       * Null fails immediately through checkNotNull; repeated calls keep the last module.
       */
      @Override
      public ItemComponentBuilder requestModule(ItemModule module) {
        this.itemModule = Preconditions.checkNotNull(module);
        return this;
      }
    }

    /**
     * Hands out a fresh builder on every call.
     */
    @Override
    public ItemComponent.Builder itemComponent() {
      return itemComponentProvider.get();
    }

    /**
     * Item component for the settings screen, with map, direction, event and choose-location
     * bindings only.
     */
    private final class ItemComponentImpl implements ItemComponent {
      private MembersInjector<MapUseCase> mapUseCaseMembersInjector;

      private Provider<MapUseCase> mapUseCaseProvider;

      private Provider<DialogUtils> dialogUtilsProvider;

      private MembersInjector<MapPresenter> mapPresenterMembersInjector;

      private Provider<MapPresenter> mapPresenterProvider;

      private Provider<BusRoutesAdapter> busRoutesAdapterProvider;

      private MembersInjector<DirectionFragment> directionFragmentMembersInjector;

      private MembersInjector<EventUseCase> eventUseCaseMembersInjector;

      private Provider<EventUseCase> eventUseCaseProvider;

      private Provider<BaseEventDialogUseCase> useCaseProvider;

      private Provider<EventPresenter> eventPresenterProvider;

      private MembersInjector<BaseEventDialog> baseEventDialogMembersInjector;

      private Provider<ChooseLocationPresenter> chooseLocationPresenterProvider;

      private MembersInjector<ChooseLocationActivity> chooseLocationActivityMembersInjector;

      private ItemComponentImpl(ItemComponentBuilder builder) {
        assert builder != null;
        initialize(builder);
      }

      /**
       * Wires map bindings first, then the direction fragment, event dialog and choose-location
       * chains.
       */
      @SuppressWarnings("unchecked")
      private void initialize(final ItemComponentBuilder builder) {
        // Cached per item component, built on the application component's cached
        // Observable<DataSource>.
        this.mapUseCaseMembersInjector = MapUseCase_MembersInjector.create(dataSourceProvider2);
        this.mapUseCaseProvider =
            DoubleCheck.provider(MapUseCase_Factory.create(mapUseCaseMembersInjector));
        this.dialogUtilsProvider = DialogUtils_Factory.create(mapUseCaseProvider);
        this.mapPresenterMembersInjector =
            MapPresenter_MembersInjector.create(dialogUtilsProvider);
        this.mapPresenterProvider =
            MapPresenter_Factory.create(mapPresenterMembersInjector, mapUseCaseProvider);
        this.busRoutesAdapterProvider =
            BusRoutesAdapter_Factory.create(MembersInjectors.<BusRoutesAdapter>noOp());
        this.directionFragmentMembersInjector =
            DirectionFragment_MembersInjector.create(
                mapPresenterProvider, Router_Factory.create(), busRoutesAdapterProvider);
        this.eventUseCaseMembersInjector = EventUseCase_MembersInjector.create(dataSourceProvider);
        this.eventUseCaseProvider = EventUseCase_Factory.create(eventUseCaseMembersInjector);
        // The event use case comes through the item module and is not cached between gets.
        this.useCaseProvider =
            ItemModule_UseCaseFactory.create(builder.itemModule, eventUseCaseProvider);
        this.eventPresenterProvider =
            EventPresenter_Factory.create(
                MembersInjectors.<EventPresenter>noOp(), useCaseProvider);
        this.baseEventDialogMembersInjector =
            BaseEventDialog_MembersInjector.create(eventPresenterProvider);
        // Reuses the settings screen component's cached ChooseLocationUseCase, so all item
        // components under one SettingActivityComponentImpl share it.
        this.chooseLocationPresenterProvider =
            ChooseLocationPresenter_Factory.create(
                MembersInjectors.<ChooseLocationPresenter>noOp(),
                SettingActivityComponentImpl.this.chooseLocationUseCaseProvider);
        this.chooseLocationActivityMembersInjector =
            ChooseLocationActivity_MembersInjector.create(chooseLocationPresenterProvider);
      }

      /**
       * Injects the fragment's presenter, router and adapter.
       */
      @Override
      public void inject(DirectionFragment mapFragment) {
        directionFragmentMembersInjector.injectMembers(mapFragment);
      }

      /**
       * Injects the dialog's EventPresenter.
       */
      @Override
      public void inject(BaseEventDialog dialog) {
        baseEventDialogMembersInjector.injectMembers(dialog);
      }

      /**
       * Injects the activity's presenter, backed by the settings screen's shared use case.
       */
      @Override
      public void inject(ChooseLocationActivity chooseLocationActivity) {
        chooseLocationActivityMembersInjector.injectMembers(chooseLocationActivity);
      }
    }
  }
}
