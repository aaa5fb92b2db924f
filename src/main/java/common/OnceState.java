package common;

import ad.loader.ChainedState;

/** A gate whose answer is fixed when it is made. */
public final class OnceState extends ChainedState {
    private final boolean allowed;

    public OnceState(boolean allowed) {
        super(null);
        this.allowed = allowed;
    }

    @Override
    public boolean isIntervalElapsed() {
        return allowed;
    }
}
