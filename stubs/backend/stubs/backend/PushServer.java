/*
 * Part of the stand-in OBD backend: the push socket (port 2295). It accepts the app's connection,
 * reads and ignores what the app sends, and pushes frames when told to.
 */
package stubs.backend;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class PushServer {

	private final ServerSocket server;
	private final List<Socket> clients = new CopyOnWriteArrayList<Socket>();

	PushServer(int port) throws IOException {
		server = new ServerSocket(port, 10, InetAddress.getLoopbackAddress());
	}

	void start() {
		Thread accept = new Thread(() -> {
			while (!server.isClosed()) {
				try {
					Socket client = server.accept();
					clients.add(client);
					drain(client);
				} catch (IOException e) {
					return;
				}
			}
		}, "push-accept");
		accept.setDaemon(true);
		accept.start();
	}

	private void drain(Socket client) {
		Thread reader = new Thread(() -> {
			byte[] buffer = new byte[1024];
			try (InputStream in = client.getInputStream()) {
				while (in.read(buffer) >= 0) {
					// what the app sends is read and ignored
				}
			} catch (IOException e) {
				// connection gone
			}
			clients.remove(client);
		}, "push-read");
		reader.setDaemon(true);
		reader.start();
	}

	public int clientCount() {
		return clients.size();
	}

	/** Sends raw bytes to every connected client. */
	public void send(byte[] frame) {
		for (Socket client : clients) {
			try {
				OutputStream out = client.getOutputStream();
				out.write(frame);
				out.flush();
			} catch (IOException e) {
				clients.remove(client);
			}
		}
	}

	/** Closes every client connection (the app's reconnect loop opens a new one). */
	public void dropClients() {
		for (Socket client : clients) {
			try {
				client.close();
			} catch (IOException e) {
				// already closed
			}
		}
		clients.clear();
	}
}
