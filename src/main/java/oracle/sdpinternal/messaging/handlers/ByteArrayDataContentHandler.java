package oracle.sdpinternal.messaging.handlers;

import java.awt.datatransfer.DataFlavor;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import javax.activation.ActivationDataFlavor;
import javax.activation.DataContentHandler;
import javax.activation.DataSource;

import oracle.ucsinternal.messaging.commons.logging.LogFactory;
import oracle.ucsinternal.messaging.commons.logging.Logger;
import oracle.ucsinternal.messaging.commons.logging.resources.CoreLogMessages;

/**
 * Converts between a data source and a byte[] for the octet-stream type.
 */
public class ByteArrayDataContentHandler implements DataContentHandler {
    private static final Logger sLogger = LogFactory.getLogger(ByteArrayDataContentHandler.class);
    private static ActivationDataFlavor myDF =
        new ActivationDataFlavor(byte[].class, "application/octet-stream",
                                 "Binary byte array");

    /**
     * get the content of the byte array
     * @param datasource the datasource
     * @return the content of the datasource
     * @throws IOException exception
     */
    @Override
    public Object getContent(DataSource datasource) throws IOException {
        // The whole stream is read into memory and returned as a byte[]; an empty source yields a
        // zero-length array.
        InputStream inputStream = datasource.getInputStream();
        try {
            int available = inputStream.available();
            ByteArrayOutputStream outputStream =
                new ByteArrayOutputStream(available);
            // an empty buffer would make read() return 0 forever
            byte[] buffer = new byte[available > 0 && available < 8192 ? available : 8192];
            int read;
            // Loops until read() returns -1; a read of 0 bytes writes nothing and the loop
            // continues.
            while ((read = inputStream.read(buffer)) >= 0)
                outputStream.write(buffer, 0, read);

            return outputStream.toByteArray();
        } finally {
            // Closing in finally releases the stream even when a read throws; a failure to close
            // is logged and never replaces the read result or error.
            safeclose(inputStream);
        }

    }

    private void safeclose(InputStream inputStream) {
        try {
            if (inputStream != null)
                inputStream.close();
        } catch (IOException e) {
            sLogger.log(CoreLogMessages.SDP_25700_ERROR, e);
        }
    }

    /**
     * write the data to the outputstream
     * @param obj the original content of the object.
     * @param mimeType the mimetype of this object
     * @param outputstream the outputstream
     * @throws IOException exception
     */
    @Override
    public void writeTo(Object obj, String mimeType,
                        OutputStream outputstream) throws IOException {
        // Strings are encoded with the platform default charset, so the written bytes depend on
        // the JVM running this; any other type, including null, fails.
        if (obj instanceof byte[])
            outputstream.write((byte[])obj);
        else if (obj instanceof String)
            outputstream.write(((String)obj).getBytes());
        else
            throw new IOException("Unsupported object, instanceof " +
                                  obj.getClass().getName() +
                                  ", expecting byte[]");
    }

    /**
     * get the dataflavor list
     * @return dataflavor list
     */
    @Override
    public DataFlavor[] getTransferDataFlavors() {
        DataFlavor[] flavors = { getDF()};
        return flavors;
    }

    /**
     * get the data
     * @param dataflavor
     * @param datasource
     * @return Object the data
     * @throws IOException
     */
    @Override
    public Object getTransferData(DataFlavor dataflavor,
                                  DataSource datasource) throws IOException {
        // Only the single octet-stream byte[] flavor is served; any other flavor returns null
        // without touching the data source.
        if (getDF().equals(dataflavor))
            return getContent(datasource);
        else
            return null;
    }


    /**
     * Subclasses can override this to advertise a different flavor; both flavor listing and flavor
     * matching go through it.
     */
    protected ActivationDataFlavor getDF() {
        return myDF;
    }
}
