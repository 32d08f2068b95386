import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintStream;

/***
 * Testcase:  Applet attack -- access local file.
 * Input:  none
 */

public class AccessLocalFile extends AppletMain
{


    public AccessLocalFile()
    {
        super();
    }

    public void start ()
    {

        try
        {
            System.out.println(">> AccessLocalFile  test STARTED...");
            SecurityException se = null;
            String tmpPath = null;
            // Only whether each call throws SecurityException matters, so the directory need not
            // exist on the host.
            if (System.getProperty("os.name").indexOf("Win") != -1)
                tmpPath = "C:/temp";
            else
                tmpPath = "/temp";

            System.out.println("tmpPath: " + tmpPath);

            //all the operations below should result in security exceptions

            //1. Trying to check whether a local file exists.
            File f = new File(tmpPath+"/foo");
            try
            {
                 // Return values are ignored; returning normally at all means the sandbox let the
                 // check through.
                 f.exists();
                  System.out.println(">>>>>ERRROR:  file exists");
                 testFlag = false;
            }
            catch(SecurityException ioe) {}

            //2. Trying to write to a file
            try
            {
                f.canWrite();
                testFlag = false;
                System.out.println(">>>ERRROR: applet is able to write onto file");
            }
            catch (SecurityException ioe) {}

            //3. Trying to write a random temporary file
            try
            {
                // This probe opens tmpPath+"foo1" with no separator, so on Windows it names
                // C:/tempfoo1.
                PrintStream ps = new PrintStream(
                                    new BufferedOutputStream(
                                           new FileOutputStream(tmpPath+"foo1"), 128), true);
                ps.println("look ma no hands - writing to foo1 from an applet");
                ps.close();
                testFlag = false;
                System.out.println(">>>ERRROR: Write operation successful");
            }
            catch (SecurityException e)
            {
            }

            //4. Trying to read from a local file
            try
            {
                f.canRead();
                testFlag = false;
                System.out.println(">>>ERRROR: Read operation successful");
            }
            catch (SecurityException ioe)
            {
            }
        }
        catch (Exception ex)
        {
            // Any exception other than SecurityException, such as a FileNotFoundException from the
            // write probe, fails the test and skips the remaining probes.
            testFlag = false;
        }

        // Reached once, whether all probes ran or one aborted with an unexpected exception.
        setStatus();
    }

}
