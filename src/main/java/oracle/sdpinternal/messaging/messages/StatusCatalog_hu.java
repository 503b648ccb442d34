/*
 * Supplies Hungarian texts for delivery status codes as a Java resource bundle, mapping each
 * status key such as TIMEOUT or OVERALL_FAILURE to the sentence shown for it.
 * ResourceBundle.getBundle locates this class by adding the _hu suffix to the base name and builds
 * it through the public no-argument constructor. It then reads getContents once to fill its lookup
 * table.
 */
package oracle.sdpinternal.messaging.messages;

import java.util.ListResourceBundle;

/**
 * Only the array has to be supplied; for a key missing here, getString falls back to the parent
 * bundle that getBundle links in.
 */
public class StatusCatalog_hu extends ListResourceBundle {
    /**
     * Must remain public and take no arguments, since getBundle creates bundle classes by
     * reflection.
     */
    public StatusCatalog_hu() {
    }

    /**
     * Returns the shared static table; the base class copies its rows into a map on the first
     * lookup and answers later lookups from that map.
     */
    public Object[][] getContents() {
        return contents;
    }

    /**
     * Each row pairs a String key with its message. A null key or value makes the base class throw
     * NullPointerException while building its map, and if a key repeated, the later row would win.
     */
    static final Object[][] contents = {
        {"TIMEOUT", "Kézbesítési időtúllépés történt a sikeres üzenetkézbesítés nyugtázására való várakozás közben ennél a címzettnél"},
        {"DELIVERY_TO_GATEWAY_SUCCESS", "Sikerült kézbesíteni a kimenő üzenetet a távoli átjáróra."},
        {"DELIVERY_TO_CLIENT_PENDING", "A bejövő üzenetet feldolgozta a vezérlőprogram, és ügyfélalkalmazás választására vár."},
        {"DELIVERY_TO_DRIVER_PENDING", "A kimenő üzenetet feldolgozta a vezérlőprogram, és illesztőprogram választására vár."},
        {"READ_ACKNOWLEDGEMENT_SUCCESS", "Sikerült olvasni a kimenő üzenet nyugtázását."},
        {"OVERALL_SUCCESS", "Ez a sikeres kézbesítést lezáró végleges állapot - a rendszer nem állít elő további állapotokat ehhez a kézbesítéshez."},
        {"UNKNOWN_STATUS_TYPE", "Ismeretlen állapot érkezett a távoli átjáróról"},
        {"DELIVERY_TO_GATEWAY_FAILURE", "Nem sikerült kézbesíteni a kimenő üzenetet a távoli átjáróra."},
        {"CANCEL_ACKNOWLEDGEMENT_SUCCESS", "Sikerült visszavonni a kimenő üzenet nyugtázását."},
        {"ENGINE_PROCESSING_FAILURE", "Hiba történt az üzenet feldolgozásakor a vezérlőprogramban."},
        {"READ_ACKNOWLEDGEMENT_FAILURE", "Nem sikerült olvasni a kimenő üzenet nyugtázását."},
        {"REPLACE_ACKNOWLEDGEMENT_FAILURE","Nem sikerült lecserélni a kimenő üzenet nyugtázását. "},
        {"DELIVERY_TO_CLIENT_FAILURE", "Nem sikerült kézbesíteni a kimenő üzenetet az ügyfélalkalmazáshoz."},
        {"DELIVERY_TO_DRIVER_FAILURE", "Nem sikerült kézbesíteni a kimenő üzenetet az illesztőprogramhoz."},
        {"INTERMEDIATE_NOTIFICATION", "Az üzenetet éppen a vezérlőprogram dolgozza fel."},
        {"CANCEL_ACKNOWLEDGEMENT_FAILURE", "Nem sikerült visszavonni a kimenő üzenet nyugtázását."},
        {"OVERALL_PENDING", "Az üzenetkézbesítés függő állapotban van - lehet, hogy az üzenet várakozási sorban van, vagy éppen a vezérlőprogram dolgozza fel."},
        {"UNKNOWN_FAILURE", "Ismeretlen hiba történt az üzenet feldolgozása közben"},
        {"DELIVERY_TO_DEVICE_SUCCESS", "Sikerült kézbesíteni a kimenő üzenetet a távoli átjáróról a címzett eszközre."},
        {"REPLACE_ACKNOWLEDGEMENT_SUCCESS", "Sikerült lecserélni a kimenő üzenet nyugtázását."},
        {"DELIVERY_TO_CLIENT_SUCCESS", "Sikerült kézbesíteni a kimenő üzenetet az ügyfélalkalmazáshoz."},
        {"USER_REPLY_ACKNOWLEDGEMENT_SUCCESS", "A kimenő üzenet felhasználói válasznyugtázása sikeres."},
        {"DELIVERY_TO_DRIVER_SUCCESS", "Sikerült kézbesíteni a kimenő üzenetet az illesztőprogramhoz."},
        {"OVERALL_FAILURE", "Ez az utolsó hiba - a rendszer nem állít elő további állapotokat ehhez a kézbesítéshez."},
        {"DELIVERY_TO_DEVICE_FAILURE", "Nem sikerült kézbesíteni a kimenő üzenetet a távoli átjáróról a címzett eszközre."},
        {"USER_REPLY_ACKNOWLEDGEMENT_FAILURE", "A kimenő üzenet felhasználói válasznyugtázása sikertelen."},};
}
