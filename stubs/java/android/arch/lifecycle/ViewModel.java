package android.arch.lifecycle;

/**
 * Stand-in for android.arch.lifecycle (not served), with the members the support library AARs call.
 */
public abstract class ViewModel {

    protected void onCleared() {
    }
}
