// Stand-in for the platform's HTTP connection.
package kd.ebg.egf.common.framework.communication;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Scanner;

public class ConnectionFactory {
    private String uri;
    private final Map<String, String> httpHeader = new LinkedHashMap<>();

    public void setUri(String uri) { this.uri = uri; }
    public void setHttpHeader(String name, String value) { httpHeader.put(name, value); }

    public String send(String request) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(uri).openConnection();
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            httpHeader.forEach(connection::setRequestProperty);
            try (OutputStream out = connection.getOutputStream()) {
                out.write(request.getBytes(StandardCharsets.UTF_8));
            }
            try (Scanner in = new Scanner(connection.getInputStream(), "UTF-8").useDelimiter("\\A")) {
                return in.hasNext() ? in.next() : "";
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
