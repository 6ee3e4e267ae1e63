/*
 * Keeps any span count, even below 1, where AndroidX throws.
 */
package androidx.recyclerview.widget;

import android.content.Context;

/** Stand-in for AndroidX GridLayoutManager: only the column count, read by RecyclerView. */
public class GridLayoutManager extends RecyclerView.LayoutManager {
    final int spans;

    public GridLayoutManager(Context context, int spanCount) {
        spans = spanCount;
    }
}
