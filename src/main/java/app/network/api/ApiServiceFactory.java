package app.network.api;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory for {@link ApiServiceImpl}.
 */
public final class ApiServiceFactory implements Factory<ApiServiceImpl> {

    private final Provider<ApiHeaders> headersProvider;

    private ApiServiceFactory(Provider<ApiHeaders> headersProvider) {
        this.headersProvider = headersProvider;
    }

    public static ApiServiceFactory create(Provider<ApiHeaders> headersProvider) {
        return new ApiServiceFactory(headersProvider);
    }

    @Override
    public ApiServiceImpl get() {
        return new ApiServiceImpl(headersProvider.get());
    }
}
