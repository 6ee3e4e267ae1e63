// Stand-in for Glide's ModelLoader: turns a model into a fetcher of its data.
package load;

import java.io.IOException;

import engine.DataFetcher;

public interface ModelLoader {
    /**
     * Returns the fetcher itself; Glide's returns LoadData around the fetcher.
     */
    DataFetcher buildLoadData(Object model, int width, int height, Options options) throws IOException;

    boolean handles(Object model, Options options) throws IOException;
}
