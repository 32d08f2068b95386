import netscape.javascript.JSObject;

public class GetMemberFrame extends AppletMain{

    public void start() {

        test();

    }

    public void test() {
        try{
            // The status is reported even after an exception, with testFlag already cleared.
            JSObject window = JSObject.getWindow(this);
            JSObject apiWindow = findAPIWindow(window);

            if(apiWindow == null) {
                System.out.println("ERROR: unable to locate html frame ");
                testFlag = false;
            } else {
                String arg1[] = new String[1];

                arg1[0] = "";
                // Only an exception from the call fails the test. The returned value is ignored.
                callJS(apiWindow, "LMSInitialize", arg1);
            }
        } catch (Exception e) {
            System.out.println("Exception :  " + e);
            testFlag = false;
        }
        setStatus();
    }

    private Object callJS(JSObject frame,
                          String method,
                          String args[]) {
        return frame.call(method, args);
    }

    /**
     * Looks for member "JS" in this frame. If it is missing or a String, the search moves to the
     * parent frame. It stops with null when the frame is its own parent (the top window), the
     * parent is null or a lookup throws.
     */
    private JSObject findAPIWindow( JSObject frame) {
        Object  member = null;
        try {
            System.out.println("Trying getting handle to javascript frame");
            member = frame.getMember("JS");
        } catch (Exception e) {}
        if (member instanceof String || member == null) {
            try {
                System.out.println(">>>> Direct attempt failed, try to get handle to parent window");
                if (Boolean.TRUE.equals(frame.eval("parent == self")))
                    return null;   // the top window is its own parent
                frame = (JSObject)frame.getMember("parent");
                System.out.println(">>>>parent handle:"+ frame);
                if (frame == null)
                    return null;
                return findAPIWindow(frame);
            } catch (Exception e) {
                e.printStackTrace();
                return null;   // can't find it
            }

        } else {
            // Any non-String value of "JS" is cast, so a value that is not a JSObject throws
            // ClassCastException in the caller.
            return (JSObject)member;
        }

    }
}
