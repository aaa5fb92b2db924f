package ad.loader;

/**
 * One link of a gate chain: work may run when this link and every parent allow it, and the
 * result of the work is handed to each link.
 */
public class ChainedState {
    private final ChainedState parent;

    public ChainedState(ChainedState parent) {
        this.parent = parent;
    }

    /** Whether this link alone lets the work run now; IntervalGate answers by its interval. */
    public boolean isIntervalElapsed() {
        return true;
    }

    public final boolean isAllowed() {
        return (parent == null || parent.isAllowed()) && isIntervalElapsed();
    }

    /** Tells the chain whether the work succeeded. */
    public void onStateChanged(boolean isValid) {
        if (parent != null) {
            parent.onStateChanged(isValid);
        }
    }
}
