/*
 * Every request under /update, whatever its method, gets status 200 and the same UTF-8 body;
 * getUrl reports the port actually bound, and stop waits for no open exchange.
 */
package gov.lorrivel;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

/**
 * Stand-in for the update server (the real one is not reached from here): listens on this
 * machine and serves the update description it is given, a JSON object as ServerSource reads it,
 * at /update. Port 0 picks a free port.
 */
public class UpdateServer {
    private final HttpServer server;

    public UpdateServer(int port, final String description) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/update", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                byte[] body = description.getBytes(StandardCharsets.UTF_8);
                exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
                exchange.sendResponseHeaders(200, body.length);
                OutputStream out = exchange.getResponseBody();
                out.write(body);
                out.close();
            }
        });
        server.start();
    }

    public String getUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/update";
    }

    public void stop() {
        server.stop(0);
    }
}
