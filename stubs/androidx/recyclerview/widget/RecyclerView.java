package androidx.recyclerview.widget;

import android.content.Context;
import android.database.DataSetObservable;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;

import java.util.ArrayList;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Stand-in for AndroidX RecyclerView: a FrameLayout around a GridView whose cells come from the
 * Adapter (columns from the GridLayoutManager). Each touch is offered to the item touch listeners
 * first; one that intercepts gets the rest of the gesture and the grid gets a cancel.
 */
public class RecyclerView extends FrameLayout {
    private final GridView grid;
    private final ArrayList<OnItemTouchListener> touchListeners = new ArrayList<>();
    private final Map<View, ViewHolder> holders = new WeakHashMap<>();
    private OnItemTouchListener active;
    private Adapter adapter;

    public RecyclerView(Context context) {
        this(context, null);
    }

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        grid = new GridView(context);
        grid.setNumColumns(1);
        addView(grid, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setAdapter(final Adapter a) {
        adapter = a;
        grid.setAdapter(a == null ? null : new BaseAdapter() {
            @Override
            public int getCount() {
                return a.getItemCount();
            }

            @Override
            public Object getItem(int position) {
                return null;
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public void registerDataSetObserver(DataSetObserver observer) {
                a.observable.registerObserver(observer);
            }

            @Override
            public void unregisterDataSetObserver(DataSetObserver observer) {
                a.observable.unregisterObserver(observer);
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                int type = a.getItemViewType(position);
                ViewHolder holder = convertView == null ? null : holders.get(convertView);
                // The grid pools every view as a single type, so a view of another type is dropped
                // and a new holder is built for it; AndroidX keeps a separate pool per view type.
                if (holder == null || holder.viewType != type) {
                    holder = a.onCreateViewHolder(RecyclerView.this, type);
                    holder.viewType = type;
                    holders.put(holder.itemView, holder);
                }
                a.onBindViewHolder(holder, position);
                return holder.itemView;
            }
        });
    }

    public Adapter getAdapter() {
        return adapter;
    }

    public void setLayoutManager(LayoutManager manager) {
        // Any other manager, a horizontal LinearLayoutManager too, gives one vertical column; in
        // AndroidX the manager itself does the layout.
        grid.setNumColumns(manager instanceof GridLayoutManager ? ((GridLayoutManager) manager).spans : 1);
    }

    /** Kept for callers; no item animations are run. */
    public void setItemAnimator(ItemAnimator animator) {
    }

    public void addOnItemTouchListener(OnItemTouchListener listener) {
        touchListeners.add(listener);
    }

    /** The item view under (x, y), in this view's coordinates, or null. */
    public View findChildViewUnder(float x, float y) {
        for (int i = grid.getChildCount() - 1; i >= 0; i--) {
            View child = grid.getChildAt(i);
            float left = grid.getLeft() + child.getLeft() + child.getTranslationX();
            float top = grid.getTop() + child.getTop() + child.getTranslationY();
            if (x >= left && x <= left + child.getWidth() && y >= top && y <= top + child.getHeight()) {
                return child;
            }
        }
        return null;
    }

    /** The adapter position of a shown item view, or -1. */
    public int getChildAdapterPosition(View child) {
        // Accepts a view nested inside an item and gives -1 for a view the grid doesn't hold;
        // AndroidX throws unless the view is a direct child.
        return grid.getPositionForView(child);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent e) {
        int action = e.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            active = null;
        }
        if (active != null) {
            active.onTouchEvent(this, e);
        } else {
            for (OnItemTouchListener listener : touchListeners) {
                if (listener.onInterceptTouchEvent(this, e)) {
                    active = listener;
                    break;
                }
            }
            if (active == null) {
                // Listeners must see the rest of the gesture even when no cell takes it.
                return super.dispatchTouchEvent(e) || !touchListeners.isEmpty();
            }
            MotionEvent cancel = MotionEvent.obtain(e);
            cancel.setAction(MotionEvent.ACTION_CANCEL);
            super.dispatchTouchEvent(cancel);
            cancel.recycle();
        }
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            active = null;
        }
        return true;
    }

    @Override
    public void requestDisallowInterceptTouchEvent(boolean disallow) {
        for (OnItemTouchListener listener : touchListeners) {
            listener.onRequestDisallowInterceptTouchEvent(disallow);
        }
        super.requestDisallowInterceptTouchEvent(disallow);
    }

    public abstract static class Adapter<VH extends ViewHolder> {
        final DataSetObservable observable = new DataSetObservable();

        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);

        public abstract int getItemCount();

        public int getItemViewType(int position) {
            return 0;
        }

        /** Redraws every shown cell from the adapter. */
        public final void notifyDataSetChanged() {
            observable.notifyChanged();
        }
    }

    public abstract static class ViewHolder {
        public final View itemView;
        int viewType;

        public ViewHolder(View itemView) {
            if (itemView == null) {
                throw new IllegalArgumentException("itemView may not be null");
            }
            this.itemView = itemView;
        }
    }

    public interface OnItemTouchListener {
        boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e);

        void onTouchEvent(RecyclerView rv, MotionEvent e);

        void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept);
    }

    public abstract static class LayoutManager {
    }

    public abstract static class ItemAnimator {
    }
}
