package androidx.recyclerview.widget;

/** Stand-in for AndroidX DefaultItemAnimator; this RecyclerView runs no item animations. */
public class DefaultItemAnimator extends RecyclerView.ItemAnimator {
}
