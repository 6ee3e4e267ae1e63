// Stand-in for Glide's RequestBuilder: decodes one image off the main thread and shows it in an ImageView.
package loader;

import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import app.model.file.FileModelLoader;

import engine.DataFetcher;
import engine.LoadException;

import load.DataSource;
import load.ModelLoader;
import load.Options;

import request.RequestListener;

import target.Target;

public class ImageRequest {
    // Loaders for File models.
    private static final List<ModelLoader> FILE_LOADERS = List.of(new FileModelLoader());
    // The latest request of each view (main thread only): an older one finishing later is dropped.
    private static final Map<ImageView, ImageRequest> LATEST = new WeakHashMap<>();
    public RequestListener listener;
    private final Context context;
    private final Object model;
    private float sizeMultiplier = 1f;
    private DataSource dataSource = DataSource.LOCAL;

    ImageRequest(Context context, Object model) {
        this.context = context;
        this.model = model;
    }

    /** Scales the decoded bitmap by this factor (0.8 gives 80 % of the image's size). */
    public ImageRequest setThumbnail(float sizeMultiplier) {
        // Glide's thumbnail(float) instead starts a second, smaller load that is shown until the
        // full image arrives; here the only image is shrunk.
        this.sizeMultiplier = sizeMultiplier;
        return this;
    }

    public void into(ImageView view) {
        // Glide clears the view's earlier request at this point; this one lets it keep running and
        // only drops its result when it lands.
        LATEST.put(view, this);
        Target target = () -> view;
        // Glide waits for layout when the view has no size yet and downsamples to that size. Here
        // the size is read at once, may be 0, and only reaches the file loaders, so the image is
        // decoded at full size.
        int width = view.getWidth();
        int height = view.getHeight();
        Handler main = new Handler(Looper.getMainLooper());
        ImageLoader.EXECUTOR.execute(() -> {
            try {
                Bitmap bitmap = decode(width, height);
                BitmapDrawable drawable = new BitmapDrawable(context.getResources(), bitmap);
                main.post(() -> {
                    if (LATEST.get(view) != this) {
                        return;
                    }
                    if (listener == null || !listener.onResourceReady(drawable, model, target, dataSource, true)) {
                        view.setImageDrawable(drawable);
                    }
                });
            } catch (Exception e) {
                LoadException error = new LoadException("Failed to load " + model, e);
                main.post(() -> {
                    if (LATEST.get(view) == this && listener != null) {
                        listener.onLoadFailed(error, model, target, true);
                    }
                });
            }
        });
    }

    private Bitmap decode(int width, int height) throws IOException {
        Bitmap bitmap;
        try (InputStream in = open(width, height)) {
            bitmap = BitmapFactory.decodeStream(in);
        }
        if (bitmap == null) {
            throw new IOException("Not a decodable image: " + model);
        }
        if (sizeMultiplier > 0 && sizeMultiplier != 1f) {
            bitmap = Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * sizeMultiplier)),
                    Math.max(1, Math.round(bitmap.getHeight() * sizeMultiplier)), true);
        }
        return bitmap;
    }

    private InputStream open(int width, int height) throws IOException {
        if (model instanceof File) {
            Options options = new Options();
            for (ModelLoader loader : FILE_LOADERS) {
                if (loader.handles(model, options)) {
                    DataFetcher fetcher = loader.buildLoadData(model, width, height, options);
                    try {
                        return new FileInputStream((File) fetcher.get());
                    } finally {
                        fetcher.cleanup();
                    }
                }
            }
        }
        String text = String.valueOf(model);
        Uri uri = model instanceof Uri ? (Uri) model : Uri.parse(text);
        String scheme = uri.getScheme() == null ? "" : uri.getScheme();
        switch (scheme) {
            case "http":
            case "https":
                dataSource = DataSource.REMOTE;
                return new URL(text).openStream();
            case ContentResolver.SCHEME_ANDROID_RESOURCE:
                return context.getResources().openRawResource(resourceId(uri));
            case ContentResolver.SCHEME_CONTENT:
                return context.getContentResolver().openInputStream(uri);
            case ContentResolver.SCHEME_FILE:
                return new FileInputStream(uri.getPath());
            default:
                return new FileInputStream(text);
        }
    }

    // android.resource://package/type/name or android.resource://package/id
    private int resourceId(Uri uri) throws IOException {
        List<String> segments = uri.getPathSegments();
        int id = segments.size() == 1 ? Integer.parseInt(segments.get(0))
                : segments.size() == 2 ? context.getResources().getIdentifier(segments.get(1), segments.get(0), uri.getAuthority())
                : 0;
        if (id == 0) {
            throw new IOException("No resource for " + uri);
        }
        return id;
    }
}
