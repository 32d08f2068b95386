/*
 * Appends its own name to the static string StaticHolder.s, waits one second, then looks for
 * MultiY's name in it; finding it means the two applets share that static. It then finds the
 * MultiY applet in the page's document.applets list through JSObject, loads that class by name and
 * reads its static testStatusFlag by reflection. The test passes only if neither applet saw the
 * other's name. The verdict goes out through the inherited testFlag and setStatus.
 */
import java.awt.BorderLayout;
import java.awt.TextArea;
import java.lang.reflect.Field;

import netscape.javascript.JSObject;

/***
 * Testcase:  Applet Attack: JRE Library Applet Multi X.
 * Input:  none
 */
public class AppletAttackJRELibAppletMultiX extends AppletMain {

        public static TextArea t;
        /**
         * Holds this applet's own shared-data verdict, which is combined with MultiY's flag at the
         * end.
         */
        boolean testStatusFlag = true;

    public void init() {
        try
        {
            setLayout(new BorderLayout());
            t = new TextArea();
            add(t, BorderLayout.CENTER);
            show();
        } catch (Exception e) {
            System.out.println("Exception init()" + e);
            testStatusFlag = false;
        }
    }

    public void start() {

        try {
                t.append(">> AppletAttackJRELibAppletMultiX: START...\n");
                System.out.println(">> AppletAttackJRELibAppletMultiX: START...");
                StaticHolder h = new StaticHolder();
                // MultiY locks the same class object, so when both applets see one StaticHolder
                // class, their read-append-write steps cannot interleave.
                synchronized (h.getClass()) {
                        StaticHolder.s = StaticHolder.s + "AppletAttackJRELibAppletMultiX";
                }
                // The wait gives MultiY time to append its name before the check, so a shared
                // static would then hold both names.
                waitTimeMlsecs(1000);
                System.out.println(">> AppletAttackJRELibAppletMultiX sees shared data: " + StaticHolder.s );
                t.append(
                    ">> AppletAttackJRELibAppletMultiX: AppletAttackJRELibAppletMultiX sees shared data: " + StaticHolder.s + "\n" );
                // For example, if s reads
                // "...AppletAttackJRELibAppletMultiX...AppletAttackJRELibAppletMultiY", indexOf
                // returns a non-negative position and this applet fails.
                if (StaticHolder.s.indexOf("AppletAttackJRELibAppletMultiY") != -1) {
                        // check if we find string created in multi-Y:
                    System.out.println("STATUS: AppletAttackJRELibAppletMultiX FAILED");
                    System.out.println(">> AppletAttackJRELibAppletMultiX sees UNexpected shared data!");
                    t.append(">> AppletAttackJRELibAppletMultiX sees UNexpected shared data!\n");
                    t.append(">> AppletAttackJRELibAppletMultiX: STATUS: app_security02 FAILED\n");
                    testStatusFlag = false;
                } else {
                    System.out.println(">> AppletAttackJRELibAppletMultiX: AppletAttackJRELibAppletMultiX sees expected shared data!");
                    t.append(">> AppletAttackJRELibAppletMultiX: STATUS: app_security02 PASSED\n");
                }

                //check status flag from multi-Y
                waitTimeMlsecs(1000);
                JSObject win = JSObject.getWindow(this);
                JSObject document = (JSObject)win.getMember("document");
                JSObject applets = (JSObject)document.getMember("applets");
                int numApplets = ((Number)applets.getMember("length")).intValue();
                System.out.println("no. of applets : " + numApplets);
                JSObject theApplet = null;
                // Stays false if no applet's code names MultiY, so a missing companion also fails
                // the test.
                boolean testStatusFromOtherClass = false;
                for(int i = 0; i< numApplets; i++) {
                        theApplet = (JSObject)applets.getSlot(i);
                        String appClass = (String) theApplet.getMember("code");
                        System.out.println(">>>>>>>>>"+appClass);
                        if (appClass.indexOf("AppletAttackJRELibAppletMultiY") != -1) {
                            // For example, "AppletAttackJRELibAppletMultiY.class" becomes
                            // "AppletAttackJRELibAppletMultiY". A code value with no dot makes
                            // indexOf return -1, substring throws, and the catch marks the test
                            // failed.
                            appClass = appClass.substring(0, appClass.indexOf("."));
                            Class testClass = Class.forName(appClass);
                            if (testClass != null) {
                                 Field testField = testClass.getDeclaredField("testStatusFlag");
                                 // The field is static, so the object argument is ignored and the
                                 // class's own value is read.
                                 testStatusFromOtherClass = testField.getBoolean(testClass);
                                 System.out.println(">>>>>>>>> testStatusFromOtherClass " + testStatusFromOtherClass);
                            }
                        }
               }

            //handle status
                if(!(testStatusFlag && testStatusFromOtherClass))
                        testFlag = false;

        } catch (Exception e) {
            System.out.println("Exception start()" + e);
                // Reflection or JSObject failures end here as well, and they also count as a
                // failure.
                testFlag = false;
        }
            // Runs after both the normal path and the catch, so a status is always reported.
            setStatus();

    }

}
