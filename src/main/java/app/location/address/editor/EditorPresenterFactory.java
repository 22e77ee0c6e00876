/*
 * Dagger factory for EditorPresenter, built the same way as the address presenter's factory.
 * create wraps three providers, and get reads a DataManager, a SchedulerProvider and a
 * CompositeDisposable from them. get then hands these to newInstance, which runs the constructor.
 * Every get call builds a fresh presenter, so callers receive a new instance each time rather than
 * a shared one.
 */
package app.location.address.editor;

import app.data.DataManager;

import app.common.scheduler.SchedulerProvider;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

import dagger.internal.Factory;

/**
 * The type parameter only fixes the view type of the presenter returned; it plays no part in
 * construction.
 */
public final class EditorPresenterFactory<V extends EditorContract.View2>
        implements Factory<EditorPresenter<V>> {
    private final Provider<DataManager> dataManagerProvider;
    private final Provider<SchedulerProvider> schedulerProvider;
    private final Provider<CompositeDisposable> disposableProvider;

    public EditorPresenterFactory(Provider<DataManager> dataManagerProvider,
                                  Provider<SchedulerProvider> schedulerProvider,
                                  Provider<CompositeDisposable> disposableProvider) {
        this.dataManagerProvider = dataManagerProvider;
        this.schedulerProvider = schedulerProvider;
        this.disposableProvider = disposableProvider;
    }

    public static <V extends EditorContract.View2> EditorPresenterFactory<V> create(Provider<DataManager> dataManagerProvider,
                                                                                    Provider<SchedulerProvider> schedulerProvider,
                                                                                    Provider<CompositeDisposable> disposableProvider) {
        return new EditorPresenterFactory<>(dataManagerProvider, schedulerProvider, disposableProvider);
    }

    /**
     * Lets code that already holds the three dependencies build a presenter without providers.
     */
    public static <V extends EditorContract.View2> EditorPresenter<V> newInstance(DataManager dataManager,
                                                                                  SchedulerProvider schedulerProvider,
                                                                                  CompositeDisposable compositeDisposable) {
        return new EditorPresenter<>(dataManager, schedulerProvider, compositeDisposable);
    }

    @Override
    public EditorPresenter<V> get() { return EditorPresenterFactory.newInstance(this.dataManagerProvider.get(), this.schedulerProvider.get(), this.disposableProvider.get()); }
}
