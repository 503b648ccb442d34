package oracle.sdp.messaging.util;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import javax.activation.DataSource;

/**
 * A simple byte[]-backed data source, for binary content. The sibling of StringDataSource.
 */
public class ByteArrayDataSource implements DataSource {
    private final byte[] content;
    private final String contentType;

    /**
     * Construct for a byte[] and Content-Type.
     * @param content the content
     * @param contentType the Content-Type
     */
    public ByteArrayDataSource(byte[] content, String contentType) {
        this.content = content;
        this.contentType = contentType;
    }

    /**
     * Construct for an InputStream, read to its end, and Content-Type.
     * @param content the content
     * @param contentType the Content-Type
     */
    public ByteArrayDataSource(InputStream content, String contentType) throws IOException {
        // Reads the whole stream into memory; readAllBytes does not close the stream, so closing
        // it stays with the caller.
        this(content.readAllBytes(), contentType);
    }

    public String getContentType() {
        return contentType;
    }

    public InputStream getInputStream() throws IOException {
        // A new stream over the same array on each call, so every reader starts at the first byte.
        return new ByteArrayInputStream(content);
    }

    public String getName() {
        return null;
    }

    /**
     * Read-only source; any attempt to write fails.
     */
    public OutputStream getOutputStream() throws IOException {
        throw new IOException("Unsupported");
    }

    /**
     * Get the byte[] content.
     * @return the content
     */
    public byte[] getBytes() {
        // The array itself, as passed to the constructor: no copy is made, so changes to it show
        // in every later stream.
        return content;
    }
}
