// Stand-in for Glide's GlideException: why an image load failed.
package engine;

public class LoadException extends Exception {
    public LoadException(String message, Throwable cause) {
        super(message, cause);
    }
}
