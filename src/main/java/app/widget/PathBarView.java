/*
 * A horizontal scroller that is the click listener for its own item views. It routes each tap by
 * view type, sending list items to the item listener and option items to the option listener, each
 * together with the view's key.
 */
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
 * A scrolling row of path items; its items hand it their taps.
 */
public class PathBarView extends HorizontalScrollView implements View.OnClickListener {

    private ItemClickListener itemClickListener;
    private OptionItemListener optionItemListener;

    public PathBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setItemClickListener(ItemClickListener listener) {
        itemClickListener = listener;
    }

    public void setOptionItemListener(OptionItemListener listener) {
        optionItemListener = listener;
    }

    /**
     * Hands a tapped item with its key to the listener set for its kind.
     */
    @Override
    public void onClick(View v) {
        // A tap is dropped while the matching listener is unset, and taps on views of any other
        // type are ignored.
        if (v instanceof ListItemView && itemClickListener != null) {
            itemClickListener.onItemClick((ListItemView) v, ((ListItemView) v).key);
        } else if (v instanceof OptionItemView && optionItemListener != null) {
            optionItemListener.onItemClicked((OptionItemView) v, ((OptionItemView) v).key);
        }
    }
}
