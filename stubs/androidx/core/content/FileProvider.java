/*
 * getUriForFile, query, getType and openFile reread the paths resource on every call; AndroidX
 * caches each authority's roots.
 */
package androidx.core.content;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.res.XmlResourceParser;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.OpenableColumns;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Stand-in for AndroidX FileProvider. Its roots come from the paths resource that the provider's
 * manifest entry names in the meta-data android.support.FILE_PROVIDER_PATHS (tags external-path,
 * external-files-path and files-path). A file under a root gets content://authority/root name/
 * relative path, served read or write as the caller's grant allows; a file under none is refused.
 */
public class FileProvider extends ContentProvider {
    private static final String META_DATA = "android.support.FILE_PROVIDER_PATHS";

    /** The roots, by name, of the provider that the manifest declares with this authority. */
    private static Map<String, File> roots(Context context, String authority) {
        PackageManager packageManager = context.getPackageManager();
        ProviderInfo info = packageManager.resolveContentProvider(authority, PackageManager.GET_META_DATA);
        if (info == null) {
            throw new IllegalArgumentException("No provider declared with authority " + authority);
        }
        Map<String, File> roots = new HashMap<>();
        try (XmlResourceParser paths = info.loadXmlMetaData(packageManager, META_DATA)) {
            if (paths == null) {
                throw new IllegalArgumentException("No " + META_DATA + " meta-data for " + authority);
            }
            while (paths.next() != XmlPullParser.END_DOCUMENT) {
                File base = paths.getEventType() == XmlPullParser.START_TAG ? baseOf(context, paths.getName()) : null;
                if (base != null) {
                    roots.put(paths.getAttributeValue(null, "name"),
                            new File(base, paths.getAttributeValue(null, "path")).getCanonicalFile());
                }
            }
        } catch (XmlPullParserException | IOException e) {
            throw new IllegalArgumentException("Cannot read the paths of " + authority, e);
        }
        return roots;
    }

    private static File baseOf(Context context, String tag) {
        switch (tag) {
            // The parent of the public folders: the external storage root on a device, and under
            // Robolectric the folder that holds Pictures and Download.
            case "external-path":
                return Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getParentFile();
            case "external-files-path":
                return context.getExternalFilesDir(null);
            case "files-path":
                return context.getFilesDir();
            default:
                // Other tags, cache-path among them, give no root here, so files under them are
                // refused; AndroidX also serves cache-path.
                return null;
        }
    }

    /** A content Uri for file, named by the deepest root that holds it. */
    public static Uri getUriForFile(Context context, String authority, File file) {
        String path;
        try {
            path = file.getCanonicalPath();
        } catch (IOException e) {
            throw new IllegalArgumentException("Cannot resolve " + file, e);
        }
        Map.Entry<String, File> best = null;
        for (Map.Entry<String, File> root : roots(context, authority).entrySet()) {
            if (path.startsWith(root.getValue().getPath() + "/")
                    && (best == null || root.getValue().getPath().length() > best.getValue().getPath().length())) {
                best = root;
            }
        }
        if (best == null) {
            throw new IllegalArgumentException("Failed to find configured root that contains " + path);
        }
        String relative = path.substring(best.getValue().getPath().length() + 1);
        return new Uri.Builder().scheme("content").authority(authority)
                .encodedPath("/" + Uri.encode(best.getKey()) + "/" + Uri.encode(relative, "/")).build();
    }

    private File fileOf(Uri uri) {
        String path = uri.getPath();
        int slash = path == null ? -1 : path.indexOf('/', 1);
        File root = slash < 0 ? null : roots(getContext(), uri.getAuthority()).get(path.substring(1, slash));
        if (root == null) {
            throw new IllegalArgumentException("Unknown Uri " + uri);
        }
        return new File(root, path.substring(slash + 1));
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        File file = fileOf(uri);
        if (projection == null) {
            projection = new String[] {OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE};
        }
        Object[] row = new Object[projection.length];
        for (int i = 0; i < row.length; i++) {
            // A requested column other than display name or size stays in the cursor with a null
            // value; AndroidX drops such columns from the cursor.
            if (OpenableColumns.DISPLAY_NAME.equals(projection[i])) {
                row[i] = file.getName();
            } else if (OpenableColumns.SIZE.equals(projection[i])) {
                row[i] = file.length();
            }
        }
        MatrixCursor cursor = new MatrixCursor(projection, 1);
        cursor.addRow(row);
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        String name = fileOf(uri).getName();
        int dot = name.lastIndexOf('.');
        String type = dot < 0 ? null : MimeTypeMap.getSingleton().getMimeTypeFromExtension(name.substring(dot + 1).toLowerCase());
        return type == null ? "application/octet-stream" : type;
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        return ParcelFileDescriptor.open(fileOf(uri), ParcelFileDescriptor.parseMode(mode));
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        throw new UnsupportedOperationException("No external inserts");
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("No external updates");
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        // AndroidX deletes the file and returns 1 or 0; this stub always throws.
        throw new UnsupportedOperationException("No external deletes");
    }
}
