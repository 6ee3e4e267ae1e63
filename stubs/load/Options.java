// Stand-in for Glide's Options: load options handed to model loaders (none are used here).
package load;

/**
 * Holds nothing, unlike Glide's options map.
 */
public class Options {
}
