package android.arch.lifecycle;

/**
 * Stand-in for android.arch.lifecycle (not served), with the members the support library AARs call.
 */
public class ViewModelProvider {

    public interface Factory {
        <T extends ViewModel> T create(Class<T> modelClass);
    }

    private final ViewModelStore store;
    private final Factory factory;

    public ViewModelProvider(ViewModelStore store, Factory factory) {
        this.store = store;
        this.factory = factory;
    }

    @SuppressWarnings("unchecked")
    public <T extends ViewModel> T get(Class<T> modelClass) {
        // Keyed by plain class name, unlike the real provider's prefixed canonical-name key.
        String key = modelClass.getName();
        ViewModel model = store.models.get(key);
        if (!modelClass.isInstance(model)) {
            model = factory.create(modelClass);
            store.models.put(key, model);
        }
        return (T) model;
    }
}
