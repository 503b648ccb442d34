/*
 * Declares a supplier of business rule terms: a string-keyed map of valid terms, validity checks
 * by term or by name, and a factory that takes a name.
 */
package oracle.sdpinternal.messaging.userprefs;

import java.util.Map;

public abstract interface BusinessRuleProvider {
  public abstract Map<String, oracle.sdp.messaging.userprefs.BusinessRuleTerm> getValidBusinessTerms();
  
  public abstract boolean isValidTerm(oracle.sdp.messaging.userprefs.BusinessRuleTerm term);
  
  public abstract boolean isValidTerm(String name);
  
  public abstract oracle.sdp.messaging.userprefs.BusinessRuleTerm ruleTermProviderFactory(String name);
}
