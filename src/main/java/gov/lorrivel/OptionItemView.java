/*
 * Inflates a row layout that holds a title and an arrow, shows the given title, and sends clicks
 * anywhere on the row to the path bar that created it.
 */
package gov.lorrivel;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mymedia.file.manager.R;

import app.widget.PathBarView;

public class OptionItemView extends LinearLayout {
    /**
     * The PathBarView is set directly as the row's click listener, so it must implement
     * View.OnClickListener.
     */
    final PathBarView clickListener;
    public String key;
    public String title;
    private TextView titleView;
    private View arrow;

    public OptionItemView(PathBarView pathBar, Context context, String title, String key) {
        super(context);
        this.clickListener = pathBar;
        LayoutInflater.from(context).inflate(R.layout.az, this);
        this.key = key;
        this.title = title;
        // Must run after inflate, because findViewById can only find the title and arrow once the
        // layout is attached to this view.
        this.setupViews();
    }

    private void setupViews() {
        this.titleView = (TextView) this.findViewById(R.id.j6);
        this.arrow = this.findViewById(R.id.j5);
        this.titleView.setText(this.title);
        this.setOnClickListener(this.clickListener);
    }

    /**
     * Setting GONE also frees the arrow's space in the row.
     */
    public void hideArrow() {
        this.arrow.setVisibility(View.GONE);
    }
}
