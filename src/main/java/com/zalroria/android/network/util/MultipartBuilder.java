/*
 * Streams a multipart/form-data body straight into a connection's output stream through a byte
 * channel. The constructor sets headers and opens the stream, so it must run before any part is
 * written. Field parts come next, then file parts, then finish, which writes the closing delimiter
 * and closes the channel. Every part opens with "--" plus the boundary, and all text is written as
 * UTF-8.
 */
package com.zalroria.android.network.util;

import com.zalroria.android.custom.ui.LoadingDialog;
import com.zalroria.android.network.model.NameValuePair;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.channels.Channels;
import java.nio.channels.ReadableByteChannel;
import java.nio.channels.WritableByteChannel;
import java.nio.charset.StandardCharsets;
import java.util.List;

class MultipartBuilder {

    private final String boundary;
    private final String dashPrefix;
    private final String lineBreak;

    /**
     * Part layout: boundary line, Content-Disposition with the file's base name, Content-Type and
     * a blank line, then the raw bytes and a CRLF before the next boundary.
     */
    private void writeFilePart(String name, File uploadFile) throws IOException {
        writeString(dashPrefix + boundary + lineBreak);
        writeString("Content-Disposition: form-data; name=\"" + name + "\"; filename=\"" + uploadFile.getName() + "\"" + lineBreak);
        // Any path containing ".log" anywhere, not only as the extension, is sent as text/plain;
        // everything else is application/octet-stream.
        writeString(uploadFile.toString().contains(".log") ? "Content-Type: text/plain\r\n\r\n" : "Content-Type: application/octet-stream\r\n\r\n");

        FileInputStream is = new FileInputStream(uploadFile);
        try {
            // available() supplies the int total used for progress reporting.
            copyChannel(is.getChannel(), is.available());
        } finally {
            is.close();
        }
        writeString(lineBreak);

    }

    private void writeFieldPart(String name, String value) throws IOException {
        writeString(dashPrefix + boundary + lineBreak);
        writeString("Content-Disposition: form-data; name=\"" + name + "\"" + lineBreak + lineBreak);
        // The value is written as-is; a null value becomes the text "null" through concatenation.
        writeString(value + lineBreak);
    }


    private final WritableByteChannel channel;

    // Copies the file into the request body and reports upload progress to the loading dialog
    private void copyChannel(ReadableByteChannel readableByteChannel, int total) throws IOException {
        ByteBuffer buffer = ByteBuffer.allocateDirect(16 * 1024);
        int read = 0;
        int copied = 0;
        // Each pass writes what the buffer holds and compacts the rest, so unwritten bytes stay at
        // the front for the next read; when every write drains the buffer, a 40000-byte file
        // reports 16384, 32768, then 40000.
        while ((read = readableByteChannel.read(buffer)) != -1) {
            copied += read;
            ((Buffer) buffer).flip();
            channel.write(buffer);
            buffer.compact();
            LoadingDialog.getInstance().setProgress(copied, total);
        }
        // Writes any bytes that a partial write left behind after end of file.
        drainBuffer(buffer);
        readableByteChannel.close();
    }

    private void drainBuffer(ByteBuffer buffer) throws IOException {
        ((Buffer) buffer).flip();
        // A single write may not take everything, so it repeats until the buffer is empty.
        while (buffer.hasRemaining()) {
            channel.write(buffer);
        }
    }

    private void writeString(String data) throws IOException {
        channel.write(StandardCharsets.UTF_8.encode(CharBuffer.wrap(data)));
    }

    void writeFileParts(List files) throws IOException {
        for (Object object : files) {
            NameValuePair pair = (NameValuePair) object;
            writeFilePart(pair.getName(), pair.asFile());
        }

    }

    void writeFieldParts(List params) throws IOException {
        for (Object object : params) {
            NameValuePair pair = (NameValuePair) object;
            writeFieldPart(pair.getName(), pair.getValue());
        }
    }

    public void finish() throws IOException {
        // The closing delimiter is "--" plus the boundary plus "--"; closing the channel also
        // closes the connection's output stream.
        writeString(dashPrefix + boundary + dashPrefix + lineBreak);
        channel.close();
    }

    MultipartBuilder(final HttpURLConnection connection) throws IOException {
        // The same boundary is used for every request.
        boundary = "----BoUnDaRyckasbiuw";
        dashPrefix = "--";
        lineBreak = "\r\n";

        // Zero selects the default chunk size, so the body streams without a known Content-Length.
        connection.setChunkedStreamingMode(0);
        connection.setRequestProperty("Accept", "*/*");
        connection.setRequestProperty("Connection", "Keep-Alive");
        connection.setRequestProperty("Cache-Control", "no-cache");
        connection.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
        // Opening the output stream commits the request headers, so every property is set before
        // this line.
        channel = Channels.newChannel(connection.getOutputStream());
    }

}
