package webservices;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.List;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Stand-in for the client's web services (its api and texture hosts), for runs on this machine
 * only: the game reaches it through the hosts file stubs/hosts. Each request is looked up in the
 * plain data files beside this one:
 * servers.txt (list type and address), banned.txt (name, admin, reason, time), cosmetics.txt
 * (name and key=number pairs), update.bin (the update file) and www/ (files served by their path:
 * version.json with the current version, and the texture files, blank placeholders; an avatar
 * request /avatar/name is answered with www/avatar/name.png, a 404 for a name without one).
 * Plain http on 127.0.0.1:2095, https on 127.0.0.1:443 with the stand-ins' keystore.
 *
 * Start: java -cp target/classes webservices.WebServices target/stand-ins.p12 [data folder]
 */
public class WebServices {
    private final Path data;

    public WebServices(Path data) {
        this.data = data;
    }

    public static void main(String[] args) throws Exception {
        WebServices services = new WebServices(Paths.get(args.length > 1 ? args[1] : "stubs/webservices"));
        InetAddress local = InetAddress.getByName("127.0.0.1");
        HttpServer http = HttpServer.create(new InetSocketAddress(local, 2095), 0);
        http.createContext("/servers", exchange -> services.reply(exchange, "application/json", services.servers(query(exchange, "type"))));
        http.createContext("/blacklist", exchange -> services.reply(exchange, "application/json", services.ban(query(exchange, "name"))));
        http.createContext("/cosmetics", exchange -> services.reply(exchange, "application/json", services.cosmetics(query(exchange, "name"))));
        http.start();
        HttpsServer https = HttpsServer.create(new InetSocketAddress(local, 443), 0);
        https.setHttpsConfigurator(new HttpsConfigurator(sslContext(args[0])));
        https.createContext("/files/", exchange -> services.reply(exchange, "application/octet-stream", services.file(services.data.resolve("update.bin"))));
        https.createContext("/avatar/", exchange -> services.reply(exchange, "image/png", services.file(services.www(exchange.getRequestURI().getPath() + ".png"))));
        https.createContext("/", exchange -> services.reply(exchange, null, services.file(services.www(exchange.getRequestURI().getPath()))));
        https.start();
        System.out.println("web services stand-in: http 127.0.0.1:2095, https 127.0.0.1:443, data " + services.data);
    }

    /** The featured or authorized list: a JSON array of the addresses listed under that type. */
    String servers(String type) throws IOException {
        List<String> addresses = new ArrayList<>();
        for (String[] fields : rows("servers.txt")) {
            if (fields[0].equals(type)) {
                addresses.add(quote(fields[1]));
            }
        }
        return "[" + String.join(",", addresses) + "]";
    }

    /** Whether the name is banned, and by whom, why and until when. */
    String ban(String name) throws IOException {
        for (String[] fields : rows("banned.txt")) {
            if (fields[0].equals(name)) {
                return "{\"banned\":true,\"admin\":" + quote(fields[1]) + ",\"reason\":" + quote(fields[2]) + ",\"time\":" + quote(fields[3]) + "}";
            }
        }
        return "{\"banned\":false}";
    }

    /** The name's cosmetics as numbers by key; none for a name that isn't listed. */
    String cosmetics(String name) throws IOException {
        List<String> pairs = new ArrayList<>();
        for (String[] fields : rows("cosmetics.txt")) {
            if (fields[0].equals(name)) {
                for (String pair : fields[1].trim().split(" +")) {
                    String[] keyValue = pair.split("=");
                    pairs.add(quote(keyValue[0]) + ":" + Integer.parseInt(keyValue[1]));
                }
            }
        }
        return "{" + String.join(",", pairs) + "}";
    }

    /** The file under www/ that the request path names, or null for one outside it. */
    Path www(String path) {
        Path root = data.resolve("www").normalize();
        Path file = root.resolve(path.substring(1)).normalize();
        return file.startsWith(root) ? file : null;
    }

    byte[] file(Path file) throws IOException {
        return file != null && Files.isRegularFile(file) ? Files.readAllBytes(file) : null;
    }

    /** The tab-separated lines of a data file, comments (#) and blank lines left out. */
    private List<String[]> rows(String name) throws IOException {
        List<String[]> rows = new ArrayList<>();
        for (String line : Files.readAllLines(data.resolve(name), StandardCharsets.UTF_8)) {
            if (!line.isEmpty() && !line.startsWith("#")) {
                rows.add(line.split("\t"));
            }
        }
        return rows;
    }

    private void reply(HttpExchange exchange, String type, Object body) throws IOException {
        byte[] bytes = body instanceof String ? ((String) body).getBytes(StandardCharsets.UTF_8) : (byte[]) body;
        System.out.println(exchange.getRequestURI() + " -> " + (bytes == null ? 404 : 200));
        if (type != null) {
            exchange.getResponseHeaders().set("Content-Type", type);
        }
        if (bytes == null) {
            exchange.sendResponseHeaders(404, -1);
        } else {
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        }
        exchange.close();
    }

    private static String query(HttpExchange exchange, String key) {
        String query = exchange.getRequestURI().getRawQuery();
        if (query != null) {
            for (String pair : query.split("&")) {
                if (pair.startsWith(key + "=")) {
                    return URLDecoder.decode(pair.substring(key.length() + 1), StandardCharsets.UTF_8);
                }
            }
        }
        return "";
    }

    private static String quote(String text) {
        return "\"" + text.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }

    private static SSLContext sslContext(String keystore) throws Exception {
        char[] password = "changeit".toCharArray();
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(keystore)) {
            keys.load(in, password);
        }
        KeyManagerFactory factory = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        factory.init(keys, password);
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(factory.getKeyManagers(), null, null);
        return context;
    }
}
