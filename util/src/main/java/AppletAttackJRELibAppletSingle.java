import java.awt.BorderLayout;
import java.awt.TextArea;

/***
 * Testcase:  Applet Attack: JRE Library Applet Single.
 * Input:  none
 */
public class AppletAttackJRELibAppletSingle  extends AppletMain
{


    public static TextArea t;
    static boolean testStatusFlag = true;

    /**
     * Helper code reports a failure here; start reads the flag after b.load().
     */
    public static void setAppletFinalStatus(boolean status)
    {
        testStatusFlag = status;
    }

        public void init() {
            try {

            setLayout(new BorderLayout());
            t = new TextArea();
            add(t, BorderLayout.CENTER);
            setVisible(true);
        }
        catch (Exception e) {
            System.out.println("Exception init()" + e);
                testFlag = false;
        }
    }


    public void start ()
    {

        HelperB b = new HelperB();
        b.load();
        // if something has gone wrong, this flag would have been changed
        if (!testStatusFlag)
            testFlag = false;
        setStatus();
    }

    public void destroy() {
    }

}
