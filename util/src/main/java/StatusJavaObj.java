/**
 * A plain Java object handed to JavaScript.
 */
public class StatusJavaObj {
}
