package oracle.sdpinternal.messaging.util;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketAddress;
import java.util.Properties;
import java.util.StringTokenizer;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLParameters;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

/**
 * This utility class provides API for creating a socket and SSL socket
 * to a remote host supporting HTTP CONNECT Proxy. 
 *
 */
public class SocketUtil 
{
	/**
	 * Character Set supported
	 */
	private static final String CHARSET_US_ASCII = "us-ascii";
	
	/**
	 * Structure that contains information regarding 
	 * HTTP Proxy Configuration.
	 */
	public static class HTTPProxyInfo
	{
		/**
		 * Use HTTP proxy
		 */
		public boolean useProxy = false;
	
		/**
		 * Proxy Host
		 */
		public String proxyHost = null;
	
		/**
		 * Proxy Port
		 */
		public String proxyPort = null;
	
		/**
		 * Proxy User
		 */
		public String proxyUser = null;
	
		/**
		 * Proxy Password
		 */
		public String proxyPassword = null;
		
		@Override
		public String toString() 
		{
			// Only the proxy endpoint is shown, so credentials from proxyUser and proxyPassword
			// never reach the string; a direct connection prints as an empty string.
			if (this.useProxy)
			{
				StringBuilder builder = new StringBuilder();
				builder.append(this.proxyHost + ":" + this.proxyPort);
				return builder.toString();
			}
		
			return "";
		}
	}
	
	/**
	 * This API determines if the supplied address needs to be routed via a HTTP Proxy.
	 * 
	 * @param addr The remote address
	 * @param sysProperties The System properties
	 * 
	 * @return true if a HTTP Proxy can be used to reach the remote host, and false otherwise
	 */
	public static boolean isUseHTTPProxy(String addr, Properties sysProperties) 
	{
		try 
		{
			// Any exception thrown while reading the properties, including a null addr once the
			// no-proxy list is scanned, is treated as "no proxy".
			HTTPProxyInfo proxyInfo = getHTTPProxyInfo(addr, sysProperties);
			return proxyInfo.useProxy;
		}
		catch(Exception e)
		{
			;
		}
		return false;
	}
	
	/**
	 * This API determines if the supplied address needs to be routed via a HTTP Proxy. If yes, then
	 * it returns a HTTPProxyInfo object that contains the HTTP Proxy configuration.
	 * 
	 * @param addr The remote address
	 * @param sysProperties The System properties
	 * 
	 * @return a HTTPProxyInfo object containing the HTTP Proxy configuration
	 */
	public static HTTPProxyInfo getHTTPProxyInfo(String addr, Properties sysProperties) 
	{
		boolean useProxy = false;
		HTTPProxyInfo proxyInfo = new HTTPProxyInfo();
		String proxyHost = null;
		String proxyPort = null;
		String proxyUser = null;
		String proxyPassword = null;
		String nonProxyHosts = null;
	  
		// A null argument falls back to the JVM-wide system properties, so callers can pass null
		// to use the standard http.* settings.
		if (sysProperties == null)
			sysProperties = System.getProperties();
	  
		if (sysProperties != null) 
		{
			String p = sysProperties.getProperty("http.proxySet");
			// The proxy is used only when http.proxySet parses as true; a missing or blank value
			// leaves it off.
			if (!StringUtil.isEmpty(p)) 
				useProxy = Boolean.valueOf(p);
			
			if (useProxy) 
			{
				proxyHost = sysProperties.getProperty("http.proxyHost");
				proxyPort = sysProperties.getProperty("http.proxyPort");
				proxyUser = sysProperties.getProperty("http.proxyUser");
				proxyPassword = sysProperties.getProperty("http.proxyPassword");
				// A proxy without both host and port cannot be dialled, so the flag is dropped
				// rather than failing later in createSocket.
				if (StringUtil.isEmpty(proxyHost) || StringUtil.isEmpty(proxyPort)) 
					useProxy = false;
			}
			
			if (useProxy) 
			{
				nonProxyHosts = sysProperties.getProperty("http.nonProxyHosts");
				if (!StringUtil.isEmpty(nonProxyHosts)) 
				{
					// Entries in http.nonProxyHosts may be separated by '|' or ','; for example
					// "*.example.com|localhost" gives two tokens.
					StringTokenizer strTok = new StringTokenizer(nonProxyHosts, "|,");
					String str = null;
	  
					while(strTok.hasMoreTokens()) 
					{
						str = strTok.nextToken();
						if (str != null) 
						{
							// the entry may start with a '*' wildcard
							str = str.toLowerCase();
	  
							// A leading '*' is removed so "*.example.com" matches any address
							// ending in ".example.com". The entry is lowercased, but addr is not,
							// so addr is expected in lower case.
							if (str.startsWith("*"))
								str = str.substring(1);
	  
							// the address is matched on its domain suffix
							if (addr.endsWith(str.trim())) 
							{
								useProxy = false;
								break;
							}
						}
					}
				}
			}
		}
	  
		// The host, port and credentials are copied even when a no-proxy entry matched, so callers
		// must check useProxy before using them.
		proxyInfo.useProxy = useProxy;
		proxyInfo.proxyHost = proxyHost;
		proxyInfo.proxyPort = proxyPort;
		proxyInfo.proxyUser = proxyUser;
		proxyInfo.proxyPassword = proxyPassword;
	  
		return (proxyInfo);
	}
	
	/**
	 * This API tries to create a socket to the remote host specified by the addr and port. If the
	 * remote host can be reached via a HTTP Proxy (specified by the System properties), then the 
	 * socket will be created via the HTTP Proxy
	 * 
	 * @param addr The remote host
	 * @param port The remote host port
	 * @param sysProperties The System properties
	 * 
	 * @return the created socket
	 * 
	 * @throws java.lang.Exception Thrown on any error in create the socket
	 */
	public static Socket createSocket(String addr, int port, Properties sysProperties) throws Exception 
	{
		// A local port of -1 means no local bind is done, and the 5-argument overload passes a
		// timeout of 0, which blocks without limit.
		return createSocket(addr, port, null, -1, sysProperties);
	}
	
	/**
	 * This API tries to create a socket to the remote host specified by the addr and port. If the
	 * remote host can be reached via a HTTP Proxy (specified by the System properties), then the 
	 * socket will be created via the HTTP Proxy
	 * 
	 * @param addr The remote host
	 * @param port The remote host port
	 * @param sysProperties The System properties
	 * @param timeoutMillis connect() operation will block until established, or timeout
	 * 
	 * @return the created socket
	 * 
	 * @throws java.lang.Exception Thrown on any error in create the socket
	 */
	public static Socket createSocket(String addr, int port, Properties sysProperties, int timeoutMillis) throws Exception 
	{
		return createSocket(addr, port, null, -1, sysProperties, timeoutMillis);
	}
	
	/**
	 * This API tries to create a socket to the remote host specified by the addr and port. If the
	 * remote host can be reached via a HTTP Proxy (specified by the System properties), then the 
	 * socket will be created via the HTTP Proxy
	 * 
	 * @param addr The remote host
	 * @param port The remote host port
	 * @param localAddr The local address to bind the socket to
	 * @param localPort The local port to bind the socket to
	 * @param sysProperties The System properties
	 * 
	 * @return the created socket
	 * 
	 * @throws java.lang.Exception Thrown on any error in create the socket
	 */
	public static Socket createSocket(String addr, int port, InetAddress localAddr, int localPort, Properties sysProperties) throws Exception 
	{
		// A timeout of 0 makes connect wait without limit and sets no read timeout on the proxy
		// path.
		return createSocket(addr, port, localAddr, localPort, sysProperties, 0);
	}
	
	/**
	 * This API tries to create a socket to the remote host specified by the addr and port. If the
	 * remote host can be reached via a HTTP Proxy (specified by the System properties), then the 
	 * socket will be created via the HTTP Proxy
	 * 
	 * @param addr The remote host
	 * @param port The remote host port
	 * @param localAddr The local address to bind the socket to
	 * @param localPort The local port to bind the socket to
	 * @param sysProperties The System properties
	 * @param timeoutMillis connect() operation will block until established, or timeout
	 * 
	 * @return the created socket
	 * 
	 * @throws java.lang.Exception Thrown on any error in create the socket
	 */
	public static Socket createSocket(String addr, int port, InetAddress localAddr, int localPort, Properties sysProperties, int timeoutMillis) throws Exception 
	{
		HTTPProxyInfo proxyInfo = getHTTPProxyInfo(addr, sysProperties);
	  
		boolean useProxy = proxyInfo.useProxy;
	  
		final String proxyHost = proxyInfo.proxyHost;
		final String proxyPort = proxyInfo.proxyPort;
		final String proxyUser = proxyInfo.proxyUser;
		final String proxyPassword = proxyInfo.proxyPassword;
	  
		Socket sock = null;
	  
	  // When only a local port is given, the socket binds to the local host's address; if that
	  // lookup fails, localAddr stays null.
	  if ((localPort > 0) && (null == localAddr))
	  {
		  try
		  {
		    localAddr = InetAddress.getLocalHost();
		  }
		  catch (Exception e)
		  {
			  // ignore and keep the null local address
		  }
	  }
	  
	  if (useProxy) 
	  {
		  InputStream inStr = null;
		  OutputStream outStr = null;
		  // parseInt throws NumberFormatException on a non-numeric http.proxyPort; this escapes
		  // before the socket is created, so nothing needs closing.
		  final SocketAddress saddr = new InetSocketAddress(proxyHost, Integer.parseInt(proxyPort));
		  sock = new Socket();
		  
		  try 
		  {
			  if ((localAddr != null) && (localPort > 0))
		        sock.bind(new InetSocketAddress(localAddr, localPort));
		      
			  sock.connect(saddr, timeoutMillis);
			  // The same timeout also bounds each read of the proxy's CONNECT reply, so a silent
			  // proxy cannot block forever when timeoutMillis is above zero.
			  sock.setSoTimeout(timeoutMillis);
			  sock.setKeepAlive(true);
	    
			  inStr = sock.getInputStream();
			  outStr = sock.getOutputStream();
	    
			  if ((outStr != null) && (inStr != null)) 
			  {
	        // Open a tunnel to the remote host via the HTTP Proxy
	        // send HTTP CONNECT messages
	        String authStr = null;
	        if (proxyUser == null) 
	        	authStr = "";
	        else 
	        	authStr = "\r\nProxy-Authorization: Basic " + Base64.encode((proxyUser + ":" + proxyPassword).getBytes("UTF-8"));
	        
	        String dest = addr + ":" + port;
	        // The request ends with a blank line (CRLF CRLF), so the proxy knows the headers are
	        // complete. The Host header repeats the host:port target.
	        outStr.write(new String("CONNECT " + dest + " HTTP/1.1" + 
	        		"\r\n" + "Host: " + dest + authStr + "\r\n\r\n").getBytes("UTF-8"));
	    	
	        // look for response
	        String inMsg = readLine(inStr);
	    
	        // Only the status line is checked, for status code 200 whatever its reason phrase; any
	        // other reply, or end of stream, aborts the tunnel.
	        if ((inMsg == null) || !inMsg.matches("HTTP/\\S+ 200(\\s.*)?")) 
	        {
	        	StringBuilder sb = new StringBuilder();
	        	sb.append("Connection failed to remote host ");
	        	sb.append(dest);
	        	sb.append(" using HTTP Proxy ");
	        	sb.append(proxyHost).append(":").append(proxyPort);
	        	sb.append(" Error: ");
	        	sb.append(inMsg);
	      
	        	throw new IOException(sb.toString());
	        } 
	        else 
	        	readHttpResponse(inStr);
	      }
	    } 
	    catch(IOException e) 
	    {
	      // The socket is closed only on IOException; other runtime exceptions leave it open.
	      sock.close();
	      throw e;
	    }
	  }
	  else 
	  {
	    final SocketAddress saddr = new InetSocketAddress(addr, port);
	    sock = new Socket();
	    
	    try 
	    {
	    	// On the direct path the socket binds whenever localPort is positive, even if
	    	// localAddr is still null. InetSocketAddress treats a null address as the wildcard
	    	// address.
	    	if (localPort > 0)
	    		sock.bind(new InetSocketAddress(localAddr, localPort));
	    	sock.connect(saddr, timeoutMillis);
	    } 
	    catch (IOException e) 
	    {
	    	sock.close();
	    	throw e;
	    }
	  }
	  
	  return sock;
	}
	
	/**
	 * This API tries to create a SSL socket to the remote host specified by the addr and port. If the
	 * remote host can be reached via a HTTP Proxy (specified by the System properties), then the 
	 * SSL socket will be created via the HTTP Proxy
	 * 
	 * @param addr The remote host
	 * @param port The remote host port
	 * @param sysProperties The System properties
	 * 
	 * @return the created socket
	 * 
	 * @throws java.lang.Exception Thrown on any error in create the socket
	 */
	public static Socket createSSLSocket(String addr, int port, Properties sysProperties) throws Exception 
	{
		return SocketUtil.createSSLSocket(addr, port, null, -1, sysProperties);
	}
	
	/**
	 * This API tries to create a SSL socket to the remote host specified by the addr and port. If the
	 * remote host can be reached via a HTTP Proxy (specified by the System properties), then the 
	 * SSL socket will be created via the HTTP Proxy
	 * 
	 * @param addr The remote host
	 * @param port The remote host port
	 * @param localAddr The local address to bind the socket to
	 * @param localPort the local port to bind the socket to
	 * @param sysProperties The System properties
	 * 
	 * @return the created socket
	 * 
	 * @throws java.lang.Exception Thrown on any error in create the socket
	 */
	public static Socket createSSLSocket(String addr, int port, InetAddress localAddr, int localPort, Properties sysProperties) throws Exception 
	{
		// The TCP connection is made first, through the proxy when configured; TLS is then layered
		// over it, so the proxy only sees the CONNECT request.
		Socket cs = createSocket(addr, port, localAddr, localPort, sysProperties);
		
		Socket ssl = null;
		try 
		{
			SSLContext ctext = SSLContext.getDefault();
			SSLSocketFactory sslFactory = ctext.getSocketFactory();
			// addr and port are passed so the TLS handshake and host checks use the real remote
			// host, not the proxy. Passing true means closing the SSL socket also closes cs.
			ssl = sslFactory.createSocket(cs, addr, port, true);
			// The server's certificate must name addr, as HTTPS checks it.
			SSLParameters params = ((SSLSocket) ssl).getSSLParameters();
			params.setEndpointIdentificationAlgorithm("HTTPS");
			((SSLSocket) ssl).setSSLParameters(params);
			// The read timeout set during the proxy handshake is cleared, so reads on the returned
			// socket block without limit.
			ssl.setSoTimeout(0);
			ssl.setKeepAlive(true);
		}
		catch(Exception e)
		{
			// Both sockets are closed because the failure may come before or after ssl is created.
			// safeClose skips a null ssl.
			SocketUtil.safeClose(cs);
			SocketUtil.safeClose(ssl);
			throw e;
		}
		return ssl;
	}
  
	/**
	 * This API closes the socket
	 * 
	 * @param socket the socket to close
	 */
	private static void safeClose(Socket socket) 
	{
	    if (socket != null) 
	    {
	      try 
	      {
	        socket.close();
	      } 
	      catch (IOException e) 
	      {
	        ;
	      }
	    }
	}
	  
	/**
	 * This reads one line of data from the supplied InputStream
	 * @param in The InputStream
	 * @return the line of data read from the InputStream
	 * @throws java.io.IOException Thrown on I/O errors
	 */
	private static String readLine(InputStream in) throws IOException 
	{
	  int b = 0;
	  StringBuilder line = new StringBuilder();
	
	  // Each byte is read as one char, so only single-byte text decodes correctly. '\r' is
	  // dropped, and end of stream returns the partial line, which may be empty, never null.
	  while((b = in.read()) >= 0) 
	  {
	    if (b == '\n') // EOL
	      break;
	    else if (b != '\r')
	      line.append((char)b);
	  }
	
	  return line.toString();
	}
	  
	/**
	 * This API reads a HTTP response from the supplied InputStream
	 * @param in The InputStream
	 * @return the HTTP response read from the InputStream
	 * @throws java.io.IOException Thrown on I/O errors
	 */
	private static String readHttpResponse(InputStream in) throws IOException 
	{
	  StringBuilder response = new StringBuilder();
	  int contentLength = 0;
	  String charSet = SocketUtil.CHARSET_US_ASCII;
	
	  String inMsg = null;
	
	  // Headers end at the first empty line. readLine never returns null, so the null test never
	  // ends the loop.
	  while(!((inMsg = SocketUtil.readLine(in)) == null || inMsg.length() == 0)) 
	  {
	    response.append(inMsg).append('\n');
	
	    // A header without ':' yields a single element; a content-length line without a value
	    // would then throw ArrayIndexOutOfBoundsException.
	    String[] parts = StringUtil.toArray(inMsg, ':');
	    parts[0] = parts[0].toLowerCase();
	
	    if (parts[0].equals("content-length")) 
	    {
	      parts[1] = parts[1].trim();
	      contentLength = Integer.parseInt(parts[1]);
	    }
	    else if (parts[0].equals("content-type")) 
	    {
	      int idx = parts[1].indexOf("charset");
	      if (idx > 0) 
	      {
	        // 7 is the length of "charset", so pos starts just after that word.
	        int pos = idx + 7;
	        int end = parts[1].length();
  
	        // idx ends at the last quote after "charset", if any
	        for (; pos < end; pos++) 
	        {
	          if (parts[1].charAt(pos) == '\"') 
	            idx = pos;
	        }
  
	        for (; pos < end && parts[1].charAt(pos) != '\"'; pos++) 
	        {
	        }
  
	        try 
	        {
	          charSet = parts[1].substring(idx, pos - idx).toUpperCase();
	        } 
	        catch(Exception e) 
	        {
	          charSet = SocketUtil.CHARSET_US_ASCII;
	        }
	      }
	    }
	  }
	
	  response.append('\n');
	  
	  if (contentLength > 0) 
	  {
	    byte[] bytes = new byte[contentLength];
	    // The whole body is read, so none of it is left in the tunnel.
	    new DataInputStream(in).readFully(bytes);
	
	    String msg = null;
	    try 
	    {
	      msg = new String(bytes, charSet);
	    } 
	    catch(Exception e) 
	    {
	      msg = new String(bytes, SocketUtil.CHARSET_US_ASCII);
	    }
	    response.append(msg);
	  }
  
	  return response.toString();
	}
}
