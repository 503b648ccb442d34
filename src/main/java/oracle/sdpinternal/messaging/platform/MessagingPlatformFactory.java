/*
 * Chooses one MessagingPlatform for the whole class loader the first time getInstance is called.
 * The holder's static initializer asks JRF which server is running and loads the WebLogic or
 * WebSphere class by reflection. Any exception, including an unsupported platform, makes it fall
 * back to MessagingDefaultPlatform and log the cause. After that, every call returns the same
 * object.
 */
package oracle.sdpinternal.messaging.platform;

import oracle.jrf.ServerPlatformSupport;
import oracle.jrf.ServerPlatformSupportFactory;
import oracle.ucsinternal.messaging.commons.logging.LogFactory;
import oracle.ucsinternal.messaging.commons.logging.Logger;
import oracle.ucsinternal.messaging.commons.logging.resources.CoreLogMessages;

public class MessagingPlatformFactory {
    
    private static final Logger<CoreLogMessages> sLogger = LogFactory.getLogger( MessagingPlatformFactory.class );
    
    /**
     * Lazy holder idiom: PlatformHolder is initialized on the first call to getInstance. JVM class
     * initialization runs the static block once and is thread-safe without explicit locking.
     */
    private static class PlatformHolder { 
        private static MessagingPlatform instance;
        static {
            try {
                ServerPlatformSupport platform = ServerPlatformSupportFactory.getInstance();
                // WebLogic is checked first, so if a runtime reported both platforms, WebLogic
                // would win.
                if ( platform.isWebLogic() ) {
                    // Loaded by name. A missing class, or an exception from its constructor, lands
                    // in the catch below.
                    instance = (MessagingPlatform)Class.forName("oracle.sdpinternal.messaging.platform.MessagingWebLogicPlatform").newInstance();
                } else if ( platform.isWebSphere() ) {
                    instance = (MessagingPlatform)Class.forName("oracle.sdpinternal.messaging.platform.MessagingWebSpherePlatform").newInstance();
                } else {
                    // Sends unsupported servers through the same fallback path as failures.
                    throw new Exception("Platform not supported");
                }
            } catch ( Exception ple ) { 
                // use default platform that fails gracefully
                instance = new MessagingDefaultPlatform(); 
                sLogger.log( CoreLogMessages.SDP_25728_NOTIFICATION, ple );
            }
        }
    }

    private MessagingPlatformFactory() { 
    }
    
    /**
     * Retrieves the MessagingPlatform instance for the current runtime environment. 
     * 
     * @return the Messaging platform.
     */
    public static MessagingPlatform getInstance() {
        // Returns the single instance chosen by the holder's initializer.
        return PlatformHolder.instance;
    }
    
}
