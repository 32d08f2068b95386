package java.net;

/**
 * Compile-time copy of PasswordAuthentication, not final, so that FinalCheck compiles. Never
 * packaged: the JVM loads the real, final class.
 */
public class PasswordAuthentication {
    public PasswordAuthentication(String userName, char[] password) {
    }
}
