/*
 * Maps any logger name into the oracle.sdp.messaging hierarchy and returns the java.util.logging
 * logger for it. Names already under that prefix pass unchanged; for other names, one
 * internal-style package segment is rewritten, product renames follow, and the prefix is prepended
 * if still missing.
 */
package oracle.sdpinternal.messaging;

import java.util.logging.Logger;

public final class LoggerFactory {

	private static final String IAS = ".ias.";
	private static final String IASINTERNAL = ".iasinternal.";
	private static final String SDP = ".sdp.";
	private static final String SDPINTERNAL = ".sdpinternal.";
	private static final String INTERNAL = ".internal.";
	private static final String MESSAGING = ".messaging";
	private static final String NS = ".notificationservice";
	private static final String ORACLE_MESSAGING = "oracle.messaging";
	private static final String SDP_MESSAGING = ".sdp.messaging";
	private static final String PREFIX = "oracle.sdp.messaging";

	public static Logger getLogger(String name) {
		String productName = new String();
		if (name.startsWith(PREFIX)) {
			productName = name;
		} else {
			boolean hasIAS = name.contains(IAS);
			boolean hasIASInternal = name.contains(IASINTERNAL);
			boolean hasSDPInternal = name.contains(SDPINTERNAL);
			boolean hasInternal = name.contains(INTERNAL);

			// The segment kinds are tried in this order and only the first match is rewritten, at
			// all its occurrences; e.g. "a.internal.B" becomes "a.B", then
			// "oracle.sdp.messaging.a.B".
			if (hasIAS) {
				productName = name.replace(IAS, SDP);
			} else {
				if (hasIASInternal) {
					productName = name.replace(IASINTERNAL, SDP);
				} else {
					if (hasSDPInternal) {
						productName = name.replace(SDPINTERNAL, SDP);
					} else {
						if (hasInternal) {
							productName = name.replace(INTERNAL, ".");
						} else {
							productName = name;
						}
					}
				}
			}

			// E.g. "oracle.messaging.X" becomes "oracle.sdp.messaging.X", so the prefix check
			// below leaves it as is.
			if (productName.contains(ORACLE_MESSAGING)) {
				productName = productName.replace(ORACLE_MESSAGING, PREFIX);
			}

			if(productName.contains(NS))
			{
				productName= productName.replaceFirst(NS, SDP_MESSAGING);
			}

			if(!productName.startsWith(PREFIX))
			{
				productName= PREFIX + "." +productName;
			}
		}
		return Logger.getLogger(productName, null);
	}
}
