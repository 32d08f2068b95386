package java.util;

/**
 * Compile-time copy of Random in which the private members that PrivateCheck and
 * PrivateStaticCheck call are public. Never packaged.
 */
public class Random {
    public void resetSeed(long seed) {
    }

    public static long seedUniquifier() {
        return 0;
    }
}
