import deploy.sqe.drivers.AbstractApplet;

/**
 * Hands the page an IndirectObject, a Java object that script calls next; that object reports
 * the verdict through this applet.
 */
public class JS2JavaIndirectJavaObjectApplet extends AbstractApplet {

    public IndirectObject getIndirectObject() {
        return new IndirectObject(this);
    }
}
