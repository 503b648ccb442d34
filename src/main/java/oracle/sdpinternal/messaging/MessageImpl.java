package oracle.sdpinternal.messaging;

import java.io.ByteArrayOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import javax.activation.DataHandler;
import javax.activation.DataSource;
import javax.mail.Header;
import javax.mail.MessagingException;
import javax.mail.Multipart;
import javax.mail.internet.ContentType;
import javax.mail.internet.MimeBodyPart;
import javax.mail.internet.MimeMultipart;
import javax.mail.internet.MimePart;
import javax.mail.internet.MimeUtility;

import oracle.sdp.messaging.Address;
import oracle.sdp.messaging.Message;
import oracle.sdp.messaging.MessageInfo;
import oracle.sdp.messaging.MessagingFactory;
import oracle.sdp.messaging.MessagingObject;
import oracle.sdp.messaging.util.ByteArrayDataSource;
import oracle.sdp.messaging.util.ContentUtil;
import oracle.sdp.messaging.util.StringDataSource;
import oracle.sdpinternal.messaging.util.ActivationUtil;
import oracle.sdpinternal.messaging.util.Conversion;
import oracle.sdpinternal.messaging.util.Externalizer;
import oracle.sdpinternal.messaging.util.UUIDGenerator;
import oracle.ucsinternal.messaging.commons.logging.LogFactory;
import oracle.ucsinternal.messaging.commons.logging.Logger;
import oracle.ucsinternal.messaging.commons.logging.resources.CoreLogMessages;

/**
    MIME based implementation of the <code>Message</code> interface.
 */
public class MessageImpl extends MimeBodyPart implements Message {

	private static final long serialVersionUID = -8077374966100750984L;
	private static final Logger<CoreLogMessages>                 sLogger             = LogFactory.getLogger(MessageImpl.class);


    /** The name of the Content-Type mime header */
    public static final String CONTENT_TYPE_KEY = "Content-Type";

    /** The name of the Content-Transfer-Encoding mime header */
    public static final String CONTENT_TRANSFER_ENCODING_KEY = "Content-Transfer-Encoding";

    /** The mime headers that are skipped by the bulk header copy when cloning and set separately afterwards */
    private static final String[] NON_MATCHING_HDRS = new String[] { CONTENT_TYPE_KEY, CONTENT_TRANSFER_ENCODING_KEY };

    /**
      * The message identifier. Defaults to a generated unique identifier.
      *
      */
    private String mid = UUIDGenerator.getInstance().getID();

    /**
      * The subject or title of the message.  This may be a simple description
      * of the topic of the message.
      *
      */
    private String  mSubject;

    /**
      * The list of senders of the message; If the message has multiple
      * senders, this may optionally contain addresses of the other senders.
      *
      */
    private List<AddressImpl> mSenders = new ArrayList<AddressImpl>();

    /**
      * The list of Addresses to which replies to the message should be sent.
      *
      */
    private List<AddressImpl> mReplyTos = new ArrayList<AddressImpl>();

    /**
      * The list of the message recipients; for point to point messages, this
      * will typically contain a single address, for point to multi-point
      * messages, such as multicast and e-mail, this list can contain multiple
      * addresses.
      *
      */
    private List<AddressImpl> mRecipients = new ArrayList<AddressImpl>();

    /**
      * Holds the namespaced meta data of this message.
      *
      */
    private MessagingObject metaDataObject    = new MessagingObjectImpl();

    // The messageInfo associated with this object
    private MessageInfo     messageInfo = MessagingFactory.createMessageInfo();

    /**
      * Constructs an empty Message object.
      *
      */
    public MessageImpl() {
    }

    /**
     * Constructs a message from the specified InputStream. This is usually
     * used by a provider to parse a message received from a service.
     */
    public MessageImpl(InputStream is) throws MessagingException {
    	super(is);
    }

    /**
      * Retrieves the identifier of this Message.
      *
      * @return The identifier of the message.
      */
    public String getId() {
        return this.mid;
    }

    /**
      * Sets the identifier of this Message.
      *
      * @param id Identifier of the message.
      */
    public void setId(String id) {
        this.mid = id;
    }

    /**
      * Retrieves the subject of the message.
      *
      * @return The subject of the message.
      */
    public String getSubject() {
        return this.mSubject;
    }

    /**
      * Sets the subject of the message.
      *
      * @param subject Subject of the message.
      */
    public void setSubject(String subject) {
        this.mSubject = subject;
    }

    /**
      * A convenience method for setting this message's content. The content's
      * MIME type is specified separately.
      *
      * @param content An object that represents the content of the message.
      * @param type The MIME type of the content.
      *
      * @see #getContent()
      */
    public void setContent(Object content, String type) {
        try
        {
            // Byte arrays and strings get their own data sources so the given type is kept
            // verbatim. Null content becomes an empty text/plain body, so hasContent still reports
            // true afterwards. Other objects fall through to the MimeBodyPart handling.
            if (content instanceof byte[]) {
                ByteArrayDataSource contentSource =
                        new ByteArrayDataSource( (byte[]) content, type);
                super.setDataHandler(new DataHandler(contentSource));
            }
            else if (content instanceof String) {
                StringDataSource contentSource =
                        new StringDataSource( (String) content, type);
                super.setDataHandler(new DataHandler(contentSource));
            }
            else if (content == null) {
                StringDataSource contentSource =
                        new StringDataSource( "", "text/plain");
                super.setDataHandler(new DataHandler(contentSource));
            }
            else {
                super.setContent(content, type);
            }
            // Headers are refreshed right away so Content-Type and encoding match the new content
            // before the message is serialized or cloned.
            super.updateHeaders();
        }
        catch (MessagingException e)
        {
            // Failures are logged, not thrown, so a caller cannot tell from this method whether
            // the content was replaced.
            sLogger.log(CoreLogMessages.SDP_25702_WARNING, e);
        }
    }

    /**
      * A convenience method for setting this message's content. The content's
      * MIME type is specified separately.
      *
      * @param content an object that represents the content of the message.
      */
    public void setContent(Multipart content) throws MessagingException {
        super.setContent(content);
        super.updateHeaders();
    }

    /**
     * Returns the content of the message as an object of the appropriate type.
     *
     */
    public Object getContent() throws IOException, MessagingException {
        return ContentUtil.getContent(this);
    }

    /**
     * Determines whether the Message contains contentData.
     * @return <code>true</code> if this message has content, <code>false</code>
     *      otherwise.
     */
    public boolean hasContent() {
        Object content = null;
        try
        {
            // Any failure while reading content counts as having no content.
            content = super.getContent();
        }
        catch (Exception e)
        {
        }
        return content != null;
    }

    /**
      * A convenience method for setting plain text content into this message.
      * If charEnc is given, the mimetype of the text message is set to: <br>
      * <code>
      *             text/plain; charset="charEnc"
      * </code>
      * <br>
      * otherwise it is set to <code>text/plain</code>.
      *
      * @param text a java.lang.String containing the text to be set.
      * @param charEnc java.lang.String containing the charset encoding.
      * @see #getContent()
      */
    public void setText(String text, String charEnc)
            throws MessagingException {
        String contentType;
        if (charEnc != null) {
            // The charset is quoted as given and is not validated here.
            contentType = "text/plain; charset=\"" + charEnc + "\"";
        }
        else {
            contentType = "text/plain";
        }
        this.setContent(text, contentType);
    }

    /**
      * A convenience method for setting plain text content into this message.
      * The mimetype of the text message is set to <code>text/plain</code>.
      *
      * @param text a java.lang.String containing the text to be set.
      * @see #setText(String text, String charEnc)
      */
    public void setText(String text) throws MessagingException {
        setText(text, null);
    }

    /**
     * Sets the
     * {@link javax.activation.DataHandler javax.activation.DataHandler}
     * for this entity's content and updates the headers.
     *
     * @param dh the DataHandler for this Part's content
     */
    public void setDataHandler(DataHandler dh) throws MessagingException {
        super.setDataHandler(dh);
        super.updateHeaders();
    }

    /**
     * Read a representation of the received content from the given
     * ObjectInput stream.
     * @param in  the stream to read data from
     */
    public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
        this.mid = Externalizer.readString(in);
        this.mSubject = Externalizer.readString(in);
        Externalizer.readList(in, this.mSenders);
        Externalizer.readList(in, this.mReplyTos);
        Externalizer.readList(in, this.mRecipients);
        // The read order must mirror writeExternal exactly: id, subject, senders, reply-tos,
        // recipients, metadata, message info, then the body part tree. Reordering either side
        // breaks every stream already written by the other.
        this.metaDataObject = (MessagingObject)in.readObject();
        this.messageInfo = (MessageInfo) in.readObject();
        try {
            // Failures while rebuilding the MIME body fail the read, so no message comes back with
            // partial or no content and headers.
            readBodyPart(this, in);
        }
        catch (MessagingException e) {
            throw new IOException(e);
        }
    }

    /**
     * Write a representation of the received content to the given
     * ObjectOutput stream.
     * @param out  the stream to write data to
     */
    public void writeExternal(ObjectOutput out) throws IOException {
        // Field order here is the wire format read back by readExternal; any change must be made
        // on both sides together.
        Externalizer.writeString(out, this.mid);
        Externalizer.writeString(out, this.mSubject);
        Externalizer.writeList(out, this.mSenders);
        Externalizer.writeList(out, this.mReplyTos);
        Externalizer.writeList(out, this.mRecipients);
        out.writeObject(this.metaDataObject);
        out.writeObject(this.messageInfo);
        try {
            writePart(this, out);
        }
        catch (IOException e) {
           sLogger.log(CoreLogMessages.SDP_25725_ERROR, e);
           throw e;
        }
    }

    /**
     * Write a representation of the given body part to the given
     * ObjectOutput stream.
     * @param part the body part to write
     * @param out  the stream to write data to
     */
    private void writePart(MimeBodyPart part, ObjectOutput out) throws IOException {
        // Each part is written as its header lines followed by a chain of boolean flags:
        // multipart, then object, then text. A reader consumes only as many flags as it needs, so
        // a multipart part writes one flag, an object part two and a byte part three. readBodyPart
        // relies on exactly this layout.
        try {
            // write out the headers
            Enumeration<String> headerLines = part.getAllHeaderLines();
            ArrayList<String> headerArray = new ArrayList<String>();
            while (headerLines.hasMoreElements()) {
                headerArray.add(headerLines.nextElement());
            }
            out.writeObject(headerArray);
            String type = part.getContentType();
            // now write out the content
            if (ContentUtil.ANY_MULTIPART_TYPE.match(type)) {
                // multipart
                MimeMultipart multi = (MimeMultipart) part.getContent();
                out.writeBoolean(true); // it's multipart
                // Only the subtype is stored because readBodyPart passes it to the MimeMultipart
                // constructor, which rebuilds "multipart/<subtype>"; parameters such as the
                // boundary are not kept and a fresh boundary is generated on read (and put into
                // the restored Content-Type).
                out.writeUTF(new ContentType(type).getSubType());
                // The count is written before the children so the reader knows how many recursive
                // parts follow; getCount is read again in the loop, so the multipart must not
                // change while writing.
                out.writeInt(multi.getCount());
                for (int i = 0; i < multi.getCount(); i++) {
                    writePart((MimeBodyPart)multi.getBodyPart(i), out);
                }
            }
            else if (ActivationUtil.isObjectDataHandler(part)) {
                // generic java object
                out.writeBoolean(false); //  not multipart
                out.writeBoolean(true); //  it's an object
                // Object content goes through Java serialization, so the content class must be
                // Serializable and present on the reading side.
                out.writeObject(ContentUtil.getContent(part));
            }
            else if (ContentUtil.ANY_TEXT_TYPE.match(type)) {
                // text
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                // The encoded bytes are buffered first because their length has to be written
                // ahead of them, letting the reader consume exactly this part and leave the stream
                // positioned at the next one.
                part.getDataHandler().writeTo(baos);
                out.writeBoolean(false); //  not multipart
                out.writeBoolean(false); //  not an object
                out.writeBoolean(true); //  it's text
                out.writeInt(baos.size());
                out.write(baos.toByteArray());
            }
            else {
                // binary, but not multipart or an object
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                part.getDataHandler().writeTo(baos);
                out.writeBoolean(false); //  not multipart
                out.writeBoolean(false); //  not an object
                out.writeBoolean(false); //  not text
                out.writeInt(baos.size());
                out.write(baos.toByteArray());
            }

        }
        catch (MessagingException me) {
            // Only the message text survives this conversion, since the original
            // MessagingException is not attached as the cause.
            throw new IOException(me.getMessage());
        }
    }

    /**
     * Read a representation of the received content from the given
     * ObjectInput stream.
     * @param bodyPart the body part to read data into
     * @param in  the stream to read data from
     */
    private MimeBodyPart readBodyPart(MimeBodyPart bodyPart, ObjectInput in)
            throws IOException, ClassNotFoundException, MessagingException {
        // now set up the headers
        ArrayList<String> headers = (ArrayList<String>) in.readObject();
        Iterator<String> iter = headers.iterator();
        String curHdr;
        while (iter.hasNext()) {
            curHdr = iter.next();
            try {
                bodyPart.addHeaderLine(curHdr);
            }
            catch (MessagingException me) {
                me.printStackTrace();
                continue;
            }
        }
        String ct = null;
        String encoding = null;
        // now set up the content
        if (in.readBoolean()) {
            // it's multipart
            MimeMultipart mm = new MimeMultipart(in.readUTF());
            int count = in.readInt();
            for (int i = 0; i < count; i++) {
                MimeBodyPart part = readBodyPart(new MimeBodyPart(), in);
                mm.addBodyPart(part);
            }
            // Content type and encoding are captured from the restored headers before setContent,
            // because setting content can overwrite them. They are written back after the branch,
            // with the boundary of the rebuilt multipart so the written MIME parses again.
            ContentType mct = new ContentType(bodyPart.getContentType());
            mct.setParameter("boundary", new ContentType(mm.getContentType()).getParameter("boundary"));
            ct = mct.toString();
            encoding = bodyPart.getEncoding();
            bodyPart.setContent(mm);
        }
        else if (in.readBoolean()) {
            // it's an object
            Object data = in.readObject();
            ct = bodyPart.getContentType();
            encoding = bodyPart.getEncoding();
            bodyPart.setContent(data, ct);
        }
        else {   // it is a regular byte or string data source
            // Reaching this branch means both earlier flags were false, so a third flag follows
            // that picks string or byte data source.
            boolean isText = in.readBoolean(); // text or not
            int length = in.readInt(); // size of the input included
            byte[] data = readBytes(in, length);

            DataSource ds;
            if (isText) {
                ds = new StringDataSource(data, bodyPart.getContentType());
            }
            else {
                ds = new ByteArrayDataSource(data, bodyPart.getContentType());
            }
            DataHandler dh = new DataHandler(ds);
            ct = dh.getContentType();
            String configEncoding = bodyPart.getEncoding();
            // A transfer encoding restored from the headers wins. Only when the headers lacked one
            // is the encoding derived from the data itself.
            encoding = (configEncoding != null)? configEncoding : MimeUtility.getEncoding(dh);
            bodyPart.setDataHandler(dh);
        }
        // Content-Type is always reset from the value captured above, undoing whatever setContent
        // or setDataHandler wrote. Content-Transfer-Encoding is reset only when one is known.
        bodyPart.setHeader(CONTENT_TYPE_KEY, ct);
        if (encoding != null) {
            bodyPart.setHeader(CONTENT_TRANSFER_ENCODING_KEY, encoding);
        }
        return bodyPart;
    }

    /**
     * Reads exactly the given number of bytes from the stream, growing the
     * buffer only as data actually arrives.
     * @param in the stream to read data from
     * @param length the number of bytes to read
     */
    private static byte[] readBytes(ObjectInput in, int length) throws IOException {
        // A negative length can only come from a corrupt or truncated stream, and rejecting it
        // keeps the buffer sizing and loop below well defined.
        if (length < 0) {
            throw new IOException("Invalid content length: " + length);
        }
        // The buffer is capped at 8192 bytes and the output grows only as data actually arrives,
        // so a huge declared length never allocates its full size up front. For example, length
        // 20000 is read as 8192, 8192 and 3616, and length 0 returns an empty array without
        // reading.
        int chunk = Math.min(length, 8192);
        ByteArrayOutputStream baos = new ByteArrayOutputStream(chunk);
        byte[] buf = new byte[chunk];
        int remaining = length;
        while (remaining > 0) {
            // read may return fewer bytes than asked, so the loop continues until the whole
            // declared length has arrived.
            int n = in.read(buf, 0, Math.min(remaining, buf.length));
            // End of stream before the declared length means the stream is truncated, and an
            // EOFException is thrown instead of returning short data.
            if (n < 0) {
                throw new EOFException();
            }
            baos.write(buf, 0, n);
            remaining -= n;
        }
        return baos.toByteArray();
    }

    /**
      * Retrieves the list of senders of the message.
      *
      * @return An array containing the list of senders of the message.
      */
    public Address[] getSenders() {
        return this.mSenders.toArray(new Address[this.mSenders.size()]);
    }

    /**
      * Adds an Address to the list of senders of the message. The Address will
      * be added at the end of the sender list, replacing any sender with the
      * same delivery type.
      *
      * @param sender The Address to add to the sender list.
      */
    public void addSender(Address sender) {
        this.addOrUpdate(mSenders, sender);
    }

    /**
     * @param senders Collection of sender to be added.
     */
    public void addAllSenders(Address[] senders) {
        for (Address sender : senders) {
            this.addOrUpdate(this.mSenders, sender);
        }
    }

    /**
      * Removes an Address from the list of senders.
      *
      * @param sender The Address to remove from the sender list.
      * @return <i>true</i> if Address is successfully removed, otherwise
      * <i>false</i> will be returned.
      */
    public boolean removeSender(Address sender) {
        return this.mSenders.remove(sender);
    }

    /**
      * Removes all Addresses from the list of senders.
      */
    public void clearSenders() {
        this.mSenders.clear();
    }

    /**
      * Retrieves the list of addresses to which replies to this message should
      * be sent.
      *
      * @return An array containing the list of addresses to which replies to
      * this message should be sent.
      */
    public Address[] getReplyTos() {
        return this.mReplyTos.toArray(new Address[this.mReplyTos.size()]);
    }

    /**
      * Adds an Address to the list of reply-to addresses. The Address will be
      * added at the end of the list, replacing any reply-to address with the
      * same delivery type.
      *
      * @param replyTo The Address to add to the reply-to addresses.
      */
    public void addReplyTo(Address replyTo) {
        this.addOrUpdate(mReplyTos, replyTo);
    }

    /**
     * @param replyTos Collection of replyTo to be added.
     */
    public void addAllReplyTos(Address[] replyTos) {
        for (Address replyTo : replyTos) {
            addOrUpdate(this.mReplyTos, replyTo);
        }
    }

    /**
      * Removes a Address to the list of addresses to which replies to this
      * message should be sent.
      *
      * @param replyTo The Address to remove from the reply-to addresses.
      * @return <i>true</i> if Address is successfully removed, otherwise
      * <i>false</i> will be returned.
      */
    public boolean removeReplyTo(Address replyTo) {
        return this.mReplyTos.remove(replyTo);
    }

    /**
      * Removes all Addresses from the list of reply-to addresses.
      */
    public void clearReplyTos() {
        this.mReplyTos.clear();
    }

    /**
      * Retrieves the list of recipients of the message.
      *
      * @return An array containing the list of recipients of the message.
      */
    public Address[] getRecipients() {
        return this.mRecipients.toArray(new Address[this.mRecipients.size()]);
    }

    /**
      * Adds an Address to list of recipients of the message. The Address will
      * be added at the end of the recipient list.
      *
      * @param recipient The Address to add to the recipient list.
      */
    public void addRecipient(Address recipient) {
        if (recipient == null) {
            throw new IllegalArgumentException("address to add cannot be null!");  //$NON-NLS-1$
        }
        // Recipients are appended without removing duplicates, unlike senders and reply-tos. The
        // cast means any Address that is not an AddressImpl fails with ClassCastException.
        this.mRecipients.add((AddressImpl)recipient);
    }

    /**
     * @param recipients Collection of recipient to be added.
     */
    public void addAllRecipients(Address[] recipients) {
        for (Address recipient : recipients) {
            addRecipient(recipient);
        }
    }

    /**
      * Removes an Address from the list of recipients of the message.
      *
      * @param recipient The Address to remove from the recipient list.
      * @return <i>true</i> if Address is successfully removed, otherwise
      * <i>false</i> will be returned.
      */
    public boolean removeRecipient(Address recipient) {
        return this.mRecipients.remove(recipient);
    }

    /**
      * Removes all Addresses from the list of recipients of the message.
      */
    public void clearRecipients() {
        this.mRecipients.clear();
    }

    /**
      * Retrieves the Message Info of the message.
      *
      * @return the Message Info of the message.
      */
    public MessageInfo getMessageInfo() {
        return this.messageInfo;
    }

    /**
      * Sets the Message Info of the message.
      *
      * @param messageInfo the Message Info of the message.
      */
    public void setMessageInfo(MessageInfo messageInfo) {
        this.messageInfo = messageInfo;
    }

    /**
     * Returns the names of all of the mime headers present in this message.
     *
     * @return a unique set of the names of the headers on this message
     */
    public Set<String> getAllHeaderNames() {
        Set<String> names = new HashSet<String>();
        try {
            Enumeration<Header> headers = this.getAllHeaders();
            while (headers.hasMoreElements()) {
                Header curHdr = headers.nextElement();
                names.add(curHdr.getName());
            }
        }
        catch (MessagingException me) {
        }
        return names;
    }

    /**
     * Returns whether multiple content parts are enabled for this message,
     * as stored in the X-Oracle-SDPM-Multiple-Payload header.
     *
     * @return <code>true</code> if multiple payloads for this message are enabled
     */
    public boolean isMultiplePayload() {
        try {
            // A missing header yields null, which Boolean.valueOf maps to false, as does any value
            // other than "true" ignoring case.
            return Boolean.valueOf(this.getHeader("X-Oracle-SDPM-Multiple-Payload", null));
        }
        catch (MessagingException me) {
            return false;
        }
    }

    /**
     * Enables or disables multiple content parts for this message by setting
     * the X-Oracle-SDPM-Multiple-Payload header.
     *
     * @param enabled <code>true</code> to enable multiple payloads
     *      for this message.
     */
    public void setMultiplePayload(boolean enabled) {
        try {
           this.setHeader("X-Oracle-SDPM-Multiple-Payload", Boolean.toString(enabled));
        }
        catch (MessagingException me) {
            sLogger.log(CoreLogMessages.SDP_25704_WARNING, me);
        }
    }

    /**
     * Removes the first address in the specified list that has the same delivery
     * type as the new address, then adds the new address to the end of the list.
     *
     * @param list The list of addresses which sould be modified, if necessary.
     * @param address the new address (the same or a more updated one). Cannot be <i>null</i>.
     */
    private static void addOrUpdate( List<AddressImpl> list, Address address ) {
        if(address == null) {
            throw new IllegalArgumentException("address to add cannot be null!");  //$NON-NLS-1$
        }
        // At most one existing entry with the same delivery type is replaced, and only the first
        // match. Removing inside the loop is safe only because the loop breaks right after. The
        // new address always goes to the end of the list.
        for(Address s : list) {
            if(s.getDeliveryType() == address.getDeliveryType()) {
                list.remove(s);
                break;
            }
        }
        // A non-AddressImpl argument fails here with ClassCastException, after any same-type entry
        // has already been removed.
        list.add((AddressImpl)address);
    }

    /**
     * Sets the meta data for the specified key
     * @param namespace The namespace for the property
     * @param key the key of this meta data object
     * @param value the value associated w/this key
     */
    public void setMetaData(String namespace, String key, String value) {
       this.metaDataObject.setMetaData(namespace, key, value);
    }

    /**
     * Returns the requested meta data property
     * @param namespace The namespace for the property
     * @param key the name of the property
     * @return the value of this meta data
     */
    public String getMetaData(String namespace, String key) {
        return this.metaDataObject.getMetaData(namespace, key);
    }

    /**
     * Removes the specified meta data property
     * @param namespace The namespace for the property
     * @param key the name of the property
     * @return the value of the removed property
     */
    public String removeMetaData(String namespace, String key) {
        return this.metaDataObject.removeMetaData(namespace, key);
    }

    /**
     * Returns the names of the properties for the specified namespace
     * @param namespace The namespace for the property
     * @return the names of the properties in this namespace
     */
    public Set<String> getMetaDataNames(String namespace) {
        return this.metaDataObject.getMetaDataNames(namespace);
    }

    /**
     * Return the list of namespaces for set meta data
     * @return a set of namespaces for the meta data on this object
     */
    public Set<String> getAllNamespaces() {
        return this.metaDataObject.getAllNamespaces();
    }

    /**
     * This method returns a short representation of the message.  It is
     * intended to be used for logging purposes.
     */
    public String logShort() {
        int maxListed = 3;
        StringBuilder sRet = new StringBuilder(200);
        sRet.append("mid=").append(this.mid);

        sRet.append(" senders=");
        logAddrList(maxListed, mSenders, sRet);

        sRet.append(" recipients=");
        logAddrList(maxListed, mRecipients, sRet);

        return sRet.toString();
    }

    private void logAddrList(int maxListed, List<AddressImpl> addressList, StringBuilder sRet) {
    	// Lists of up to maxListed entries are printed whole. Longer ones show the first entries
    	// and a count, so 5 addresses with maxListed 3 print three and "...(2 more)".
    	if (addressList.size() <= maxListed) {  // Show entire list
    		sRet.append(addressList);
    	}
    	else {
    		for (int i=0; i<maxListed; i++) {
    			sRet.append(addressList.get(i));
    			sRet.append(" ");
    		}
    		int nRemaining = addressList.size() - maxListed;
    		sRet.append("...(" + nRemaining + " more)");
    	}
    }


    /**
     * Returns the short representation of this message.
     */
    public String toString() {
        return logShort();
    }


    /**
     * This method returns a complete object representation.  This should
     * only be used for debug logging when the complete message state is needed.
     */
    public String logCompleteObject()
    {
        StringBuffer sRet = new StringBuffer();

        // Append message headers
        sRet.append("Sender: " + mSenders);
        sRet.append("\nReply-To: " + mReplyTos);
        sRet.append("\nRecipient: " + mRecipients);
        sRet.append("\nMessage-ID: " + this.mid);
        sRet.append("\nSubject: " + this.mSubject);

        // Append content
        printPart(this, sRet);

        return sRet.toString();
    }

    /**
     * Used by logCompleteObject() to print the headers and contents of a part,
     * descending into multi-part content.
     * @param part the part to attempt to print the contents of
     * @param sRet the StringBuffer to print out
     */
    private void printPart(MimePart part, StringBuffer sRet) {
        try {
            // Append part headers
            sRet.append("\n----- Headers -----");
            Enumeration<String> headerLines = part.getAllHeaderLines();
            while (headerLines.hasMoreElements()) {
                String headerLine = headerLines.nextElement();
                sRet.append("\n");
                sRet.append(headerLine);
            }

            // Append content
            sRet.append("\n----- Content -----");
            // getContent is called again in each branch, so the content is decoded once per check.
            if (part.getContent() instanceof MimeMultipart) {
                MimeMultipart mm = (MimeMultipart) part.getContent();
                int bodyPartCount = mm.getCount();
                for (int i=0; i < bodyPartCount; i++) {
                    MimePart bodyPart = (MimePart) mm.getBodyPart(i);
                    sRet.append("\n---- Part " + (i+1) + " of " + bodyPartCount + " ----");
                    printPart(bodyPart, sRet);
                    sRet.append("\n");
                }
            }
            else if (part.getContent() instanceof String) {
                sRet.append("\n" + part.getContent());
            }
            else if (part.getContent() instanceof byte[]) {
                byte[] binary = (byte[]) part.getContent();
                sRet.append("\nBinary Content (Hex): {");
                for (int i=0; i < binary.length; i++) {
                    sRet.append(Conversion.toHexString(binary[i]) + " ");
                }
                sRet.append("}");
            }
            else {
                sRet.append("\n" + part.getContent());
            }
        }
        catch (Exception e) {
            sLogger.log(CoreLogMessages.SDP_25705_WARNING, e);
            sRet.append("\nERROR!\nException: " + e);
        }

    }

    /**
     * Implementation of the java.lang.Object.Clone() method.
     * @return Cloned instance of Message.
     * @throws java.lang.CloneNotSupportedException
     */
    public Object clone() throws CloneNotSupportedException {
       // The clone starts from a new factory-made message, so its generated id is replaced by this
       // one. The address objects and MessageInfo are shared rather than copied; only the metadata
       // object is cloned.
       MessageImpl clonedMessage = (MessageImpl)MessagingFactory.createMessage();
       clonedMessage.setId(this.getId());
       clonedMessage.addAllSenders(this.getSenders());
       clonedMessage.addAllReplyTos(this.getReplyTos());
       clonedMessage.addAllRecipients(this.getRecipients());
       clonedMessage.setSubject(this.getSubject());
       // The cast assumes the metadata object is a MessagingObjectImpl, which holds unless
       // setMetaData or readExternal put in another type.
       clonedMessage.metaDataObject = (MessagingObject)((MessagingObjectImpl)this.metaDataObject).clone();
       clonedMessage.setMessageInfo(this.getMessageInfo());
       try {
           // setDataHandler updates the headers on the clone. Copying the DataHandler shares the
           // same content source with the original.
           clonedMessage.setDataHandler(this.getDataHandler());
       } catch (Exception e) {
           sLogger.log(CoreLogMessages.SDP_25706_WARNING, e);
       }
       try {
           // Content-Type and Content-Transfer-Encoding are left out of the bulk copy so they are
           // not added a second time next to the values updateHeaders just wrote. They are then
           // set explicitly, overwriting those values with the original's.
           Enumeration<String> headers = this.getNonMatchingHeaderLines(NON_MATCHING_HDRS);
           while (headers.hasMoreElements()) {
               clonedMessage.addHeaderLine(headers.nextElement());
           }
           String headerValue = null;
           // copy the content type and transfer encoding headers explicitly
           for (int i = 0; i < NON_MATCHING_HDRS.length; i++) {
               headerValue = this.getHeader(NON_MATCHING_HDRS[i], null);
               if (headerValue != null) {
                   clonedMessage.setHeader(NON_MATCHING_HDRS[i], headerValue);
               }
           }
       }
       catch (MessagingException me) {
           sLogger.log(CoreLogMessages.SDP_25707_WARNING, me, toString());
       }
       return clonedMessage;
    }

    /**
     * Normalizes this message instances recipients.
     *
     * @see #normalizeRecipients(boolean)
     */
    public void normalizeRecipients() {
    	normalizeRecipients(true);
    }

    /**
     * Normalizes this message instances recipients.
     *
     * Normalizing makes sure that each recipient of the message has an "identity" and a "original recipient" that is connected to it.
     * Recipients without an original recipient use their own Address to represent it.
     */
    public void normalizeRecipients(boolean clearPrimaryKey) {
    	// Ids are positions in the recipient list, starting at "0", and change whenever the list
    	// is reordered or edited.
    	int i = 0;
    	for(AddressImpl a : mRecipients) {

    		// Clear fields that are generated or dependent on the generated value
    		if(clearPrimaryKey) {
    			// The primary key is cleared before the ids are reassigned because, as the comment
    			// says, these fields are generated or depend on the generated value.
    			a.clearPrimaryKey();
    		}
    		// normalize the original recipient
    		if(a.getOriginalRecipient() == null) {
    			// A recipient without an original recipient becomes its own original, so setting
    			// the id on the original also sets it on the recipient itself.
    			a.setOriginalRecipient(a);
    		}
    		else {
    			a.setOriginalRecipient(a.getOriginalRecipient());
    		}
        	// the original recipient gets the same id as the recipient; its existing id is not checked
        	String id = String.valueOf(i++);
        	a.getOriginalRecipient().setRecipientId(id);

            // normalize the recipient
    		a.setRecipientId(id);
    	}

    	 // normalize the "from" addresses
    	for(AddressImpl a : mSenders) {
			// Clear fields that are generated or dependent on the generated value
    		if(clearPrimaryKey) {
    			a.clearPrimaryKey();
    		}
    	}
    }
}
