/*
 * Data fetcher that hands back the File it was given, reports it as local data and has nothing to
 * clean up.
 */
package app.model.file;

import java.io.File;

import engine.DataFetcher;
import load.DataSource;

public class FileFetcher implements DataFetcher {
    public final Object file;

    public FileFetcher(final File file) {
        // A null file fails at construction, so get() never returns null.
        if (file == null) throw new NullPointerException("Argument must not be null");
        this.file = file;
    }

    @Override
    public Class getDataClass() {
        // Reports the runtime class of the stored file.
        return file.getClass();
    }


    @Override
    public void cleanup() {
    }

    @Override
    public final DataSource getDataSource() {
        return DataSource.LOCAL;
    }

    @Override
    public final Object get() {
        return this.file;
    }
}
