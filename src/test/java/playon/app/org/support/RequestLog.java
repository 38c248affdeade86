package playon.app.org.support;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * The requests the content-servers stand-in received, read from what it prints of each (a
 * "[server] METHOD url" line, then one indented line per header), which start() copies from
 * System.out. java.net's HTTP client sends the Origin header only with
 * sun.net.http.allowRestrictedHeaders, which surefire's argLine sets (Android's client sends it).
 */
public final class RequestLog {

    private static final ByteArrayOutputStream copy = new ByteArrayOutputStream();
    private static boolean copying;

    private RequestLog() {
    }

    /** Starts copying the stand-in's output (once), and forgets what was copied before. */
    public static synchronized void start() {
        if (!copying) {
            PrintStream out = System.out;
            System.setOut(new PrintStream(new OutputStream() {
                @Override
                public void write(int b) {
                    write(new byte[] {(byte) b}, 0, 1);
                }

                @Override
                public void write(byte[] b, int off, int len) {
                    synchronized (copy) {
                        copy.write(b, off, len);
                    }
                    out.write(b, off, len);
                }
            }, true));
            copying = true;
        }
        synchronized (copy) {
            copy.reset();
        }
    }

    /** The requests for url since start(), each as its header lines "Name: value\n". */
    public static List<String> requests(String url) {
        String text;
        synchronized (copy) {
            text = new String(copy.toByteArray(), StandardCharsets.UTF_8);
        }
        List<String> found = new ArrayList<>();
        for (String block : text.split("\\[server\\] ")) {
            String[] lines = block.split("\n");
            if (lines[0].endsWith(" " + url) && lines[0].indexOf(' ') == lines[0].length() - url.length() - 1) {
                StringBuilder headers = new StringBuilder();
                for (int i = 1; i < lines.length && lines[i].startsWith("    "); i++) {
                    headers.append(lines[i].trim()).append('\n');
                }
                found.add(headers.toString());
            }
        }
        return found;
    }
}
