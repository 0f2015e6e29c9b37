/*
 * Draws the pinned header over the rows in dispatchDraw, and handles touches on it in
 * dispatchTouchEvent before the list sees them. The pinned group is chosen from outside through
 * setStickyPosition. GroupScrollListener is installed as the list's real scroll listener, while a
 * caller's listener is kept for it to reach. A touch on the header stays here until it either
 * turns into a drag, which is handed to the list as a fresh down, or ends as a tap that clicks a
 * clickable child of the header or toggles the group. Press highlighting and toggling run through
 * Runnable tasks that share the pressed view and group.
 */
package ui.list.expandable.group;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.SoundEffectConstants;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;

import gov.lorrivel.AdapterDataObserver;
import gov.lorrivel.ContextMenuGestureListener;
import gov.lorrivel.DelayedPressClickListener;
import gov.lorrivel.ExpandableListGroups;
import gov.lorrivel.GroupScrollListener;
import gov.lorrivel.GroupToggleTask;
import gov.lorrivel.PressClearTask;
import gov.lorrivel.PressSetTask;

/**
 * An expandable list that pins the header of the group at its top while that group's children
 * scroll under it. A tap on the pinned header toggles its group, a long press opens the context
 * menu for it.
 */
public class ExpandableGroupList extends ExpandableListView {

    private ExpandableListAdapter adapter;
    private final ExpandableListGroups groups = new ExpandableListGroups(this);
    private final DataSetObserver dataObserver = new AdapterDataObserver(this);
    private OnScrollListener scrollListener;
    private OnGroupClickListener groupClickListener;
    private View pinnedHeader;
    /**
     * The group whose header is pinned, or -1 for none.
     */
    private int pinnedGroup = -1;
    private View pressedView;
    private int pressedGroup;
    /**
     * Set through markPressed. A tap that ends while this is still false runs pressSetTask itself
     * before clicking.
     */
    private boolean pressMarked;
    /**
     * True from a down on the pinned header until the touch ends or becomes a drag; while true,
     * events are handled here.
     */
    private boolean headerTouch;
    private float downX;
    private float downY;
    private final int touchSlop;
    private final Runnable pressSetTask = new PressSetTask(this);
    private final Runnable pressClearTask = new PressClearTask(this);
    private final Runnable groupToggleTask = new GroupToggleTask(this);
    private final OnClickListener headerClickListener = new DelayedPressClickListener(this);
    private final GestureDetector gestureDetector;

    public ExpandableGroupList(Context context, AttributeSet attrs) {
        super(context, attrs);
        gestureDetector = new GestureDetector(context, new ContextMenuGestureListener(this));
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // The group listener is the list's real scroll listener. The override below only stores a
        // caller's listener, which getScrollListener returns.
        super.setOnScrollListener(new GroupScrollListener(this));
    }

    @Override
    public void setOnScrollListener(OnScrollListener listener) {
        scrollListener = listener;
    }

    @Override
    public void setOnGroupClickListener(OnGroupClickListener listener) {
        // Stored as well, so getGroupClickListener can return it.
        super.setOnGroupClickListener(listener);
        groupClickListener = listener;
    }

    @Override
    public void setAdapter(ExpandableListAdapter adapter) {
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(dataObserver);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(dataObserver);
        }
        // The old header view came from the old adapter, so nothing is pinned until
        // setStickyPosition runs again.
        pinnedHeader = null;
        pinnedGroup = -1;
        super.setAdapter(adapter);
    }

    /**
     * The pinned header's top: the next group's header pushes it up as it arrives.
     */
    private int headerTop() {
        int top = getPaddingTop();
        // When the next group's header is on screen and overlaps the pinned one, the pinned header
        // sits right above it. With padding 0, a 40 px header and the next header's top at 25, the
        // result is -15.
        if (pinnedGroup + 1 < adapter.getGroupCount()) {
            int next = getFlatListPosition(getPackedPositionForGroup(pinnedGroup + 1));
            // The flat position minus the first visible one gives the child index; getChildAt
            // returns null when that index is off screen.
            View nextHeader = getChildAt(next - getFirstVisiblePosition());
            if (nextHeader != null && nextHeader.getTop() < top + pinnedHeader.getHeight()) {
                return nextHeader.getTop() - pinnedHeader.getHeight();
            }
        }
        return top;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // Drawn after the rows so it covers them, shifted to the left padding and the computed
        // top.
        if (pinnedHeader != null && pinnedGroup >= 0) {
            canvas.save();
            canvas.translate(getPaddingLeft(), headerTop());
            pinnedHeader.draw(canvas);
            canvas.restore();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            // Only a down inside the header's drawn band counts, using the same top that
            // dispatchDraw uses.
            headerTouch = pinnedHeader != null && pinnedGroup >= 0 && ev.getY() >= headerTop()
                    && ev.getY() < headerTop() + pinnedHeader.getHeight();
            if (headerTouch) {
                pressedView = pinnedHeader;
                pressedGroup = pinnedGroup;
                pressMarked = false;
                downX = ev.getX();
                downY = ev.getY();
                // The highlight waits a tap timeout, so a touch that quickly turns into a scroll
                // does not flash it.
                postDelayed(pressSetTask, ViewConfiguration.getTapTimeout());
            }
        }
        if (!headerTouch) {
            return super.dispatchTouchEvent(ev);
        }
        // The detector sees header events so that a long press can open the context menu.
        gestureDetector.onTouchEvent(ev);
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_MOVE && Math.hypot(ev.getX() - downX, ev.getY() - downY) > touchSlop) {
            // A drag, not a click on the header: the list takes the touch from where it went down.
            headerTouch = false;
            removeCallbacks(pressSetTask);
            pressClearTask.run();
            // The list never saw the original down, so a copy placed at the down point is sent
            // first, then the current move.
            MotionEvent down = MotionEvent.obtain(ev);
            down.setAction(MotionEvent.ACTION_DOWN);
            down.setLocation(downX, downY);
            super.dispatchTouchEvent(down);
            down.recycle();
            return super.dispatchTouchEvent(ev);
        }
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            headerTouch = false;
            removeCallbacks(pressSetTask);
            if (action == MotionEvent.ACTION_UP
                    && ev.getEventTime() - ev.getDownTime() < ViewConfiguration.getLongPressTimeout()) {
                // A tap shorter than the tap timeout never got its highlight, so it is applied
                // now.
                if (!pressMarked) {
                    pressSetTask.run();
                }
                // Converts the touch point into the header's own coordinates, using the same
                // offsets used to draw it.
                View child = clickableChildAt(ev.getX() - getPaddingLeft(), ev.getY() - headerTop());
                if (child != null) {
                    child.performClick();
                } else {
                    playSoundEffect(SoundEffectConstants.CLICK);
                    // Toggling is posted to run after this event instead of at once.
                    post(groupToggleTask);
                }
                // Runs in both the child-click and the toggle case, with the pressed header.
                headerClickListener.onClick(pressedView);
            } else {
                pressClearTask.run();
            }
        }
        // Every event of a header touch is consumed here.
        return true;
    }

    /**
     * A long press on the pinned header keeps the menu info it stored; the list's own showContextMenu
     * would replace it with the row at (0, 0).
     */
    @Override
    public boolean showContextMenu() {
        return headerTouch ? getParent().showContextMenuForChild(this) : super.showContextMenu();
    }

    /**
     * A clickable view of the pinned header (such as a check box) under the touch, if any.
     */
    private View clickableChildAt(float x, float y) {
        if (pressedView instanceof ViewGroup) {
            ViewGroup header = (ViewGroup) pressedView;
            for (int i = 0; i < header.getChildCount(); i++) {
                View child = header.getChildAt(i);
                if (child.isClickable() && x >= child.getLeft() && x < child.getRight()
                        && y >= child.getTop() && y < child.getBottom()) {
                    return child;
                }
            }
        }
        return null;
    }

    public static void setPinnedHeader(ExpandableGroupList list, View header) {
        list.pinnedHeader = header;
        list.invalidate();
    }

    /**
     * Pins the header of the group shown at this flat position, if that group is expanded.
     */
    public static void setStickyPosition(ExpandableGroupList list, int position) {
        // A packed type of NULL means the flat position is not an item. A NULL position or a
        // collapsed group pins nothing.
        long packed = list.getExpandableListPosition(position);
        int group = getPackedPositionGroup(packed);
        if (getPackedPositionType(packed) == PACKED_POSITION_TYPE_NULL || !list.isGroupExpanded(group)) {
            list.pinnedGroup = -1;
        } else {
            list.pinnedGroup = group;
            // The previous header is passed as the convert view, so the adapter can reuse it.
            View header = list.adapter.getGroupView(group, true, list.pinnedHeader, list);
            // The header is never added as a child, so it is measured to the list's inner width at
            // its natural height and laid out at 0,0 here.
            int width = list.getWidth() - list.getPaddingLeft() - list.getPaddingRight();
            header.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            header.layout(0, 0, header.getMeasuredWidth(), header.getMeasuredHeight());
            list.pinnedHeader = header;
        }
        list.invalidate();
    }

    /**
     * Sticky mode is always on.
     */
    public static boolean isStickyEnabled(ExpandableGroupList list) {
        return true;
    }

    public static View getPressedView(ExpandableGroupList list) {
        return list.pressedView;
    }

    public static int getPressedGroup(ExpandableGroupList list) {
        return list.pressedGroup;
    }

    public static void markPressed(ExpandableGroupList list) {
        list.pressMarked = true;
    }

    public static Runnable getPressClearTask(ExpandableGroupList list) {
        return list.pressClearTask;
    }

    public static OnScrollListener getScrollListener(ExpandableGroupList list) {
        return list.scrollListener;
    }

    public static OnGroupClickListener getGroupClickListener(ExpandableGroupList list) {
        return list.groupClickListener;
    }

    /**
     * The groups of the list's adapter, or null without one.
     */
    public static ExpandableListGroups getGroups(ExpandableGroupList list) {
        // With no adapter there are no groups, so null is returned.
        return list.adapter != null ? list.groups : null;
    }
}
