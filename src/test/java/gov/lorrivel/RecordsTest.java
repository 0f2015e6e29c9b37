/*
 * Checks the record classes against both of their encodings, and checks one custom view. reader
 * writes through a BinaryProtocol into memory and returns a second BinaryProtocol over those same
 * bytes, so every binary round trip runs the real write and then the real read. The first test
 * compares each record type after a binary trip and after a JSON text trip. The second writes
 * streams by hand, with unknown ids and mismatched types, to check that such fields are skipped.
 * The third draws RoundMaskLayout into a bitmap and checks corner pixels.
 */
package gov.lorrivel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import app.widget.RoundMaskLayout;

import com.mymedia.file.manager.R;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.Arrays;
import java.util.Vector;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RecordsTest {

    /**
     * Lets a method reference such as record::write, or a lambda, supply the bytes while keeping
     * the protocol's checked exception.
     */
    private interface Writer {
        void write(Protocol protocol) throws ProtocolException;
    }

    /**
     * The reader sees exactly the bytes that were written. A read that consumes too much or too
     * little therefore shows up as a failed equality or a wrong following record.
     */
    private static BinaryProtocol reader(Writer writer) throws ProtocolException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        writer.write(new BinaryProtocol(bytes));
        return new BinaryProtocol(new ByteArrayInputStream(bytes.toByteArray()));
    }

    /**
     * Builds a field header from a raw wire type and an id; the name is only a label. The values
     * written after each header show the types used below: 11 is a string, 15 a list, 12 a struct,
     * 10 an i64 and 4 a double.
     */
    private static SecureField field(int type, int id) {
        return new SecureField("unknown" + id, (byte) type, (short) id, SecureCodec.getInstance());
    }

    @Test
    public void eachRecordReadsBackEqualThroughTheProtocolAndJson() throws Exception {
        Record record = new Record();
        record.setName("report.pdf");
        record.setLevel(3);
        record.setStartTime(1_700_000_000_000L);
        record.setLatitude(48.85);
        // Setting ordinal to 0 checks that a zero value still counts as set after the trip, while
        // title, which is never set, stays unset.
        record.setOrdinal(0);
        record.setAlias("r");
        Record recordBack = new Record();
        recordBack.read(reader(record::write));
        assertEquals(record, recordBack);
        assertTrue(recordBack.hasOrdinal());
        assertFalse(recordBack.hasTitle());
        JSONObject json = new JSONObject();
        record.writeJson(json);
        recordBack = new Record();
        // Parsing json.toString() again sends the JSON trip through text rather than reusing the
        // same object.
        recordBack.readJson(new JSONObject(json.toString()));
        assertEquals(record, recordBack);
        // Changing one field afterwards shows that equals compares field values and does not
        // simply return true.
        recordBack.setLevel(4);
        assertNotEquals(record, recordBack);

        ContentRecord content = new ContentRecord();
        content.setName("clip");
        content.setCount(7);
        // A negative offset checks that a signed long survives both trips.
        content.setOffsetMs(-250L);
        // Accented letters and a symbol outside Latin-1 check the string encoding in both
        // directions.
        content.setBody("\u00e9t\u00e9 \u2603");
        ContentRecord contentBack = new ContentRecord();
        contentBack.read(reader(content::write));
        assertEquals(content, contentBack);
        json = new JSONObject();
        content.writeJson(json);
        contentBack = new ContentRecord();
        contentBack.readJson(new JSONObject(json.toString()));
        assertEquals(content, contentBack);

        CacheEntry entry = new CacheEntry();
        entry.setUrl("file:///sdcard/a");
        entry.setSize(4096L);
        entry.setStatus(200);
        entry.setNote("cached");
        CacheEntry entryBack = new CacheEntry();
        entryBack.read(reader(entry::write));
        assertEquals(entry, entryBack);
        json = new JSONObject();
        entry.writeJson(json);
        entryBack = new CacheEntry();
        entryBack.readJson(new JSONObject(json.toString()));
        assertEquals(entry, entryBack);

        BookRecord book = new BookRecord();
        book.setName("Atlas");
        book.setPrice(12.5);
        book.setRank(2);
        // Two default ItemDetails check that a list of structs survives both trips; replacing the
        // list with an empty one must then compare unequal.
        book.setEntries(new Vector<>(Arrays.asList(new ItemDetails(), new ItemDetails())));
        BookRecord bookBack = new BookRecord();
        bookBack.read(reader(book::write));
        assertEquals(book, bookBack);
        json = new JSONObject();
        book.writeJson(json);
        bookBack = new BookRecord();
        bookBack.readJson(new JSONObject(json.toString()));
        assertEquals(book, bookBack);
        bookBack.setEntries(new Vector<>());
        assertNotEquals(book, bookBack);
    }

    @Test
    public void unknownFieldsAndKnownIdsOfAnotherTypeAreSkippedAndMissingOnesStayUnset() throws Exception {
        // The stream holds two records back to back. The first ends at the stop written after its
        // name, and the second carries only a title.
        BinaryProtocol in = reader(out -> {
            out.writeFieldBegin(field(11, 99));
            out.writeString("skipped");
            out.writeFieldBegin(field(15, 98));
            out.writeListBegin(new ListInfo((byte) 10, 2));
            out.writeI64(1L);
            out.writeI64(2L);
            // A struct under an unknown id. Its inner field and its own stop must be skipped
            // together, or the outer read would end at that stop.
            out.writeFieldBegin(field(12, 97));
            out.writeFieldBegin(field(4, 1));
            out.writeDouble(1.5);
            out.writeFieldStop();
            // Record's id 4 is an i32: a string under it is stepped over.
            out.writeFieldBegin(field(11, 4));
            out.writeString("not a level");
            // The real headers come after the skipped fields, which shows that reading resumes in
            // step.
            out.writeFieldBegin(Record.nameKey);
            out.writeString("kept");
            out.writeFieldStop();
            out.writeFieldBegin(Record.titleKey);
            out.writeString("next record");
            out.writeFieldStop();
        });
        Record record = new Record();
        record.read(in);
        Record expected = new Record();
        expected.setName("kept");
        // Only name is set: the mistyped id 4 left level unset instead of failing the read.
        assertEquals(expected, record);
        assertFalse(record.hasTitle());
        // Reading again from the same stream starts right after the first record's stop. This
        // proves the skipping consumed exactly the unknown bytes.
        Record next = new Record();
        next.read(in);
        assertTrue(next.hasTitle());
        assertFalse(next.hasName());

        // A list element's fields that ItemDetails doesn't hold are stepped over too.
        BookRecord book = new BookRecord();
        // The element's unknown string field (type 11, id 1) is skipped inside the element. That
        // leaves one default ItemDetails, and reading then goes on to the name.
        book.read(reader(out -> {
            out.writeFieldBegin(BookRecord.ENTRIES_FIELD);
            out.writeListBegin(new ListInfo((byte) 12, 1));
            out.writeFieldBegin(field(11, 1));
            out.writeString("detail");
            out.writeFieldStop();
            out.writeFieldBegin(BookRecord.NAME_FIELD);
            out.writeString("Atlas");
            out.writeFieldStop();
        }));
        BookRecord expectedBook = new BookRecord();
        expectedBook.setName("Atlas");
        expectedBook.setEntries(new Vector<>(Arrays.asList(new ItemDetails())));
        assertEquals(expectedBook, book);

        // JSON with an extra key: readJson ignores it and sets only the url, found under
        // urlField's value, so note stays unset.
        JSONObject json = new JSONObject();
        json.put("unknown", 1);
        json.put(CacheEntry.urlField.getValue(), "u");
        CacheEntry entry = new CacheEntry();
        entry.readJson(json);
        CacheEntry expectedEntry = new CacheEntry();
        expectedEntry.setUrl("u");
        assertEquals(expectedEntry, entry);
        assertFalse(entry.hasNote());
    }

    @Test
    public void roundMaskLayoutClipsItsChildToTheRoundedCorners() {
        // The attributes are given as raw strings: a radius of 20px and the mode "left".
        AttributeSet attrs = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.maskRadius, "20px")
                .addAttribute(R.attr.maskMode, "left")
                .build();
        RoundMaskLayout layout = new RoundMaskLayout(RuntimeEnvironment.getApplication(), attrs);
        View child = new View(RuntimeEnvironment.getApplication());
        child.setBackgroundColor(Color.RED);
        layout.addView(child, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        layout.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(60, View.MeasureSpec.EXACTLY));
        layout.layout(0, 0, 100, 60);
        Bitmap bitmap = Bitmap.createBitmap(100, 60, Bitmap.Config.ARGB_8888);
        layout.draw(new Canvas(bitmap));

        // Corner pixels (0,0) and (0,59) lie outside the 20 px arc, so they stay transparent; the
        // centre (50,30) shows the child's red.
        assertEquals(0, Color.alpha(bitmap.getPixel(0, 0)));
        assertEquals(0, Color.alpha(bitmap.getPixel(0, 59)));
        assertEquals(Color.RED, bitmap.getPixel(50, 30));
        // Mode "left" rounds the left corners only.
        assertEquals(Color.RED, bitmap.getPixel(99, 0));
        assertEquals(Color.RED, bitmap.getPixel(99, 59));

        // Shrinking to nothing leaves no mask rather than failing.
        layout.layout(0, 0, 0, 0);
        layout.draw(new Canvas(bitmap));
    }
}
