/*
 * Implements ServiceComponent by reading the DataManager from an already built AppComponent and
 * setting it on a MarketService. It owns no providers, so each injection asks AppComponent again.
 */
package app.di.component;

import com.ixvirex.adocker.ui.main.home.report.MarketService;

import app.base.Placeholder;
import app.di.module.ServiceModule;
import app.ui.report.MarketServiceMembersInjector;

import dagger.internal.Preconditions;

public final class DaggerServiceComponent implements ServiceComponent {
  private final AppComponent component;

  private DaggerServiceComponent(AppComponent component) {
    this.component = component;
  }

  public static Builder component() {
    return new Builder();
  }

  /**
   * checkNotNullFromComponent throws if AppComponent returns null, so a MarketService never
   * receives a null DataManager.
   */
  private MarketService injectrepositoryRepository(
      MarketService instance) {
    MarketServiceMembersInjector.injectDataManager(
        instance, Preconditions.checkNotNullFromComponent(component.provideRepository()));
    return instance;
  }

  @Override
  public void injectMarketService(MarketService marketService) {
    injectrepositoryRepository(marketService);
  }

  @Override
  public void injectReport(Placeholder report) {}

  public static final class Builder {
    private AppComponent dependencies;

    private Builder() {
    }

    @Deprecated
    public Builder serviceModule(ServiceModule module) {
      Preconditions.checkNotNull(module);
      return this;
    }

    public Builder appComponent(AppComponent dependencies) {
      this.dependencies = Preconditions.checkNotNull(dependencies);
      return this;
    }

    /**
     * Throws unless appComponent(...) was called first; appComponent(null) already throws inside
     * that setter.
     */
    public ServiceComponent build() {
      Preconditions.checkBuilderRequirement(dependencies, AppComponent.class);
      return new DaggerServiceComponent(dependencies);
    }
  }
}
