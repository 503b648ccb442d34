package oracle.sdpinternal.messaging.util;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.util.Enumeration;
import java.util.Iterator;

import javax.activation.DataHandler;
import javax.mail.BodyPart;
import javax.mail.Header;
import javax.mail.MessagingException;
import javax.mail.Multipart;
import javax.mail.Part;
import javax.mail.internet.ContentDisposition;
import javax.mail.internet.ContentType;
import javax.mail.internet.MimeBodyPart;
import javax.mail.internet.MimeMultipart;
import javax.mail.internet.MimePart;
import javax.mail.internet.ParseException;
import javax.xml.soap.MimeHeader;
import javax.xml.soap.MimeHeaders;

import oracle.i18n.mail.MimeUtility;
import oracle.sdp.messaging.MessagingFactory;
import oracle.sdp.messaging.util.ByteArrayDataSource;
import oracle.sdp.messaging.util.ContentUtil;
import oracle.sdp.messaging.util.StringDataSource;
import oracle.sdpinternal.messaging.MessageImpl;

/**
 * Converts DataHandler content and SOAP MIME headers to and from message form. On encode, the
 * "name" and "filename" parameters and header text are encoded with a charset. On decode they are
 * decoded, and transfer encoding is stripped only where the decoding rule allows it.
 */
public class SOAPAttachmentUtil {
   public SOAPAttachmentUtil(String decodeRule) {
      try {
         // The rule name is upper-cased, so "outer" selects OUTER. A null name throws
         // NullPointerException from toUpperCase, which this catch does not handle.
         decodingRule = DecodeRule.valueOf(decodeRule.toUpperCase());
      }
      catch (IllegalArgumentException iae) {
         // Any name outside the enum falls back to OUTER rather than failing construction.
         decodingRule = DecodeRule.OUTER;
      }
   }

   /**
    * Constructs an <code>Message</code> with the provided content and headers.
    * @param content A <code>DataHandler</code> containing either the content
    * of all the body parts, or a single plain text content
    * @param soapHeaders SOAP headers
    * @return a {@code Message} object holding the decoded content and the
    *         decoded headers
    */
   public MessageImpl toMessage(DataHandler content, MimeHeaders soapHeaders)
      throws MessagingException {
      MessageImpl msg = (MessageImpl)MessagingFactory.createMessage();

      // When there are no SOAP headers, the encoding stays null and the content is decoded as
      // 7bit.
      String cte = getEncoding(soapHeaders);
      // Content is decoded before headers because decodeHeaders sets the returned type, which
      // carries the decoded "name" parameter, as Content-Type after copying the other headers.
      String contentType = decodeContent(content, msg, cte, true);
      decodeHeaders(soapHeaders, msg, contentType, cte);

      return msg;
   }

   /**
    * Recursively encodes a datahandler body content and its headers
    * when the content is multipart. Otherwise, the datahandler contains
    * the plain text content.
    * @param contentObj content of {@code DataHandler}
    * @return encoded content
    * @throws MessagingException
    */
   public DataHandler encodeContent(DataHandler contentObj)
     throws MessagingException {
      try {
         // The charset is read before the content type is rebuilt. For multipart it comes from the
         // first body part. Null lets MimeUtility use its default.
         String charset = getHeaderEncoding(contentObj);
         String contentType = contentObj.getContentType();
         ContentType type = new ContentType(contentType);
         // Encode content type
         String filename = type.getParameter("name");
         if (filename != null)
            type.setParameter("name",
                              MimeUtility.encodeFilename(filename, charset));

         if (ContentUtil.ANY_MULTIPART_TYPE.match(contentType)) {
            // Get multipart content
            Multipart content = (Multipart)contentObj.getContent();
            // The new multipart keeps the source subtype, and every part is re-encoded into a
            // fresh MimeBodyPart in the same order.
            MimeMultipart multipart = new MimeMultipart(type.getSubType());
            int count = content.getCount();
            // Iterate thru the multipart part and encode each of them
            for (int counter = 0; counter < count; counter++) {
               BodyPart part = content.getBodyPart(counter);
               MimeBodyPart mimePart = new MimeBodyPart();
               encodeContent(part, mimePart, charset);
               multipart.addBodyPart(mimePart);
            }
            // The content type is taken from the new multipart so the DataHandler carries that
            // multipart's own boundary.
            return new DataHandler(multipart, multipart.getContentType());
         } else { // Must be plain text or binary content
            InputStream stream = contentObj.getInputStream();
            try {
               // The content type given here is the one with the encoded "name" parameter.
               return new DataHandler(new ByteArrayDataSource(stream,
                                                              type.toString()));
            }
            finally {
               // The stream is closed whether or not the data source was built.
               stream.close();
            }
         }
      }
      catch (Exception e) {
         // Every failure, including parse errors and ClassCastException, leaves as a
         // MessagingException.
         throw new MessagingException(e.getLocalizedMessage(), e);
      }
   }

   /**
    * Recursively decodes an outer datahandler body content and its headers
    * when the content is multipart. Parts of a multipart Message
    * can themselves be Multipart objects, with each in turn having
    * BodyPart objects.
    * @param contentObj content of {@code DataHandler}
    * @param cte message content transfer encoding
    * @return decoded content
    * @throws MessagingException
    */
   public DataHandler decodeContent(DataHandler contentObj, String cte)
     throws MessagingException {
      try {
         // Fall back to 7bit when no transfer encoding is given
         if (cte == null) {
            cte = DEFAULT_ENCODING;
         }

         // The "name" parameter is decoded before type matching. An unparsable type is used
         // unchanged.
         String contentType = decodeContentType(contentObj.getContentType());
         if (ContentUtil.ANY_TEXT_TYPE.match(contentType)) {
            InputStream in = contentObj.getInputStream();
            InputStream stringContentStream = null;
            try {
               // Decode the string content if required, depending on
               // decoding rule
               stringContentStream =
                  getDecodedStream(in, cte, true);
               return new DataHandler(new StringDataSource(stringContentStream,
                                                           contentType));
            }
            finally {
               // The data source is built before these closes run, so it must have read the stream
               // by then. Both streams are closed because the decoded stream may wrap the raw one.
               safeClose(in);
               safeClose(stringContentStream);
            }
         } else if (ContentUtil.ANY_MULTIPART_TYPE.match(contentType)) {
            // Get multipart content
            Multipart content = (Multipart)contentObj.getContent();
            ContentType type = new ContentType(contentType);
            MimeMultipart multipart = new MimeMultipart(type.getSubType());

            int count = content.getCount();
            // Iterate thru the multipart part and decode each of them
            for (int counter = 0; counter < count; counter++) {
               BodyPart part = content.getBodyPart(counter);

               // Decode the content of the part recursively, then its headers
               MimeBodyPart mimePart = new MimeBodyPart();
               // Each child is decoded with outerLevel false and its own transfer encoding. Its
               // decoded content type is then set after the copied headers.
               String bodyCte = getEncoding(part);
               decodeHeaders(part, mimePart,
                             decodeContent(part.getDataHandler(), mimePart,
                                           bodyCte, false), bodyCte);

               multipart.addBodyPart(mimePart);
            }

            return new DataHandler(multipart, multipart.getContentType());
         } else { // Must be plain text or binary content
            InputStream in = contentObj.getInputStream();
            InputStream binaryContentStream = null;
            try {
               // Decode the binary content if required, depending on
               // decoding rule
               binaryContentStream = getDecodedStream(in, cte, true);
               return new DataHandler(new ByteArrayDataSource(binaryContentStream,
                                                              contentType));
            }
            finally {
               safeClose(in);
               safeClose(binaryContentStream);
            }
         }
      }
      catch (IOException e) {
         // Only IOException is wrapped here. ParseException is already a MessagingException and
         // passes through as is.
         throw new MessagingException(e.getLocalizedMessage(), e);
      }
   }

   /**
    * Get the character encoding that will be used for encoding header.
    * @param content message content
    * @return character set encoding name
    */
   protected String getHeaderEncoding(DataHandler content) {
      // Parse or read failures yield null, meaning the default charset. Only the first body part
      // is inspected, so a nested multipart there gives null.
      try {
         String contentTypeStr = content.getContentType();
         ContentType contentType = new ContentType(contentTypeStr);

         if (ContentUtil.ANY_MULTIPART_TYPE.match(contentType)) {
            Object first = content.getContent();
            if (first instanceof Multipart) {
               String firstContentType =
                  ((Multipart)first).getBodyPart(0).getContentType();
               contentType = new ContentType(firstContentType);
            }
         }

         // No charset: null lets MimeUtility use its default charset ("7bit" is no charset)
         return contentType.getParameter("charset");
      }
      catch (MessagingException e) {}
      catch (IOException e) {}
      return null;
   }

   /**
    * Recursively encode a body part content and its headers
    * @param part Body part
    * @param target Target body part
    * @param charset Character set encoding to encode headers
    * @throws MessagingException
    */
   protected void encodeContent(Part part, Part target, String charset) throws MessagingException {
      // Mirrors the public encodeContent for a nested part, writing into target instead of
      // returning a DataHandler.
      try {
         String contentType = part.getDataHandler().getContentType();
         ContentType type = new ContentType(contentType);
         // Encode content type
         String filename = type.getParameter("name");
         if (filename != null)
            type.setParameter("name",
                              MimeUtility.encodeFilename(filename, charset));

         if (ContentUtil.ANY_MULTIPART_TYPE.match(contentType)) {
            // Encode each child part recursively
            Multipart content = (Multipart)part.getContent();
            MimeMultipart multipart = new MimeMultipart(type.getSubType());
            int count = content.getCount();
            for (int counter = 0; counter < count; counter++) {
               BodyPart child = content.getBodyPart(counter);
               MimeBodyPart mimePart = new MimeBodyPart();
               encodeContent(child, mimePart, charset);
               multipart.addBodyPart(mimePart);
            }
            target.setContent(multipart);
            // encodeHeaders skips Content-Type, so the type set with the multipart content is not
            // overwritten.
            encodeHeaders(part, target, true, charset);
         } else {
            // Copy content and encode all headers
            target.setDataHandler(part.getDataHandler());
            encodeHeaders(part, target, false, charset);
            // Content-Type is set last because encodeHeaders skips it; this value carries the
            // encoded "name" parameter.
            target.setHeader("Content-Type", type.toString());
         }
      }
      catch (Exception e) {
         throw new MessagingException(e.getLocalizedMessage(), e);
      }
   }

   /**
    * Encodes headers using the specified character set encoding
    * @param part Source body part
    * @param target Target body part
    * @param multipart Set to true for a multipart source
    * @param charset character set to encode headers
    * @throws IOException
    * @throws MessagingException
    */
   protected static void encodeHeaders(Part part, Part target, boolean multipart, String charset) throws IOException,
                                                                                                             MessagingException {
      // A null header enumeration is treated as no headers.
      for (Enumeration headers = part.getAllHeaders();
           (headers != null) && headers.hasMoreElements(); ) {
         Header outHeader = (Header)headers.nextElement();
         if (!"Content-Type".equals(outHeader.getName())) {
            // For Content-Disposition only the "filename" parameter is encoded; any other header
            // value is encoded as a whole. addHeader keeps repeated headers, each in its original
            // order.
            String value = "Content-Disposition".equals(outHeader.getName()) ? encodeDisposition(outHeader.getValue(),
                                                                                                  charset) : MimeUtility.encodeText(outHeader.getValue(),
                                                                                                                                    charset,
                                                                                                                                    null);
            target.addHeader(outHeader.getName(), value);
         }
      }
   }

   /**
    * Recursively decode content and its headers
    * @param contentObj Content of the data handler
    * @param target Part to hold the decoded content
    * @param cte Content transfer encoding
    * @param outerLevel true if the content is the out-most level of a message
    * @return content type
    * @throws MessagingException
    */
   private String decodeContent(DataHandler contentObj, MimePart target,
                                String cte, boolean outerLevel)
     throws MessagingException {
      // Text and binary content are decoded into target's DataHandler; multipart content is
      // rebuilt child by child. Returns the decoded content type for the caller to set.
      try {

         // Fall back to 7bit when no transfer encoding is given
         if (cte == null) {
            cte = DEFAULT_ENCODING;
         }

         String contentType = decodeContentType(contentObj.getContentType());
         if (ContentUtil.ANY_TEXT_TYPE.match(contentType)) {

            // Decode the string content if required, depending on
            // decoding rule
            InputStream in = null;
            InputStream stringContentStream = null;
            try {
               in = contentObj.getInputStream();
               // For inner parts outerLevel is false, so the stream is passed through unchanged.
               stringContentStream = getDecodedStream(in, cte, outerLevel);
               target.setDataHandler(new DataHandler(new StringDataSource(stringContentStream,
                                                                          contentType)));
            }
            finally {
               safeClose(in);
               safeClose(stringContentStream);
            }
         } else if (ContentUtil.ANY_MULTIPART_TYPE.match(contentType)) {
            // Get multipart content
            Multipart content = (Multipart)contentObj.getContent();
            ContentType type = new ContentType(contentType);
            MimeMultipart multipart = new MimeMultipart(type.getSubType());
            int count = content.getCount();
            for (int counter = 0; counter < count; counter++) {
               BodyPart child = content.getBodyPart(counter);
               MimeBodyPart mimePart = new MimeBodyPart();
               String childCte = getEncoding(child);
               decodeHeaders(child, mimePart,
                             decodeContent(child.getDataHandler(), mimePart, childCte, false),
                             childCte);
               multipart.addBodyPart(mimePart);
            }

            target.setContent(multipart);
         } else { // Must be plain text or binary content
            InputStream in = contentObj.getInputStream();
            InputStream binaryContentStream = null;
            try {
               // Decode the binary content if required, depending on
               // decoding rule
               binaryContentStream =
                  getDecodedStream(in, cte, outerLevel);
               target.setDataHandler(new DataHandler(new ByteArrayDataSource(binaryContentStream,
                                                                             contentType)));
            }
            finally {
               safeClose(in);
               safeClose(binaryContentStream);
            }
         }
         // The returned type has the decoded "name" parameter. The caller sets it as Content-Type
         // after the other headers.
         return contentType;
      }
      catch (IOException e) {
         throw new MessagingException(e.getLocalizedMessage(), e);
      }
   }

   /**
    * Depending on the message decoding rule and message content level,
    * transfer encoding is stripped and the corresponding stream is returned.
    * An inner part's stream comes from its body part's DataHandler, which
    * javax.mail has already decoded.
    * @param is Input stream
    * @param cte Message content transfer encoding
    * @param outerLevel If set to TRUE, it means content being decoded is out-most
    *                   level of a message.
    * @return modified stream
    * @throws MessagingException
    */
   private InputStream getDecodedStream(InputStream is, String cte, boolean outerLevel) throws MessagingException {
      // Only the outermost level is ever decoded, and only under OUTER or ALL. INNER and NONE
      // leave it as received. An unknown encoding name makes MimeUtility.decode throw. "7bit"
      // returns the stream unchanged.
      if (outerLevel) {
         if (decodingRule == DecodeRule.OUTER ||
             decodingRule == DecodeRule.ALL) {
            is = javax.mail.internet.MimeUtility.decode(is, cte);
         }
      }
      return is;
   }

   /**
    * Decode filename parameter
    * @param originalContentType content type to be decoded
    * @return content type parameters
    */
   protected String decodeContentType(String originalContentType) {
      // A type that cannot be parsed, or a name in an unsupported charset, returns the original
      // string unchanged.
      try {
         ContentType contentType = new ContentType(originalContentType);
         // Decode content type
         String filename = contentType.getParameter("name");
         if (filename != null) {
            contentType.setParameter("name",
                                     MimeUtility.decodeFilename(filename));
         }
         return contentType.toString();
      }
      catch (ParseException e) {}
      catch (UnsupportedEncodingException e) {}
      return originalContentType;
   }

   /**
    * Decode all non content type headers, then set the Content-Type and
    * Content-Transfer-Encoding headers when given.
    * @param part BodyPart
    * @param target Part to hold headers
    * @param contentType Content type
    * @param transferEncoding Transfer encoding of content
    * @throws MessagingException
    */
   private static void decodeHeaders(Part part, MimePart target,
                                     String contentType, String transferEncoding) throws MessagingException {
      // Iterate each of the headers and decode if required
      for (Enumeration headers = part.getAllHeaders();
           headers.hasMoreElements(); ) {
         Header header = (Header)headers.nextElement();
         // Content-Type headers and headers with null values are skipped. Content-Type is set from
         // the decoded type after the loop.
         if (isValidHeader(header))
            try {
               String value =
                  "Content-Disposition".equals(header.getName()) ?
                  decodeDisposition(header.getValue()) :
                  MimeUtility.decodeText(header.getValue());

               target.addHeader(header.getName(), value);
            }
            catch (UnsupportedEncodingException e) {
               // When the charset of an encoded word is unsupported, the raw value is kept.
               target.addHeader(header.getName(), header.getValue());
            }
      }

      // setHeader replaces any copied value, so Content-Type and Content-Transfer-Encoding end up
      // with a single value each.
      if (contentType != null)
         target.setHeader("Content-Type", contentType);
      if (transferEncoding != null)
         target.setHeader("Content-Transfer-Encoding",
                          transferEncoding);
   }

   /**
    * Decode header
    * @param headers SOAP headers
    * @param part Part to hold headers
    * @param contentType Content type
    * @param transferEncoding Transfer encoding of content
    * @throws MessagingException
    */
   private static void decodeHeaders(MimeHeaders headers, MimePart part,
                                     String contentType, String transferEncoding) throws MessagingException {
      // With no SOAP headers nothing is set, not even Content-Type or Content-Transfer-Encoding.
      if (headers == null) {
         return;
      }

      // Iterate each of the headers and decode if required
      for (Iterator i = headers.getAllHeaders(); i.hasNext(); ) {
         MimeHeader header = (MimeHeader)i.next();
         if (isValidHeader(header))
            try {
               String value =
                  "Content-Disposition".equals(header.getName()) ?
                  decodeDisposition(header.getValue()) :
                  MimeUtility.decodeText(header.getValue());

               part.addHeader(header.getName(), value);
            }
            catch (UnsupportedEncodingException e) {
               part.addHeader(header.getName(), header.getValue());
            }
      }

      if (contentType != null)
         part.setHeader("Content-Type", contentType);
      if (transferEncoding != null)
         part.setHeader("Content-Transfer-Encoding",
                        transferEncoding);
   }

   /**
    * Is header not content specific, e.g. content-type?
    * @param header Header
    * @return true if header does not pertain to content
    */
   private static boolean isValidHeader(Header header) {
      // The name comparison is case-sensitive, so only "Content-Type" in exactly this case is
      // filtered out.
      return ("Content-Type".equals(header.getName()) ||
              header.getValue() == null) ? false : true;
   }

   /**
    * Encode string paramater of content-disposition header
    * @param value content-disposition header value
    * @param charset character set to encode disposition-param
    * @return encoded string
    */
   protected static String encodeDisposition(String value, String charset) {
      // Only the "filename" parameter is encoded. An unparsable value or an unsupported charset
      // returns the input unchanged.
      try {
         ContentDisposition disposition = new ContentDisposition(value);
         // Encode content disposition
         String filename = disposition.getParameter("filename");
         if (filename != null) {
            disposition.setParameter("filename",
                                     MimeUtility.encodeFilename(filename, charset));
         }
         return disposition.toString();
      }
      catch (ParseException e) {}
      catch (UnsupportedEncodingException e) {}
      return value;
   }

   /**
    * Decode disposition param "filename"
    * @param value header value
    * @return disposition header containing decoding filename param value
    */
   protected static String decodeDisposition(String value) {
      // Only the "filename" parameter is decoded. On parse or charset failure the input is
      // returned unchanged.
      try {
         ContentDisposition disposition = new ContentDisposition(value);
         // Decode content disposition
         String filename = disposition.getParameter("filename");
         if (filename != null) {
            disposition.setParameter("filename",
                                     MimeUtility.decodeFilename(filename));
         }
         return disposition.toString();
      }
      catch (ParseException e) {}
      catch (UnsupportedEncodingException e) {}
      return value;
   }

   /**
    * Is header not content specific, e.g. content-type?
    * @param header Header
    * @return true if header does not pertain to content
    */
   private static boolean isValidHeader(MimeHeader header) {
      // Same case-sensitive filter as the Header overload.
      return ("Content-Type".equals(header.getName()) ||
              header.getValue() == null) ? false : true;
   }

   /**
    * Get content transfer encoding
    * @param part Mime part
    * @return transfer encoding or NULL
    */
   private static String getEncoding(BodyPart part) {
      try {
         // Only the first value counts. A failure reading the header gives null, which later means
         // 7bit.
         return getEncoding(part.getHeader("Content-Transfer-Encoding"));
      }
      catch (MessagingException e) {}
      return null;
   }

   /**
    * Get content transfer encoding
    * @param headers SOAP headers
    * @return transfer encoding or NULL
    */
   private static String getEncoding(MimeHeaders headers) {
      return headers == null ? null : getEncoding(headers.getHeader("Content-Transfer-Encoding"));
   }

   /**
    * Get content transfer encoding
    * @param vals String array
    * @return transfer encoding or NULL
    */
   private static String getEncoding(String[] vals) {
      // Of repeated values the first wins. A null or empty array gives null.
      return (vals == null || vals.length == 0) ? null : vals[0];
   }

   /**
    * Decoding rule
    */
   public static enum DecodeRule { ALL, NONE, INNER, OUTER }

   /**
    * Set once in the constructor and never null afterwards.
    */
   private DecodeRule decodingRule;

   /**
    * Used when no transfer encoding is given. Decoding "7bit" leaves the stream unchanged.
    */
   private static final String DEFAULT_ENCODING = "7bit";

   /**
    * Null and close failures are ignored, so the second close still runs if the first fails.
    */
   private void safeClose(Closeable c) {
      if (null != c) {
         try {
            c.close();
         }
         catch (IOException e) {
            // Ignore
         }
      }
   }
}
