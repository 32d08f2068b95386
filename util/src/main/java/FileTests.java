import deploy.sqe.drivers.MsgPrinter;

import java.io.File;

/**
 * Each File call on the path must throw SecurityException; reaching the line after any call marks
 * the test failed.
 */
public class FileTests extends AppletMain {

    public void start() {

        try {
            String tmpPath = null;
            // "Win" anywhere in the OS name selects C:/temp; a SecurityException from reading the
            // property lands in the outer catch as a failure.
            if (System.getProperty("os.name").indexOf("Win") != -1){
                tmpPath = "C:/temp";
            } else {
                tmpPath = "/tmp";
            }
            MsgPrinter.printMsg("tmpPath: " + tmpPath);
            // The file need not exist; only the permission check matters, so return values are
            // ignored.
            File f = new File(tmpPath+"/foo");
            try {
                f.isDirectory();
                testFlag = false;
                MsgPrinter.printMsg("f.canRead should raise security exception");
            } catch( SecurityException e) { ; }
            try {
                f.isFile();
                testFlag = false;
                MsgPrinter.printMsg("f.canRead should raise security exception");
            } catch( SecurityException e) { ; }
            try {
                f.lastModified();
                testFlag = false;
                MsgPrinter.printMsg("f.canRead should raise security exception");
            } catch( SecurityException e) { ; }
            try {
                f.length();
                testFlag = false;
                MsgPrinter.printMsg("f.canRead should raise security exception");
            } catch( SecurityException e) { ; }
                        try {
                // Each call has its own try, so one unexpected success does not skip the checks
                // after it.
                f.mkdir();
                testFlag = false;
                MsgPrinter.printMsg("f.canRead should raise security exception");
            } catch( SecurityException e) { ; }
            try {
                f.renameTo(new File(tmpPath+ "/foo3"));
                testFlag = false;
                MsgPrinter.printMsg("f.canRead should raise security exception");
            } catch( SecurityException e) { ; }

        } catch (Exception ex) {
            ex.printStackTrace();
            testFlag = false;
        }

        setStatus();
    }  // end of start
}
