package android.arch.lifecycle;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for android.arch.lifecycle (not served), with the members the support library AARs call.
 */
public class ViewModelStore {

    final Map<String, ViewModel> models = new HashMap<>();

    public final void clear() {
        for (ViewModel model : models.values()) {
            model.onCleared();
        }
        models.clear();
    }
}
