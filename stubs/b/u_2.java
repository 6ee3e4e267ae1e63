package b;

import android.app.ActionBar;

/** Stand-in for the support action-bar wrapper that AppCompatActivity.m() returns. */
public class u_2 {
    /** The wrapped platform action bar. */
    public final ActionBar e;

    public u_2(ActionBar actionBar) {
        e = actionBar;
    }

    /** Sets the display options selected by mask. */
    public void e(int options, int mask) {
        e.setDisplayOptions(options, mask);
    }
}
