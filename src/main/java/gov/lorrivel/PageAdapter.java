/*
 * RecyclerView adapter that shows each string of a list as one row. It keeps the list passed in
 * rather than copying it, so additions to that list appear after a notify call.
 */
package gov.lorrivel;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.mymedia.file.manager.R;

import java.util.ArrayList;

public class PageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private ArrayList<String> items;

    public PageAdapter(ArrayList<String> items) {
        this.items = items;
    }

    public PageViewHolder inflateHolder(ViewGroup parent, int viewType) {
        // The third argument is false because RecyclerView attaches the row to the parent itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.de, parent, false);
        return new PageViewHolder(view);
    }

    public void bindItem(PageViewHolder holder, int position) {
        // The position comes from RecyclerView and stays below getItemCount, which is the list
        // size.
        holder.titleView.setText(this.items.get(position));
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only builds PageViewHolder instances.
        bindItem((PageViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateHolder(parent, viewType);
    }
}
