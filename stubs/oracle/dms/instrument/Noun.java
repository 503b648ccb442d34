// Stand-in for the monitoring service's noun: a named, typed node in a tree of metrics; no
// monitoring service reads it here, so it keeps nothing.
package oracle.dms.instrument;

public class Noun {
    private Noun() {
    }

    /** A top-level noun named by a path such as "/Base". */
    public static Noun create(String path) {
        return new Noun();
    }

    public static Noun create(Noun parent, String name, String type) {
        return new Noun();
    }
}
