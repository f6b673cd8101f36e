/*
 * Posts form-encoded parameters to one fixed HTTPS configuration endpoint and returns the response
 * body as a string. The URL is built once in the static initializer. post encodes the map, writes
 * it as the request body, and reads the reply through readStream only when the status is 200. Any
 * other status or an IOException gives "".
 */
package app.logging;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;

public abstract class ConfigClient2 {

    private static String HOST = "config.service.example";

    private static String PATH = "tcast/sdk/v1/config";

    /**
     * This stays null if building the URL throws MalformedURLException.
     */
    private static URL CONFIG_URL = null;

    static {
        try {
            String urlStr = "https://" + HOST + "/" + PATH;
            CONFIG_URL = new URL(urlStr);
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Collects the whole stream in 1 KB reads, then decodes it with the named charset. A null
     * stream gives "". An unknown charset throws UnsupportedEncodingException, which is an
     * IOException, so it also gives "".
     */
    private static String readStream(InputStream is, String encode) {

        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        byte[] buf = new byte[1024];
        int len;
        String result = "";
        try {
            if (is != null) {
                while ((len = is.read(buf)) != -1) {
                    outputStream.write(buf, 0, len);
                }
                buf = outputStream.toByteArray();
                result = new String(buf, 0, buf.length, encode);
            }
            outputStream.flush();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return result;
    }


    public static String post(Map<String, String> parameters, String encode) {
        String res = "";
        HttpsURLConnection conn = null;
        StringBuilder stringBuffer = new StringBuilder();

        try {
            // Values are URL-encoded with the given charset and keys are appended as they are, so
            // {a="x y"} becomes "a=x+y". parameters must not be null.
            if (!parameters.isEmpty()) {
                for (Map.Entry<String, String> entry : parameters.entrySet()) {
                    stringBuffer.append(entry.getKey()).append("=").append(URLEncoder.encode(entry.getValue(), encode)).append("&");
                }
            }
            if (stringBuffer.length() > 0) {
                stringBuffer.deleteCharAt(stringBuffer.length() - 1);
            }
            // The body bytes use the platform default charset, and Content-Length is taken from
            // this same array so the two agree.
            byte[] mydata = stringBuffer.toString().getBytes();
            conn = (HttpsURLConnection) CONFIG_URL.openConnection();
            conn.setConnectTimeout(5000);
            conn.setDoInput(true);
            conn.setDoOutput(true);
            conn.setRequestMethod("POST");
            conn.setUseCaches(false);
            conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            conn.setRequestProperty("Content-Length", String.valueOf(mydata.length));
            conn.connect();
            OutputStream outputStream = conn.getOutputStream();
            outputStream.write(mydata, 0, mydata.length);
            // A non-200 status leaves res as "", the same result as a network error.
            if (conn.getResponseCode() == 200) {
                InputStream inputStream = conn.getInputStream();
                res = readStream(inputStream, encode);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        return res;
    }

}
