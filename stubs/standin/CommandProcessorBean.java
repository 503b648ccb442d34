// Stand-in for the messaging server's command processor session bean: its local view (bound at
// ejb/sdpm/CommandProcessorLocal) and remote view (bound at ejb/sdpm/CommandProcessor), both by
// Host.start(). driverCommand takes a driver's registration (a heartbeat is one too: it registers
// the driver again when the store lost or holds another description of it) or unregistration
// against the store's DriverStore and answers with a CommandMessage: type RegisterDriverInfo or
// UnregisterDriverInfo, action register, heartbeat or unregister, value "true" when the store changed.
package standin;

import javax.ejb.EJBException;
import javax.naming.NamingException;

import oracle.sdp.messaging.MessagingObject;
import oracle.sdpinternal.messaging.TransportException;
import oracle.sdpinternal.messaging.command.CommandProcessor;
import oracle.sdpinternal.messaging.command.CommandProcessorLocal;
import oracle.sdpinternal.messaging.command.CommandProcessorLocalHome;
import oracle.sdpinternal.messaging.command.CommandProcessorRemote;
import oracle.sdpinternal.messaging.command.CommandProcessorRemoteHome;
import oracle.sdpinternal.messaging.config.CommandMessage;
import oracle.sdpinternal.messaging.config.DriverRegistrationCommandMessage;
import oracle.sdpinternal.messaging.config.DriverUnregistrationCommandMessage;
import oracle.sdpinternal.messaging.storage.DriverStore;

public final class CommandProcessorBean implements CommandProcessor {
    public static final String LOCAL_JNDI_NAME = "ejb/sdpm/CommandProcessorLocal";
    public static final String REMOTE_JNDI_NAME = "ejb/sdpm/CommandProcessor";

    private final DriverStore drivers;

    private CommandProcessorBean(DriverStore drivers) {
        this.drivers = drivers;
    }

    static void bind(Store store) throws NamingException {
        CommandProcessorBean bean = new CommandProcessorBean((DriverStore) store.bean());
        Host.bind(LOCAL_JNDI_NAME, DriverLocatorBean.view(bean, false, CommandProcessorLocalHome.class, CommandProcessorLocal.class));
        Host.bind(REMOTE_JNDI_NAME, DriverLocatorBean.view(bean, true, CommandProcessorRemoteHome.class, CommandProcessorRemote.class));
    }

    @Override
    public MessagingObject driverCommand(MessagingObject request) {
        CommandMessage answer = new CommandMessage();
        if (request instanceof DriverRegistrationCommandMessage) {
            DriverRegistrationCommandMessage registration = (DriverRegistrationCommandMessage) request;
            answer.setType(CommandMessage.TYPE_REGISTER_DRIVER_INFO);
            answer.setAction(registration.isHeartbeat() ? "heartbeat" : "register");
            try {
                answer.setValue(String.valueOf(drivers.registerDriverInfo(registration.getDriverInfo())));
            } catch (TransportException e) {
                throw new EJBException(e);
            }
        } else if (request instanceof DriverUnregistrationCommandMessage) {
            answer.setType("UnregisterDriverInfo");
            answer.setAction("unregister");
            answer.setValue(String.valueOf(drivers.unregisterDriverInfo(((DriverUnregistrationCommandMessage) request).getDriverName())));
        } else {
            throw new IllegalArgumentException("Not a driver command: " + request);
        }
        return answer;
    }
}
