package app.crash;

import app.concurrency.PriorityTask;
import app.concurrency.TaskPriority;

/**
 * Wraps controller.performTask() so it is scheduled with IMMEDIATE priority.
 */
class ImmediateControllerTask
  extends PriorityTask
{

  final CrashController controller;

  ImmediateControllerTask(CrashController controller) {
    this.controller = controller;
  }

  public TaskPriority getPriority() {
    return TaskPriority.IMMEDIATE;
  }

  public Void call() {
    return controller.performTask();
  }
}
