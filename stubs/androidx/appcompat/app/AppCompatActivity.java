/*
 * getSupportActionBar wraps even a null platform bar; AppCompat returns null then.
 */
package androidx.appcompat.app;

import android.app.Activity;

/** Stand-in for AndroidX AppCompatActivity: a plain Activity with the two members the app calls. */
public class AppCompatActivity extends Activity {
    private ActionBar actionBar;

    /** The theme's action bar. */
    public ActionBar getSupportActionBar() {
        if (actionBar == null) {
            actionBar = new ActionBar(getActionBar());
        }
        return actionBar;
    }

    /** Up navigation: closes the screen. */
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }

    @Override
    public boolean onNavigateUp() {
        return onSupportNavigateUp();
    }
}
