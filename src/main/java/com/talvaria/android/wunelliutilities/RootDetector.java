/*
 * Treats a device as rooted when the build tags contain test-keys or /system/app/Superuser.apk
 * exists. Either check alone is enough, and an exception during the file check counts as not
 * found.
 */
package com.talvaria.android.wunelliutilities;

import android.os.Build;

import java.io.File;

public class RootDetector {

    public boolean isDeviceRooted() {
        return hasTestKeys() || hasSuperuserApk();
    }

    private boolean hasTestKeys() {
        String buildTags = Build.TAGS;
        return (buildTags != null && buildTags.contains("test-keys"));
    }

    private boolean hasSuperuserApk() {
        try {
            return (new File("/system/app/Superuser.apk")).exists();
        } catch (Exception e) {
            return false;
        }
    }

}
