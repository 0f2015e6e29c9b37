/*
 * Writes zip, rar and plain-text fixture files for the archive tests. zip hands the work to zip4j.
 * rar assembles every byte itself in a memory buffer, one header block at a time, and writes the
 * file in a single step. Both archive builders read their entries as alternating name/text
 * varargs, so an odd-length list fails with an index error.
 */
package gov.lorrivel;

import net.lingala.zip4j.core.ZipFile;
import net.lingala.zip4j.model.ZipParameters;
import net.lingala.zip4j.util.Zip4jConstants;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.zip.CRC32;

/**
 * Archives made by the tests. Entries are name/text pairs; a null text is a folder. No rar tool
 * exists here, so rar files are written in the RAR 4 layout with stored (uncompressed) entries.
 */
final class ArchiveTestFiles {

    /** A zip made with zip4j; a non-null password encrypts every entry (zip standard encryption). */
    static File zip(File file, String password, String... entries) throws Exception {
        ZipFile zip = new ZipFile(file);
        for (int i = 0; i < entries.length; i += 2) {
            ZipParameters parameters = new ZipParameters();
            parameters.setSourceExternalStream(true);
            // A folder's name gets a trailing slash, and that slash is what makes zip4j record it
            // as a directory entry.
            parameters.setFileNameInZip(entries[i] + (entries[i + 1] == null ? "/" : ""));
            // Folders stay unencrypted even when a password is given, since they have no data to
            // protect.
            if (password != null && entries[i + 1] != null) {
                parameters.setEncryptFiles(true);
                parameters.setEncryptionMethod(Zip4jConstants.ENC_METHOD_STANDARD);
                parameters.setPassword(password);
            }
            byte[] data = entries[i + 1] == null ? new byte[0] : entries[i + 1].getBytes(StandardCharsets.UTF_8);
            zip.addStream(new ByteArrayInputStream(data), parameters);
        }
        return file;
    }

    /**
     * A RAR 4 archive of stored entries, names with '\' as on Windows. A positive claimedSize gives
     * every file that unpacked size instead of its own; protect marks the files password-protected.
     */
    static File rar(File file, long claimedSize, boolean protect, String... entries) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[]{0x52, 0x61, 0x72, 0x21, 0x1a, 0x07, 0x00});
        block(out, 0x73, 0, new byte[6]);
        for (int i = 0; i < entries.length; i += 2) {
            boolean folder = entries[i + 1] == null;
            byte[] data = folder ? new byte[0] : entries[i + 1].getBytes(StandardCharsets.UTF_8);
            byte[] name = entries[i].replace('/', '\\').getBytes(StandardCharsets.UTF_8);
            CRC32 crc = new CRC32();
            crc.update(data);
            // claimedSize replaces the stated size of files only; folders always state 0.
            long size = claimedSize > 0 && !folder ? claimedSize : data.length;
            // The fixed part is 33 bytes: four ints, one byte, two more ints, two bytes, a short
            // and three ints. For example, "docs\b.txt" (10 bytes) makes a 43-byte body.
            ByteBuffer body = ByteBuffer.allocate(33 + name.length).order(ByteOrder.LITTLE_ENDIAN);
            // The packed size is always the real data length, because the data below is stored as
            // is. The last int holds the upper 32 bits of the unpacked size, so a claim above 4 GB
            // survives the int cast.
            body.putInt(data.length).putInt((int) size).put((byte) 2).putInt((int) crc.getValue())
                    .putInt(0x58a65000).put((byte) 20).put((byte) 0x30).putShort((short) name.length)
                    .putInt(folder ? 0x10 : 0x20).putInt(0).putInt((int) (size >>> 32)).put(name);
            // The 0x04 bit is set only when protect is true, and 0xe0 only for folders.
            block(out, 0x74, 0x8000 | 0x100 | (folder ? 0xe0 : 0) | (protect ? 0x04 : 0), body.array());
            out.write(data);
        }
        // The closing block has no body, so its size field is 7.
        block(out, 0x7b, 0x4000, new byte[0]);
        try (FileOutputStream stream = new FileOutputStream(file)) {
            stream.write(out.toByteArray());
        }
        return file;
    }

    /** One header: its CRC is the low half of the CRC32 of what follows the CRC field. */
    private static void block(ByteArrayOutputStream out, int type, int flags, byte[] body) {
        // The buffer is everything after the two CRC bytes: type, flags, size and body. The size
        // field counts all of them plus the CRC, so a 43-byte body gives 50.
        ByteBuffer header = ByteBuffer.allocate(5 + body.length).order(ByteOrder.LITTLE_ENDIAN);
        header.put((byte) type).putShort((short) flags).putShort((short) (7 + body.length)).put(body);
        CRC32 crc = new CRC32();
        crc.update(header.array());
        long value = crc.getValue();
        // Only the low 16 bits of the CRC are kept, written little-endian ahead of the bytes they
        // cover.
        out.write((int) value & 0xff);
        out.write((int) (value >> 8) & 0xff);
        out.write(header.array(), 0, header.array().length);
    }

    static File text(File file, String text) throws Exception {
        try (FileOutputStream stream = new FileOutputStream(file)) {
            stream.write(text.getBytes(StandardCharsets.UTF_8));
        }
        return file;
    }
}
