// Replacement server for the app's backend, which is not to be had: one request's parameters, from the query string, an urlencoded form or multipart parts alike, and the body's apart.
package stubserver;

import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class StubRequest {

    /** An uploaded file part. */
    static final class Upload {
        final byte[] bytes;
        final String contentType;

        Upload(byte[] bytes, String contentType) {
            this.bytes = bytes;
            this.contentType = contentType;
        }
    }

    private static final Pattern NAME = Pattern.compile("(?i)(?:^|;)\\s*name=\"([^\"]*)\"");
    private static final Pattern FILENAME = Pattern.compile("(?i);\\s*filename=\"([^\"]*)\"");
    private static final Pattern BOUNDARY = Pattern.compile("(?i)boundary=(\"([^\"]+)\"|[^;\\s]+)");

    final Map<String, String> params = new HashMap<>();
    /** the parameters of the body alone (form or parts), which params holds too */
    final Map<String, String> form = new HashMap<>();
    final Map<String, Upload> files = new HashMap<>();
    /** user name and password hash of the Basic authorization, or null */
    final String authUser, authHash;

    private StubRequest(String authUser, String authHash) {
        this.authUser = authUser;
        this.authHash = authHash;
    }

    String param(String name) {
        String v = params.get(name);
        return v == null ? "" : v.trim();
    }

    /** A parameter of the body, as param gives it; the query string's are not read. */
    String field(String name) {
        String v = form.get(name);
        return v == null ? "" : v.trim();
    }

    static StubRequest parse(HttpExchange exchange) throws IOException {
        String user = null, hash = null;
        String auth = exchange.getRequestHeaders().getFirst("Authorization");
        if (auth != null && auth.trim().toLowerCase(Locale.ROOT).startsWith("basic ")) {
            // the base64 text, any white space in it skipped
            String encoded = auth.trim().substring(6).replaceAll("\\s+", "");
            try {
                String decoded = new String(Base64.getDecoder().decode(encoded), StandardCharsets.UTF_8);
                int colon = decoded.indexOf(':');
                if (colon >= 0) {
                    user = decoded.substring(0, colon);
                    hash = decoded.substring(colon + 1);
                }
            } catch (IllegalArgumentException e) {
                // not base64: no credentials
            }
        }
        StubRequest request = new StubRequest(user, hash);
        request.addUrlEncoded(exchange.getRequestURI().getRawQuery(), false);

        byte[] body = readAll(exchange.getRequestBody());
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (body.length > 0 && type != null) {
            String lower = type.toLowerCase(Locale.ROOT);
            if (lower.startsWith("application/x-www-form-urlencoded")) {
                request.addUrlEncoded(new String(body, StandardCharsets.UTF_8), true);
            } else if (lower.startsWith("multipart/")) {
                Matcher m = BOUNDARY.matcher(type);
                if (m.find()) {
                    request.addMultipart(body, m.group(2) != null ? m.group(2) : m.group(1));
                }
            }
        }
        return request;
    }

    private void addUrlEncoded(String text, boolean body) {
        if (text == null || text.isEmpty()) {
            return;
        }
        for (String pair : text.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String name = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            params.putIfAbsent(name, value);
            if (body) {
                form.putIfAbsent(name, value);
            }
        }
    }

    private void addMultipart(byte[] body, String boundary) {
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delimiter, 0);
        while (pos >= 0) {
            int start = pos + delimiter.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
                break; // closing delimiter
            }
            start = skipNewLine(body, start);
            int next = indexOf(body, delimiter, start);
            if (next < 0) {
                break;
            }
            int end = next;
            if (end >= 2 && body[end - 2] == '\r' && body[end - 1] == '\n') {
                end -= 2;
            } else if (end >= 1 && body[end - 1] == '\n') {
                end -= 1;
            }
            int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            int contentStart = headerEnd + 4;
            if (headerEnd < 0 || headerEnd > end) {
                headerEnd = indexOf(body, "\n\n".getBytes(StandardCharsets.ISO_8859_1), start);
                contentStart = headerEnd + 2;
            }
            if (headerEnd >= 0 && headerEnd <= end) {
                addPart(new String(body, start, headerEnd - start, StandardCharsets.UTF_8),
                        Arrays.copyOfRange(body, Math.min(contentStart, end), end));
            }
            pos = next;
        }
    }

    private void addPart(String headers, byte[] content) {
        String disposition = null, contentType = null;
        for (String line : headers.split("\r?\n")) {
            int colon = line.indexOf(':');
            if (colon > 0) {
                String name = line.substring(0, colon).trim().toLowerCase(Locale.ROOT);
                if (name.equals("content-disposition")) {
                    disposition = line.substring(colon + 1).trim();
                } else if (name.equals("content-type")) {
                    contentType = line.substring(colon + 1).trim();
                }
            }
        }
        if (disposition == null) {
            return;
        }
        Matcher name = NAME.matcher(disposition);
        if (!name.find()) {
            return;
        }
        if (FILENAME.matcher(disposition).find()) {
            files.put(name.group(1), new Upload(content, contentType == null ? "image/jpeg" : contentType));
        } else {
            params.putIfAbsent(name.group(1), new String(content, StandardCharsets.UTF_8));
            form.putIfAbsent(name.group(1), new String(content, StandardCharsets.UTF_8));
        }
    }

    private static int skipNewLine(byte[] body, int i) {
        if (i < body.length && body[i] == '\r') {
            i++;
        }
        if (i < body.length && body[i] == '\n') {
            i++;
        }
        return i;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
