// Stand-in on localhost:8089 for the feeds' web hosts (/feeds/NAME answers stubs/feeds/NAME) and
// the app's push-registration server (/register). Run from the project's folder; tests call start().

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

public class StubServer {
  public static void main(String[] args) throws IOException {
    start();
  }

  public static HttpServer start() throws IOException {
    HttpServer server = HttpServer.create(new InetSocketAddress("localhost", 8089), 0);
    server.createContext("/feeds/", exchange -> {
      Path file = Paths.get("stubs/feeds").resolve(Paths.get(exchange.getRequestURI().getPath()).getFileName());
      boolean found = Files.isRegularFile(file);
      reply(exchange, found ? 200 : 404, found ? Files.readAllBytes(file) : new byte[0]);
    });
    server.createContext("/register", exchange -> {
      String query = "&" + exchange.getRequestURI().getQuery() + "&";
      boolean success = query.matches(".*&appid=[^&]+&.*") && query.matches(".*&token=(?!null&)[^&]+&.*");
      reply(exchange, 200, ("{\"result\":\"" + (success ? "success" : "refused") + "\"}").getBytes());
    });
    server.start();
    return server;
  }

  private static void reply(HttpExchange exchange, int status, byte[] body) throws IOException {
    exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
    exchange.getResponseBody().write(body);
    exchange.close();
  }
}
