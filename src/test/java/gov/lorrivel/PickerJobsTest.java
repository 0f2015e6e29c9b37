/*
 * Drives the documents picker the way a user reaches it: home screen, then the storage page's
 * documents tile, then SelectionActivity. It runs over four documents that are written before the
 * media index starts. Helpers scroll to a flat list row, tick its check box, and tap toolbar views
 * once the repeat-click interval has passed. Assertions read the title, the icons, the bottom
 * bar's visibility, the started intents and the files left on disk. Each test starts a new process
 * state, and every screen it opens is torn down afterwards.
 */
package gov.lorrivel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ImageView;
import android.widget.TextView;

import app.filebrowser.HomeActivity;
import app.picker.SelectionActivity;

import com.mymedia.file.manager.R;

import java.io.File;
import java.time.Duration;
import java.util.Arrays;
import java.util.concurrent.CountDownLatch;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import tk.app.common.util.AppContextProvider;

import ui.list.expandable.group.ExpandableGroupList;

/**
 * The documents picker as the storage page's documents tile opens it, on documents written to
 * the emulated storage. With all groups open the list's rows are: 0 office, 1 a.doc, 2 b.xlsx,
 * 3 PDF, 4 c.pdf, 5 TXT, 6 d.txt.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = MediaStoreSetup.Scanner.class)
public class PickerJobsTest {

    /**
     * The home screen stays open for the whole test. picker and activity always refer to the most
     * recently opened picker.
     */
    private ActivityController<HomeActivity> home;
    private ActivityController<SelectionActivity> picker;
    private SelectionActivity activity;

    @Before
    public void documentsOnTheStorage() throws Exception {
        // Must run before anything touches the program's singletons, so this test doesn't inherit
        // state from the previous one.
        ProgramHarness.newProcess();
        for (String path : new String[]{"Documents/a.doc", "Documents/b.xlsx", "c.pdf", "Download/d.txt"}) {
            ProgramHarness.write(path, new byte[12]);
        }
        // startHome registers the media index, so the files must already be written at this point
        // for the index to include them.
        home = ProgramHarness.startHome(false);
    }

    @After
    public void closeScreens() {
        if (picker != null) {
            // The picker is closed before home, in reverse order of opening.
            picker.pause().stop().destroy();
        }
        home.pause().stop().destroy();
    }

    /** Taps the storage page's documents tile and starts the screen it asks for. */
    private void openFromTheDocumentsTile() {
        // Reopening destroys the earlier picker first, so only one SelectionActivity is alive at a
        // time.
        if (picker != null) {
            picker.pause().stop().destroy();
        }
        home.get().findViewById(R.id.o7).performClick();
        Intent started = shadowOf(home.get()).getNextStartedActivity();
        assertEquals(SelectionActivity.class.getName(), started.getComponent().getClassName());
        // The picker is built from the exact intent the tile fired, so it receives whatever extras
        // the home screen put in that intent.
        picker = Robolectric.buildActivity(SelectionActivity.class, started).setup().visible();
        activity = picker.get();
    }

    private void openAndWaitForTheList() throws Exception {
        openFromTheDocumentsTile();
        ProgramHarness.waitUntil(() -> list().getVisibility() == View.VISIBLE);
    }

    private ExpandableGroupList list() {
        return (ExpandableGroupList) activity.findViewById(R.id.ff);
    }

    /** The shown row of the list, scrolled into view first as a user would. */
    private View row(int row) {
        // setSelection scrolls the row to the top. The 100 ms idle lets the list lay out before
        // getChildAt is read.
        list().setSelection(row);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // The child index is relative to the first visible row. For example, row 20 with first
        // visible 18 gives child 2.
        return list().getChildAt(row - list().getFirstVisiblePosition());
    }

    private void check(int row) {
        row(row).findViewById(R.id.picker_item_check).performClick();
        ProgramHarness.idle();
    }

    /** Taps a view after the repeat-click guard's interval. */
    private void tap(View view) {
        // 600 ms of main-looper time passes first, so the tap is not swallowed as a repeat of the
        // previous one.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        view.performClick();
        ProgramHarness.idle();
    }

    private void tap(int id) {
        tap(activity.findViewById(id));
    }

    private String title() {
        return ((TextView) activity.findViewById(R.id.f9)).getText().toString();
    }

    private int icon(int id) {
        // Compares icons by the resource id the drawable was created from, not by its pixels.
        return shadowOf(((ImageView) activity.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    private int bar() {
        return activity.findViewById(R.id.gq).getVisibility();
    }

    @Test
    public void theDocumentsTileShowsThePulseThenTheDocumentsInGroups() throws Exception {
        final CountDownLatch listing = new CountDownLatch(1);
        // This task blocks on the latch inside AppContextProvider's executor. The test relies on
        // the listing waiting behind it, so the pulse can be seen before the list arrives.
        AppContextProvider.execute(() -> {
            try {
                listing.await();
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        });
        openFromTheDocumentsTile();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.gr).getVisibility());
        assertEquals(View.INVISIBLE, list().getVisibility());
        assertEquals("Documents", title());

        // Releasing the latch lets the listing finish, after which the pulse view must be gone and
        // the list shown.
        listing.countDown();
        ProgramHarness.waitUntil(() -> list().getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, activity.findViewById(R.id.gr).getVisibility());
        assertEquals(3, list().getExpandableListAdapter().getGroupCount());
        // The group title carries its child count: two office files give "(2)".
        assertEquals("Office documents (2)", ((TextView) row(0).findViewById(R.id.picker_group_title)).getText());
        assertEquals("b.xlsx", ((TextView) row(2).findViewById(R.id.picker_item_name)).getText());
        assertEquals("PDF (1)", ((TextView) row(3).findViewById(R.id.picker_group_title)).getText());
        assertEquals("d.txt", ((TextView) row(6).findViewById(R.id.picker_item_name)).getText());
        assertEquals(View.GONE, bar());
    }

    @Test
    public void tappingADocumentOpensItInAViewer() throws Exception {
        openAndWaitForTheList();
        View pdf = row(4);
        // Row 4 is c.pdf, per the class comment. The view intent is taken from the application,
        // which records activities started by the picker.
        list().performItemClick(pdf, 4, list().getItemIdAtPosition(4));

        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("application/pdf", opened.getType());
        assertTrue(opened.getData().toString().endsWith("/c.pdf"));
    }

    @Test
    public void checkingDocumentsShowsTheCountTheIconsAndTheBottomBar() throws Exception {
        openAndWaitForTheList();
        // A second check on the same row unticks it. With no selection left, the title, both icons
        // and the bar return to their resting state.
        check(4);
        assertEquals("1 selected", title());
        assertEquals(R.drawable.lj, icon(R.id.ih));
        assertEquals(R.drawable.ni, icon(R.id.j4));
        assertEquals(View.VISIBLE, bar());

        check(4);
        assertEquals("Documents", title());
        assertEquals(R.drawable.aa, icon(R.id.ih));
        assertEquals(R.drawable.au, icon(R.id.j4));
        assertEquals(View.GONE, bar());
    }

    @Test
    public void theToolbarSelectsAllCancelsAndCloses() throws Exception {
        openAndWaitForTheList();
        // With nothing checked, the select-all button only shows a toast and leaves the title
        // unchanged.
        tap(R.id.j4);
        assertEquals("Check a file first", ShadowToast.getTextOfLatestToast());
        assertEquals("Documents", title());

        check(1);
        // Once one file is checked, the same button selects all four documents.
        tap(R.id.j4);
        assertEquals("4 selected", title());
        assertEquals(R.drawable.ka, icon(R.id.j4));
        // The first tap on ih only clears the selection. Only a tap with nothing selected finishes
        // the picker.
        tap(R.id.ih);
        assertEquals("Documents", title());
        assertEquals(View.GONE, bar());
        assertFalse(activity.isFinishing());

        tap(R.id.ih);
        assertTrue(activity.isFinishing());
        openFromTheDocumentsTile();
        // Tapping the title also finishes the picker when nothing is checked.
        tap(R.id.f9);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void theBottomBarDeletesTheCheckedDocumentAfterItsConfirmation() throws Exception {
        openAndWaitForTheList();
        // Row 2 is b.xlsx, the second office file.
        check(2);
        tap(activity.findViewById(R.id.browser_delete));
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(confirm.isShowing());

        tap(confirm.findViewById(R.id.browser_confirm));
        File removed = new File(ProgramHarness.storage(), "Documents/b.xlsx");
        assertFalse(removed.exists());
        assertFalse(confirm.isShowing());
        // Waits until the office group drops to one child, so the list has been rebuilt after the
        // delete.
        ProgramHarness.waitUntil(() -> list().getExpandableListAdapter().getChildrenCount(0) == 1);
        assertNull(DocumentDao.getInstance().findByPath(removed.getPath()));
        // a.doc is still at row 1 after the rebuild, so the group keeps its place and the title
        // and bar reset.
        assertEquals("a.doc", ((TextView) row(1).findViewById(R.id.picker_item_name)).getText());
        assertEquals("Documents", title());
        assertEquals(View.GONE, bar());
    }

    /** The count against the total sets the action icon and what its next tap does. */
    @Test
    public void selectAllFollowsTheCheckedCountAndBackAndTheTitleKeepTheScreen() throws Exception {
        openAndWaitForTheList();
        // The group check box ticks both office files at once. Adding rows 4 and 6 brings the
        // count to 4 of 4.
        row(0).findViewById(R.id.picker_group_check).performClick();
        check(4);
        check(6);
        assertEquals("4 selected", title());
        assertEquals(R.drawable.ka, icon(R.id.j4));
        // getFiles is expected to list the checked files in list order: office, then PDF, then
        // TXT.
        assertEquals(Arrays.asList(new File(ProgramHarness.storage(), "Documents/a.doc"),
                new File(ProgramHarness.storage(), "Documents/b.xlsx"), new File(ProgramHarness.storage(), "c.pdf"),
                new File(ProgramHarness.storage(), "Download/d.txt")), new BrowserListener(activity).getFiles());
        // With all four checked, the button clears every check instead of selecting.
        tap(R.id.j4);
        assertEquals("Documents", title());
        assertEquals(View.GONE, bar());

        // Checks one file, selects all with j4, then clears with ih. Checking row 6 then gives 1
        // of 4, so the icon and the next tap go back to selecting all.
        check(2);
        tap(R.id.j4);
        tap(R.id.ih);
        check(6);
        assertEquals(R.drawable.ni, icon(R.id.j4));
        tap(R.id.j4);
        assertEquals("4 selected", title());

        // With files checked, the title tap does not close the screen. The first back press clears
        // the selection, and only the second finishes.
        tap(R.id.f9);
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertEquals("Documents", title());
        assertEquals(View.GONE, bar());
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    private static void touch(View view, int action, long downTime, float y) {
        // The touch is at x = 10 px and the given y, with the meta state set to 0. The event is
        // recycled once it has been dispatched.
        MotionEvent event = MotionEvent.obtain(downTime, SystemClock.uptimeMillis(), action, 10, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    private int headerColour() {
        // Reads the header's pressed-state colour from the current drawable of its background,
        // which is expected to be a ColorDrawable.
        return ((ColorDrawable) ExpandableGroupList.getPressedView(list()).getBackground().getCurrent()).getColor();
    }

    @Test
    public void aDragFromThePinnedHeaderScrollsTheListAndAPressShowsOnTheHeader() throws Exception {
        // Forty extra PDFs make the PDF group long enough that a row inside it can sit under a
        // pinned header.
        for (int i = 0; i < 40; i++) {
            ProgramHarness.write("pdf/p" + i + ".pdf", new byte[12]);
        }
        openAndWaitForTheList();
        // Scrolling to row 20 puts the PDF group's children at the top, so the pinned header shows
        // group 1.
        row(20);
        int first = list().getFirstVisiblePosition();
        long down = SystemClock.uptimeMillis();
        touch(list(), MotionEvent.ACTION_DOWN, down, 40);
        // Waits past the tap timeout so the press is shown on the header before the finger moves.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getTapTimeout() + 10));
        assertEquals(activity.getResources().getColor(R.color.picker_group_pressed), headerColour());
        touch(list(), MotionEvent.ACTION_MOVE, down, 20);
        // The finger moves up from y 40 to y -200, a 240 px drag. That drag must scroll the list
        // forward rather than act on the header.
        touch(list(), MotionEvent.ACTION_MOVE, down, -200);
        touch(list(), MotionEvent.ACTION_UP, down, -200);
        ProgramHarness.idle();
        assertTrue(list().getFirstVisiblePosition() > first);
        // The header group stays open after the drag, and the pressed colour clears on ACTION_UP.
        assertTrue(list().isGroupExpanded(1));
        assertEquals(activity.getResources().getColor(R.color.picker_group), headerColour());
    }
}
