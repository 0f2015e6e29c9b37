/*
 * Tests two picker widgets on their own, each inside a bare Activity. The first test reads
 * PulseView's private animator by reflection and sets its fraction directly. It then checks the
 * scale of each dot at chosen points, plus start and stop, which switch both visibility and the
 * animator. The second test builds an ExpandableGroupList from a two-group
 * SimpleExpandableListAdapter and scrolls into the first group. It then sends raw touches to the
 * pinned header at the top, checking that a long press opens that group's context menu and that a
 * short tap folds the group.
 */
package gov.lorrivel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.ContextMenu;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.AbsListView;
import android.widget.ExpandableListView;
import android.widget.SimpleExpandableListAdapter;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import ui.list.expandable.group.ExpandableGroupList;
import ui.widget.anim.pulse.PulseView;

@RunWith(RobolectricTestRunner.class)
public class PickerWidgetsTest {

    @Test
    public void theDotsPulseInTurnUntilStopped() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PulseView pulse = new PulseView(activity, null);
        // Starts gone, so the visibility assertion below shows that start() itself makes the view
        // visible.
        pulse.setVisibility(View.GONE);
        activity.setContentView(pulse);

        pulse.start();
        Field field = PulseView.class.getDeclaredField("animator");
        field.setAccessible(true);
        ValueAnimator animator = (ValueAnimator) field.get(pulse);
        assertEquals(View.VISIBLE, pulse.getVisibility());
        assertTrue(animator.isRunning());
        // At fraction 0.0675 the first dot is expected at scale 1.7, while the second dot still
        // rests at 1.0.
        animator.setCurrentFraction(0.0675F);
        assertEquals(1.7F, PulseView.getDot1(pulse).getScaleX(), 0.001F);
        assertEquals(1.0F, PulseView.getDot2(pulse).getScaleX(), 0.0F);
        animator.setCurrentFraction(0.32F);
        // At fraction 0.32 the expected values work out as follows. The second dot is 2.4 − 0.5 ×
        // 1.4 = 1.7. The third dot is 1 + 0.05 / 0.135 × 1.4 ≈ 1.519.
        assertEquals(2.4F - 0.05F / 0.1F * 1.4F, PulseView.getDot2(pulse).getScaleY(), 0.001F);
        assertEquals(1.0F + 0.05F / 0.135F * 1.4F, PulseView.getDot3(pulse).getScaleY(), 0.001F);
        // After a move back to fraction 0.2, the last value is expected to stay at 0.32.
        animator.setCurrentFraction(0.2F);
        assertEquals(0.32F, PulseView.getLastValue(pulse), 0.0F);

        pulse.stop();
        assertFalse(animator.isRunning());
        assertEquals(View.GONE, pulse.getVisibility());
    }

    /**
     * Each row is a single-entry map under key "t", holding the prefix followed by its index, for
     * example "a0".
     */
    private static List<Map<String, String>> rows(String prefix, int count) {
        List<Map<String, String>> rows = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            rows.add(Collections.singletonMap("t", prefix + i));
        }
        return rows;
    }

    private static void touch(View view, int action, long downTime, float y) {
        MotionEvent event = MotionEvent.obtain(downTime, SystemClock.uptimeMillis(), action, 10, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    @Test
    public void theOpenGroupsHeaderStaysOnTopLongPressOpensItsMenuAndATapFoldsIt() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().visible().get();
        ExpandableGroupList list = new ExpandableGroupList(activity, null);
        final List<Integer> scrolled = new ArrayList<>();
        list.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int first, int visible, int total) {
                scrolled.add(first);
            }
        });
        final List<Integer> childClicks = new ArrayList<>();
        list.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int group, int child, long id) {
                childClicks.add(child);
                return true;
            }
        });
        // Two groups of 30 children each give the list enough rows to scroll well into the first
        // group.
        List<List<Map<String, String>>> children = new ArrayList<>();
        children.add(rows("a", 30));
        children.add(rows("b", 30));
        list.setAdapter(new SimpleExpandableListAdapter(activity,
                rows("group", 2), android.R.layout.simple_expandable_list_item_1, new String[]{"t"},
                new int[]{android.R.id.text1},
                children, android.R.layout.simple_list_item_1, new String[]{"t"}, new int[]{android.R.id.text1}));
        activity.setContentView(list);
        list.expandGroup(0);
        // Child 10 of group 0 has flat position 11: the header is at 0 and children 0 to 10 fill
        // positions 1 to 11. So the scroll listener must report first = 11.
        list.setSelectionFromTop(list.getFlatListPosition(ExpandableListView.getPackedPositionForChild(0, 10)), 0);
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(scrolled.contains(11));
        final List<ContextMenu.ContextMenuInfo> menus = new ArrayList<>();
        list.setOnCreateContextMenuListener((menu, v, info) -> menus.add(info));
        long press = SystemClock.uptimeMillis();
        // y = 2 px falls on the pinned header, which now stands for group 0 while its children
        // scroll underneath.
        touch(list, MotionEvent.ACTION_DOWN, press, 2);
        // Holding past the long-press timeout must raise a context menu for the group, not for the
        // child under it, and must leave the group open.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getLongPressTimeout() + 100));
        touch(list, MotionEvent.ACTION_UP, press, 2);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, menus.size());
        assertEquals(ExpandableListView.getPackedPositionForGroup(0),
                ((ExpandableListView.ExpandableListContextMenuInfo) menus.get(0)).packedPosition);
        assertTrue(list.isGroupExpanded(0));

        // A quick tap on the same spot must fold group 0. It records group 0 as pressed and fires
        // no child click.
        long down = SystemClock.uptimeMillis();
        touch(list, MotionEvent.ACTION_DOWN, down, 2);
        touch(list, MotionEvent.ACTION_UP, down, 2);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));

        assertTrue(childClicks.isEmpty());
        assertEquals(0, ExpandableGroupList.getPressedGroup(list));
        assertFalse(list.isGroupExpanded(0));
        // After 200 ms the header view no longer shows as pressed.
        assertFalse(ExpandableGroupList.getPressedView(list).isPressed());
    }
}
