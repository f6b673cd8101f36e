package app.valtalio;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.Locale;

/**
 * Measures how long the host takes to answer: count connections to it (its port, or the HTTPS
 * port when the host names none), each within the request's timeout. The result is the average
 * time in milliseconds ("12.5"), or null when the host never answered; each try is written to the
 * request's output.
 */
public final class PingReporter {
    private PingReporter() {
    }

    public static void ping(PingRequest request) {
        String host = request.getHost();
        int port = 443;
        int slash = host.indexOf('/');
        if (slash >= 0) {
            host = host.substring(0, slash);
        }
        int colon = host.lastIndexOf(':');
        if (colon > 0) {
            try {
                port = Integer.parseInt(host.substring(colon + 1));
                host = host.substring(0, colon);
            } catch (NumberFormatException ignored) {
            }
        }
        long total = 0;
        int answered = 0;
        StringBuffer out = request.getOutput();
        for (int i = 0; i < Math.max(1, request.getCount()); i++) {
            long start = System.nanoTime();
            try (Socket socket = new Socket()) {
                socket.connect(new InetSocketAddress(host, port), Math.max(1, request.getTimeout()));
                long micros = (System.nanoTime() - start) / 1000;
                total += micros;
                answered++;
                if (out != null) {
                    out.append("reply from ").append(host).append(": time=").append(micros / 1000.0).append(" ms\n");
                }
            } catch (IOException e) {
                if (out != null) {
                    out.append("no reply from ").append(host).append(": ").append(e.getMessage()).append('\n');
                }
            }
        }
        request.setResult(answered == 0 ? null : String.format(Locale.ENGLISH, "%.1f", total / 1000.0 / answered));
        request.setFinished(true);
    }
}
