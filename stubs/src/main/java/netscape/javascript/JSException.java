package netscape.javascript;

/**
 * Stand-in for the browser plug-in's LiveConnect exception: a JavaScript error seen from Java.
 */
public class JSException extends RuntimeException {
    public JSException() {
    }

    public JSException(String message) {
        super(message);
    }
}
