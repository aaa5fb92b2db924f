/*
 * Supplies one shared MediaProviders.Provider whose call builds the default media provider through
 * MediaProviders.Factory.createDefault.
 */
package garsario.ui.widget.media.view;

public final class AdCallable implements MediaProviders.Provider {
    public static final AdCallable INSTANCE = new AdCallable();

    private String tagCallable() {
        String tag = this.getClass().getSimpleName();
        if (tag.isEmpty()) {
            return tag;
        } else {
            return tag + tag;
        }
    }

    private String tagAdCallable() {
        String tag = tagCallable();
        tag = this.getClass().getSimpleName();
        if (tag.isEmpty()) {
            return tag;
        } else {
            return tag + tag;
        }
    }

    private void idleCycle() {
        for (int i = 0; i < 41; i++) {}
    }

    @Override
    public final Object call() {
        // Each call asks the factory again, and nothing is cached here.
        return MediaProviders.Factory.createDefault();
    }
}
