package app.ui.report;

import com.ixvirex.adocker.ui.main.home.report.MarketService;

import dagger.internal.InjectedFieldSignature;

import app.data.DataManager;

import i.b_2;

import javax.inject.Provider;

/**
 * Injects DataManager into MarketService.mDataManager with whatever the provider yields at
 * injection time.
 */
public final class MarketServiceMembersInjector implements b_2<MarketService> {
    private final Provider<DataManager> dataManagerProvider;

    public MarketServiceMembersInjector(Provider<DataManager> dataManagerProvider) {
        this.dataManagerProvider = dataManagerProvider;
    }

    public static b_2<MarketService> create(Provider<DataManager> dataManagerProvider) {
        return new MarketServiceMembersInjector(dataManagerProvider);
    }

    @Override
    public void injectMembers(MarketService instance) {
        injectDataManager(instance, this.dataManagerProvider.get());
    }

    @InjectedFieldSignature("com.ixvirex.adocker.ui.main.home.report.MarketService.mDataManager")
    public static void injectDataManager(MarketService instance, DataManager dataManager) {
        // Direct field write: mDataManager must keep this name and stay reachable from this
        // package.
        instance.mDataManager = dataManager;
    }
}
