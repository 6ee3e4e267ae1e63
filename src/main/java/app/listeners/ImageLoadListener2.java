package app.listeners;

import android.graphics.drawable.Drawable;

import com.priririo.birthdaywish.activity.InvitecustomizeActivity;

/**
 * Load callbacks with no effect: both return false and the activity argument is not kept.
 */
public class ImageLoadListener2 implements c2.b_2 {
    public ImageLoadListener2(InvitecustomizeActivity activity) {

    }

    @Override
    public boolean a(Object resource, Object model, d2.f_2 target, j1.a_2 dataSource, boolean isFirstResource) {
        Drawable imageDrawable = (Drawable) resource;
        return false;
    }

    @Override
    public boolean b(m1.n_2 e, Object model, d2.f_2 target, boolean isFirstResource) {
        return false;
    }
}
