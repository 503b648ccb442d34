package oracle.sdpinternal.messaging.util;

import java.sql.Connection;
import java.sql.SQLException;

import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.sql.DataSource;

import oracle.ucsinternal.messaging.commons.logging.LogFactory;
import oracle.ucsinternal.messaging.commons.logging.Logger;
import oracle.ucsinternal.messaging.commons.logging.resources.CoreLogMessages;

public class DatabaseInfo {

  private static final Logger sLogger = LogFactory.getLogger(DatabaseInfo.class);

  /**
   * Database type oracle
   */
  public static final String DB_TYPE_ORACLE = "oracle";

  /** Database type sql server */
  public static final String DB_TYPE_SQLSERVER = "sqlserver";

  public static final String DB_TYPE_DB2 = "db2";

  /**
   * Other database types
   */
  public static final String DB_TYPE_OTHER = "other";

  public static final int ORACLE_UNIQUE_CONSTRAINT_VIOLATION = 1;

  public static final int SQLSERVER_UNIQE_CONSTRAINT_VIOLATION = 2627;

  public static final int DB2_UNIQUE_CONSTRAINT_VIOLATION = -803;

  /** type of the database */
  private String databaseType = DB_TYPE_OTHER;

  private String jdbcUrl;

  /** Returns the type of the database */
  public String getDatabaseType() {
     return databaseType;
  }

  /** Gets the JDBC url for this database */
  public String getJdbcUrl() {
    return jdbcUrl;
  }

  /** true if the database is an oracle database */
  public boolean isOracle() {
     return DB_TYPE_ORACLE.equalsIgnoreCase(databaseType);
  }

  /** true if the database is a sql server database */
  public boolean isSqlserver() {
  return DB_TYPE_SQLSERVER.equalsIgnoreCase(databaseType);
  }

  /** true if the database is a DB2 database */
  public boolean isDb2(){
     return DB_TYPE_DB2.equalsIgnoreCase(databaseType);
  }

  /** Returns the error code for a unique constraint violation error on this DB */
  public Integer getUniqueConstraintErrorCode() {
    if (isOracle()) {
      return Integer.valueOf(ORACLE_UNIQUE_CONSTRAINT_VIOLATION);
    }

    if (isSqlserver()) {
      return Integer.valueOf(SQLSERVER_UNIQE_CONSTRAINT_VIOLATION);
    }

    if (isDb2()) {
      // Autoboxed the same way as the Integer.valueOf calls above; -1 is returned when the type is
      // not recognised.
      return DB2_UNIQUE_CONSTRAINT_VIOLATION;
    }

    return -1;
  }

  /**
   * Looks up the data source and determines the database type from the
   * JDBC url of its connection.
   *
   * @param dataSourceName the jndi name of the datasource
   */
  public DatabaseInfo(String dataSourceName) {
    DataSource ds = null;
    InitialContext ic = null;
    // If the lookup or connection fails, the constructor throws, so this placeholder is never
    // parsed.
    jdbcUrl = "uninitialized";

    Connection conn=null;
    
    try {
      ic = new InitialContext();
      ds = (DataSource) ic.lookup(dataSourceName);

      conn = ds.getConnection();
      jdbcUrl = conn.getMetaData().getURL();

    } catch (NamingException e) {
      throw new IllegalStateException(e);
    } catch (SQLException e) {
      throw new IllegalStateException(e);
    } finally {
      // The connection is opened only to read its URL, and it is closed on every path.
      safeclose(conn);
    }

    // parse url
    databaseType = parseDatabaseType(jdbcUrl);
  }

  private void safeclose(Connection conn) {
    if(conn!=null) {
      try{
        conn.close();
      }catch(SQLException e){
        sLogger.log(CoreLogMessages.SDP_25700_ERROR, e);
      }
    }
  }

  /*
   * jdbc:oracle:thin:@db.example:1521:xe or
   * jdbc:sqlserver://db.example;databaseName=ums_integration
   */
  protected static String parseDatabaseType(String jdbcUrl) {
    String [] tokens = jdbcUrl.split(":");
    // Only the first three ':'-separated tokens are checked; for example
    // "jdbc:oracle:thin:@h:1521:xe" matches on token 1.
    for (int i = 0; i < tokens.length && i < 3; i++) {
      String token = tokens[i];
      if(token.startsWith("oracle")){
        return DB_TYPE_ORACLE;
      }
      if(token.startsWith("sqlserver")){
        return DB_TYPE_SQLSERVER;
      }
      if(token.startsWith("db2")){
        return DB_TYPE_DB2;
      }
    }
    // This is not equal to DB_TYPE_OTHER, so all the is* checks return false and the
    // unique-constraint code is -1.
    return "other-db-type-as-in: " + jdbcUrl;
  }

  
}
