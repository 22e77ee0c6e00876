package app.ui.report;

import com.ixvirex.adocker.ui.main.home.report.MarketService;

import dagger.internal.InjectedFieldSignature;

import app.data.DataManager;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Injects DataManager into MarketService.apiService with whatever the provider yields at
 * injection time.
 */
public final class MarketServiceMembersInjector implements MembersInjector<MarketService> {
    private final Provider<DataManager> dataManagerProvider;

    public MarketServiceMembersInjector(Provider<DataManager> dataManagerProvider) {
        this.dataManagerProvider = dataManagerProvider;
    }

    public static MembersInjector<MarketService> create(Provider<DataManager> dataManagerProvider) {
        return new MarketServiceMembersInjector(dataManagerProvider);
    }

    @Override
    public void injectMembers(MarketService instance) {
        injectDataManager(instance, this.dataManagerProvider.get());
    }

    @InjectedFieldSignature("com.ixvirex.adocker.ui.main.home.report.MarketService.apiService")
    public static void injectDataManager(MarketService instance, DataManager dataManager) {
        // Direct field write: apiService must keep this name and stay reachable from this
        // package.
        instance.apiService = dataManager;
    }
}
