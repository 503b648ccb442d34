// Stand-in for the identity management user profile: named attribute values, set with
// setPropertyVal (keys below, or any name such as "im") and read by the getters.
package oracle.security.idm;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class UserProfile {
    public static final String PREFERRED_LANGUAGE = "preferredlanguage";
    public static final String TIME_ZONE = "timezone";
    public static final String BUSINESS_EMAIL = "businessemail";
    public static final String BUSINESS_PHONE = "businessphone";
    public static final String BUSINESS_MOBILE = "businessmobile";
    public static final String HOME_PHONE = "homephone";

    private final Map<String, String> values = new ConcurrentHashMap<>();

    /** Sets (or with null removes) an attribute; returns this profile. */
    public UserProfile setPropertyVal(String name, String value) {
        if (value == null) {
            values.remove(name);
        } else {
            values.put(name, value);
        }
        return this;
    }

    public String getPropertyVal(String name) {
        return values.get(name);
    }

    public String getPreferredLanguage() { return getPropertyVal(PREFERRED_LANGUAGE); }
    public String getTimeZone() { return getPropertyVal(TIME_ZONE); }
    public String getBusinessEmail() { return getPropertyVal(BUSINESS_EMAIL); }
    public String getBusinessPhone() { return getPropertyVal(BUSINESS_PHONE); }
    public String getBusinessMobile() { return getPropertyVal(BUSINESS_MOBILE); }
    public String getHomePhone() { return getPropertyVal(HOME_PHONE); }
}
