/*
 * On click, animates the clicked image and sets the activity's candleView1 background to a
 * drawable found by its name.
 */
package app.listeners;

import android.view.View;
import android.widget.ImageView;

import com.priririo.birthdaywish.activity.CandleActivity;

public class SetBackgroundClickListener implements View.OnClickListener {
    public final ImageView imageView;
    public final CandleActivity activity;
    public final String drawableName;

    public SetBackgroundClickListener(CandleActivity activity, ImageView imageView, String drawableName) {
        this.activity = activity;
        this.imageView = imageView;
        this.drawableName = drawableName;
    }

    @Override
    public void onClick(View v) {
        activity.clearAnimations();
        imageView.startAnimation(activity.buttonAnimation);
        // getIdentifier returns 0 when no drawable has that name, and setBackgroundResource(0)
        // then removes the background.
        int resId = activity.getResources().getIdentifier(drawableName, "drawable", activity.getPackageName());
        activity.candleView1.setBackgroundResource(resId);
    }
}
