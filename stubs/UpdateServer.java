// Stand-in for the program's release server, which can't be had here: serves VERSION, the latest version,
// as plain text on 127.0.0.1:PORT for the update check (帮助 → 检查更新).
// Run: java stubs/UpdateServer.java PORT VERSION, then start the program with -Dupdate.url=http://127.0.0.1:PORT/
import com.sun.net.httpserver.HttpServer;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

public class UpdateServer {
    public static void main(String[] args) throws Exception {
        byte[] body = args[1].getBytes(StandardCharsets.UTF_8);
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", Integer.parseInt(args[0])), 0);
        server.createContext("/", exchange -> {
            exchange.getResponseHeaders().set("Content-Type", "text/plain; charset=utf-8");
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        System.out.println("Serving version " + args[1] + " on http://127.0.0.1:" + args[0] + "/");
    }
}
