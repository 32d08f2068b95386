package deploy.sqe.drivers;

import java.applet.Applet;

/**
 * Base of the test applets: setResult reports the verdict to the ResultServer on the code base
 * host.
 */
public abstract class AbstractApplet extends Applet {

    public void setResult(boolean pass) {
        new ResultSender(getCodeBase().getHost(), 51135).setResult(pass);
    }

    public void setResult(boolean pass, Object cause) {
        new ResultSender(getCodeBase().getHost(), 51135).setResult(pass, cause);
    }
}
