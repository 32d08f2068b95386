/*
 * Logs each value passed to it and keeps the last JSObject given to echo, so that getJSObjectInfo
 * can hand it back.
 */
import deploy.sqe.drivers.MsgPrinter;

import netscape.javascript.JSObject;

public class Echo {

    /**
     * Null until echo is first called; each later echo call replaces it.
     */
    JSObject jsObjEcho = null;

    public void echo(JSObject jsObject) {
        try {
            MsgPrinter.printMsg("echo called with JSObject params: " +
                    jsObject);
            jsObjEcho = jsObject;
        } catch (Exception e) {
            MsgPrinter.printMsg("exception inside Echo " + e);
        }
    }

    public void echoS(String text) {
        try {
            MsgPrinter.printMsg("echo called with String params: " +
                    text);
        } catch (Exception e) {
            MsgPrinter.printMsg("exception inside Echo " + e);
        }
    }

    public JSObject getJSObjectInfo() {
        return jsObjEcho;
    }
}
