import java.util.Random;

/**
 * Calls the private static Random.seedUniquifier. Compiled against a copy where it is public, so
 * the JVM refuses the call with an IllegalAccessError when the constructor links it.
 */
class PrivateStaticCheck {

    public PrivateStaticCheck() {
        Random.seedUniquifier();
    }
}
