// Stand-in for the Java EE application server that hosts the messaging client: its naming
// service (simple-jndi, in memory, shared by every new InitialContext of this JVM).
package standin;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NameNotFoundException;
import javax.naming.NamingException;

public final class Host {

    private Host() {
    }

    /** Makes every new InitialContext() of this JVM reach the one in-memory naming tree. */
    public static synchronized void start() throws Exception {
        System.setProperty(Context.INITIAL_CONTEXT_FACTORY, "org.osjava.sj.SimpleJndiContextFactory");
        System.setProperty("org.osjava.sj.jndi.shared", "true");
        System.setProperty("org.osjava.sj.jndi.ignoreClose", "true");
        System.setProperty("jndi.syntax.separator", "/");
        System.setProperty("org.osjava.sj.delimiter", "/");
        UserPrefsBean.bind();
    }

    /** Binds the object under the name, creating the subcontexts on its way. */
    public static void bind(String name, Object object) throws NamingException {
        Context context = new InitialContext();
        String[] parts = name.split("/");
        for (int i = 0; i < parts.length - 1; i++) {
            try {
                context = (Context) context.lookup(parts[i]);
            } catch (NameNotFoundException e) {
                context = context.createSubcontext(parts[i]);
            }
        }
        context.rebind(parts[parts.length - 1], object);
    }
}
