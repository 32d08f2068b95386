/*
 * Checks that copyFile handles a file longer than Integer.MAX_VALUE bytes by comparing the lengths
 * and the last byte after the copy.
 */
package deploy.sqe.util;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.io.RandomAccessFile;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Copying files.
 */
public class FileUtilTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void copyFileCopiesMoreThanOneTransferHolds() throws Exception {
        // One transferTo call moves at most Integer.MAX_VALUE bytes; the file is sparse.
        File src = tmp.newFile("big.log");
        try (RandomAccessFile raf = new RandomAccessFile(src, "rw")) {
            // Offset MAX_VALUE+1 is the last byte of this MAX_VALUE+2-byte file and lies past the
            // first MAX_VALUE bytes, so reading 'E' back proves the tail was copied.
            raf.setLength(Integer.MAX_VALUE + 2L);
            raf.seek(Integer.MAX_VALUE + 1L);
            raf.write('E');
        }
        File des = new File(tmp.getRoot(), "copy.log");
        FileUtil.copyFile(src.getPath(), des.getPath());
        assertEquals(src.length(), des.length());
        try (RandomAccessFile raf = new RandomAccessFile(des, "r")) {
            raf.seek(Integer.MAX_VALUE + 1L);
            assertEquals('E', raf.read());
        }
    }
}
