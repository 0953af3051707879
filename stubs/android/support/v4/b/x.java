// Stand-in for the support library's LoaderManager under its shortened name: a thin layer over the
// host activity's framework android.app.LoaderManager.
package android.support.v4.b;

import android.app.LoaderManager;
import android.content.Loader;
import android.os.Bundle;

public final class x {
    private final LoaderManager manager;

    public x(LoaderManager manager) {
        this.manager = manager;
    }

    /** Starts the loader with this id, or reconnects to it, and reports to the callbacks. */
    @SuppressWarnings("unchecked")
    public void a(int id, final a callbacks) {
        manager.initLoader(id, null, new LoaderManager.LoaderCallbacks<Object>() {
            @Override
            public Loader<Object> onCreateLoader(int loaderId, Bundle args) {
                return (Loader<Object>) callbacks.b_();
            }

            @Override
            public void onLoadFinished(Loader<Object> loader, Object data) {
                callbacks.a(data);
            }

            @Override
            public void onLoaderReset(Loader<Object> loader) {
                callbacks.c_();
            }
        });
    }

    public interface a {
        /** Creates the loader. */
        android.support.v4.c.f<?> b_();

        /** Delivers the loaded data. */
        void a(Object data);

        /** The data is no longer valid. */
        void c_();
    }
}
