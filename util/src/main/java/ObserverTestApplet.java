/*
 * Hands out observable models that report back to this applet and triggers changes on them through
 * sendEvent. update records the Observable that notified it and repaints, and paint then shows
 * that object. start calls the page's TestObServer JavaScript function and afterwards calls
 * setStatus. An exception on either the sendEvent or the start path clears testFlag.
 */
import java.awt.Graphics;
import java.util.Observable;
import java.util.Observer;

import netscape.javascript.JSObject;

public class ObserverTestApplet extends AppletMain implements Observer {

    /**
     * Holds the last Observable that notified this applet. It stays null until update runs, and
     * paint chooses its text by whether it is null.
     */
    Observable testObs = null;

    public MyObservableModel getMyObservableClass() {
        MyObservableModel mymodel = new MyObservableModel();
        // The applet is registered as an observer before the model is returned, so any
        // notification from this model reaches update.
        mymodel.addObserver(this);
        return mymodel;
    }

    public void sendEvent(MyObservableModel obsModel) {
        try {
            obsModel.changeSomething();
        } catch (Exception ex) {
            ex.printStackTrace();
            // An exception from changeSomething clears testFlag instead of propagating to the
            // caller.
            testFlag = false;
        }
    }

    @Override
    public void update(Observable obs, Object x) {
        System.out.println(">>>> update(" + obs + "," + x + ");");
        // Storing obs is what lets paint switch from the waiting text to the Observable's
        // toString.
        testObs = obs;
        System.out.println(">>>> Event Send : TEST PASSED");
        repaint();
        if (testObs == null) {
            testFlag = false;
        }
    }

    @Override
    public void start() {
        try {
            //Calls the page's TestObServer JavaScript function.
            JSObject.getWindow(this).call("TestObServer", new String[]{"From applet"});
        } catch (Exception ex) {
            testFlag = false;
        }
        // setStatus runs after the JavaScript call whether or not that call threw.
        setStatus();
    }

    @Override
    public void paint(Graphics g) {
        if (testObs == null) {
            g.drawString("Testing Observable....", 10, 10);
        } else {
            g.drawString(testObs.toString(), 10, 10);
        }
    }

}
