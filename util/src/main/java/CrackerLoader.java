/*
 * Minimal ClassLoader subclass; constructing one runs ClassLoader's permission check, and its
 * overrides return null.
 */
import java.net.URL;

class CrackerLoader extends ClassLoader{
    public CrackerLoader(String bogus) {
    }
    public Class loadClass(String name,boolean resolve){
        return null;
    }
    public URL getResource(String bogus){
        return null;
    }
}
