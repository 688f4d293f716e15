package com.talvaria.android.wunelliutilities;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.pm.Signature;
import android.content.res.Resources;
import android.os.Build;
import android.provider.Settings;
import android.util.Log;
import android.util.TypedValue;

import java.util.List;
import java.util.Locale;

/**
 * Static helpers that query package info, system settings and display metrics through a Context.
 */
public class DeviceUtils {

    /**
     * Check whether the build was signed using the debug keystore.
     *
     * @param context current context.
     * @return true, if signed by debug key.
     */
    public static boolean isSignedWithDebugKey(Context context) {

        // Compares every signing certificate with every entry in the debug_signatures array; any
        // match returns true. Any exception logs a warning and returns false.
        boolean result = false;

        try {
            // Get info about app signature
            PackageManager packageManager = context.getPackageManager();
            PackageInfo packageInfo =
                    packageManager.getPackageInfo(
                            context.getPackageName(), PackageManager.GET_SIGNATURES);

            for (String debugSignature : context.getResources().getStringArray(DebugResources.debug_signatures)) {
                for (Signature signature : packageInfo.signatures) {

                    // Each entry is parsed as a hex-encoded signature; an entry that fails to
                    // parse throws, and the check returns false.
                    Signature debugSignatureMatch = new Signature(debugSignature);

                    if (signature.equals(debugSignatureMatch)) {

                        return true;
                    }
                }
            }
        } catch (Exception e) {
            Log.w("Exception thrown when determining " +
                    "whether debug keystore used.", e);
        }

        return result;
    }

    public static boolean hasInstallerPackage(Context context) {

        // Null when no installer was recorded for this package, which makes the method return
        // false.
        String installerPackage =
                context.getPackageManager().getInstallerPackageName(context.getPackageName());

        Logger.logVerbose(context, "SystemUtils", "Installation Source: " + installerPackage);
        return !StringUtils.isNullOrEmpty(installerPackage);
    }

    public static String getSignatureString(Context context) {

        String signature = null;

        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(),
                    PackageManager.GET_SIGNATURES);

            // Returns only the first signing certificate, as a hex string; NameNotFoundException
            // yields null.
            signature = info.signatures[0].toCharsString();

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return signature;
    }

    public static boolean canHandleIntent(Context context, String intentAction) {
        Intent intent = new Intent(intentAction);
        PackageManager manager = context.getPackageManager();
        // 0x10000 is PackageManager.MATCH_DEFAULT_ONLY, so only activities accepting
        // CATEGORY_DEFAULT count.
        List<ResolveInfo> infos = manager.queryIntentActivities(intent, 0x10000);
        return infos.size() > 0;
    }

    /**
     * Converts dp to px.
     *
     * @param context A Context object to retrieve the metrics from
     * @param dp Number of DP you want to convert to pixels
     * @return Converted value in pixels.
     */
    public static int dpToPx(Context context, int dp) {

        float density = context.getResources().getDisplayMetrics().density;
        // Truncates toward zero: 3 dp at density 1.5 gives 4, not 5.
        return (int) ((float) dp * density);
    }

    /**
     * Converts dip to px.
     *
     * @param context A Context object to retrieve the metrics.
     * @param dip Number of DIP you want to convert to pixels.
     * @return Converted value in pixels.
     */
    public static int dipToPx(Context context, int dip) {

        Resources r = context.getResources();
        // applyDimension for DIP multiplies by the same density, so the result equals dpToPx for
        // whole dp values.
        return (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, dip, r.getDisplayMetrics());
    }

    public static boolean isNotChinaLocale() {
        // Checks only the default locale's country; an empty country also counts as not China.
        return !Locale.getDefault().getCountry().equals("CN");
    }

    /**
     * Checks to see if a package is installed on the user's device
     *
     * @param targetPackage The package to check
     * @return True if package is installed
     */
    public static boolean isPackageInstalled(Context context, String targetPackage) {

        boolean result = false;

        PackageManager packageManager = context.getPackageManager();
        // Matches the exact package name; a null or absent name returns false.
        List<ApplicationInfo> packages = packageManager.getInstalledApplications(PackageManager.GET_META_DATA);

        for (ApplicationInfo packageInfo : packages) {

            if (packageInfo.packageName.equals(targetPackage)) {
                result = true;
            }
        }

        return result;
    }

    public static int getPackageVersionCode(Context context, String targetPackage) {

        // -1 means the package was not found or its info lookup failed; otherwise it is the
        // installed versionCode.
        int result = -1;
        PackageManager packageManager = context.getPackageManager();
        List<ApplicationInfo> packages = packageManager.getInstalledApplications(PackageManager.GET_META_DATA);

        for (ApplicationInfo packageInfo : packages) {

            if (packageInfo.packageName.equals(targetPackage)) {

                try {
                    PackageInfo info = packageManager.getPackageInfo(targetPackage, 0);
                    result = info.versionCode;
                } catch (PackageManager.NameNotFoundException e) {
                    // package NOT installed
                }
            }
        }

        return result;
    }

    @SuppressLint("NewApi")
    @SuppressWarnings("deprecation")
    public static boolean isAirplaneModeOn(Context context) {
        boolean result;

        // AIRPLANE_MODE_ON moved from Settings.System to Settings.Global in API 17; a missing key
        // reads as 0, meaning off.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
            result = Settings.System.getInt(context.getContentResolver(),
                    Settings.System.AIRPLANE_MODE_ON, 0) != 0;
        } else {
            result = Settings.Global.getInt(context.getContentResolver(),
                    Settings.Global.AIRPLANE_MODE_ON, 0) != 0;
        }

        return result;
    }
}
