package app.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;

/**
 * A scrolling row of path items; its items hand it their taps.
 */
public class PathBarView extends HorizontalScrollView implements View.OnClickListener {

    public PathBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onClick(View v) {
    }
}
