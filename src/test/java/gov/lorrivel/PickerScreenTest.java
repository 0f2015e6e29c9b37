package gov.lorrivel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.picker.SelectionActivity;

import com.mymedia.file.manager.R;

import java.io.File;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Arrays;
import java.util.concurrent.CountDownLatch;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import tk.app.common.util.AppContextProvider;

import ui.list.expandable.group.ExpandableGroupList;

/**
 * Compiles once browser.FileBrowser (browser area) and browser.BrowserActivity (archive area) are
 * in: then it moves to src/test/java. Passed here against throwaway versions of both.
 *
 * The documents picker on documents written to the emulated storage. With all groups open the
 * list's rows are: 0 office, 1 a.doc, 2 b.xlsx, 3 PDF, 4 c.pdf, 5 TXT, 6 d.txt.
 */
@RunWith(RobolectricTestRunner.class)
public class PickerScreenTest {

    private File storage;
    private SelectionActivity activity;

    @Before
    public void documentsOnTheStorage() throws Exception {
        Field instance = DocumentDao.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        storage = Environment.getExternalStorageDirectory();
        PickerDocumentsTest.write(new File(storage, "Documents"), "a.doc", 1000);
        PickerDocumentsTest.write(new File(storage, "Documents"), "b.xlsx", 1000);
        PickerDocumentsTest.write(storage, "c.pdf", 1000);
        PickerDocumentsTest.write(new File(storage, "Download"), "d.txt", 1000);
    }

    private void open() {
        activity = Robolectric.buildActivity(SelectionActivity.class).setup().visible().get();
    }

    private void awaitList() throws InterruptedException {
        for (int i = 0; i < 500 && list().getVisibility() != View.VISIBLE; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private ExpandableGroupList list() {
        return (ExpandableGroupList) activity.findViewById(R.id.ff);
    }

    /** Taps a view after the repeat-click guard's interval. */
    private void tap(int id) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        activity.findViewById(id).performClick();
    }

    private void check(int row) {
        list().getChildAt(row - list().getFirstVisiblePosition()).findViewById(R.id.picker_item_check).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String title() {
        return ((TextView) activity.findViewById(R.id.f9)).getText().toString();
    }

    private int icon(int id) {
        return shadowOf(((ImageView) activity.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    private int bar() {
        return activity.findViewById(R.id.gq).getVisibility();
    }

    @Test
    public void opensWithThePulseThenGroupsAndATapOpensTheDocument() throws Exception {
        final CountDownLatch listing = new CountDownLatch(1);
        AppContextProvider.execute(() -> {
            try {
                listing.await();
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        });
        open();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.gr).getVisibility());
        assertEquals(View.INVISIBLE, list().getVisibility());
        assertEquals("Documents", title());

        listing.countDown();
        awaitList();
        assertEquals(View.GONE, activity.findViewById(R.id.gr).getVisibility());
        assertEquals(3, list().getExpandableListAdapter().getGroupCount());
        assertEquals(2, list().getExpandableListAdapter().getChildrenCount(0));
        assertEquals("PDF (1)", ((TextView) list().getChildAt(3).findViewById(R.id.picker_group_title)).getText());
        assertEquals("c.pdf", ((TextView) list().getChildAt(4).findViewById(R.id.picker_item_name)).getText());
        assertEquals(View.GONE, bar());

        list().performItemClick(list().getChildAt(4), 4, list().getItemIdAtPosition(4));
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("application/pdf", opened.getType());
        assertTrue(opened.getData().toString().endsWith("/c.pdf"));
    }

    @Test
    public void checkedDocumentsSetTheCountTheIconsAndTheBottomBar() throws Exception {
        open();
        awaitList();

        check(4);
        assertEquals("1 selected", title());
        assertEquals(R.drawable.lj, icon(R.id.ih));
        assertEquals(R.drawable.ni, icon(R.id.j4));
        assertEquals(View.VISIBLE, bar());
        assertEquals(Arrays.asList(new File(storage, "c.pdf")), new BrowserListener(activity).getFiles());

        check(1);
        check(2);
        check(6);
        assertEquals("4 selected", title());
        assertEquals(R.drawable.ka, icon(R.id.j4));

        for (int row : new int[]{1, 2, 4, 6}) {
            check(row);
        }
        assertEquals("Documents", title());
        assertEquals(R.drawable.aa, icon(R.id.ih));
        assertEquals(R.drawable.au, icon(R.id.j4));
        assertEquals(View.GONE, bar());
    }

    @Test
    public void selectAllFollowsWhatIsCheckedAndCancelAndBackClearIt() throws Exception {
        open();
        awaitList();
        tap(R.id.j4);
        assertEquals("Check a file first", ShadowToast.getTextOfLatestToast());
        assertEquals("Documents", title());

        check(1);
        tap(R.id.j4);
        assertEquals("4 selected", title());
        assertEquals(R.drawable.ka, icon(R.id.j4));
        tap(R.id.j4);
        assertEquals("Documents", title());
        assertEquals(View.GONE, bar());

        check(2);
        tap(R.id.j4);
        tap(R.id.ih);
        assertEquals("Documents", title());
        check(6);
        tap(R.id.j4);
        assertEquals("4 selected", title());

        tap(R.id.f9);
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertEquals("Documents", title());
        assertEquals(View.GONE, bar());
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void cancelAndTitleCloseTheScreenOutsideSelection() {
        open();
        tap(R.id.ih);
        assertTrue(activity.isFinishing());
        open();
        tap(R.id.f9);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void theBottomBarsRefreshReloadsWithoutTheRemovedDocument() throws Exception {
        open();
        awaitList();
        check(2);
        BrowserListener host = new BrowserListener(activity);
        File removed = host.getFiles().get(0);
        assertTrue(removed.delete());

        host.refresh();
        for (int i = 0; i < 500 && list().getExpandableListAdapter().getChildrenCount(0) != 1; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(1, list().getExpandableListAdapter().getChildrenCount(0));
        assertNull(DocumentDao.getInstance().findByPath(removed.getPath()));
        assertEquals("Documents", title());
        assertEquals(View.GONE, bar());
    }
}
