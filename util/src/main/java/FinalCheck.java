import java.net.PasswordAuthentication;

/**
 * Extends PasswordAuthentication, which is declared final, so the JVM refuses to load this class.
 */
class FinalCheck extends PasswordAuthentication {
 
  public FinalCheck(String u, char[] p) {
      super(u, p);
  }
 
}
