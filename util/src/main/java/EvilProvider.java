import java.security.Provider;

/**
 * Provider registered as "EVIL" with version 666.0; it declares no services.
 */
class EvilProvider extends Provider {
    EvilProvider() {
         super("EVIL", 666.0, "<russian accent>I am the evel provider...</russian accent");
    }
}
