/*
 * SocketImpl whose operations do nothing: the void methods return at once, available reports 0,
 * and the stream and option getters return null. The connect-with-timeout and urgent-data methods
 * throw AbstractMethodError instead. MySocketImplFactory hands out a new instance per request.
 */
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.SocketAddress;
import java.net.SocketImpl;

class MySocketImpl extends SocketImpl {
    public void accept(SocketImpl s) throws IOException {}
    public int available() throws IOException { return 0; }
    public void bind(InetAddress address, int port) throws IOException {}
    public void close() throws IOException {}
    public void connect(String srv, int port) throws IOException {}
    public void connect(InetAddress srv, int port) throws IOException {}
    public void create(boolean stream) throws IOException {}
    public InputStream getInputStream() throws IOException {return null;}
    public Object getOption(int optID) {return null;}
    public OutputStream getOutputStream() throws IOException {return null;}
    public void listen(int backlog) throws IOException{}
    public void setOption(int optID, Object value){}
    /**
     * Calling connect with a SocketAddress raises an Error rather than an IOException, so handlers
     * that catch only IOException will not stop it.
     */
    protected void connect(SocketAddress address, int timeout) { throw new AbstractMethodError(); }
    protected void sendUrgentData(int data) { throw new AbstractMethodError(); }
}
