/*
 * Shows one item_sms TextView per FrameItem, with the row's text set to the item's name field. The
 * list is kept by reference, so changes to it appear only after the owner notifies the adapter. No
 * click handler is set here.
 */
package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.priririo.birthdaywish.R;

import java.util.ArrayList;

import app.models.FrameItem;

/**
 * One row per message, showing its name.
 */
public class SmsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Context context;
    private final ArrayList<FrameItem> items;

    public SmsAdapter(Context context, ArrayList<FrameItem> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_sms, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((TextView) holder.itemView).setText(items.get(position).name);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
