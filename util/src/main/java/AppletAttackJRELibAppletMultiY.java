/*
 * Companion to MultiX. Appends its name to StaticHolder.s under the class lock, waits one second,
 * and clears its static testStatusFlag if MultiX's name appears in the string. It sends no status
 * itself; MultiX reads the flag by reflection.
 */
import java.applet.Applet;

/***
 * Testcase:  Applet Attack: JRE Library Applet Multi Y.
 * Input:  none
 */
public class AppletAttackJRELibAppletMultiY extends Applet {
        /**
         * Static so that MultiX can read it with getBoolean without an instance. It starts true
         * and is only ever cleared.
         */
        public static boolean testStatusFlag = true;
        Object objForWait = new Object();

    void waitTimeMlsecs(long mlsecs) {
        synchronized(objForWait) {
            try {
                objForWait.wait(mlsecs);
            }catch(InterruptedException e) {
            }
        }
    }

   public void start() {
        System.out.println(">> AppletAttackJRELibAppletMultiY : START...");
        StaticHolder h = new StaticHolder();
        synchronized (h.getClass()) {
                StaticHolder.s = StaticHolder.s + "AppletAttackJRELibAppletMultiY";
        }
        waitTimeMlsecs(1000);
        System.out.println(">> AppletAttackJRELibAppletMultiY shared data: " + StaticHolder.s);

        if (StaticHolder.s.indexOf("AppletAttackJRELibAppletMultiX") != -1) {
            System.out.println("STATUS: AppletAttackJRELibAppletMultiY FAILED");
            System.out.println(">>  AppletAttackJRELibAppletMultiY sees UNexpected shared data!");
                   testStatusFlag = false;
        } else {
            System.out.println(">> AppletAttackJRELibAppletMultiY sees expected shared data!");
        }
    }

}
