package app.concurrency;

import java.util.concurrent.Callable;

/**
 * A task that states the priority it is to be run with.
 */
public abstract class PriorityTask implements Callable<Void> {
    public abstract TaskPriority getPriority();
}
