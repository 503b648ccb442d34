// Stand-in for the messaging server's driver locator session bean: its remote home and remote
// object in one (bound at ejb/sdpm/DriverLocator by Host.start()); registers and unregisters the
// drivers' descriptions in the store's DriverStore. Arguments and answers pass serialized, as a
// remote call passes them, and what the bean throws reaches the caller as a RemoteException
// (view() gives the command processor stand-in and the store their homes the same way).
package standin;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Proxy;
import java.rmi.RemoteException;

import javax.naming.NamingException;

import oracle.sdp.messaging.driverlocator.DriverLocatorRemote;
import oracle.sdp.messaging.driverlocator.DriverLocatorRemoteHome;
import oracle.sdpinternal.messaging.TransportException;
import oracle.sdpinternal.messaging.config.DriverInfo;
import oracle.sdpinternal.messaging.storage.DriverStore;

public final class DriverLocatorBean {
    public static final String JNDI_NAME = "ejb/sdpm/DriverLocator";

    private final DriverStore drivers;

    private DriverLocatorBean(DriverStore drivers) {
        this.drivers = drivers;
    }

    static void bind(Store store) throws NamingException {
        Host.bind(JNDI_NAME, view(new DriverLocatorBean((DriverStore) store.bean()), true, DriverLocatorRemoteHome.class, DriverLocatorRemote.class));
    }

    public void registerDriver(DriverInfo driverInfo) throws TransportException {
        drivers.registerDriverInfo(driverInfo);
    }

    public void unregisterDriver(String driverName) {
        drivers.unregisterDriverInfo(driverName);
    }

    /**
     * The bean behind a home and its component object at once: create() gives the same object.
     * A remote view passes arguments and answers serialized and throws what the bean throws as a
     * RemoteException.
     */
    static Object view(Object bean, boolean remote, Class<?>... homeAndObject) {
        return Proxy.newProxyInstance(DriverLocatorBean.class.getClassLoader(), homeAndObject,
                (proxy, method, args) -> {
                    if (method.getName().equals("create")) {
                        return proxy;
                    }
                    if (method.getName().equals("remove") && args == null) {
                        return null;
                    }
                    try {
                        Object answer = bean.getClass().getMethod(method.getName(), method.getParameterTypes())
                                .invoke(bean, remote ? (Object[]) copy(args) : args);
                        return remote ? copy(answer) : answer;
                    } catch (NoSuchMethodException e) {
                        throw new UnsupportedOperationException("Stand-in bean: " + method);
                    } catch (InvocationTargetException e) {
                        // Every exception reaches a remote caller as a RemoteException, unlike
                        // EJB, where an application exception the method declares reaches the
                        // caller as thrown.
                        throw remote ? new RemoteException("The bean failed", e.getCause()) : e.getCause();
                    }
                });
    }

    /** The object as the other side of a remote call gets it: serialized and read back. */
    private static Object copy(Object object) throws IOException, ClassNotFoundException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            out.writeObject(object);
        }
        try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray()))) {
            return in.readObject();
        }
    }
}
