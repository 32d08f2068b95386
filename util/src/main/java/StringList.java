import java.util.ArrayList;

/**
 * A list of strings handed to JavaScript.
 */
public class StringList extends ArrayList<String> {
}
