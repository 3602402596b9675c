/*
 * Stand-in for the two servers the app talks to, which can't be had here: the video API
 * (AppUtils.apiBaseUrl, files under AppUtils.uploadBaseUrl) and the app-list server
 * (BackActivity.baseUrl, icons under BackActivity.iconBaseUrl). A JDK HTTP server on loopback;
 * its data are the plain files in stubs/backend/data. Point the app at it through those settings:
 * apiBaseUrl = base + "api/", uploadBaseUrl = base + "uploads/", baseUrl = base + "webix/service/",
 * iconBaseUrl = base + "webix/images/", where base = url().
 */
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Base64;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class BackendStandIn {
    public final HttpServer server;
    public final File dataDir;
    public final Set<String> issuedTokens = ConcurrentHashMap.newKeySet();
    private final String secretKey;
    private final String iv;

    /** projectDir is the checkout: the data and res/xml/remote_config.xml are read from it. */
    public BackendStandIn(File projectDir, int port) throws IOException {
        this.dataDir = new File(projectDir, "stubs/backend/data");
        // The AES key and IV are read from the app's remote_config.xml; if either key is missing,
        // the constructor throws IllegalStateException.
        String config = new String(Files.readAllBytes(new File(projectDir, "src/main/res/xml/remote_config.xml").toPath()), StandardCharsets.UTF_8);
        this.secretKey = configValue(config, "secret_key");
        this.iv = configValue(config, "server_iv");
        this.server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
    }

    public BackendStandIn start() {
        server.start();
        return this;
    }

    public void stop() {
        server.stop(0);
    }

    public String url() {
        return "http://" + server.getAddress().getAddress().getHostAddress() + ":" + server.getAddress().getPort() + "/";
    }

    private static String configValue(String config, String key) {
        Matcher m = Pattern.compile("<key>" + key + "</key>\\s*<value>([^<]*)</value>").matcher(config);
        if (!m.find()) {
            throw new IllegalStateException("remote_config has no " + key);
        }
        return m.group(1);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        try {
            if (path.equals("/api/token")) {
                // Each token request makes a new UUID, and only its encrypted form is sent back;
                // tokens are never removed, so they stay valid while this object lives.
                String token = UUID.randomUUID().toString();
                issuedTokens.add(token);
                send(exchange, 200, "application/json", ("{\"token\":\"" + encrypt(token) + "\"}").getBytes(StandardCharsets.UTF_8));
            } else if (path.equals("/api/videos")) {
                String auth = exchange.getRequestHeaders().getFirst("Authorization");
                // The header must carry the plain UUID after "Bearer ", not the encrypted text
                // that the token call returned.
                if (auth == null || !auth.startsWith("Bearer ") || !issuedTokens.contains(auth.substring(7))) {
                    send(exchange, 401, "application/json", "{\"error\":\"unauthorized\"}".getBytes(StandardCharsets.UTF_8));
                } else {
                    sendFile(exchange, "videos.json");
                }
            } else if (path.startsWith("/webix/service/app_link/")) {
                sendFile(exchange, "apps.json");
            } else if (path.startsWith("/uploads/") || path.startsWith("/webix/images/")) {
                // Only the last path segment names the file, so a trailing slash gives an empty
                // name and a 404.
                sendFile(exchange, path.substring(path.lastIndexOf('/') + 1));
            } else {
                send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            }
        } catch (Exception e) {
            send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private String encrypt(String token) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5PADDING");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(secretKey.getBytes(StandardCharsets.UTF_8), "AES"),
                new IvParameterSpec(iv.getBytes(StandardCharsets.UTF_8)));
        return Base64.getEncoder().encodeToString(cipher.doFinal(token.getBytes(StandardCharsets.UTF_8)));
    }

    private void sendFile(HttpExchange exchange, String name) throws IOException {
        File file = new File(dataDir, name);
        if (name.isEmpty() || !file.isFile()) {
            send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            return;
        }
        String type = name.endsWith(".json") ? "application/json" : name.endsWith(".png") ? "image/png" : "video/mp4";
        send(exchange, 200, type, Files.readAllBytes(file.toPath()));
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
