/*
 * Feeds a grid of image cells and turns touches on them into callbacks that carry a position.
 * FrameAdapter inflates item_frame cells, forces each one to the given height, and at bind time
 * picks the image source by position before ImageLoader loads it into the cell's ImageView.
 * RecyclerItemTouchListener, once attached to the RecyclerView, passes every touch event through a
 * GestureDetector. It reports taps and long presses with the adapter position of the cell under
 * the finger, through an ItemClickCallback such as FrameSmsItemListener.
 */
package app.adapters;

import android.content.Context;
import android.net.Uri;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.priririo.birthdaywish.R;

import java.util.ArrayList;

import app.models.FrameItem;
import loader.ImageLoader;

/**
 * Grid of images. Positions below count show the bundled drawable named imageName; later ones
 * load the URL in imageName. Cells fill their column and are width pixels high.
 */
public class FrameAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Context context;
    private final ArrayList<FrameItem> items;
    private final int width;
    private final int count;

    // The unnamed text and the mode ("main" or "frame") change nothing here.
    public FrameAdapter(Context context, ArrayList<FrameItem> items, int width, String text, int count, String mode) {
        this.context = context;
        this.items = items;
        this.width = width;
        this.count = count;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_frame, parent, false);
        // This is set on the inflated layout params before the holder is returned, so every cell
        // gets this fixed height whatever height item_frame declares.
        view.getLayoutParams().height = width;
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        String name = items.get(position).imageName;
        Object model = position < count ? Uri.parse("android.resource://" + context.getPackageName() + "/drawable/" + name) : name;
        // The cast holds only while the root of item_frame is an ImageView.
        ImageLoader.with(context).load(model).into((ImageView) holder.itemView);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public interface ItemClickCallback {
        void onItemClick(View view, int position);

        void onItemLongClick(View view, int position);
    }

    /**
     * Turns taps and long presses on the list's cells into callback calls with the cell's position.
     * It never takes the gesture over, so the list still scrolls.
     */
    public static class RecyclerItemTouchListener implements RecyclerView.OnItemTouchListener {
        private final GestureDetector detector;
        private final ItemClickCallback callback;

        public RecyclerItemTouchListener(Context context, final RecyclerView recyclerView, final ItemClickCallback callback) {
            this.callback = callback;
            detector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onSingleTapUp(MotionEvent e) {
                    // Returning true for a tap-up makes detector.onTouchEvent return true for the
                    // lifting event, which onInterceptTouchEvent treats as a tap.
                    return true;
                }

                @Override
                public void onLongPress(MotionEvent e) {
                    // The child is looked up from the press point, so a long press on a gap
                    // between cells finds no child and is dropped.
                    View child = recyclerView.findChildViewUnder(e.getX(), e.getY());
                    if (child != null) {
                        callback.onItemLongClick(child, recyclerView.getChildAdapterPosition(child));
                    }
                }
            });
        }

        @Override
        public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
            // The detector sees every event, so a gesture that leaves the cell is no tap.
            boolean tap = detector.onTouchEvent(e);
            View child = rv.findChildViewUnder(e.getX(), e.getY());
            if (child != null && tap) {
                // getChildAdapterPosition gives RecyclerView.NO_POSITION (-1) while the cell's
                // position is unknown, and the callback receives that value unchanged.
                callback.onItemClick(child, rv.getChildAdapterPosition(child));
            }
            return false;
        }

        @Override
        public void onTouchEvent(RecyclerView rv, MotionEvent e) {
        }

        @Override
        public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        }
    }
}
