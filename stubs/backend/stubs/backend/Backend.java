/*
 * Stand-in for the OBD backend that the app talks to (the real one commands the cars' terminals and
 * can't be had). A small HTTP server on 127.0.0.1 answering the endpoints in docs/API.md from
 * in-memory state seeded from stubs/data/seed.json; it also serves images on the image port and
 * holds the push socket (port 2295).
 */
package stubs.backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.Executors;

public final class Backend {

	/** Ports of the production stage (unnamed.ServerAddress, unnamed.ServerInfo). */
	public static final int API_PORT = 6666;
	public static final int IMAGE_PORT = 8888;
	public static final int PUSH_PORT = 2295;

	public interface Handler {
		JSONObject handle(Request request);
	}

	private static Backend instance;

	private final Map<String, Handler> handlers = new HashMap<String, Handler>();
	private HttpServer api;
	private HttpServer images;
	private PushServer push;
	public final Store store = new Store();

	/** Starts the stand-in once per JVM class loader; later calls only reset its state. */
	public static synchronized Backend start() throws IOException {
		if (instance == null) {
			Backend b = new Backend();
			b.open();
			instance = b;
		}
		instance.store.reset();
		return instance;
	}

	public static Backend get() {
		return instance;
	}

	public PushServer push() {
		return push;
	}

	/**
	 * Registers a handler for a path (case-insensitive, the part after the host) and the value of
	 * its FunType or type parameter; a null function answers every call of the path. Returns the
	 * handler it replaces.
	 */
	public Handler on(String path, String function, Handler handler) {
		return handlers.put(key(path, function), handler);
	}

	private static String key(String path, String function) {
		return (path + "#" + (function == null ? "" : function)).toLowerCase(Locale.ROOT);
	}

	private void open() throws IOException {
		InetAddress local = InetAddress.getLoopbackAddress();
		api = HttpServer.create(new InetSocketAddress(local, API_PORT), 50);
		api.createContext("/", this::serveApi);
		api.setExecutor(Executors.newFixedThreadPool(4));
		api.start();
		images = HttpServer.create(new InetSocketAddress(local, IMAGE_PORT), 50);
		images.createContext("/", this::serveImage);
		images.setExecutor(Executors.newFixedThreadPool(2));
		images.start();
		push = new PushServer(PUSH_PORT);
		push.start();
		AccountApi.register(this);
		HomeApi.register(this);
		CarApi.register(this);
		StatusApi.register(this);
		TrackApi.register(this);
		MaintenanceApi.register(this);
		NewsApi.register(this);
		NearbyApi.register(this);
		PushApi.register(this);
		UpgradeApi.register(this);
	}

	private void serveApi(HttpExchange exchange) throws IOException {
		JSONObject reply;
		try {
			Request request = new Request(exchange.getRequestURI().getPath(), exchange.getRequestURI().getRawQuery());
			Handler handler = handlers.get(key(request.path, request.function()));
			if (handler == null) {
				handler = handlers.get(key(request.path, null));
			}
			if (handler == null) {
				reply = Reply.code(-1, "unknown call " + request.path + " " + request.function());
			} else {
				synchronized (store) {
					reply = handler.handle(request);
				}
			}
		} catch (RuntimeException e) {
			reply = Reply.code(-1, String.valueOf(e));
		}
		byte[] body = JSON.toJSONString(reply).getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
		exchange.sendResponseHeaders(200, body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}

	/** Images and files named by the data (ImgPath, BrandLogo, FilesName) come from stubs/data. */
	private void serveImage(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath().replaceAll("^/+", "");
		InputStream in = path.contains("..") ? null : Backend.class.getResourceAsStream("/images/" + path);
		if (in == null) {
			exchange.sendResponseHeaders(404, -1);
			exchange.close();
			return;
		}
		byte[] body = in.readAllBytes();
		in.close();
		exchange.sendResponseHeaders(200, body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}

	/** Runs the stand-in on its own, for the README's start command and for trying calls by hand. */
	public static void main(String[] args) throws Exception {
		start();
		System.out.println("backend: api " + API_PORT + ", images " + IMAGE_PORT + ", push " + PUSH_PORT);
		Thread.currentThread().join();
	}
}
