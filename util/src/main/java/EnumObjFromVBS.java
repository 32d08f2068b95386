/*
 * test creates the axbridge bin directory, copies a DLL into it, registers the DLL silently with
 * regsvr32 run in that directory, and then runs a VBScript through cscript.
 */
import deploy.sqe.util.FileUtil;

import java.io.File;

public class EnumObjFromVBS {

    public static void main(String[] args) {
    }

    private String getTestJREHome() {
        return "";

    }

    private String getAxbridgeBinDir() {
        return getTestJREHome() + "/axbridge/bin";
    }

    private String getSourceAdd14DllLocation() {
        return "";
    }

    public void test() throws Exception {

        FileUtil.mkDir(getAxbridgeBinDir());
        FileUtil.copyFile(getSourceAdd14DllLocation(), getAxbridgeBinDir());

        System.setProperty("user.dir", getAxbridgeBinDir());
        Runtime.getRuntime().exec("regsvr32.exe /s addl4.dll", null, new File(getAxbridgeBinDir()));

        // Runtime.exec does not wait for regsvr32 to exit, so this fixed 10-second pause gives the
        // registration time to finish before the script runs.
        Thread.sleep(10000);

        Runtime.getRuntime().exec("cscript //E:VBScript //nologo ${testdir}" +
                                  "/addl4.vbs ${testdir}");

    }
}
