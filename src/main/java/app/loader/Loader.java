package app.loader;

import java.io.IOException;

public final class Loader {
    private Loader() {
    }

    /** Work that a loader runs on its loading thread. */
    public interface Loadable {
        void load() throws IOException;

        void cancelLoad();
    }
}
