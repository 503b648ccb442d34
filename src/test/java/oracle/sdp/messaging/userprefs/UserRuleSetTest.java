/*
 * Tests user rule sets: ordered rules whose filter conditions compare named business terms with
 * operands, and whose action and device list decide a delivery preference. Rules and conditions
 * are built by factory methods on the rule set and rule, validated as they are set or added,
 * saved, and later evaluated by getDeliveryPreference against a table of term values; as the tests
 * expect, the first matching rule in order decides and null means none matched. The holds helper
 * gives every check a new user with a single rule, so rules from earlier checks never interfere.
 * String comparison ignores case unless the match-case setting is turned on.
 */
package oracle.sdp.messaging.userprefs;

import static oracle.sdp.messaging.userprefs.TermOperationType.Between;
import static oracle.sdp.messaging.userprefs.TermOperationType.Contains;
import static oracle.sdp.messaging.userprefs.TermOperationType.NotContains;
import static oracle.sdp.messaging.userprefs.TermOperationType.isEqual;
import static oracle.sdp.messaging.userprefs.TermOperationType.isGreaterThan;
import static oracle.sdp.messaging.userprefs.TermOperationType.isGreaterThanOrEqual;
import static oracle.sdp.messaging.userprefs.TermOperationType.isLessThan;
import static oracle.sdp.messaging.userprefs.TermOperationType.isLessThanOrEqual;
import static oracle.sdp.messaging.userprefs.TermOperationType.isMultipleOf;
import static oracle.sdp.messaging.userprefs.TermOperationType.isNotEqual;
import static oracle.sdp.messaging.userprefs.TermOperationType.isNotMultipleOf;
import static oracle.sdp.messaging.userprefs.TermOperationType.isWeekday;
import static oracle.sdp.messaging.userprefs.TermOperationType.isWeekend;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.StringReader;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.Hashtable;
import java.util.List;
import java.util.TimeZone;

import oracle.sdp.messaging.DeliveryType;
import oracle.sdpinternal.messaging.config.ConfigPropertyStore;
import oracle.sdpinternal.messaging.config.ConfigPropertyStoreFileImpl;
import oracle.sdpinternal.messaging.userprefs.UserRuleSetImpl;
import oracle.sdpinternal.messaging.userprefs.contactrulejaxb.ContactRuleSet;
import oracle.sdpinternal.messaging.userprefs.contactrulejaxb.ObjectFactory;
import oracle.xml.parser.v2.DOMParser;

import org.junit.BeforeClass;
import org.junit.Test;
import org.xml.sax.InputSource;

import standin.Host;

public class UserRuleSetTest {

    private static UserPrefsServices services;
    /**
     * Incremented by holds before use, so the first user is "holds1" and no two calls share a rule
     * set.
     */
    private static int users;

    @BeforeClass
    public static void startHost() throws Exception {
        Host.start();
        services = UserPrefsManager.createUserPrefsServices();
    }

    @Test
    public void userRuleSetIsSavedAndReadBackThroughItsXml() throws Exception {
        UserRuleSet ruleSet = services.createUserRuleSet("j27");
        UserRule rule = ruleSet.factoryUserRule();
        rule.setRuleName("late invoices");
        rule.setRuleDescription("Invoices sent in March go to the phone first");
        // With ANY_CONDITION a single one of the three conditions is enough for the rule to match.
        rule.setFilterOperation(FilterOperationType.ANY_CONDITION);
        rule.addFilterCondition(condition(rule, "Subject", Contains, "invoice"));
        rule.addFilterCondition(condition(rule, "Sent", Between, date("2024-03-01 00:00"), date("2024-03-31 23:59")));
        rule.addFilterCondition(condition(rule, "Amount", isGreaterThan, 99.5));
        rule.setActionOperation(ActionOperationType.FAIL_OVER);
        rule.addDeviceid("phone");
        rule.addDeviceid("mail");
        ruleSet.addUserRule(rule);
        services.save(ruleSet);

        // The rule set read back from storage must equal the local one, rule by rule.
        assertTrue(services.getUserRuleSet("j27").isEqual(ruleSet));
        // Deleting the rule is local only; reload restores the saved rule, so the count is 1
        // again.
        ruleSet.deleteUserRuleWithName("late invoices");
        services.reload(ruleSet);
        assertEquals(1, ruleSet.sizeUserRule());
        // An id with no rule set is skipped, so two ids give one result.
        assertEquals(1, services.findUserRuleSets(new String[] {"j27", "nobody"}).size());

        // Parses the rule set's XML into a DOM and unmarshals it into the generated ContactRuleSet
        // type, whose guid holds the user id; a rule set built from it must equal the original, so
        // the XML keeps everything isEqual compares.
        DOMParser parser = new DOMParser();
        parser.parse(new InputSource(new StringReader(ruleSet.getXMLString())));
        ContactRuleSet xml = (ContactRuleSet) new ObjectFactory().unmarshal(parser.getDocument().getDocumentElement());
        assertEquals("j27", xml.getGuid());
        assertTrue(new UserRuleSetImpl(xml).isEqual(ruleSet));

        // After removal the one-argument getter throws, while the two-argument form with false
        // returns an empty rule set instead.
        services.removeUserRuleSet("j27");
        try {
            services.getUserRuleSet("j27");
            fail("read after remove");
        } catch (ObjectNotFoundException expected) {
        }
        assertEquals(0, services.getUserRuleSet("j27", false).sizeUserRule());
    }

    @Test
    public void businessTerms() {
        List<String> terms = new ArrayList<>();
        for (BusinessRuleTerm term : services.getBusinessRuleTerms()) {
            terms.add(term.getBusinessTermName() + ":" + term.getBusinessTermType());
        }
        // The terms come back in this fixed order, each with its type name.
        assertEquals(Arrays.asList("From:String", "Subject:String", "Sent:Date", "Size:Integer", "Urgent:Boolean",
                "Account:Long", "Amount:Double"), terms);
        assertEquals("Date", services.getBusinessTermType("Sent"));
        // A String term allows only equality and containment; an unknown term gives an empty
        // array, not null.
        assertEquals(Arrays.asList(isEqual, isNotEqual, Contains, NotContains),
                Arrays.asList(services.getValidOperations("Subject")));
        assertEquals(0, services.getValidOperations("NoSuchTerm").length);
    }

    @Test
    public void deliveryPreferenceOfTheFirstMatchingRule() throws Exception {
        UserDevice phone = services.createUserDevice("j29", "phone");
        DeviceAddress sms = services.createDeviceAddress(phone, "+15550100");
        sms.setDeliveryType(DeliveryType.SMS);
        services.save(sms);
        UserDevice mail = services.createUserDevice("j29", "mail");
        DeviceAddress email = services.createDeviceAddress(mail, "j29@example.com");

        // A user with no rule set yet gets an empty one to fill in.
        UserRuleSet ruleSet = services.getUserRuleSet("j29", false);
        // One device is given as the literal "phone" and one by the mail device's id; the expected
        // preference lists the SMS address and then the email address, in the rule's device order.
        UserRule boss = rule(ruleSet, "boss", ActionOperationType.BROADCAST, "phone", mail.getDeviceId());
        boss.addFilterCondition(condition(boss, "From", isEqual, "boss@example.com"));
        ruleSet.addUserRule(boss);
        UserRule rest = rule(ruleSet, "rest", ActionOperationType.FAIL_OVER, "mail");
        rest.addFilterCondition(condition(rest, "Size", isGreaterThanOrEqual, 0));
        ruleSet.addUserRule(rest);
        services.save(ruleSet);

        // The From value differs in case from the condition and still matches; Size 10 also
        // satisfies "rest", but "boss" comes first, so its BROADCAST wins.
        DeliveryPreference preference = services.getDeliveryPreference("j29", content("From", "Boss@Example.com", "Size", 10));
        assertEquals(ActionOperationType.BROADCAST, preference.getMessageType());
        assertEquals(Arrays.asList(sms.getAddress(), email.getAddress()), addresses(preference));

        // The sender fails "boss", and Size 10 >= 0 satisfies "rest", so only the mail address is
        // returned with FAIL_OVER.
        preference = services.getDeliveryPreference("j29", content("From", "friend@example.com", "Size", 10));
        assertEquals(ActionOperationType.FAIL_OVER, preference.getMessageType());
        assertEquals(Arrays.asList(email.getAddress()), addresses(preference));

        // Without a Size value neither rule matches, so the result is null; an unknown user gives
        // null as well.
        assertNull(services.getDeliveryPreference("j29", content("From", "friend@example.com")));
        assertNull(services.getDeliveryPreference("nobody", content("Size", 10)));
        // Only the user with a matching rule set appears in the result.
        assertEquals(1, services.getDeliveryPreferences(new String[] {"j29", "nobody"}, content("Size", 10)).size());
    }

    @Test
    public void termOperationsOfEachType() throws Exception {
        // In holds the third argument is the message's value and the rest are the rule's operands:
        // isGreaterThan 10 against 10 fails, Between accepts both ends, so 10 and 20 lie in 10..20
        // and 21 does not, and 12 is a multiple of 4 while 13 is not.
        assertTrue(holds("Subject", isEqual, "Invoice", "invoice"));
        assertTrue(holds("Subject", isNotEqual, "Invoice", "receipt"));
        assertTrue(holds("Subject", Contains, "Your INVOICE", "invoice"));
        assertFalse(holds("Subject", NotContains, "Your INVOICE", "invoice"));
        assertTrue(holds("Urgent", isEqual, true, true));
        assertFalse(holds("Urgent", isNotEqual, true, true));
        assertTrue(holds("Size", isGreaterThan, 11, 10));
        assertFalse(holds("Size", isGreaterThan, 10, 10));
        assertTrue(holds("Size", isGreaterThanOrEqual, 10, 10));
        assertTrue(holds("Account", isLessThan, 9L, 10L));
        assertFalse(holds("Account", isLessThanOrEqual, 11L, 10L));
        assertTrue(holds("Amount", isLessThanOrEqual, 10.0, 10.0));
        assertTrue(holds("Size", isMultipleOf, 12, 4));
        assertFalse(holds("Account", isMultipleOf, 13L, 4L));
        assertTrue(holds("Account", isNotMultipleOf, 13L, 4L));
        assertTrue(holds("Size", Between, 10, 10, 20));
        assertTrue(holds("Size", Between, 20, 10, 20));
        assertFalse(holds("Size", Between, 21, 10, 20));
        assertFalse(holds("Sent", Between, date("2024-04-01 00:00"), date("2024-03-01 00:00"), date("2024-03-31 23:59")));
        // isWeekday and isWeekend take no operand; the first date falls on a Wednesday, the next
        // on a Saturday and the last on a Sunday.
        assertTrue(holds("Sent", isWeekday, date("2024-01-03 12:00")));
        assertFalse(holds("Sent", isWeekend, date("2024-01-03 12:00")));
        assertTrue(holds("Sent", isWeekend, date("2024-01-06 12:00")));
        assertFalse(holds("Sent", isWeekday, date("2024-01-07 12:00")));
    }

    @Test
    public void stringsMatchIgnoringCaseUnlessSetOtherwise() throws Exception {
        ConfigPropertyStoreFileImpl settings = ConfigPropertyStoreFileImpl.getInstance();
        // Turning match case on makes string terms compare exactly; the finally block turns it off
        // again, so later tests get case-insensitive matching back.
        settings.setProperty(ConfigPropertyStore.UMS_USERPREFS_FILTER_MATCH_CASE, "true");
        try {
            assertFalse(holds("Subject", isEqual, "Invoice", "invoice"));
            assertFalse(holds("Subject", Contains, "Your INVOICE", "invoice"));
            assertTrue(holds("Subject", Contains, "Your invoice", "invoice"));
        } finally {
            settings.setProperty(ConfigPropertyStore.UMS_USERPREFS_FILTER_MATCH_CASE, "false");
        }
        assertTrue(holds("Subject", isEqual, "Invoice", "invoice"));
    }

    @Test
    public void allOrAnyConditionAndRuleOrder() throws Exception {
        String user = "order";
        UserRuleSet ruleSet = services.createUserRuleSet(user);
        // One rule per FilterOperationType value, both on Urgent == true and Size < 100; the
        // ANY_CONDITION rule fails over, the other broadcasts.
        for (FilterOperationType join : FilterOperationType.values()) {
            UserRule rule = rule(ruleSet, join.name(), join == FilterOperationType.ANY_CONDITION
                    ? ActionOperationType.FAIL_OVER : ActionOperationType.BROADCAST, "phone");
            rule.setFilterOperation(join);
            rule.addFilterCondition(condition(rule, "Urgent", isEqual, true));
            rule.addFilterCondition(condition(rule, "Size", isLessThan, 100));
            ruleSet.addUserRule(rule);
        }
        services.save(ruleSet);
        // Both conditions hold, so the first rule, which broadcasts, decides; with Size 1000 or
        // Urgent false only the ANY_CONDITION rule matches, and with both false no rule does.
        assertEquals(ActionOperationType.BROADCAST, action(user, content("Urgent", true, "Size", 10)));
        assertEquals(ActionOperationType.FAIL_OVER, action(user, content("Urgent", true, "Size", 1000)));
        assertEquals(ActionOperationType.FAIL_OVER, action(user, content("Urgent", false, "Size", 10)));
        assertNull(services.getDeliveryPreference(user, content("Urgent", false, "Size", 1000)));

        // Moving the ANY_CONDITION rule to the front makes it win even when both conditions hold.
        ruleSet.moveUserRule(1, 0);
        services.save(ruleSet);
        assertEquals(ActionOperationType.FAIL_OVER, action(user, content("Urgent", true, "Size", 10)));
        // Once the rule set is deleted, no preference remains for the user.
        services.delete(ruleSet);
        assertNull(services.getDeliveryPreference(user, content("Urgent", true, "Size", 10)));
    }

    @Test
    public void validationRefusesWhatTheInterfacesRuleOut() throws Exception {
        UserRuleSet ruleSet = services.getUserRuleSet("invalid", false);
        UserRule rule = ruleSet.factoryUserRule();
        FilterCondition cond = rule.factoryFilterCondition();
        // An unknown term, an operation the Integer term does not allow, and a String operand for
        // it are each refused at the setter.
        refused(() -> cond.setFilterTerm("NoSuchTerm"));
        cond.setFilterTerm("Size");
        refused(() -> cond.setTermOperation(Contains));
        refused(() -> cond.setTermOperation(isWeekday));
        refused(() -> cond.setOperandOne("ten"));

        cond.setTermOperation(Between);
        cond.setOperandOne(10);
        // Between needs a second operand, so the condition is refused until one is set.
        refused(() -> rule.addFilterCondition(cond));
        cond.setOperandTwo(20);
        rule.addFilterCondition(cond);
        // An operand on an operation that takes none, and isEqual without an operand, are both
        // refused when added to the rule.
        refused(() -> rule.addFilterCondition(condition(rule, "Sent", isWeekday, new Date())));
        refused(() -> rule.addFilterCondition(condition(rule, "Subject", isEqual)));

        rule.setRuleName("no devices");
        // A rule with no devices is refused by the rule set, and so is a second rule with the same
        // name.
        refused(() -> ruleSet.addUserRule(rule));
        rule.addDeviceid("phone");
        ruleSet.addUserRule(rule);
        UserRule twin = rule(ruleSet, "no devices", ActionOperationType.BROADCAST, "mail");
        twin.addFilterCondition(condition(twin, "Urgent", isEqual, true));
        refused(() -> ruleSet.addUserRule(twin));
    }

    /**
     * Like Runnable but allowed to throw checked exceptions, so the lambdas can call methods that
     * declare them.
     */
    private interface Step {
        void run() throws Exception;
    }

    /**
     * Passes only if the step throws UserRuleSetValidationException; normal completion fails the
     * test, and any other exception propagates.
     */
    private static void refused(Step step) throws Exception {
        try {
            step.run();
            fail("not refused");
        } catch (UserRuleSetValidationException expected) {
        }
    }

    /** Whether a rule of the one condition matches content holding the value for the term. */
    private static boolean holds(String term, TermOperationType operation, Object value, Object... operands)
            throws Exception {
        String user = "holds" + ++users;
        UserRuleSet ruleSet = services.createUserRuleSet(user);
        UserRule rule = rule(ruleSet, "only", ActionOperationType.BROADCAST, "phone");
        rule.addFilterCondition(condition(rule, term, operation, operands));
        ruleSet.addUserRule(rule);
        services.save(ruleSet);
        // The rule set holds only this one rule, so a non-null preference means its condition
        // matched the value.
        return services.getDeliveryPreference(user, content(term, value)) != null;
    }

    /**
     * Throws NullPointerException when no rule matches, so it is used only where a match is
     * expected.
     */
    private static ActionOperationType action(String user, Hashtable<String, Object> content) throws Exception {
        return services.getDeliveryPreference(user, content).getMessageType();
    }

    private static UserRule rule(UserRuleSet ruleSet, String name, ActionOperationType action, String... devices)
            throws UserRuleSetValidationException {
        UserRule rule = ruleSet.factoryUserRule();
        rule.setRuleName(name);
        rule.setActionOperation(action);
        for (String device : devices) {
            rule.addDeviceid(device);
        }
        return rule;
    }

    /**
     * Operands past the second are ignored, and with none both stay unset, as isWeekday and
     * isWeekend need.
     */
    private static FilterCondition condition(UserRule rule, String term, TermOperationType operation, Object... operands)
            throws UserRuleSetValidationException {
        FilterCondition condition = rule.factoryFilterCondition();
        condition.setFilterTerm(term);
        condition.setTermOperation(operation);
        if (operands.length > 0) {
            condition.setOperandOne(operands[0]);
        }
        if (operands.length > 1) {
            condition.setOperandTwo(operands[1]);
        }
        return condition;
    }

    /**
     * Arguments alternate term and value; an odd count throws ArrayIndexOutOfBoundsException and a
     * non-String term throws ClassCastException.
     */
    private static Hashtable<String, Object> content(Object... termsAndValues) {
        Hashtable<String, Object> content = new Hashtable<>();
        for (int i = 0; i < termsAndValues.length; i += 2) {
            content.put((String) termsAndValues[i], termsAndValues[i + 1]);
        }
        return content;
    }

    /**
     * Keeps the order of the preference's devices, which the tests compare against.
     */
    private static List<String> addresses(DeliveryPreference preference) {
        List<String> addresses = new ArrayList<>();
        for (DeviceAddress address : preference.getDevices()) {
            addresses.add(address.getAddress());
        }
        return addresses;
    }

    private static Date date(String text) throws Exception {
        // Parsed in UTC, so the instants and the weekday results do not depend on the machine's
        // time zone.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.parse(text);
    }
}
