package app.crash;

import app.lifecycle.Logger2;
import java.io.IOException;
import java.util.concurrent.Callable;

class CreateMarkerTask implements Callable<Void> {

  final CrashController controller;

  CreateMarkerTask(CrashController controller) {
    this.controller = controller;
  }

  public Void call() throws IOException {
    // createNewFile returns false, without an error, if the marker already exists; that result is
    // ignored.
    controller.markerFile.createNewFile();
    Logger2.getLogger().debug("CrashlyticsCore", "Initialization marker file created.");
    return null;
  }
}
