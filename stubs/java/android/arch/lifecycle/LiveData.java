package android.arch.lifecycle;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for android.arch.lifecycle (not served), with the members the support library AARs call.
 */
public abstract class LiveData<T> {

    private final List<Observer<? super T>> observers = new ArrayList<>();
    private T value;

    /**
     * Owner ignored; unlike real LiveData, observers get values even while inactive.
     */
    public void observe(LifecycleOwner owner, Observer<? super T> observer) {
        observers.add(observer);
    }

    public void removeObserver(Observer<? super T> observer) {
        observers.remove(observer);
    }

    protected void setValue(T value) {
        this.value = value;
        for (Observer<? super T> observer : new ArrayList<>(observers)) {
            observer.onChanged(value);
        }
    }

    public T getValue() {
        return value;
    }
}
