/*
 * Tests document listing, grouping and the DocumentDao store against files written straight onto
 * the emulated storage, with their modified times set by hand. Each test first clears the
 * DocumentDao singleton. A new DocumentRepository then builds its records from the files that are
 * on disk at that moment. The tests check which extensions fall into each type, the size and path
 * of a record, the removal of records for deleted files, and the order of items inside each group.
 */
package gov.lorrivel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import model.DocumentRecord;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PickerDocumentsTest {

    /**
     * One day in milliseconds: 86,400,000.
     */
    private static final long DAY = 24L * 60 * 60 * 1000;

    private File storage;

    @Before
    public void freshStore() throws Exception {
        // Clearing the static field makes the next DocumentDao.getInstance() build a fresh store,
        // so records from an earlier test can't leak into this one.
        Field instance = DocumentDao.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        storage = Environment.getExternalStorageDirectory();
    }

    /**
     * Writes 12 zero bytes, which is the size the txt record is expected to report, and sets the
     * file's modified time to the given milliseconds.
     */
    static File write(File dir, String name, long modified) throws Exception {
        dir.mkdirs();
        File file = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[12]);
        }
        file.setLastModified(modified);
        return file;
    }

    private static List<String> names(List<DocumentRecord> docs) {
        List<String> names = new ArrayList<>();
        for (DocumentRecord doc : docs) {
            names.add(doc.name);
        }
        return names;
    }

    @Test
    public void documentsAreListedByType() throws Exception {
        File deep = new File(storage, "Download/work");
        // The names are written in reverse order of the expected office listing. The bare "docx"
        // has no extension and must not count as an office file.
        for (String name : new String[]{"f.pptx", "e.ppt", "d.xls", "c.xlsx", "b.docx", "a.doc", "g.pdf", "h.txt",
                "i.jpg", "docx"}) {
            write(deep, name, 1000);
        }
        // With g.pdf, this makes the PDF count 2. So an upper-case extension still matches, and a
        // file at the storage root is found next to one two folders deep.
        write(storage, "Upper.PDF", 1000);
        DocumentRepository repository = new DocumentRepository();

        assertEquals(java.util.Arrays.asList("a.doc", "b.docx", "c.xlsx", "d.xls", "e.ppt", "f.pptx"),
                names(repository.getOfficeDocuments()));
        assertEquals(2, repository.getPdfDocuments().size());
        List<DocumentRecord> txt = repository.getTxtDocuments();
        assertEquals(1, txt.size());
        assertEquals(new File(deep, "h.txt").getPath(), txt.get(0).path);
        assertEquals(12, txt.get(0).size);
    }

    @Test
    public void theStoreDropsGoneFiles() throws Exception {
        File report = write(storage, "report.pdf", 1000);
        File other = write(storage, "other.pdf", 1000);
        DocumentRepository repository = new DocumentRepository();
        // The first listing fills the store with both PDFs. The second listing, after the delete,
        // must drop the record of the missing file.
        repository.getPdfDocuments();

        assertTrue(other.delete());
        List<DocumentRecord> pdfs = repository.getPdfDocuments();

        assertEquals(1, pdfs.size());
        assertEquals(report.getPath(), pdfs.get(0).path);
        assertNull(DocumentDao.getInstance().findByPath(other.getPath()));
    }

    @Test
    public void groupsComeInTypeOrderEachSortedByDateAcrossLongSpans() throws Exception {
        // 40 days is 3,456,000,000 ms, which is more than Integer.MAX_VALUE (2,147,483,647).
        // Ordering these dates therefore needs long arithmetic from end to end.
        write(storage, "new.pdf", 40 * DAY);
        write(storage, "old.pdf", 1000);
        write(storage, "mid.pdf", 20 * DAY);
        write(storage, "notes.txt", 1000);

        List<MediaGroup> groups = new DocumentListHelper().listGroups(new DocumentRepository());

        // The office group is still listed, with count 0, even though it is empty, so the group
        // list always has three entries in type order.
        assertEquals(3, groups.size());
        assertEquals("Office documents", groups.get(0).getTitle());
        assertEquals(0, groups.get(0).getCount());
        assertEquals("PDF", groups.get(1).getTitle());
        assertEquals(java.util.Arrays.asList("old.pdf", "mid.pdf", "new.pdf"), names(groups.get(1).getItems()));
        assertEquals(1, groups.get(2).getCount());
    }
}
