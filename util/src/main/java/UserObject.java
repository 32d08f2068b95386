/**
 * Holds a name fixed at construction and returns a new StatusJavaObj on every getObj call.
 */
public class UserObject {

    private String name;

    public UserObject(String n) {
        name = n;
    }

    public String getName() {
        return name;
    }

    public Object getObj() {
        return new StatusJavaObj();
    }
}
