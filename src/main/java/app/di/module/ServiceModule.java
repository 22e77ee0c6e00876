package app.di.module;

import android.app.Service;

import dagger.Module;

/**
 * The service whose graph this is; DaggerServiceComponent builds nothing from it.
 */
@Module
public class ServiceModule {

    private final Service service;

    public ServiceModule(Service service) {
        this.service = service;
    }
}
