/*
 * RecyclerView adapter that shows each filter name as a TextView row and marks one row as
 * selected. The selection lives in the static fselected, so any code that changes it must get the
 * list rebound, for example by notifying the adapter, before the highlight moves.
 */
package util;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sollalio.glitchvideomakerglitchphotoeditor.R;

import java.util.ArrayList;

/**
 * The filter names; the item at fselected is shown selected.
 */
public class FilterAdapter extends RecyclerView.Adapter<FilterAdapter.Holder> {

    /**
     * Static, so every adapter instance reads the same index; as an int field it starts at 0,
     * which highlights the first row.
     */
    public static int fselected;
    Context context;
    ArrayList<String> names;

    public FilterAdapter(Context context, ArrayList<String> names) {
        this.context = context;
        this.names = names;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row itself.
        return new Holder(LayoutInflater.from(context).inflate(R.layout.filter_item, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        holder.name.setText(names.get(position));
        // The item's background shows the selected state in its own colour.
        holder.name.setSelected(position == fselected);
    }

    @Override
    public int getItemCount() {
        return names.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        TextView name;

        Holder(View itemView) {
            super(itemView);
            // The cast needs filter_item's root view to be a TextView; with any other root,
            // creating a holder throws ClassCastException.
            name = (TextView) itemView;
        }
    }
}
