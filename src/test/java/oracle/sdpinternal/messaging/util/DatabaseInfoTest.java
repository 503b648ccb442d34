/*
 * Checks that DatabaseInfo looks up a data source by name, reads the JDBC URL from its connection
 * metadata, and from that URL picks a database type and the error code that a unique-constraint
 * violation reports. Each test calls Host.start first and binds a name with Host.bind so that the
 * name resolves. One test uses a real in-memory H2 source, another swaps in proxy sources that
 * report chosen URLs, and the third checks the failure for a name with nothing bound.
 */
package oracle.sdpinternal.messaging.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.lang.reflect.Proxy;
import java.sql.Connection;
import java.sql.DatabaseMetaData;

import javax.sql.DataSource;

import org.h2.jdbcx.JdbcDataSource;
import org.junit.Test;

import standin.Host;

public class DatabaseInfoTest {

    @Test
    public void namesTheDatabaseBehindABoundDataSource() throws Exception {
        Host.start();
        JdbcDataSource h2 = new JdbcDataSource();
        h2.setURL("jdbc:h2:mem:messaging");
        Host.bind("jdbc/MessagingDS", h2);
        DatabaseInfo info = new DatabaseInfo("jdbc/MessagingDS");
        assertEquals("jdbc:h2:mem:messaging", info.getJdbcUrl());
        // A URL from no recognised vendor comes back as the URL prefixed with other-db-type-as-in,
        // none of the vendor flags is set, and the error code is -1.
        assertEquals("other-db-type-as-in: jdbc:h2:mem:messaging", info.getDatabaseType());
        assertFalse(info.isOracle() || info.isSqlserver() || info.isDb2());
        assertEquals(Integer.valueOf(-1), info.getUniqueConstraintErrorCode());
    }

    /** A data source whose connections report the given URL, as a vendor's driver would. */
    private static DataSource at(String url) {
        // The metadata proxy answers every call with the URL, so getURL yields it. The connection
        // proxy hands out that metadata for getMetaData and returns null for anything else, and
        // the data source proxy returns the connection for every call.
        DatabaseMetaData meta = (DatabaseMetaData) Proxy.newProxyInstance(DataSource.class.getClassLoader(),
            new Class<?>[] { DatabaseMetaData.class }, (p, m, a) -> url);
        Connection conn = (Connection) Proxy.newProxyInstance(DataSource.class.getClassLoader(),
            new Class<?>[] { Connection.class }, (p, m, a) -> "getMetaData".equals(m.getName()) ? meta : null);
        return (DataSource) Proxy.newProxyInstance(DataSource.class.getClassLoader(),
            new Class<?>[] { DataSource.class }, (p, m, a) -> conn);
    }

    @Test
    public void uniqueConstraintCodePerDatabaseUrl() throws Exception {
        Host.start();
        // The MySQL URL ends in oracle yet expects -1, so a vendor word elsewhere in a URL does
        // not select that vendor.
        String[] urls = { "jdbc:oracle:thin:@localhost:1521:xe", "jdbc:sqlserver://localhost;databaseName=messaging",
            "jdbc:db2://localhost:50000/messaging", "jdbc:mysql://localhost/oracle" };
        int[] codes = { 1, 2627, -803, -1 };
        for (int i = 0; i < urls.length; i++) {
            // Rebinding the same name replaces the earlier source, so each new DatabaseInfo sees
            // this round's URL.
            Host.bind("jdbc/VendorDS", at(urls[i]));
            assertEquals(urls[i], Integer.valueOf(codes[i]), new DatabaseInfo("jdbc/VendorDS").getUniqueConstraintErrorCode());
        }
        // After the loop the name holds the MySQL source, so its type falls in the other group.
        assertTrue(new DatabaseInfo("jdbc/VendorDS").getDatabaseType().startsWith("other"));
    }

    @Test
    public void unboundDataSourceFails() throws Exception {
        Host.start();
        try {
            new DatabaseInfo("jdbc/NoSuchDS");
            fail("an unbound data source gave a database type");
        } catch (IllegalStateException e) {
            // The lookup failure arrives as an IllegalStateException whose cause is the naming
            // exception.
            assertTrue(e.getCause() instanceof javax.naming.NamingException);
        }
    }
}
