// Stand-in for the monitoring service's console: the sensor weight comes from the system property
// "oracle.dms.sensors": none (0), normal (5, the default), heavy (10), all (Integer.MAX_VALUE) or a number.
package oracle.dms.instrument;

public final class DMSConsole {
    private DMSConsole() {
    }

    public static int getSensorWeight() {
        String value = System.getProperty("oracle.dms.sensors", "normal").trim().toLowerCase();
        switch (value) {
            case "none": return 0;
            case "heavy": return 10;
            case "all": return Integer.MAX_VALUE;
            case "normal": return 5;
            default:
                try {
                    return Integer.parseInt(value);
                } catch (NumberFormatException e) {
                    return 5;
                }
        }
    }
}
