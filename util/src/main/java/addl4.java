/*
 * Bean-style name property defaulting to "defaultname", plus a getter that returns the JVM's
 * system properties object.
 */
import java.util.Properties;

public class addl4 {
    private String name;
    
    public addl4() {
        name = "defaultname";
    }
    
    public String getName() {
        return name;
    }
    
    public java.util.Properties getSystemEnvironment() {
        return System.getProperties();
    }

    public void setName(String newName) {
        name = newName;
    }
}
