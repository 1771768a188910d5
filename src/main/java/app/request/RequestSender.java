package app.request;

import adsigning.SignedRequestBuilder;
import app.ads.Endpoints;
import app.proto.ProtoMessage;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Calls the SDK's server: the subclass prepares the request envelope for a method, which is posted
 * over HTTP to the server's url followed by "/" and the method. The answer's body is returned, or
 * null when it is empty; any other status than 200 fails.
 */
public abstract class RequestSender {
    public final Endpoints server;

    public RequestSender(Endpoints server) {
        this.server = server;
    }

    public abstract SignedRequestBuilder createRequest(ProtoMessage message, String method);

    public final byte[] send(ProtoMessage message, String method) throws IOException {
        // The envelope is encoded before any connection opens, so a failing createRequest opens
        // none.
        byte[] body = createRequest(message, method).build().toBytes();
        HttpURLConnection connection = (HttpURLConnection) new URL(server.url + "/" + method).openConnection();
        try {
            // Twenty seconds for connecting and for each read; a stalled server ends in a timeout
            // IOException.
            connection.setConnectTimeout(20000);
            connection.setReadTimeout(20000);
            // Enabling output makes HttpURLConnection send the request as a POST.
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-protobuf");
            OutputStream out = connection.getOutputStream();
            out.write(body);
            // Closing the stream ends the body; getResponseCode then completes the exchange and
            // returns the status.
            out.close();
            int status = connection.getResponseCode();
            if (status != HttpURLConnection.HTTP_OK) {
                throw new IOException("Server answered " + status + " to " + method);
            }
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream answer = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            // read returns -1 at the end of the stream, which ends the loop.
            for (int n; (n = in.read(buffer)) > 0; ) {
                answer.write(buffer, 0, n);
            }
            in.close();
            // An empty body comes back as null, so callers must check for null before parsing.
            return answer.size() == 0 ? null : answer.toByteArray();
        } finally {
            // Runs on every path, including the status failure above.
            connection.disconnect();
        }
    }
}
