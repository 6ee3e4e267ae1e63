// Stand-in for Glide's entry point: starts image requests for a context.
package loader;

import android.content.Context;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ImageLoader {
    // Decoding runs on these background threads.
    static final ExecutorService EXECUTOR = Executors.newFixedThreadPool(2, task -> {
        Thread thread = new Thread(task, "image-loader");
        thread.setDaemon(true);
        return thread;
    });
    private final Context context;

    private ImageLoader(Context context) {
        this.context = context;
    }

    public static ImageLoader with(Context context) {
        // Always the application context, so requests are never bound to a screen; Glide ties a
        // request made with an Activity to that Activity's lifecycle.
        return new ImageLoader(context.getApplicationContext());
    }

    /** model: a File, or a Uri or String (android.resource, content, file, http(s) or a plain path). */
    public ImageRequest load(Object model) {
        return new ImageRequest(context, model);
    }
}
