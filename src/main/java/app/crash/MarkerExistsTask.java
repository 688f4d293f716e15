package app.crash;

import java.util.concurrent.Callable;

class MarkerExistsTask implements Callable<Boolean> {

  final CrashController controller;

  MarkerExistsTask(CrashController controller) {
    this.controller = controller;
  }

  /**
   * Reports whether the initialization marker is currently present on disk.
   */
  public Boolean call() {
    return controller.markerFile.exists();
  }
}
