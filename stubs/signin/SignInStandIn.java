// Stand-in for the outside account sign-in service (its sign-in page and its token endpoint), so
// that the launcher's account login can be tried on this machine. The sign-in page sends the
// browser on to the redirect address it is given, with a new code; every code handed in is
// refused, so no session is ever made. Listens on 127.0.0.2:443 only; the hosts file stubs/hosts
// points the service's host there. Argument: the PKCS12 keystore (password changeit) of README.
package signin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.UUID;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class SignInStandIn {
   public static void main(String[] args) throws Exception {
      char[] password = "changeit".toCharArray();
      KeyStore keys = KeyStore.getInstance("PKCS12");
      try (InputStream in = new FileInputStream(args[0])) {
         keys.load(in, password);
      }
      KeyManagerFactory managers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
      managers.init(keys, password);
      SSLContext context = SSLContext.getInstance("TLS");
      context.init(managers.getKeyManagers(), null, null);
      HttpsServer server = HttpsServer.create(new InetSocketAddress("127.0.0.2", 443), 0);
      server.setHttpsConfigurator(new HttpsConfigurator(context));
      server.createContext("/", SignInStandIn::handle);
      server.start();
      System.out.println("sign-in stand-in listening on 127.0.0.2:443");
   }

   private static void handle(HttpExchange exchange) throws IOException {
      String query = exchange.getRequestURI().getRawQuery();
      String redirect = query == null ? null : parameter(query, "redirect_uri");
      System.out.println(exchange.getRequestMethod() + " " + exchange.getRequestURI().getPath());
      if ("POST".equals(exchange.getRequestMethod())) {
         exchange.getRequestBody().readAllBytes();
         exchange.getResponseHeaders().set("Content-Type", "application/json");
         answer(exchange, 400, "{\"error\":\"invalid_grant\",\"error_description\":\"The code was refused.\"}");
      } else if (redirect != null) {
         String to = redirect + (redirect.contains("?") ? "&" : "?") + "code=" + URLEncoder.encode(UUID.randomUUID().toString(), StandardCharsets.UTF_8);
         exchange.getResponseHeaders().set("Location", to);
         answer(exchange, 302, "");
      } else {
         answer(exchange, 404, "");
      }
   }

   private static String parameter(String query, String name) {
      for (String pair : query.split("&")) {
         if (pair.startsWith(name + "=")) {
            return URLDecoder.decode(pair.substring(name.length() + 1), StandardCharsets.UTF_8);
         }
      }
      return null;
   }

   private static void answer(HttpExchange exchange, int status, String body) throws IOException {
      byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
      exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
      try (OutputStream out = exchange.getResponseBody()) {
         out.write(bytes);
      }
   }
}
