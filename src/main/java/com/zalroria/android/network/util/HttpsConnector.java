/*
 * Follows the same steps as HttpConnector.connect but casts the opened connection to
 * HttpsURLConnection, so the URL must use the https scheme or the cast throws ClassCastException.
 * It reuses configureConnection and writeBody and logs under its own tag.
 */
package com.zalroria.android.network.util;

import android.text.TextUtils;

import com.zalroria.android.network.model.CloudInstruction;
import com.orhanobut.logger.Logger;

import java.io.IOException;
import java.net.URL;

import javax.net.ssl.HttpsURLConnection;

public class HttpsConnector extends HttpConnector {
    private static final String TAG = "HttpsConnector";

    @Override
    public HttpsURLConnection connect(String urlString, CloudInstruction instruction) throws IOException {
        URL url = new URL(urlString);
        HttpsURLConnection httpConn = (HttpsURLConnection) url.openConnection();
        configureConnection(httpConn, instruction);

        String params = writeBody(httpConn, instruction);

        StringBuilder msg = new StringBuilder();
        msg.append("connect to: ").append(urlString);

        if (!TextUtils.isEmpty(params)) msg.append("\nparam: ").append(params);

        Logger.t(TAG).d(msg.toString());
        return httpConn;
    }

}
