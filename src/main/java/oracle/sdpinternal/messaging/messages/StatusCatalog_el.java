/*
 * Supplies Greek descriptions of message delivery statuses as a ListResourceBundle, keyed by
 * status names such as TIMEOUT or OVERALL_FAILURE. ResourceBundle.getBundle picks this class for a
 * Greek locale because of the _el suffix on the base name StatusCatalog. On the first lookup,
 * ListResourceBundle reads the table from getContents into a map. A key absent here is then looked
 * up in the parent bundles along the getBundle chain.
 */
package oracle.sdpinternal.messaging.messages;

import java.util.ListResourceBundle;

public class StatusCatalog_el extends ListResourceBundle{

	/**
	 * Declared public, widening the protected method inherited from ListResourceBundle, so code
	 * outside the bundle machinery can read the table directly; it hands back the static array
	 * itself on each call.
	 */
	@Override
	public Object[][] getContents(){
		return contents;
	}
	
	/**
	 * Each row is a pair of key then Greek text, and row order does not affect lookup; for
	 * example, getString("TIMEOUT") returns the text of the first row. ListResourceBundle rejects
	 * a null key or value with NullPointerException when it loads the rows. With a duplicated key,
	 * the later row wins.
	 */
	static final Object[][] contents = {
		{"TIMEOUT",
		"Λήξη του διαθέσιμου χρόνου παράδοσης κατά την αναμονή για βεβαίωση επιτυχούς παράδοσης μηνύματος από το συγκεκριμένο παραλήπτη."}
		,
		{"DELIVERY_TO_GATEWAY_SUCCESS",
		"Επιτυχία παράδοσης εξερχόμενου μηνύματος στην απομακρυσμένη πύλη δικτύου."}		
		,
		{"DELIVERY_TO_CLIENT_PENDING",
		"Το εισερχόμενο μήνυμα υποβλήθηκε σε επεξεργασία από το σύστημα και τέθηκε σε αναμονή για παραλαβή του από την εφαρμογή client."}
		,
		{"DELIVERY_TO_DRIVER_PENDING",
		"Το εξερχόμενο μήνυμα υποβλήθηκε σε επεξεργασία από το σύστημα και τέθηκε σε αναμονή για παραλαβή του από το πρόγραμμα οδήγησης."}
		,
		{"READ_ACKNOWLEDGEMENT_SUCCESS",
		"Επιτυχία επιβεβαίωσης ανάγνωσης για το εξερχόμενο μήνυμα."}
		,
		{"OVERALL_SUCCESS",
		"Οριστική κατάσταση που ολοκληρώνει την επιτυχημένη παράδοση - δεν θα δημιουργηθούν περαιτέρω μηνύματα κατάστασης για αυτή την παράδοση."}
		,
		{"UNKNOWN_STATUS_TYPE",
		"Λήφθηκε άγνωστη κατάσταση από την απομακρυσμένη πύλη δικτύου."},
		{"DELIVERY_TO_GATEWAY_FAILURE",
		"Αποτυχία παράδοσης εξερχόμενου μηνύματος στην απομακρυσμένη πύλη δικτύου."},
		{"CANCEL_ACKNOWLEDGEMENT_SUCCESS",
		"Επιτυχία επιβεβαίωσης ακύρωσης για το εξερχόμενο μήνυμα."},
		{"ENGINE_PROCESSING_FAILURE",
         "Αποτυχία κατά την επεξεργασία μηνύματος από το σύστημα."},
		{"READ_ACKNOWLEDGEMENT_FAILURE",
		"Αποτυχία επιβεβαίωσης ανάγνωσης για το εξερχόμενο μήνυμα."},
		{"REPLACE_ACKNOWLEDGEMENT_FAILURE",
		"Αποτυχία επιβεβαίωσης αντικατάστασης για το εξερχόμενο μήνυμα. "},
		{"DELIVERY_TO_CLIENT_FAILURE",
		"Αποτυχία παράδοσης εισερχόμενου μηνύματος στην εφαρμογή client."},
		{"DELIVERY_TO_DRIVER_FAILURE",
		"Αποτυχία παράδοσης εξερχόμενου μηνύματος στο πρόγραμμα οδήγησης."},
		{"INTERMEDIATE_NOTIFICATION",
		"Το μήνυμα υποβάλλεται σε επεξεργασία από το σύστημα."},
		{"CANCEL_ACKNOWLEDGEMENT_FAILURE",
		"Αποτυχία επιβεβαίωσης ακύρωσης για το εξερχόμενο μήνυμα."},
		{"OVERALL_PENDING",
		"Η παράδοση του μηνύματος εκκρεμεί - το μήνυμα είτε βρίσκεται σε ουρά αναμονής είτε υποβάλλεται σε επεξεργασία από το σύστημα."},
        {"UNKNOWN_FAILURE",
		"Παρουσιάστηκε άγνωστο σφάλμα κατά την επεξεργασία του μηνύματος."},
		{"DELIVERY_TO_DEVICE_SUCCESS",
		"Επιτυχία παράδοσης εξερχόμενου μηνύματος από την απομακρυσμένη πύλη δικτύου στη συσκευή παραλήπτη."},
		{"REPLACE_ACKNOWLEDGEMENT_SUCCESS",
		"Επιτυχία επιβεβαίωσης αντικατάστασης για το εξερχόμενο μήνυμα."},
		{"DELIVERY_TO_CLIENT_SUCCESS",
		"Επιτυχία παράδοσης εισερχόμενου μηνύματος στην εφαρμογή client."},
		{"USER_REPLY_ACKNOWLEDGEMENT_SUCCESS",
		"Επιτυχία επιβεβαίωσης απάντησης από το χρήστη για το εξερχόμενο μήνυμα."},
		{"DELIVERY_TO_DRIVER_SUCCESS",
		"Επιτυχία παράδοσης εξερχόμενου μηνύματος στο πρόγραμμα οδήγησης."},
		{"OVERALL_FAILURE",
		"Οριστική αποτυχία - δεν θα δημιουργηθούν περαιτέρω μηνύματα κατάστασης για αυτή την παράδοση."},
		{"DELIVERY_TO_DEVICE_FAILURE",
		"Αποτυχία παράδοσης εξερχόμενου μηνύματος από την απομακρυσμένη πύλη δικτύου στη συσκευή παραλήπτη."},
		{"USER_REPLY_ACKNOWLEDGEMENT_FAILURE",
		"Αποτυχία επιβεβαίωσης απάντησης από το χρήστη για το εξερχόμενο μήνυμα."}
	};
	
}
