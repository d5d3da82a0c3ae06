package android.arch.lifecycle;

/**
 * Stand-in for android.arch.lifecycle (not served), with the members the support library AARs call.
 */
public class MutableLiveData<T> extends LiveData<T> {

    @Override
    public void setValue(T value) {
        super.setValue(value);
    }
}
