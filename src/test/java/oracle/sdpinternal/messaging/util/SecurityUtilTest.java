/*
 * Checks credential handling through CSFUtil and SecurityUtil, where a password written as ->
 * followed by a key is resolved from the credential store and any other string is used as given.
 * It also checks authorization IDs, runAs and WSSecurityUtil's policy attachment. The credential
 * test stores an entry, reads it through both key forms and then removes it, leaving the store as
 * it found it.
 */
package oracle.sdpinternal.messaging.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.IOException;
import java.lang.reflect.Proxy;
import java.security.PrivilegedActionException;
import java.util.HashMap;
import java.util.Map;

import javax.xml.ws.BindingProvider;

import oracle.sdp.messaging.MessagingException;
import oracle.security.jps.util.SubjectUtil;

import org.junit.Test;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class SecurityUtilTest {

    @Test
    public void credentialStoredReadAndDeleted() throws Exception {
        CSFUtil.putCredential("smtpPassword", "s3cret".toCharArray());
        assertArrayEquals("s3cret".toCharArray(), CSFUtil.retrieveCredential("smtpPassword"));
        // A key may also be qualified with CSFUtil.ALIAS and a colon, and both forms find the same
        // entry.
        assertArrayEquals("s3cret".toCharArray(), CSFUtil.retrieveCredential(CSFUtil.ALIAS + ":smtpPassword"));
        assertEquals("s3cret", SecurityUtil.retrievePassword("->smtpPassword"));
        assertArrayEquals("s3cret".toCharArray(), SecurityUtil.retrievePasswordAsChars("->smtpPassword".toCharArray()));
        // A value without the -> prefix is returned unchanged.
        assertEquals("plain", SecurityUtil.retrievePassword("plain"));
        CSFUtil.removeCredential("smtpPassword");
        assertNull(CSFUtil.retrieveCredential("smtpPassword"));
    }

    @Test
    public void missingOrMalformedCredential() {
        // A missing key gives null from retrievePasswordAsChars, and from retrieveCredential even
        // under another map name, but retrievePassword throws MessagingException. A key with two
        // colons, and a chars lookup of a value that lacks ->, both throw
        // IllegalArgumentException.
        assertNull(SecurityUtil.retrievePasswordAsChars("->nosuch"));
        assertNull(CSFUtil.retrieveCredential("otherMap:nosuch"));
        try {
            SecurityUtil.retrievePassword("->nosuch");
            fail("missing credential resolved");
        } catch (MessagingException expected) {
        }
        try {
            CSFUtil.retrieveCredential("a:b:c");
            fail("three segments accepted");
        } catch (IllegalArgumentException expected) {
        }
        try {
            SecurityUtil.retrievePasswordAsChars("notIndirect");
            fail("direct password taken as indirection");
        } catch (IllegalArgumentException expected) {
        }
    }

    @Test
    public void authorizationIdAndRunAs() throws Exception {
        // Everything from the @ on is dropped, so app@inst with bob gives app/bob, which the
        // getters split back at the slash.
        String id = SecurityUtil.makeAuthorizationID("app@inst", "bob");
        assertEquals("app/bob", id);
        assertEquals("app", SecurityUtil.getApplicationName(id));
        assertEquals("bob", SecurityUtil.getPrincipalName(id));
        assertTrue(SecurityUtil.isAnyPrincipal("app/" + SecurityUtil.SECURITY_PRINCIPAL_ANY));
        // a plain server runs every action anonymously
        assertNull(SecurityUtil.runAs("bob", () -> SubjectUtil.getCurrentSubject()));
        IOException failure = new IOException("down");
        try {
            // A checked exception from the action comes back inside PrivilegedActionException as
            // the same instance that was thrown.
            SecurityUtil.runAs("<anonymous>", () -> { throw failure; });
            fail("action failure lost");
        } catch (PrivilegedActionException e) {
            assertSame(failure, e.getException());
        }
    }

    @Test
    public void policiesGoIntoRequestContext() throws Exception {
        Map<String, Object> context = new HashMap<>();
        // The proxy returns the map for every call, so getRequestContext hands WSSecurityUtil this
        // map to fill.
        BindingProvider port = (BindingProvider) Proxy.newProxyInstance(getClass().getClassLoader(),
            new Class<?>[] { BindingProvider.class }, (p, m, a) -> context);
        // An empty policy list puts nothing into the request context.
        WSSecurityUtil.attachOWSMPolicies(new String[0], port);
        assertTrue(context.isEmpty());
        // The second URI holds XML special characters, which must come back unchanged as attribute
        // values.
        String[] uris = { "policy/wss_username_token_client", "a\"<b>&'c" };
        WSSecurityUtil.attachOWSMPolicies(uris, port);
        Element config = (Element) context.get("oracle.webservices.client.config");
        assertEquals("oracle-webservice-clients", config.getTagName());
        NodeList refs = config.getElementsByTagName("policy-reference");
        // There is one policy-reference element per URI, in the given order, each in the security
        // category.
        assertEquals(2, refs.getLength());
        for (int i = 0; i < uris.length; i++) {
            assertEquals(uris[i], ((Element) refs.item(i)).getAttribute("uri"));
            assertEquals("security", ((Element) refs.item(i)).getAttribute("category"));
        }
    }
}
