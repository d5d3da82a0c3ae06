package android.databinding;

/**
 * Stand-in for the data-binding runtime's component type (the runtime is not served). This app's
 * layouts use no binding adapters, so the component carries nothing.
 */
public interface DataBindingComponent {
}
