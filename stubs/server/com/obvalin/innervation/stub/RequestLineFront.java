/*
 * Stand-in for the app's backend, which can't be had (see the README): used by the tests and the
 * start command only, never built into the app.
 *
 * RequestLineFront: the stand-in's public port. The app's RequestBuilder leaves parameter values
 * unencoded (Chinese text, spaces); Android's HTTP stack percent-encodes such URLs, the JVM's
 * HttpURLConnection sends them raw, and the JDK's HTTP server then answers 400. This front reads
 * each connection's request line, percent-encodes what a URI can't hold (bytes above 0x7f,
 * spaces inside the target, stray '%' …), asks for "Connection: close", and pipes the rest of the
 * request and the answer between the client and the HTTP server behind it.
 */
package com.obvalin.innervation.stub;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.Locale;

final class RequestLineFront {
    private static final int MAX_HEAD = 256 * 1024;
    private final ServerSocket socket;
    private final InetSocketAddress backend;
    private volatile boolean open = true;

    RequestLineFront(String host, int port, InetSocketAddress backend) throws IOException {
        this.backend = backend;
        this.socket = new ServerSocket();
        this.socket.setReuseAddress(true);
        this.socket.bind(new InetSocketAddress(host, port));
        Thread accept = new Thread(this::acceptLoop, "stand-in-front");
        accept.setDaemon(true);
        accept.start();
    }

    int port() {
        return socket.getLocalPort();
    }

    void close() {
        open = false;
        try {
            socket.close();
        } catch (IOException e) {
            // closing anyway
        }
    }

    private void acceptLoop() {
        while (open) {
            try {
                Socket client = socket.accept();
                Thread t = new Thread(() -> serve(client), "stand-in-connection");
                t.setDaemon(true);
                t.start();
            } catch (IOException e) {
                if (!open) {
                    return;
                }
            }
        }
    }

    private void serve(Socket client) {
        try (Socket c = client; Socket server = new Socket(backend.getAddress(), backend.getPort())) {
            InputStream in = new BufferedInputStream(c.getInputStream());
            byte[] head = readHead(in);
            if (head == null) {
                return;
            }
            OutputStream toServer = server.getOutputStream();
            toServer.write(rewrite(head));
            toServer.flush();
            Thread back = new Thread(() -> pipe(server, c), "stand-in-reply");
            back.setDaemon(true);
            back.start();
            byte[] buf = new byte[8192];
            int n;
            try {
                while ((n = in.read(buf)) > 0) {
                    toServer.write(buf, 0, n);
                    toServer.flush();
                }
            } catch (IOException e) {
                // the reply side closed the client
            }
            back.join();
        } catch (IOException | InterruptedException e) {
            // connection dropped
        }
    }

    private static void pipe(Socket from, Socket to) {
        try {
            InputStream in = from.getInputStream();
            OutputStream out = to.getOutputStream();
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
                out.flush();
            }
        } catch (IOException e) {
            // connection dropped
        } finally {
            try {
                to.close();
            } catch (IOException e) {
                // closed
            }
        }
    }

    /** The request line and headers up to and including the empty line, or null on EOF. */
    private static byte[] readHead(InputStream in) throws IOException {
        ByteArrayOutputStream head = new ByteArrayOutputStream();
        int b;
        while ((b = in.read()) >= 0) {
            head.write(b);
            if (b == '\n') {
                byte[] a = head.toByteArray();
                int n = a.length;
                if ((n >= 4 && a[n - 4] == '\r' && a[n - 3] == '\n' && a[n - 2] == '\r') || (n >= 2 && a[n - 2] == '\n')) {
                    return a;
                }
            }
            if (head.size() > MAX_HEAD) {
                throw new IOException("request head too long");
            }
        }
        return null;
    }

    /** Encodes the request target; replaces any Connection header by "Connection: close". */
    static byte[] rewrite(byte[] head) {
        int lineEnd = 0;
        while (lineEnd < head.length && head[lineEnd] != '\n') {
            lineEnd++;
        }
        int textEnd = lineEnd > 0 && head[lineEnd - 1] == '\r' ? lineEnd - 1 : lineEnd;
        String line = new String(head, 0, textEnd, StandardCharsets.ISO_8859_1);
        int first = line.indexOf(' ');
        int last = line.lastIndexOf(" HTTP/");
        if (first > 0 && last > first) {
            line = line.substring(0, first + 1) + encodeTarget(line.substring(first + 1, last)) + line.substring(last);
        }
        StringBuilder out = new StringBuilder(line).append("\r\n");
        String rest = new String(head, Math.min(head.length, lineEnd + 1), Math.max(0, head.length - lineEnd - 1),
                StandardCharsets.ISO_8859_1);
        for (String header : rest.split("\r?\n")) {
            if (header.length() == 0 || header.toLowerCase(Locale.ROOT).startsWith("connection:")) {
                continue;
            }
            out.append(header).append("\r\n");
        }
        out.append("Connection: close\r\n\r\n");
        return out.toString().getBytes(StandardCharsets.ISO_8859_1);
    }

    static String encodeTarget(String target) {
        StringBuilder sb = new StringBuilder(target.length());
        for (int i = 0; i < target.length(); i++) {
            char c = target.charAt(i);
            boolean escape = c > 0x7e || c <= 0x20 || "\"<>\\^`{|}".indexOf(c) >= 0
                    || (c == '%' && !(i + 2 < target.length() && isHex(target.charAt(i + 1)) && isHex(target.charAt(i + 2))));
            if (escape) {
                sb.append('%').append(Character.toUpperCase(Character.forDigit((c >> 4) & 0xf, 16)))
                        .append(Character.toUpperCase(Character.forDigit(c & 0xf, 16)));
            } else {
                sb.append(c);
            }
        }
        return sb.toString();
    }

    private static boolean isHex(char c) {
        return Character.digit(c, 16) >= 0;
    }
}
