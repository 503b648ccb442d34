package oracle.sdpinternal.messaging.util;

import java.io.IOException;
import java.io.StringReader;

import javax.xml.ws.BindingProvider;

import oracle.xml.parser.v2.DOMParser;

import org.w3c.dom.Element;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/**
 * This util class has utility method related to oracle webservice security.
 */
public class WSSecurityUtil {
    /**
     * Attach the OWSM policies to a WS proxy.
     * @param stPoliciesURI policies to attach.
     * @param port proxy of the target web service whose request context receives the policies.
     * @throws Exception if the generated client configuration cannot be parsed.
     */
    public static void attachOWSMPolicies(String[] stPoliciesURI,
                                          BindingProvider port) throws Exception {
        
        // Null or empty input leaves the request context untouched, so any client configuration
        // already set stays in place.
        if( (stPoliciesURI == null) || (stPoliciesURI.length == 0) ) {
            return;
        }
        
        StringBuilder sb = new StringBuilder();
        sb.append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>");
        sb.append("<oracle-webservice-clients>");
        sb.append("<webservice-client>");
        sb.append("<port-info>");
        sb.append("<policy-references>");

        for(int i = 0; i < stPoliciesURI.length; i++) {
            // Each URI is escaped because it is placed inside a double-quoted attribute; an
            // unescaped quote or "<" would make the document fail to parse.
            sb.append("<policy-reference uri=\"" + escapeAttribute(stPoliciesURI[i]) +
                "\" category=\"security\"/>");
        }

        sb.append("</policy-references>");
        sb.append("</port-info>");
        sb.append("</webservice-client>");
        sb.append("</oracle-webservice-clients>");
        try {
            DOMParser domParser = new DOMParser();
            domParser.parse(new InputSource(new StringReader(sb.toString())));
            Element owsc = domParser.getDocument().getDocumentElement();
            // The root element, not the whole document, is stored as the client configuration.
            port.getRequestContext().put("oracle.webservices.client.config",
                                 owsc);
        } catch(SAXException se) {
            // Parser failures are wrapped so callers only handle the declared Exception.
            throw new Exception(se);
        } catch(IOException ioe) {
            throw new Exception(ioe);
        }
    }

    // Escapes a value for use inside a double-quoted XML attribute.
    private static String escapeAttribute(String value) {
        // A null element becomes the text "null" rather than throwing, so it still yields a
        // policy-reference entry.
        String text = String.valueOf(value);
        // Ampersand is replaced first; doing it later would turn the "&" of entities added by the
        // other replacements into "&amp;", e.g. "<" would end up as "&amp;lt;".
        return text.replace("&", "&amp;")
                   .replace("<", "&lt;")
                   .replace(">", "&gt;")
                   .replace("\"", "&quot;")
                   .replace("'", "&apos;");
    }
}
