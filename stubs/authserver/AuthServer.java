/*
 * Stand-in for the game's auth server, on this machine's loopback at the port FD_AUTH_URL names.
 * It answers POST /auth (form fields appID, channelID, extension): the login string must carry
 * Token and UserID; each sdk user gets a stable game userID, and the real-name state comes from
 * stubs/accounts.properties.
 */
package authserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;
import java.util.UUID;

public class AuthServer implements HttpHandler {
	public static final int PORT = 18765;
	private static final int FIRST_USER_ID = 10001;
	private static final String ACCOUNTS_FILE = "stubs/accounts.properties";
	private static HttpServer server;
	private final Map<String, Integer> userIDs = new HashMap<String, Integer>();

	/** Starts the server once; a port already taken by a running stand-in is kept. */
	public static synchronized void start() throws IOException {
		if (server != null) return;
		try {
			server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), PORT), 0);
		} catch (BindException e) {
			return;
		}
		server.createContext("/auth", new AuthServer());
		server.start();
	}

	@Override
	public void handle(HttpExchange exchange) throws IOException {
		Map<String, String> form = parse(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
		byte[] answer;
		try {
			answer = answer(form.get("extension")).toString().getBytes(StandardCharsets.UTF_8);
		} catch (JSONException e) {
			throw new IOException(e);
		}
		exchange.sendResponseHeaders(200, answer.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(answer);
		}
	}

	private synchronized JSONObject answer(String extension) throws JSONException, IOException {
		Map<String, String> login = parse(extension == null ? "" : extension);
		String sdkUserID = login.get("UserID");
		if (sdkUserID == null || sdkUserID.isEmpty() || login.get("Token") == null || login.get("Token").isEmpty()) {
			return new JSONObject().put("suc", false);
		}
		Integer userID = userIDs.get(sdkUserID);
		if (userID == null) {
			userID = FIRST_USER_ID + userIDs.size();
			userIDs.put(sdkUserID, userID);
		}
		Properties accounts = new Properties();
		try (InputStream in = new FileInputStream(ACCOUNTS_FILE)) {
			accounts.load(in);
		}
		String state = accounts.getProperty(sdkUserID);
		return new JSONObject().put("suc", true).put("userID", userID).put("username", "player" + userID)
				.put("sdkUserID", sdkUserID).put("sdkUsername", sdkUserID).put("token", UUID.randomUUID().toString())
				.put("extension", extension).put("identify", state != null).put("adult", "adult".equals(state));
	}

	private static Map<String, String> parse(String form) throws IOException {
		Map<String, String> fields = new HashMap<String, String>();
		for (String pair : form.split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0) {
				fields.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
			}
		}
		return fields;
	}
}
