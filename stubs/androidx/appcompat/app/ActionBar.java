/*
 * Forwards each call to the platform bar; AndroidX's ActionBar is abstract.
 */
package androidx.appcompat.app;

/** Stand-in for AndroidX's ActionBar, which AppCompatActivity.getSupportActionBar() returns: the theme's platform action bar. */
public class ActionBar {
    public static final int DISPLAY_SHOW_HOME = android.app.ActionBar.DISPLAY_SHOW_HOME;

    private final android.app.ActionBar actionBar;

    public ActionBar(android.app.ActionBar actionBar) {
        this.actionBar = actionBar;
    }

    /** Sets the display options selected by mask. */
    public void setDisplayOptions(int options, int mask) {
        actionBar.setDisplayOptions(options, mask);
    }

    public void setTitle(CharSequence title) {
        actionBar.setTitle(title);
    }
}
