/*
 * Integration tests that start one hub in a background thread and check it over plain TCP sockets.
 * startHub finds a free port, runs main.main with that port and polls until a connection succeeds.
 * Each test then connects clients to that shared port, writes lines and checks what the other
 * clients read back.
 */
package norlalor.hub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.nio.charset.StandardCharsets;

import org.junit.BeforeClass;
import org.junit.Test;

public class HubTest {
	static int port;

	@BeforeClass
	public static void startHub() throws Exception {
		// Binding port 0 lets the system pick a free port, and closing the socket releases the
		// port for the hub to bind.
		try (ServerSocket free = new ServerSocket(0)) {
			port = free.getLocalPort();
		}
		Thread hub = new Thread(() -> main.main(new String[] { String.valueOf(port) }));
		hub.setDaemon(true);
		hub.start();
		for (int tries = 0; ; tries++) {
			try (Socket probe = new Socket("127.0.0.1", port)) {
				return;
			} catch (IOException notYet) {
				// There are 101 attempts 100 ms apart, about ten seconds, before the last error is
				// rethrown.
				if (tries == 100) throw notYet;
				Thread.sleep(100);
			}
		}
	}

	static Socket client() throws IOException {
		Socket socket = new Socket("127.0.0.1", port);
		// The timeout makes a missing relay fail the test instead of blocking it.
		socket.setSoTimeout(5000);
		return socket;
	}

	static BufferedReader lines(Socket socket) throws IOException {
		return new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8));
	}

	static void send(Socket socket, String text) throws IOException {
		OutputStream out = socket.getOutputStream();
		out.write(text.getBytes(StandardCharsets.UTF_8));
		out.flush();
	}

	// The sender gets nothing back and its connection stays open: a read times out, it does not end.
	static void assertSilent(Socket socket) throws IOException {
		socket.setSoTimeout(300);
		try {
			fail("sender got " + socket.getInputStream().read());
		} catch (SocketTimeoutException expected) {
		}
	}

	@Test
	public void relaysEachValueToEveryOtherClient() throws Exception {
		try (Socket sender = client(); Socket first = client(); Socket second = client()) {
			Thread.sleep(500); // lets the hub add the three connections to its group
			send(sender, "{:op \"relay\" :id 1}\n[1 2.5 \"two\" :three]\n");
			for (Socket other : new Socket[] { first, second }) {
				BufferedReader in = lines(other);
				// The expected line has a comma the sender never wrote, so the hub must re-print
				// each value rather than echo its bytes.
				assertEquals("{:op \"relay\", :id 1}", in.readLine());
				assertEquals("[1 2.5 \"two\" :three]", in.readLine());
			}
			assertSilent(sender);
		}
	}

	@Test
	public void dropsALineThatIsNotEdnAndKeepsItsClient() throws Exception {
		try (Socket sender = client(); Socket other = client()) {
			Thread.sleep(500);
			send(sender, "{:unclosed\n:valid\n");
			// The broken line must be skipped, so the first line the other client reads is the
			// next value.
			assertEquals(":valid", lines(other).readLine());
			assertSilent(sender);
		}
	}
}
