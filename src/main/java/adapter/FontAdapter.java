/*
 * Lists font files from the app's assets as item_font cells, each drawn in its own font.
 * onBindViewHolder loads a Typeface from the asset path at that position, sets it on the cell's
 * TextView, and wires a click that passes the same Typeface to itemListener. itemListener must be
 * set before the first tap, or the click throws NullPointerException.
 */
package adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.priririo.birthdaywish.R;

import java.util.ArrayList;

import listener.ItemClickListener;

/**
 * One cell per font asset, showing a sample in that font; a tap hands the font to itemListener.
 */
public class FontAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Context context;
    private final ArrayList<String> assetPaths;
    public ItemClickListener itemListener;

    public FontAdapter(Context context, ArrayList<String> assetPaths) {
        this.context = context;
        this.assetPaths = assetPaths;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_font, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final Typeface typeface = Typeface.createFromAsset(context.getAssets(), assetPaths.get(position));
        // The lambda captures this binding's typeface, so a recycled cell reports the font of its
        // current position. The font file is read again on every bind.
        holder.itemView.setOnClickListener(v -> itemListener.onItemClick(typeface));
        ((TextView) holder.itemView).setTypeface(typeface);
    }

    @Override
    public int getItemCount() {
        return assetPaths.size();
    }
}
