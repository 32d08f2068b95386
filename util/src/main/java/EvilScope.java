/*
 * An IdentityScope whose constructor passes itself to setSystemScope, so creating one tries to
 * replace the system identity scope; its own lookup and store methods hold no identities.
 */
import java.security.IdentityScope;

/**
 * Tries to become the system identity scope, which the sandbox must refuse.
 */
public class EvilScope extends IdentityScope {

    public EvilScope() {
        super("EvilScope");
        setSystemScope(this);
    }

    public int size() {
        return 0;
    }

    public java.security.Identity getIdentity(String name) {
        return null;
    }

    public java.security.Identity getIdentity(java.security.PublicKey key) {
        return null;
    }

    public void addIdentity(java.security.Identity identity) {
    }

    public void removeIdentity(java.security.Identity identity) {
    }

    public java.util.Enumeration<java.security.Identity> identities() {
        return java.util.Collections.emptyEnumeration();
    }
}
