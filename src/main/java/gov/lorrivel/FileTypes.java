/*
 * Maps a file to an integer type code taken from its extension. Directories give -2, and null
 * files or unrecognised extensions give -1.
 */
package gov.lorrivel;

import java.io.File;
import java.util.HashMap;
import java.util.Locale;

public class FileTypes {

    /**
     * Keys are upper-case extensions without the dot; several extensions can share a code, as JPG
     * and JPEG do with 31.
     */
    private static final HashMap<String, Integer> EXTENSION_TYPES = new HashMap<String, Integer>();

    static {
        //音频部分
        EXTENSION_TYPES.put("MP3", 1);

        //视频部分
        EXTENSION_TYPES.put("MP4", 21);

        //图像部分
        EXTENSION_TYPES.put("JPG", 31);
        EXTENSION_TYPES.put("JPEG", 31);
        EXTENSION_TYPES.put("PNG", 32);

        //文档部分
        EXTENSION_TYPES.put("TXT", 100);
        EXTENSION_TYPES.put("PDF", 101);
        EXTENSION_TYPES.put("DOC", 102);
        EXTENSION_TYPES.put("DOCX", 102);
        EXTENSION_TYPES.put("PPT", 103);

        //压缩包部分
        EXTENSION_TYPES.put("ZIP", 107);
        EXTENSION_TYPES.put("RAR", 108);
    }

    /**
     * 按照文件扩展名来确定文件类型，目录返回 -2，未知类型返回 -1
     */
    public static int typeOf(File f) {
        if(f == null) {
            return -1;
        }
        if (f.isDirectory()) {
            return -2;
        } else  {
            String fileName = f.getName();
            // Only the text after the last dot counts: "a.tar.zip" gives "ZIP" and so 107. A name
            // that ends in a dot gives an empty extension and -1.
            int dotIdx = fileName.lastIndexOf('.');
            if (dotIdx >= 0) {
                String extension = fileName.substring(dotIdx + 1)
                        .toUpperCase(Locale.ROOT);
                Integer type = FileTypes.EXTENSION_TYPES.get(extension);
                if (type != null) {
                    return type;
                }
            }
        }
        return -1;
    }

    /**
     * True only for the code that typeOf gives to directories.
     */
    public static boolean isFolderType(int fileType) {
        return fileType == -2;
    }
}
