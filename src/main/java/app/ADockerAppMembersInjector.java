package app;

import com.ixvirex.adocker.ADockerApp;

import app.data.DataManager;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

/**
 * Injects the DataManager into ADockerApp.userManager.
 */
public final class ADockerAppMembersInjector implements MembersInjector<ADockerApp> {
  private final Provider<DataManager> dataManagerProvider;

  public ADockerAppMembersInjector(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  public static MembersInjector<ADockerApp> create(Provider<DataManager> dataManagerProvider) {
    return new ADockerAppMembersInjector(dataManagerProvider);
  }

  @Override
  public void injectMembers(ADockerApp instance) {
    injectDataManager(instance, dataManagerProvider.get());
  }

  @InjectedFieldSignature("com.ixvirex.adocker.ADockerApp.userManager")
  public static void injectDataManager(ADockerApp instance, DataManager dataManager) {
    instance.userManager = dataManager;
  }
}
