/*
 * Invokes a named public method on an applet registered in TestContext, builds the arguments from
 * string parameters, and reports pass or fail through the inherited result field. execute first
 * splits the comma-separated type and value lists. It maps each type name to a Class, taking
 * primitives through the wrapper's TYPE field from classMap, which the constructor fills. It then
 * resolves the Method and converts each value with the wrapper's static valueOf(String). The
 * method is invoked on the applet, or statically, and the outcome is judged either against an
 * expected return string or against an expected exception text searched through the cause chain.
 */
package deploy.sqe.drivers.command;

import deploy.sqe.drivers.MsgPrinter;
import deploy.sqe.drivers.TestContext;

import java.applet.Applet;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

/**
 * AppletMethodInvokeCommand can be used to invoke getter/setter methods of a
 * certain Applet object or a method in the applet.
 *
 */
public class AppletMethodInvokeCommand extends Command {
    // required param
    public static final String APPLET_NAME_PARAM = "appletName";

    public static final String METHOD_NAME_PARAM = "methodName";

    // optional params
    public static final String PARAM_TYPES_PARAM = "paramTypes";

    // seperate with ", "
    public static final String PARAM_VALUES_PARAM = "ParamValues";

    public static final String EXPECTED_RET_PARAM = "expectedReturnValue";

    public static final String IS_STATIC_PARAM = "isStatic";

    public static final String EXP_STR_PARAM = "exceptionStr";

    /**
     * Read from the isStatic parameter on each execute; true passes null as the invocation target.
     */
    private boolean isStatic = false;

    /**
     * Set when exceptionStr is non-blank; a normal return then counts as a failure, and a thrown
     * exception must mention that text.
     */
    private boolean expectException = false;

    /**
     * Regex used to split both lists: a comma plus any following whitespace, so "int, long" yields
     * "int" and "long"; values therefore cannot themselves contain commas.
     */
    public static final String PARAM_SEPERATOR = ",\\s*";

    /**
     * Maps the type names accepted in paramTypes to their wrapper classes; keys must match
     * exactly, so "Integer" or "java.lang.Integer" are not accepted.
     */
    private Map<String, Class> classMap = new HashMap<String, Class>();

    @Override
    public boolean execute() {
        try {
            // A missing key or an object that is not an Applet throws here, and the outer catch
            // returns false.
            Applet applet = (Applet) TestContext
                    .getContextEnv(getParameter(APPLET_NAME_PARAM));
            Class appletClass = applet.getClass();

            String methodName = getParameter(METHOD_NAME_PARAM);
            String[] paramTypes = new String[0];
            String paramTypesStr = getParameter(PARAM_TYPES_PARAM);
            if (paramTypesStr != null) {
                paramTypes = paramTypesStr.split(PARAM_SEPERATOR);
            }
            String[] paramValues = new String[0];
            String paramValuesStr = getParameter(PARAM_VALUES_PARAM);
            if (paramValuesStr != null) {
                paramValues = paramValuesStr.split(PARAM_SEPERATOR);
            }
            // Each type needs exactly one value; two types with one value fail before any
            // reflection is done.
            if (paramTypes.length != paramValues.length) {
                MsgPrinter
                        .printErr("when invoking method in applet: the parameter types length is not the same with the length of parameter values");
                result = false;
                return result;
            }

            // get parameter types
            Class[] pTypes = new Class[paramTypes.length];
            if (paramTypes.length != 0) {
                for (int i = 0; i < paramTypes.length; i++) {
                    // String is loaded by name; every other name goes through classMap, where
                    // "int" gives Integer.class and its static TYPE field gives int.class, so
                    // getMethod matches primitive parameters. A name missing from classMap throws,
                    // and the outer catch turns that into false.
                    if ("java.lang.String".equals(paramTypes[i])) {
                        pTypes[i] = Class.forName(paramTypes[i]);
                    } else {
                        pTypes[i] = (Class) classMap.get(paramTypes[i])
                                .getField("TYPE").get(null);
                    }

                }
            }
            // look up the method
            Method invokingMethod = appletClass.getMethod(methodName, pTypes);
            if (invokingMethod == null) {
                MsgPrinter.printErr("method " + methodName + "with parameters ["
                        + getParameter(PARAM_TYPES_PARAM) + "] is not found");
                result = false;
                return result;
            }

            // Stays null for a no-argument method; Method.invoke treats a null argument array as
            // empty.
            Object[] pValues = null;
            if (paramTypes.length != 0) {
                pValues = new Object[paramTypes.length];
                Class[] valueOfParamType = new Class[] { String.class };
                for (int i = 0; i < paramTypes.length; i++) {

                    if ("java.lang.String".equals(paramTypes[i])) {
                        // str
                        pValues[i] = paramValues[i];
                    } else {
                        // Converts the text through the wrapper's valueOf(String): type "int" with
                        // value "5" calls Integer.valueOf("5"), giving 5, which invoke unboxes for
                        // the int parameter. Text that does not parse throws into the outer catch.
                        Method valueOfMethod = classMap.get(
                                paramTypes[i]).getMethod("valueOf",
                                valueOfParamType);
                        pValues[i] = valueOfMethod.invoke(null,
                                new Object[] { paramValues[i] });

                    }
                }
            }

            try {
                // Boolean.parseBoolean gives false for null or for anything other than "true" in
                // any case, so an absent parameter means an instance call.
                isStatic = Boolean.parseBoolean(getParameter(IS_STATIC_PARAM));
            } catch (Exception ex) {
            }

            String exceptionStr = getParameter(EXP_STR_PARAM);
            if (exceptionStr != null
                    && !"".equals(exceptionStr.trim())) {
                expectException = true;
            }
            Object ret = null;
            MsgPrinter.printMsg("About to invoke method: " + invokingMethod
                    + " with values " + Arrays.toString(pValues));
            try{
            if (isStatic) {
                // For a static method invoke ignores the target, so null is passed.
                ret = invokingMethod.invoke(null, pValues);
            } else {
                ret = invokingMethod.invoke(applet, pValues);
            }
                // check exception
                if(expectException){
                    // A normal return while an exception was expected is a failure.
                    result = false;
                }else
                // verify return value
                {
                    // With no expected value, any return passes. Otherwise the return is compared
                    // as text, so a null or void result compares as "null" and an int 42 matches
                    // "42".
                    String expectedReturnValue = getParameter(EXPECTED_RET_PARAM);
                    if (expectedReturnValue != null) {
                        if (expectedReturnValue.equals(String.valueOf(ret))) {
                            MsgPrinter
                                    .printMsg("expeted return value matchs the actual return value");
                            result = true;
                        } else {
                            MsgPrinter.printErr("expected return value is "
                                    + expectedReturnValue);
                            MsgPrinter.printErr("actual return value is "
                                    + ret);
                            result = false;
                        }
                    } else {
                        result = true;
                    }
                }
            }catch(Exception ex){
                // Exceptions thrown by the target arrive wrapped in InvocationTargetException, so
                // the loop walks getCause() and passes when any level's toString contains
                // exceptionStr; "NumberFormatException" matches a wrapped
                // java.lang.NumberFormatException.
                if(expectException){
                    //check msg
                    Throwable cause = ex;
                    while(cause != null){
                        if(cause.toString().contains(exceptionStr)){
                            result = true;
                            break;
                        }
                        cause = cause.getCause();
                    }
                    if(result){
                        MsgPrinter.printMsg("got expected exception: " + exceptionStr);
                    }else{
                        MsgPrinter.printErr("didn't find expected exception " + exceptionStr);
                    }
                }else{
                    // An exception that was not expected fails the command.
                    ex.printStackTrace();
                    result = false;
                }
            }
        } catch (Exception ex) {
            // Catches failures from the applet lookup, type mapping, method lookup and value
            // conversion above.
            ex.printStackTrace();
            result = false;
        }
        return result;
    }

    @Override
    public void init() {

    }

    /**
     * Registers the wrapper class for each supported primitive name plus String; paramTypes
     * entries are looked up here by exact key.
     */
    public AppletMethodInvokeCommand() {
        classMap.put("int", Integer.class);
        classMap.put("long", Long.class);
        classMap.put("short", Short.class);
        classMap.put("boolean", Boolean.class);
        classMap.put("float", Float.class);
        classMap.put("double", Double.class);
        classMap.put("byte", Byte.class);
        classMap.put("java.lang.String", String.class);

    }

    /**
     * Returns a fresh command with its own classMap and flags on each call.
     */
    public static AppletMethodInvokeCommand getInstance() {
        return new AppletMethodInvokeCommand();
    }
}
