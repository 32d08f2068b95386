/*
 * Checks that ResultSender's reader thread stops on its own once the server side closes the
 * connection, waiting at most three seconds. The finally block stops the sender and closes the
 * socket even when the assertion fails.
 */
package deploy.sqe.drivers;

import static org.junit.Assert.assertFalse;

import java.net.InetAddress;
import java.net.ServerSocket;

import org.junit.Test;

/**
 * The sender's reader thread against a plain server socket standing in for the ResultServer.
 */
public class ResultSenderTest {

    @Test
    public void readerEndsWhenTheServerCloses() throws Exception {
        ServerSocket server = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
        ResultSender sender = new ResultSender();
        Thread reader = sender.receiveThread;
        try {
            sender.connectToServer("127.0.0.1", server.getLocalPort());
            server.accept().close();
            reader.join(3000);
            assertFalse("reader still running after the server closed", reader.isAlive());
        } finally {
            sender.stop();
            server.close();
        }
    }
}
