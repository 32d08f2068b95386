package deploy.sqe.drivers;

import javax.swing.JApplet;

/**
 * Base of the Swing test applets: setResult reports the verdict to the ResultServer on the code
 * base host.
 */
public abstract class AbstractJApplet extends JApplet {

    public void setResult(boolean pass) {
        new ResultSender(getCodeBase().getHost(), 51135).setResult(pass);
    }

    public void setResult(boolean pass, Object cause) {
        new ResultSender(getCodeBase().getHost(), 51135).setResult(pass, cause);
    }
}
