/*
 * Stand-in for the jukuu.com sentence search page, which can't be reached from here. It serves
 * GET /search.php?q=WORD on a free port of 127.0.0.1: an HTML table with one tr class="e" row for
 * each of its sentences that contains WORD (case-insensitive), a number cell then the sentence.
 * The app's URL stays as written: point the JVM's http.proxyHost/http.proxyPort at this server,
 * which serves the proxy-form request line (the full URL) on its context "/".
 */
package com.jukuu;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;

public class SearchServer {

    private static final String[] SENTENCES = {
            "She ate an apple after lunch.",
            "An apple a day keeps the doctor away.",
            "The apple trees bloom in spring.",
            "He reads a book every week.",
            "Please close the door when you leave.",
            "The weather was warm and sunny.",
            "They walked to school together.",
    };

    private final HttpServer server;

    public SearchServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String word = "";
        String query = exchange.getRequestURI().getRawQuery();
        if (query != null) {
            for (String param : query.split("&")) {
                if (param.startsWith("q=")) {
                    word = URLDecoder.decode(param.substring(2), "UTF-8").toLowerCase();
                }
            }
        }
        StringBuilder html = new StringBuilder("<html><body><table>");
        int number = 0;
        for (String sentence : SENTENCES) {
            if (sentence.toLowerCase().contains(word)) {
                html.append("<tr class=\"e\"><td>").append(++number).append("</td><td>")
                        .append(sentence).append("</td></tr>");
            }
        }
        byte[] body = html.append("</table></body></html>").toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
