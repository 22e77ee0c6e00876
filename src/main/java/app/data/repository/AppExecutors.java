package app.data.repository;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * The executor for disk work that must stay off the main thread.
 */
public class AppExecutors {

    private final Executor diskIO = Executors.newSingleThreadExecutor();

    public Executor getDiskIO() {
        return diskIO;
    }
}
