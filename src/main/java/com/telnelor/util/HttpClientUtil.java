package com.telnelor.util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public final class HttpClientUtil {
    /**
     * System property: a host[:port] that takes the place of the one in the URL, so that a fixed
     * server address can point at this machine. Unset, the URL is used as written.
     */
    public static final String HOST_SETTING = "rank.host";

    /**
     * Posts body as UTF-8 and returns the response body, or null on any failure.
     */
    public static String post(String url, String body) {
        HttpURLConnection connection = null;
        try {
            URL target = new URL(url);
            String host = System.getProperty(HOST_SETTING);
            if (host != null) {
                target = new URL(target.getProtocol() + "://" + host + target.getFile());
            }
            connection = (HttpURLConnection) target.openConnection();
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            OutputStream out = connection.getOutputStream();
            out.write(body.getBytes("UTF-8"));
            out.close();
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return null;
            }
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream response = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) != -1; ) {
                response.write(buffer, 0, n);
            }
            in.close();
            return response.toString("UTF-8");
        } catch (IOException e) {
            AppLog.debug("HttpClientUtil", "post failed: " + e);
            return null;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
