package app.common.scheduler;

import io.reactivex.Scheduler;

/**
 * The schedulers that presenters subscribe and observe on.
 */
public interface SchedulerProvider {

    Scheduler io();

    Scheduler ui();
}
