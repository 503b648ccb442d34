/*
 * Implements a socket factory whose four createSocket overloads all delegate to createNewSocket,
 * which asks SocketUtil for an SSL or a plain socket depending on the flag set at construction.
 * The InetAddress overloads pass the host's address string.
 */
package oracle.sdpinternal.messaging.util;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.net.UnknownHostException;

import javax.net.SocketFactory;

public class MessagingSocketFactory extends SocketFactory
{

	/**
	 * Stays false with the no-argument constructor, so that factory makes plain sockets.
	 */
	private boolean useSSL = false;

	public MessagingSocketFactory()
	{
	}

	public MessagingSocketFactory(boolean useSSL)
	{
		this.useSSL = useSSL;
	}

	@Override
	public Socket createSocket(String host, int port) throws IOException, UnknownHostException
	{
		// A null local host and a local port of -1 stand for no local binding.
		return createNewSocket(host, port, null, -1);
	}

	@Override
	public Socket createSocket(String host, int port, InetAddress localHost, int localPort) throws IOException,
			UnknownHostException
	{
		return createNewSocket(host, port, localHost, localPort);
	}

	@Override
	public Socket createSocket(InetAddress host, int port) throws IOException
	{
		return createNewSocket(host.getHostAddress(), port, null, -1);
	}

	@Override
	public Socket createSocket(InetAddress address, int port, InetAddress localAddress, int localPort) throws IOException
	{
		return createNewSocket(address.getHostAddress(), port, localAddress, localPort);
	}

	private Socket createNewSocket(String host, int port, InetAddress localHost, int localPort) throws IOException
	{
		try
		{
			if (useSSL)
				return SocketUtil.createSSLSocket(host, port, localHost, localPort, null);
			else
				return SocketUtil.createSocket(host, port, localHost, localPort, null);
		}
		catch (UnknownHostException e)
		{
			// UnknownHostException and IOException are rethrown unchanged, so only other
			// exceptions are wrapped below.
			throw e;
		}
		catch (IOException ioe)
		{
			throw ioe;
		}
		catch (Exception e)
		{
			// Wrapping keeps within the IOException that SocketFactory's createSocket methods
			// declare.
			throw new IOException(e);
		}
	}
}
