/*
 * Appends the current epoch milliseconds and then the extension to the caller's builder, which it
 * changes, and returns the joined text.
 */
package app.listeners;

public final class FileNameUtils {

    public static String buildFileName(StringBuilder builder, String app_extension) {
        builder.append(System.currentTimeMillis());
        builder.append(app_extension);
        return builder.toString();
    }
}
