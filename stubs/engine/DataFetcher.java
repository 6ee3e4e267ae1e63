// Stand-in for Glide's DataFetcher: hands over the data a model loader found.
package engine;

public interface DataFetcher {
    Class getDataClass();

    void cleanup();

    int getDataSource();

    Object get();
}
