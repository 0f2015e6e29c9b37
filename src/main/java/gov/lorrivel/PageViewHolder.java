package gov.lorrivel;

import android.view.View;
import android.widget.TextView;

import com.mymedia.file.manager.R;

/**
 * Looks up the title view once, when the row is created.
 */
class PageViewHolder extends ViewHolderBase {

    TextView titleView;

    public PageViewHolder(View itemView) {
        super(itemView);
        this.titleView = (TextView) itemView.findViewById(R.id.rl);
    }
}
