package androidx.appcompat.app;

import android.app.Activity;

import b.u_2;

/** Stand-in for AndroidX AppCompatActivity: a plain Activity with the two members the app calls. */
public class AppCompatActivity extends Activity {
    private u_2 actionBar;

    /** The action-bar wrapper (a b.u_2 around the theme's ActionBar). */
    public Object m() {
        if (actionBar == null) {
            actionBar = new u_2(getActionBar());
        }
        return actionBar;
    }

    /** Up navigation: closes the screen. */
    public boolean n() {
        finish();
        return true;
    }

    @Override
    public boolean onNavigateUp() {
        return n();
    }
}
