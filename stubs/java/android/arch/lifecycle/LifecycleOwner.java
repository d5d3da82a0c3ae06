package android.arch.lifecycle;

/**
 * Stand-in for android.arch.lifecycle (not served): an owner of a lifecycle.
 */
public interface LifecycleOwner {
}
