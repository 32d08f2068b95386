import java.util.Random;

/**
 * Calls Random.resetSeed, which is private. Compiled against a copy where it is public, so the JVM
 * refuses the call with an IllegalAccessError when the constructor links it.
 */
class PrivateCheck {

    public PrivateCheck() {
        new Random().resetSeed(0);
    }
}
