/*
 * Stand-in for the R class that an Android app build generates for the lifecycle-runtime AAR
 * (its R.txt lists this one id). ViewTreeLifecycleOwner keys its view tag with it, and a view tag
 * key must be an app resource id, so it takes the first id of the app package 0x7f.
 */
package androidx.lifecycle.runtime;

public final class R {
    private R() {}

    public static final class id {
        private id() {}

        public static final int view_tree_lifecycle_owner = 0x7f010000;
    }
}
