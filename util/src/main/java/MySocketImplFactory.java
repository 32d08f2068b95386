/*
 * SocketImplFactory that returns a new MySocketImpl on every call, so no two sockets built from it
 * share an implementation object.
 */
import java.net.SocketImpl;
import java.net.SocketImplFactory;

class MySocketImplFactory implements SocketImplFactory {
    public SocketImpl createSocketImpl() {
        return new MySocketImpl();
    }
}
