package app.network.api;

import dagger.internal.Factory;

/**
 * Dagger factory for the shared {@link ApiHeaders}; they start without a token.
 */
public final class ApiHeadersProvider implements Factory<ApiHeaders> {

    private static final ApiHeadersProvider INSTANCE = new ApiHeadersProvider();

    public static ApiHeadersProvider getInstance() {
        return INSTANCE;
    }

    @Override
    public ApiHeaders get() {
        return new ApiHeaders(null);
    }
}
