/*
 * Checks that the app's string resources load under Robolectric and how FileTypes.typeOf maps a
 * file, a null or a folder to its numeric type.
 */
package gov.lorrivel;

import static org.junit.Assert.assertEquals;

import com.mymedia.file.manager.R;

import java.io.File;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FileTypesTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void appResourcesLoad() {
        assertEquals("File Manager", RuntimeEnvironment.getApplication().getString(R.string.app_name));
    }

    @Test
    public void typesFollowTheLastExtensionIgnoringCase() throws Exception {
        // Only the part after the last dot counts, so "a.tar.Zip" is typed by its last extension,
        // here written with a capital letter.
        assertEquals(107, FileTypes.typeOf(new File("a.tar.Zip")));
        assertEquals(31, FileTypes.typeOf(new File("photo.jpeg")));
        assertEquals(-1, FileTypes.typeOf(new File("name.")));
        assertEquals(-1, FileTypes.typeOf(null));
        // newFolder makes a real directory, so the ".zip" in its name is ignored and it gets -2
        // rather than a file type.
        assertEquals(-2, FileTypes.typeOf(folder.newFolder("dir.zip")));
    }
}
