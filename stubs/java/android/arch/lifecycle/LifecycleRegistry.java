package android.arch.lifecycle;

/**
 * Stand-in for android.arch.lifecycle (not served), with the members the support library AARs call.
 */
public class LifecycleRegistry extends Lifecycle {

    private State state = State.INITIALIZED;

    public LifecycleRegistry(LifecycleOwner owner) {
    }

    public void handleLifecycleEvent(Event event) {
        switch (event) {
            case ON_CREATE:
            case ON_STOP:
                state = State.CREATED;
                break;
            case ON_START:
            case ON_PAUSE:
                state = State.STARTED;
                break;
            case ON_RESUME:
                state = State.RESUMED;
                break;
            case ON_DESTROY:
                state = State.DESTROYED;
                break;
            // ON_ANY leaves the state unchanged here; the real registry throws
            // IllegalArgumentException for it.
            default:
                break;
        }
    }

    public void markState(State state) {
        this.state = state;
    }

    @Override
    public State getCurrentState() {
        return state;
    }
}
