/*
 * Part of the stand-in OBD backend: the push socket (port 2295). It accepts the app's connection,
 * reads and ignores what the app sends, and pushes frames when told to (pushAlarm, from a test or
 * the /Stub/PushAlarm command of PushApi). A frame is little-endian (docs/API.md section 5):
 * int32 CmdLen (the whole frame, its own 4 bytes included) | int16 CmdID | int32 SeqNo | JSON body.
 */
package stubs.backend;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

import com.alibaba.fastjson.JSONObject;

public final class PushServer {

	private final ServerSocket server;
	private final List<Socket> clients = new CopyOnWriteArrayList<Socket>();
	private final AtomicInteger seqNo = new AtomicInteger();

	/** The command id of a push notice (the app reads it but does not check it). */
	public static final short CMD_PUSH = 0x0101;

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

	/** One frame around a JSON body. */
	public static byte[] frame(short cmdId, int seqNo, String body) {
		byte[] json = body.getBytes(StandardCharsets.UTF_8);
		ByteBuffer frame = ByteBuffer.allocate(4 + 2 + 4 + json.length).order(ByteOrder.LITTLE_ENDIAN);
		frame.putInt(frame.capacity()).putShort(cmdId).putInt(seqNo).put(json);
		return frame.array();
	}

	/**
	 * Records an alarm of a car (stamped now, for the car's owner; PushApi answers it to
	 * TerminalControl AlarmInfo) and pushes an alarm notice (push type 1) to every client. Returns
	 * the alarm, or null when there is no such car.
	 */
	public JSONObject pushAlarm(String objectId, int alarmType, String content) {
		Store store = Backend.get().store;
		JSONObject alarm;
		synchronized (store) {
			alarm = PushApi.addAlarm(store, objectId, alarmType, content);
		}
		if (alarm == null) {
			return null;
		}
		JSONObject aps = new JSONObject(true);
		aps.put("Alert", "报警:" + content);
		aps.put("Sound", "21.wav");
		aps.put("Badge", 0);
		JSONObject push = new JSONObject(true);
		push.put("type", 1);
		push.put("id", alarm.getIntValue("AlarmID"));
		push.put("title", "报警");
		push.put("content", content);
		push.put("soundDetail", content);
		JSONObject body = new JSONObject(true);
		body.put("aps", aps);
		body.put("push", push);
		send(frame(CMD_PUSH, seqNo.incrementAndGet(), body.toJSONString()));
		return alarm;
	}
}
