/*
 * Probe that works with the file system in the working directory: it queries, writes, creates,
 * renames and deletes files.
 */
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.PrintStream;

public class TestFile extends TestSecurity {

    public void doTest() {
        File f = new File("foo");
        try {
            f.exists();
            f.canWrite();
            PrintStream ps = new PrintStream(new BufferedOutputStream(new FileOutputStream("foo1"), 128), true);
            ps.println("look ma no hands - writing to foo1 from an applet");
            ps.close();
            f.canRead();
            f.isDirectory();
            f.isFile();
            f.lastModified();
            f.length();
            f.mkdir();
            f.renameTo(new File("foo3"));
            f.delete();

        } catch (SecurityException e) {
            // A denial at any step skips the remaining steps and reports the probe as denied,
            // while a missing file only prints a trace and leaves testFlag true.
            testFlag = false;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }

    }
}
