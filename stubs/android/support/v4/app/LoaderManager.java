// Stand-in for android.support.v4.app.LoaderManager: wraps the framework's.
package android.support.v4.app;

import android.os.Bundle;
import android.support.v4.content.Loader;

public class LoaderManager {
    public interface LoaderCallbacks<D> {
        Loader<D> onCreateLoader(int id, Bundle args);
        void onLoadFinished(Loader<D> loader, D data);
        void onLoaderReset(Loader<D> loader);
    }

    private final android.app.LoaderManager lm;

    LoaderManager(android.app.LoaderManager lm) { this.lm = lm; }

    /**
     * Loaders must be framework loaders that also implement this Loader interface; in the support
     * library Loader is a class.
     */
    public <D> Loader<D> initLoader(int id, Bundle args, LoaderCallbacks<D> cb) { return (Loader<D>) lm.initLoader(id, args, wrap(cb)); }
    public <D> Loader<D> restartLoader(int id, Bundle args, LoaderCallbacks<D> cb) { return (Loader<D>) lm.restartLoader(id, args, wrap(cb)); }

    private static <D> android.app.LoaderManager.LoaderCallbacks<D> wrap(final LoaderCallbacks<D> cb) {
        return new android.app.LoaderManager.LoaderCallbacks<D>() {
            public android.content.Loader<D> onCreateLoader(int id, Bundle args) { return (android.content.Loader<D>) cb.onCreateLoader(id, args); }
            public void onLoadFinished(android.content.Loader<D> l, D data) { cb.onLoadFinished((Loader<D>) l, data); }
            public void onLoaderReset(android.content.Loader<D> l) { cb.onLoaderReset((Loader<D>) l); }
        };
    }
}
