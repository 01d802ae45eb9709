/*
 * Opens an HTTP connection for a CloudInstruction. It sets headers, method and timeouts, writes
 * the body, logs the URL and parameter string, and returns the connection for the caller to read.
 * The order matters because request properties and the method must be set before writeBody opens
 * the output stream. The body is multipart when files exist or the instruction asks for it,
 * form-encoded when there are only params, and absent otherwise; HttpsConnector reuses both
 * package methods.
 */
package com.zalroria.android.network.util;

import android.os.Build;
import android.text.TextUtils;

import com.zalroria.android.network.model.CloudInstruction;
import com.zalroria.android.ui.locale.LocaleUtil;
import com.zalroria.android.utils.Utils;
import com.orhanobut.logger.Logger;

import java.io.DataOutputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.ProtocolException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;

public class HttpConnector {
    private static final String TAG = "HttpConnector";

    public HttpURLConnection connect(String urlString, CloudInstruction instruction) throws IOException {
        URL url = new URL(urlString);
        HttpURLConnection httpConn = (HttpURLConnection) url.openConnection();

        configureConnection(httpConn, instruction);
        // Returns the joined parameter string even for multipart bodies, so it is logged either
        // way.
        String params = writeBody(httpConn, instruction);

        StringBuilder msg = new StringBuilder();
        msg.append("connect to: ").append(urlString);

        if (!TextUtils.isEmpty(params)) msg.append("\nparam: ").append(params);

        Logger.t(TAG).d(msg.toString());
        return httpConn;
    }

    String writeBody(HttpURLConnection httpConn, CloudInstruction instruction) throws IOException {
        StringBuilder sb = new StringBuilder();
        List params = instruction.getParams();

        // Each pair renders as name=value followed by "&", e.g. a=1 and b=2 build "a=1&b=2&", and
        // that string goes to removeLastChar.
        for (Object object : params) {
            sb.append(object.toString()).append("&");
        }

        String param = Utils.removeLastChar(sb.toString());
        boolean hasFile = instruction.getFiles().size() > 0;
        // Files or an explicit multipart flag need a multipart body, otherwise params go form-encoded
        if (instruction.isMultipart() || hasFile) {
            // The builder sets the multipart headers and opens the output stream itself; fields
            // are written before files, and finish writes the closing boundary.
            MultipartBuilder builder = new MultipartBuilder(httpConn);
            builder.writeFieldParts(instruction.getParams());
            builder.writeFileParts(instruction.getFiles());
            builder.finish();
            return param;
        } else {
            // With no params and no files, nothing is written to the output stream.
            if (instruction.getParams().size() > 0) {
                DataOutputStream os = new DataOutputStream(httpConn.getOutputStream());

                // The body is the UTF-8 bytes of the joined string.
                os.write(param.getBytes(StandardCharsets.UTF_8));
                os.flush();
                os.close();
                return param;
            }

        }
        return param;
    }

    void configureConnection(HttpURLConnection connection, CloudInstruction instruction) throws ProtocolException {
        connection.setRequestProperty("App-Locale", LocaleUtil.getLocaleTag());
        connection.setRequestProperty("App-Version", "1.4.1");
        connection.setRequestProperty("Os-Version", Build.VERSION.RELEASE);
        connection.setRequestProperty("Phone-Brand", Utils.getDeviceName());
        connection.setRequestProperty("User-Agent", "acme android app");
        connection.setRequestMethod(instruction.getRequestMethod());
        // The same value serves as both the connect and the read timeout.
        connection.setConnectTimeout(instruction.getTimeout());
        connection.setReadTimeout(instruction.getTimeout());
        // Only POST requests enable output.
        connection.setDoOutput(instruction.isPostRequest());
        // Redirect responses are returned to the caller as they are, not followed.
        connection.setInstanceFollowRedirects(false);
        connection.setDoInput(true);
        connection.setUseCaches(false);

    }

}
