package android.arch.lifecycle;

import android.app.Activity;

/**
 * Stand-in for android.arch.lifecycle (not served), with the members the support library AARs call.
 */
public class ReportFragment {

    /**
     * Does nothing. The real one attaches a lifecycle-reporting fragment.
     */
    public static void injectIfNeededIn(Activity activity) {
    }
}
