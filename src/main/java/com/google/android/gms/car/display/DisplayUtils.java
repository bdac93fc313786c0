/*
 * Checks display sizes, turns a pixel size and density into a Configuration in dp, and answers two
 * cached device-feature questions. updateConfiguration copies the current Configuration, fills it
 * through applyDisplayDimensions, and pushes it back to the resources. Both applyDisplayDimensions
 * and matchesDisplayMetrics validate with checkDisplayParams first, so zero or negative
 * input throws before any field is touched. The feature answers are kept in static fields for the
 * life of the process.
 */
package com.google.android.gms.car.display;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.util.DisplayMetrics;

/**
 * Helper methods for display configuration, display metrics and device features.
 */
public final class DisplayUtils {
    // Cached result of the "cn.google" feature check.
    private static Boolean cnGoogleFeature;
    // Cached result of the embedded (or, before API 26, IoT) feature check.
    private static Boolean embeddedFeature;

    /**
     * Updates the configuration of the resources for a display of the given size and density.
     *
     * @param width Width of the display.
     * @param height Height of the display.
     * @param density Density, in dpi, of the display.
     */
    public static void updateConfiguration(Resources resources, int width, int height, int density,
            DisplayMetrics metrics) {
        // Copying leaves the Resources' own Configuration unchanged until updateConfiguration
        // applies the new one.
        Configuration configuration = new Configuration(resources.getConfiguration());
        applyDisplayDimensions(configuration, width, height, density);
        resources.updateConfiguration(configuration, metrics);
    }

    /**
     * Applies display dimensions to an existing configuration. This sets the screen width,
     * height, smallest width, density and orientation of the configuration.
     */
    public static void applyDisplayDimensions(
            Configuration configuration, int width, int height, int density) {
        // Validating first also keeps a density of 0 out of the division below.
        checkDisplayParams(width, height, density);

        // Density-independent pixels (dp) per physical pixel.
        float dpPerPixel = DisplayMetrics.DENSITY_DEFAULT / (float) density;
        // The cast truncates toward zero. Example: 1920x1080 at 320 dpi gives 160/320 = 0.5, so
        // 960x540 dp, a smallest width of 540, and landscape.
        int widthDp = (int) (width * dpPerPixel);
        int heightDp = (int) (height * dpPerPixel);

        configuration.screenWidthDp = widthDp;
        configuration.screenHeightDp = heightDp;
        configuration.smallestScreenWidthDp = Math.min(widthDp, heightDp);
        configuration.densityDpi = density;
        // Equal sides count as portrait.
        configuration.orientation = widthDp > heightDp
                ? Configuration.ORIENTATION_LANDSCAPE : Configuration.ORIENTATION_PORTRAIT;
    }

    public static boolean matchesDisplayMetrics(
            DisplayMetrics metrics, int width, int height, int density) {
        checkDisplayParams(width, height, density);
        // Only the exact pixel size and dpi are compared; density, xdpi and ydpi are not checked.
        return metrics.widthPixels == width
                && metrics.heightPixels == height
                && metrics.densityDpi == density;
    }

    public static void checkDisplayParams(int width, int height, int density) {
        if (!(width > 0 && height > 0 && density > 0)) {
            throw new IllegalArgumentException(
                    com.google.android.gms.car.l.Strings.format("Display dimensions and dpi must be positive: %sx%s@%s",
                            width, height, density));
        }
    }

    /**
     * Fields not listed here, such as scaledDensity, keep their old values in dest.
     */
    public static void copyDisplayMetrics(DisplayMetrics source, DisplayMetrics dest) {
        dest.widthPixels = source.widthPixels;
        dest.heightPixels = source.heightPixels;
        dest.density = source.density;
        dest.densityDpi = source.densityDpi;
        dest.xdpi = source.xdpi;
        dest.ydpi = source.ydpi;
    }

    public static boolean isEmbeddedDevice(Context context) {
        // The first call fixes the answer for the process, and later calls ignore context. On API
        // 26 and up the embedded feature is checked; on older releases the IoT one is checked.
        if (embeddedFeature == null) {
            embeddedFeature = isAtLeastO() ? context.getPackageManager().hasSystemFeature(
                    "android.hardware.type.embedded")
                    : context.getPackageManager().hasSystemFeature("android.hardware.type.iot");
        }

        return embeddedFeature;
    }

    /**
     * @return true if the device has the "cn.google" feature and runs either below API 26 or at
     *     API 30 and above, false otherwise
     */
    public static boolean isCnGoogleDevice(Context context) {
        if (cnGoogleFeature == null) {
            cnGoogleFeature = context.getPackageManager().hasSystemFeature("cn.google");
        }
        // Example: with the feature present, API 28 gives false, while API 25 or API 31 gives
        // true.
        return cnGoogleFeature && (!isAtLeastO() || Build.VERSION.SDK_INT >= Build.VERSION_CODES.R);
    }

    /**
     * O is API 26.
     */
    public static boolean isAtLeastO() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O;
    }
}
