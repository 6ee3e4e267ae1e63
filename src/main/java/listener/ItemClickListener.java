/*
 * Callback with a single method that carries a Typeface, so a lambda can implement it.
 */
package listener;

import android.graphics.Typeface;

/**
 * Told which font was picked in FontAdapter's list.
 */
public interface ItemClickListener {
    void onItemClick(Typeface typeface);
}
