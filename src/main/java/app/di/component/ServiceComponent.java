package app.di.component;

import com.ixvirex.adocker.di.PerService;
import com.ixvirex.adocker.ui.main.home.report.MarketService;

import dagger.Component;

import app.base.Placeholder;
import app.di.module.ServiceModule;

/**
 * PerService graph that draws DataManager from AppComponent. Build it with appComponent(...) set.
 */
@PerService
@Component(dependencies = {AppComponent.class}, modules = ServiceModule.class)
public interface ServiceComponent {

    void injectMarketService(MarketService marketService);

    void injectReport(Placeholder report);
}
