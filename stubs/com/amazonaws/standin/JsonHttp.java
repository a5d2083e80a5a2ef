// Stand-in for the AWS Kinesis Video clients (not served): JsonHttp — the stand-ins' transport (not part of AWS's API): a plain JSON POST to the endpoint the client was given, unsigned, errors as AmazonServiceException.
package com.amazonaws.standin;

import com.amazonaws.AmazonClientException;
import com.amazonaws.AmazonServiceException;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;
import java.nio.charset.StandardCharsets;

public final class JsonHttp {
    private JsonHttp() {
    }

    /** Posts body to endpoint + path; returns the open connection of a 2xx answer. */
    public static HttpURLConnection post(URI endpoint, String path, JSONObject body) {
        if (endpoint == null) throw new AmazonClientException("no endpoint set");
        try {
            String base = endpoint.toString();
            HttpURLConnection connection = (HttpURLConnection) new URL(base.endsWith("/") ? base + path.substring(1) : base + path).openConnection();
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(30000);
            connection.setRequestProperty("Content-Type", "application/json");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body.toString().getBytes(StandardCharsets.UTF_8));
            }
            int status = connection.getResponseCode();
            if (status / 100 != 2) {
                AmazonServiceException e = new AmazonServiceException(readText(connection.getErrorStream()));
                e.setStatusCode(status);
                throw e;
            }
            return connection;
        } catch (IOException e) {
            throw new AmazonClientException("unable to reach " + endpoint, e);
        }
    }

    public static String readText(InputStream in) throws IOException {
        if (in == null) return "";
        try (InputStream input = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = input.read(buffer)) != -1) out.write(buffer, 0, n);
            return out.toString("UTF-8");
        }
    }
}
