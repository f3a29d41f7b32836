/*
 * RecyclerView adapter over a list of StringBundle items and a parallel array of links. The list
 * alone sets the row count, and each row's click reads the array at the same index, so links needs
 * an entry for every item position.
 */
package app.nav;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mivavel.flvarzan.R;

import java.util.List;

/**
 * One row per price item, showing its price and id. A tap on row i opens links[i], the payment
 * link that the screen fixes for that row.
 */
public class PriceAdapter extends RecyclerView.Adapter<PriceAdapter.PriceHolder> {
    public final Context context;
    public final List<StringBundle> items;
    public final String[] links;
    public PriceAdapter(Context context, List<StringBundle> items, String[] links) {
        this.context = context;
        this.items = items;
        this.links = links;
    }

    @Override
    public PriceHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself. parent is still
        // passed so the row's layout params are built for it.
        return new PriceHolder(LayoutInflater.from(context).inflate(R.layout.item_price, parent, false));
    }

    @Override
    public void onBindViewHolder(PriceHolder holder, final int position) {
        // The row shows second as the price and first as the id. third is not read here.
        StringBundle item = items.get(position);
        holder.price.setText(item.second);
        holder.id.setText(item.first);
        // The listener is set again on every bind because row views are recycled, and it captures
        // this bind's position.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(links[position])));
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class PriceHolder extends RecyclerView.ViewHolder {
        public final TextView price, id;
        public PriceHolder(View itemView) {
            super(itemView);
            price = itemView.findViewById(R.id.price);
            id = itemView.findViewById(R.id.item_id);
        }
    }
}
