/*
 * Sets a window's background to a ColorDrawable of the given color. The frame dialogs pass a
 * transparent color.
 */
package app.listeners;

import android.graphics.drawable.ColorDrawable;
import android.view.Window;

public final class WindowUtils
{
    public static void setBackgroundColor(int color, Window window)
    {
        window.setBackgroundDrawable(new ColorDrawable(color));
    }
}
