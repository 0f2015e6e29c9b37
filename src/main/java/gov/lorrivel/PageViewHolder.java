/*
 * Holds the row view for one page entry and looks up its title TextView once, so binding needs no
 * repeated lookup.
 */
package gov.lorrivel;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.mymedia.file.manager.R;

class PageViewHolder extends RecyclerView.ViewHolder {

    TextView titleView;

    public PageViewHolder(View itemView) {
        super(itemView);
        this.titleView = (TextView) itemView.findViewById(R.id.rl);
    }
}
