package netscape.javascript;

import java.applet.Applet;
import java.applet.AppletContext;

/**
 * Stand-in for the browser plug-in's LiveConnect JSObject: a JavaScript object seen from Java.
 * getWindow asks the applet's context, which the browser stand-in gives, for the page's window.
 */
public abstract class JSObject {

    /** Implemented by an AppletContext whose page runs JavaScript. */
    public interface WindowProvider {
        JSObject getWindow(Applet applet);
    }

    public abstract Object call(String methodName, Object... args) throws JSException;

    public abstract Object eval(String s) throws JSException;

    public abstract Object getMember(String name) throws JSException;

    public abstract void setMember(String name, Object value) throws JSException;

    public abstract void removeMember(String name) throws JSException;

    public abstract Object getSlot(int index) throws JSException;

    public abstract void setSlot(int index, Object value) throws JSException;

    public static JSObject getWindow(Applet applet) throws JSException {
        AppletContext context = applet.getAppletContext();
        if (context instanceof WindowProvider) {
            return ((WindowProvider) context).getWindow(applet);
        }
        throw new JSException("no JavaScript window for " + applet);
    }
}
