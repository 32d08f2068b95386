import deploy.sqe.drivers.AbstractApplet;

/**
 * Base of the applets whose IndirectOverloadObject checks which overload script reached: each
 * names the signature it expects.
 */
public abstract class JS2JavaOverloadAbstractApplet extends AbstractApplet {

    public abstract String overloadMethodToBeCalled();
}
