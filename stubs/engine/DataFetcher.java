// Stand-in for Glide's DataFetcher: hands over the data a model loader found.
package engine;

import load.DataSource;

public interface DataFetcher {
    Class getDataClass();

    void cleanup();

    DataSource getDataSource();

    /**
     * Returns the data directly; Glide's fetcher delivers it to a callback.
     */
    Object get();
}
