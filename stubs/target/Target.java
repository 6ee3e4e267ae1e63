// Stand-in for Glide's Target: the ImageView a request loads into.
package target;

import android.widget.ImageView;

public interface Target {
    ImageView getView();
}
