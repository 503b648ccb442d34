// Stand-in for the monitoring service's noun: a named, typed node in a tree of metrics (shown as its path).
package oracle.dms.instrument;

public class Noun {
    private final Noun parent;
    private final String name;
    private final String type;

    private Noun(Noun parent, String name, String type) {
        this.parent = parent;
        this.name = name;
        this.type = type;
    }

    /** A top-level noun named by a path such as "/Base". */
    public static Noun create(String path) {
        return new Noun(null, path, null);
    }

    public static Noun create(Noun parent, String name, String type) {
        return new Noun(parent, name, type);
    }

    @Override
    public String toString() {
        return parent == null ? name : parent + "/" + name;
    }
}
