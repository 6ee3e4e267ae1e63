// Stand-in for Glide's DataSource: where a loaded image came from.
package load;

public enum DataSource {
    /**
     * Only two of Glide's five data sources.
     */
    LOCAL, REMOTE
}
