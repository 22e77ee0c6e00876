/*
 * Root singleton graph built from AppModule. Its three provision methods are all that dependent
 * components such as ActivityComponent and ServiceComponent can read, and injectApp fills the
 * application's fields.
 */
package app.di.component;

import android.app.Application;
import android.content.Context;

import com.ixvirex.adocker.ADockerApp;
import com.ixvirex.adocker.di.ApplicationContext;

import dagger.Component;

import app.data.DataManager;
import app.di.module.AppModule;

import javax.inject.Singleton;

@Singleton
@Component(modules = AppModule.class)
public interface AppComponent {

    @ApplicationContext
    Context provideApplicationContext();

    Application provideApplication();

    DataManager provideRepository();

    void injectApp(ADockerApp adApp);
}
