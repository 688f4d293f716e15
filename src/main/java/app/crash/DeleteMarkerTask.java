package app.crash;

import app.lifecycle.Logger2;
import java.util.concurrent.Callable;

class DeleteMarkerTask implements Callable<Boolean> {

  final CrashController controller;

  DeleteMarkerTask(CrashController controller) {
    this.controller = controller;
  }

  public Boolean call() {
    Boolean result;
    try {
      // Returns false when the marker is absent, so false does not tell a missing file from a
      // failed delete.
      boolean deleted = controller.markerFile.delete();
      Logger2.getLogger().debug("CrashlyticsCore", "Initialization marker file removed: " + deleted);
      result = deleted;
    } catch (Exception e) {
      Logger2.getLogger().error("CrashlyticsCore", "Problem encountered deleting Crashlytics initialization marker.", e);
      result = false;
    }
    return result;
  }
}
