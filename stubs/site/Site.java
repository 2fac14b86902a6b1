/*
 * Stands in for the web site at Constant.URL_TRUECALLER_SUPPORT, which no machine here reaches: an
 * HTTP server on 127.0.0.1 that answers each GET, whatever the address, with one page's bytes, and
 * prints each request it answers. The JVM's http.proxyHost and http.proxyPort point the app at it.
 */
package site;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;

public class Site {
    public static HttpServer start(byte[] page, String charset) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            System.out.println(exchange.getRequestMethod() + " " + exchange.getRequestURI());
            exchange.getResponseHeaders().set("Content-Type", "text/html; charset=" + charset);
            exchange.sendResponseHeaders(200, page.length);
            exchange.getResponseBody().write(page);
            exchange.close();
        });
        server.start();
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
        return server;
    }
}
