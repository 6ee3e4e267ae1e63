/*
 * Static helpers that answer two questions about a Context in one call each: whether this process
 * holds a permission, and which colour the current theme gives an attribute.
 */
package util;

import android.content.Context;
import android.graphics.Color;
import android.os.Process;
import android.util.TypedValue;

public final class ThemeUtils {

    /**
     * PERMISSION_GRANTED (0) or PERMISSION_DENIED (-1) for this process.
     */
    public static int checkSelfPermission(Context context, String permission) {
        // Passing this process's own pid and uid makes the answer apply to the running app itself.
        return context.checkPermission(permission, Process.myPid(), Process.myUid());
    }

    /**
     * The colour the context's theme gives the attribute, or opaque black when it gives none.
     */
    public static int resolveColor(Context context, int attr) {
        TypedValue value = new TypedValue();
        // Passing true makes resolveAttribute follow references, so data holds the final colour
        // and not the id of another attribute.
        return context.getTheme().resolveAttribute(attr, value, true) ? value.data : Color.BLACK;
    }
}
