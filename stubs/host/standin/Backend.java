/*
 * Stand-in for the app's backend, https://{api,backend,shop,vendor}.example/verifysms/, which
 * can't be had here: an HTTPS server on 127.0.0.1:443 that the hosts file beside it points those
 * four names at. register.php keeps the user and "sends" a fresh code by printing it (the SMS
 * gateway is not rebuilt), Sendcode.php checks that code, and each price*.php answers the rows
 * that prices.tsv holds for it.
 */
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

import org.json.JSONArray;
import org.json.JSONObject;

public class Backend {
    private static final char[] PASSWORD = "changeit".toCharArray();
    private static final SecureRandom random = new SecureRandom();
    /** user id to the code sent for it */
    private static final Map<String, String> codes = new ConcurrentHashMap<>();
    /** phone number to the last code sent to it: the SMS outbox */
    private static final Map<String, String> outbox = new ConcurrentHashMap<>();
    private static HttpsServer server;

    /** Starts the server unless it runs already. */
    public static synchronized void start() throws Exception {
        if (server != null) {
            return;
        }
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        try (FileInputStream in = new FileInputStream(System.getProperty("javax.net.ssl.trustStore"))) {
            keyStore.load(in, PASSWORD);
        }
        KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keys.init(keyStore, PASSWORD);
        SSLContext tls = SSLContext.getInstance("TLS");
        tls.init(keys.getKeyManagers(), null, null);
        server = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(tls));
        server.createContext("/verifysms/", Backend::handle);
        server.start();
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    /** The last code that register.php sent to this phone number, or null. */
    public static String smsTo(String phone) {
        return outbox.get(phone);
    }

    private static void handle(HttpExchange exchange) throws IOException {
        String page = exchange.getRequestURI().getPath().substring("/verifysms/".length());
        Map<String, String> query = parse(exchange.getRequestURI().getRawQuery());
        JSONObject answer = new JSONObject();
        try {
            if (page.equals("register.php")) {
                String user = String.valueOf(10000 + random.nextInt(90000));
                String code = String.valueOf(1000 + random.nextInt(9000));
                codes.put(user, code);
                outbox.put(query.get("phone"), code);
                System.out.println("SMS to " + query.get("phone") + " (" + query.get("name") + "): " + code);
                answer.put("status", "ok").put("userid", user);
            } else if (page.equals("Sendcode.php")) {
                String code = codes.get(query.get("user"));
                answer.put("status", code != null && code.equals(query.get("code")) ? "ok" : "wrongcode");
            } else {
                JSONArray rows = prices(page);
                if (rows.length() == 0) {
                    reply(exchange, 404, "not found");
                    return;
                }
                answer.put("pricefollower", rows);
            }
        } catch (Exception e) {
            reply(exchange, 500, e.toString());
            return;
        }
        reply(exchange, 200, answer.toString());
    }

    private static JSONArray prices(String page) throws Exception {
        JSONArray rows = new JSONArray();
        for (String line : Files.readAllLines(Paths.get("stubs/host/prices.tsv"), StandardCharsets.UTF_8)) {
            String[] cells = line.split("\t");
            if (cells[0].equals(page)) {
                rows.put(new JSONObject().put("id", cells[1]).put("price", cells[2]).put("image", cells[3]));
            }
        }
        return rows;
    }

    private static Map<String, String> parse(String rawQuery) {
        Map<String, String> query = new HashMap<>();
        if (rawQuery != null) {
            for (String pair : rawQuery.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    query.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
                }
            }
        }
        return query;
    }

    private static void reply(HttpExchange exchange, int status, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
