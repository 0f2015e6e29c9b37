/*
 * Lays out every adapter item as a child in one horizontal row, and moves them by changing a
 * single offset, currentX, on each layout pass. Touches go through TouchForwarder and the gesture
 * detector into handleDown, handleFling and the static setters. Pending offsets in scrollDistance
 * and fling motion in the Scroller are both applied in onLayout, which posts another layout
 * request while the scroller runs. A data change only sets dataChanged, and the next layout
 * rebuilds all children from the adapter.
 */
package ui.list.base.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.Scroller;

import gov.lorrivel.LayoutRequestTask;
import gov.lorrivel.ListDataObserver;
import gov.lorrivel.ListGestureListener;
import gov.lorrivel.ScrollState;
import gov.lorrivel.TouchForwarder;

/**
 * A horizontal list: the adapter's views side by side, scrolled by drag and fling. Taps and long
 * presses go to the item listeners.
 */
public class ListViewBase extends AdapterView<ListAdapter> {
    public ListAdapter adapter;
    /**
     * Horizontal offset still to apply at the next layout.
     */
    public int scrollDistance;
    /**
     * Registered on whichever adapter is current, so its data changes reach this list.
     */
    private final ListDataObserver observer = new ListDataObserver(this);
    private final GestureDetector detector;
    private final Scroller scroller;
    /**
     * Scroll offset in pixels from the first item's left edge. It is clamped to 0..maxX on each
     * layout.
     */
    private int currentX;
    /**
     * Total child width minus the list width, never below 0.
     */
    private int maxX;
    private boolean dataChanged;
    /**
     * Together with syncPosition, this asks the next layout to jump so that item starts at the
     * left edge.
     */
    private boolean needsSync;
    private int syncPosition;
    private Boolean scrolling = Boolean.FALSE;
    /**
     * Set when a touch goes down while a fling is still running, so that touch only stops the
     * fling.
     */
    private boolean touchBlocked;
    /**
     * Drag distance in pixels added up since the last down, compared with touchSlop.
     */
    private int dragged;
    private ScrollState scrollState = ScrollState.SCROLL_STATE_IDLE;
    private final int touchSlop;

    public ListViewBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        detector = new GestureDetector(context, new ListGestureListener(this, null));
        scroller = new Scroller(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        setOnTouchListener(new TouchForwarder(this));
    }

    @Override
    public ListAdapter getAdapter() {
        return adapter;
    }

    @Override
    public void setAdapter(ListAdapter newAdapter) {
        // The old adapter is unregistered, so its changes no longer trigger rebuilds here.
        if (adapter != null) {
            adapter.unregisterDataSetObserver(observer);
        }
        adapter = newAdapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(observer);
        }
        // Clears children and offset, then marks data changed so the next layout builds children
        // from the new adapter.
        resetChildren(this);
        dataChanged = true;
        requestLayout();
    }

    @Override
    public View getSelectedView() {
        return null;
    }

    @Override
    public void setSelection(int position) {
        scrollToPosition(position);
    }

    /**
     * Scrolls so the item starts at the left edge, as far as the list goes; MAX_VALUE = the end.
     */
    public void scrollToPosition(int position) {
        syncPosition = position;
        needsSync = true;
        requestLayout();
    }

    public boolean handleDown(MotionEvent event) {
        // Read before forceFinished, so it records whether a fling was still running at this down.
        touchBlocked = !scroller.isFinished();
        scroller.forceFinished(true);
        scrolling = Boolean.FALSE;
        dragged = 0;
        return true;
    }

    public boolean handleFling(MotionEvent start, MotionEvent end, float velocityX, float velocityY) {
        // Scroller positions grow as content moves left, so the velocity is negated. A leftward
        // fling (negative velocityX) scrolls forward, bounded by 0 and maxX.
        scroller.fling(currentX, 0, (int) -velocityX, 0, 0, maxX, 0, 0);
        setScrollState(this, ScrollState.SCROLL_STATE_FLING);
        // Starts the layout loop that advances the fling.
        post(new LayoutRequestTask(this));
        return true;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Children may be as tall as the list but no taller; their widths are unconstrained.
        int childHeight = MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.AT_MOST);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(MeasureSpec.UNSPECIFIED, childHeight);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Children are rebuilt first, so the widths summed below are current.
        syncItems(this);
        int total = 0;
        for (int i = 0; i < getChildCount(); i++) {
            total += getChildAt(i).getMeasuredWidth();
        }
        // For example, three children 200 px wide in a 400 px list give maxX = 600 - 400 = 200.
        maxX = Math.max(0, total - getWidth());
        if (needsSync) {
            needsSync = false;
            int x = 0;
            // Sums the widths of the items before syncPosition; position 2 with widths 200 and 150
            // gives 350. MAX_VALUE sums every child, and the clamp below stops at maxX.
            for (int i = 0; i < getChildCount() && i < syncPosition; i++) {
                x += getChildAt(i).getMeasuredWidth();
            }
            scroller.forceFinished(true);
            // Stored as a change from the current offset, so the addition below lands exactly on
            // x.
            scrollDistance = x - currentX;
        }
        // A running fling replaces currentX with the scroller's position before any pending change
        // is added.
        if (scroller.computeScrollOffset()) {
            currentX = scroller.getCurrX();
        }
        currentX += scrollDistance;
        scrollDistance = 0;
        // Reaching either end stops the fling, so no further layouts are posted against the edge.
        if (currentX <= 0 || currentX >= maxX) {
            currentX = Math.max(0, Math.min(currentX, maxX));
            scroller.forceFinished(true);
        }
        int x = -currentX;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int h = child.getMeasuredHeight();
            // Each child is centred vertically in the list.
            int y = (getHeight() - h) / 2;
            child.layout(x, y, x + child.getMeasuredWidth(), y + h);
            x += child.getMeasuredWidth();
        }
        // While the scroller runs, another layout is posted; once it finishes, a fling state
        // returns to idle.
        if (!scroller.isFinished()) {
            post(new LayoutRequestTask(this));
        } else if (scrollState == ScrollState.SCROLL_STATE_FLING) {
            setScrollState(this, ScrollState.SCROLL_STATE_IDLE);
        }
    }

    public static void setDataChanged(ListViewBase v, boolean changed) {
        v.dataChanged = changed;
    }

    public static void setNeedsSync(ListViewBase v, boolean needsSync) {
        v.needsSync = needsSync;
    }

    /**
     * Rebuilds the children from the adapter after a data change, so they match its items.
     */
    public static void syncItems(ListViewBase v) {
        if (!v.dataChanged) {
            return;
        }
        v.dataChanged = false;
        v.removeAllViewsInLayout();
        int count = v.adapter != null ? v.adapter.getCount() : 0;
        // Before the first layout the height is 0, so children are measured unconstrained; after
        // that, they are limited to the list height.
        int height = MeasureSpec.makeMeasureSpec(Math.max(0, v.getHeight()), v.getHeight() > 0 ? MeasureSpec.AT_MOST : MeasureSpec.UNSPECIFIED);
        for (int i = 0; i < count; i++) {
            // No convert view is passed, so the adapter builds fresh views on every rebuild.
            View child = v.adapter.getView(i, null, v);
            ViewGroup.LayoutParams params = child.getLayoutParams();
            if (params == null) {
                // Views with no params get wrap-content width and full height.
                params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
            }
            // addViewInLayout adds the child without requesting another layout, which matters
            // because this runs inside onLayout.
            v.addViewInLayout(child, -1, params, true);
            child.measure(MeasureSpec.UNSPECIFIED, height);
        }
    }

    /**
     * Drops the children and goes back to the start.
     */
    public static void resetChildren(ListViewBase v) {
        v.removeAllViewsInLayout();
        v.scroller.forceFinished(true);
        v.currentX = 0;
        v.scrollDistance = 0;
        v.dataChanged = true;
    }

    /**
     * The index of the child under the point, or -1.
     */
    public static int pointToPosition(ListViewBase v, int x, int y) {
        for (int i = 0; i < v.getChildCount(); i++) {
            View child = v.getChildAt(i);
            // x and y are in this view's coordinates, the same space as the children's bounds.
            if (x >= child.getLeft() && x < child.getRight() && y >= child.getTop() && y < child.getBottom()) {
                return i;
            }
        }
        return -1;
    }

    /**
     * True while the touch only stopped a fling or has turned into a drag.
     */
    public static boolean isTouchBlocked(ListViewBase v) {
        // A drag counts once scrolling is TRUE and the dragged distance passes touchSlop in either
        // direction; slop 16 with dragged -20 blocks.
        return v.touchBlocked || Boolean.TRUE.equals(v.scrolling) && Math.abs(v.dragged) > v.touchSlop;
    }

    /**
     * Every item is a child, so the first child is item 0.
     */
    public static int getFirstPosition(ListViewBase v) {
        return 0;
    }

    public static void setScrolling(ListViewBase v, Boolean scrolling) {
        v.scrolling = scrolling;
    }

    public static void setScrollState(ListViewBase v, ScrollState state) {
        if (v.scrollState != state) {
            v.scrollState = state;
        }
    }

    public static void addScrollDelta(ListViewBase v, int delta) {
        v.dragged += delta;
    }

    /**
     * No listener takes taps beside the items of this list.
     */
    public static View.OnClickListener getOnEmptyClickListener(ListViewBase v) {
        return null;
    }

    public static GestureDetector getGestureDetector(ListViewBase v) {
        return v.detector;
    }
}
