package standin;

import java.security.AccessController;
import java.security.PrivilegedAction;

import netscape.javascript.JSException;
import netscape.javascript.JSObject;

import org.mozilla.javascript.Callable;
import org.mozilla.javascript.Context;
import org.mozilla.javascript.ContextAction;
import org.mozilla.javascript.ContextFactory;
import org.mozilla.javascript.Function;
import org.mozilla.javascript.LambdaFunction;
import org.mozilla.javascript.NativeJavaObject;
import org.mozilla.javascript.RhinoException;
import org.mozilla.javascript.Scriptable;
import org.mozilla.javascript.ScriptableObject;
import org.mozilla.javascript.Undefined;
import org.mozilla.javascript.WrapFactory;
import org.mozilla.javascript.Wrapper;

/**
 * Stand-in for the browser plug-in's LiveConnect bridge: a JSObject over one of Rhino's objects,
 * and the conversions both ways. A Java object handed to JavaScript comes back as itself; numbers
 * come back as Integer when whole, else Double; a char goes over as its number; a JavaScript
 * object reaches Java as a ScriptObject, and a JavaScript error as a JSException. Every script
 * runs with the rights of its window (Window.sandbox), never the browser's.
 */
public class ScriptObject extends JSObject {

    /** Wraps Java objects so that JavaScript objects passed to their methods arrive as JSObjects. */
    static final WrapFactory WRAP = new WrapFactory() {
        {
            setJavaPrimitiveWrap(false);
        }

        public Object wrap(Context cx, Scriptable scope, Object obj, Class<?> staticType) {
            return obj instanceof ScriptObject ? ((ScriptObject) obj).object : super.wrap(cx, scope, obj, staticType);
        }

        public Scriptable wrapAsJavaObject(Context cx, Scriptable scope, Object obj, Class<?> staticType) {
            return new NativeJavaObject(scope, obj, staticType) {
                public Object get(String name, Scriptable start) {
                    final Object member = super.get(name, start);
                    if (!(member instanceof Function)) {
                        return member;
                    }
                    return new LambdaFunction(getParentScope(), name, 0, (c, s, thisObj, args) -> {
                        Object[] converted = args.clone();
                        for (int i = 0; i < args.length; i++) {
                            if (args[i] instanceof Scriptable && !(args[i] instanceof Wrapper)) {
                                converted[i] = new ScriptObject((Scriptable) args[i]);
                            }
                        }
                        return ((Function) member).call(c, s, thisObj, converted);
                    });
                }
            };
        }
    };

    /** Interpreted scripts (nothing compiled to classes), each top call in its window's sandbox. */
    static final ContextFactory FACTORY = new ContextFactory() {
        protected boolean hasFeature(Context cx, int feature) {
            return feature == Context.FEATURE_THREAD_SAFE_OBJECTS || super.hasFeature(cx, feature);
        }

        protected Context makeContext() {
            Context cx = super.makeContext();
            cx.setOptimizationLevel(-1);
            cx.setLanguageVersion(Context.VERSION_ES6);
            cx.setWrapFactory(WRAP);
            return cx;
        }

        protected Object doTopCall(final Callable callable, final Context cx, final Scriptable scope,
                final Scriptable thisObj, final Object[] args) {
            Window window = (Window) ScriptableObject.getTopLevelScope(scope);
            return AccessController.doPrivileged((PrivilegedAction<Object>) () ->
                    super.doTopCall(callable, cx, scope, thisObj, args), window.sandbox);
        }
    };

    static {
        ContextFactory.initGlobal(FACTORY);
    }

    final Scriptable object;

    ScriptObject(Scriptable object) {
        this.object = object;
    }

    public Object call(final String methodName, final Object... args) throws JSException {
        return run(cx -> {
            Object f = ScriptableObject.getProperty(object, methodName);
            if (!(f instanceof Function)) {
                throw new JSException(methodName + " is not a function");
            }
            Object[] jsArgs = new Object[args == null ? 0 : args.length];
            for (int i = 0; i < jsArgs.length; i++) {
                jsArgs[i] = toJS(args[i]);
            }
            return ((Function) f).call(cx, ScriptableObject.getTopLevelScope(object), object, jsArgs);
        });
    }

    public Object eval(final String s) throws JSException {
        return run(cx -> cx.evaluateString(object, s, "eval", 1, null));
    }

    public Object getMember(final String name) throws JSException {
        return run(cx -> found(ScriptableObject.getProperty(object, name), name));
    }

    public void setMember(final String name, final Object value) throws JSException {
        run(cx -> {
            ScriptableObject.putProperty(object, name, toJS(value));
            return null;
        });
    }

    public void removeMember(final String name) throws JSException {
        run(cx -> {
            if (!ScriptableObject.deleteProperty(object, name)) {
                throw new JSException(name + " cannot be removed");
            }
            return null;
        });
    }

    public Object getSlot(final int index) throws JSException {
        return run(cx -> found(ScriptableObject.getProperty(object, index), "[" + index + "]"));
    }

    public void setSlot(final int index, final Object value) throws JSException {
        run(cx -> {
            ScriptableObject.putProperty(object, index, toJS(value));
            return null;
        });
    }

    public String toString() {
        return String.valueOf(run(cx -> Context.toString(object)));
    }

    private static Object found(Object value, String name) {
        if (value == Scriptable.NOT_FOUND) {
            throw new JSException("no member " + name);
        }
        return value;
    }

    /** Runs an action on Rhino's objects, its value converted for Java. */
    private static Object run(ContextAction<Object> action) {
        try {
            return toJava(FACTORY.call(action));
        } catch (RhinoException e) {
            throw new JSException(e.getMessage());
        }
    }

    private Object toJS(Object value) {
        if (value instanceof Character) {
            return (double) ((Character) value).charValue();
        }
        if (value instanceof Number) {
            return ((Number) value).doubleValue();
        }
        return Context.javaToJS(value, ScriptableObject.getTopLevelScope(object));
    }

    static Object toJava(Object value) {
        if (value == null || Undefined.isUndefined(value)) {
            return null;
        }
        if (value instanceof Wrapper) {
            return ((Wrapper) value).unwrap();
        }
        if (value instanceof CharSequence) {
            return value.toString();
        }
        if (value instanceof Number) {
            double d = ((Number) value).doubleValue();
            return d == (int) d ? (Object) Integer.valueOf((int) d) : (Object) Double.valueOf(d);
        }
        if (value instanceof Scriptable) {
            return new ScriptObject((Scriptable) value);
        }
        return value;
    }
}
