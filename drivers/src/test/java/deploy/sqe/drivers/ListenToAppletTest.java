/*
 * Drives ListenToApplet against a bare loopback ServerSocket. One test connects only after the
 * receiver thread has been running for a while and still expects the verdict line. The other
 * closes the server side and expects the receiver thread to end within three seconds.
 */
package deploy.sqe.drivers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.io.OutputStreamWriter;
import java.io.Writer;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * The listener's receiver thread against a plain server socket standing in for the ResultServer.
 */
public class ListenToAppletTest {
    private ServerSocket server;
    private ListenToApplet listener;

    @Before
    public void openServer() throws Exception {
        // Port 0 picks a free port, and a backlog of 1 covers the single connection; loopback
        // keeps it off the network.
        server = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
    }

    @After
    public void close() throws Exception {
        listener.stop();
        server.close();
    }

    @Test
    public void verdictArrivesWhenTheConnectionIsMadeLate() throws Exception {
        listener = new ListenToApplet();
        // The delay lets the receiver thread start with no connection, which is the late case
        // under test.
        Thread.sleep(1500);
        listener.connectToServer("127.0.0.1", server.getLocalPort());
        Socket peer = server.accept();
        Writer w = new OutputStreamWriter(peer.getOutputStream());
        w.write(ListenToApplet.TEST_PASSED + "\n");
        w.flush();
        assertEquals(ListenToApplet.TEST_PASSED, listener.getStatus());
        peer.close();
    }

    @Test
    public void receiverEndsWhenTheServerCloses() throws Exception {
        listener = new ListenToApplet();
        Thread receiver = listener.receiveThread;
        listener.connectToServer("127.0.0.1", server.getLocalPort());
        server.accept().close();
        receiver.join(3000);
        assertFalse("receiver still running after the server closed", receiver.isAlive());
    }
}
