package app.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;

import gov.lorrivel.ItemClickListener;
import gov.lorrivel.ListItemView;
import gov.lorrivel.OptionItemListener;
import gov.lorrivel.OptionItemView;

/**
 * A scrolling row of path items. A tap on an item goes, with the item's key, to the screen
 * showing the bar when it implements ItemClickListener or OptionItemListener.
 */
public class PathBarView extends HorizontalScrollView implements View.OnClickListener {

    public PathBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onClick(View v) {
        Context screen = getContext();
        if (v instanceof ListItemView && screen instanceof ItemClickListener) {
            ((ItemClickListener) screen).onItemClick((ListItemView) v, ((ListItemView) v).key);
        } else if (v instanceof OptionItemView && screen instanceof OptionItemListener) {
            ((OptionItemListener) screen).onItemClicked((OptionItemView) v, ((OptionItemView) v).key);
        }
    }
}
