/*
 * Loads a fixed table of business terms once, when the class is initialised, from a UTF-8 text
 * resource that sits beside the class, and answers lookups by term name against it. The table is a
 * static map, so every instance sees the same terms in the same order. Lookups are exact,
 * case-sensitive key matches on the trimmed names.
 */
package oracle.sdpinternal.messaging.userprefs;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Serializable;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The business terms listed in businessterms.txt beside this class, one a line as
 * name|type|description ('#' starts a comment line), read once.
 */
public class BusinessRuleProviderImpl implements BusinessRuleProvider, Serializable
{
  /**
   * Filled during class initialisation, so an IllegalStateException from load surfaces as an
   * ExceptionInInitializerError on first use of the class.
   */
  private static final Map<String, oracle.sdp.messaging.userprefs.BusinessRuleTerm> TERMS = load();

  public Map<String, oracle.sdp.messaging.userprefs.BusinessRuleTerm> getValidBusinessTerms()
  {
    // A read-only view, so callers cannot alter the table that every instance shares.
    return Collections.unmodifiableMap(TERMS);
  }

  public boolean isValidTerm(oracle.sdp.messaging.userprefs.BusinessRuleTerm term)
  {
    return isValidTerm(term.getBusinessTermName());
  }

  public boolean isValidTerm(String name)
  {
    // The name is not trimmed here but the keys were, so " Priority" does not match a stored
    // "Priority".
    return TERMS.containsKey(name);
  }

  /** The term of the given name, or null. */
  public oracle.sdp.messaging.userprefs.BusinessRuleTerm ruleTermProviderFactory(String name)
  {
    return TERMS.get(name);
  }

  private static Map<String, oracle.sdp.messaging.userprefs.BusinessRuleTerm> load()
  {
    Map<String, oracle.sdp.messaging.userprefs.BusinessRuleTerm> terms =
      new LinkedHashMap<String, oracle.sdp.messaging.userprefs.BusinessRuleTerm>();
    try (BufferedReader in = new BufferedReader(new InputStreamReader(
           BusinessRuleProviderImpl.class.getResourceAsStream("businessterms.txt"), StandardCharsets.UTF_8)))
    {
      for (String line = in.readLine(); line != null; line = in.readLine())
      {
        // The limit of 3 keeps any later '|' in the description: "a|String|x|y" splits into "a",
        // "String", "x|y". Blank lines and lines with fewer than three fields are skipped.
        String[] fields = line.split("\\|", 3);
        // A repeated name replaces the earlier term's value but keeps its first position, since
        // LinkedHashMap order is set by the first insertion.
        if (fields.length == 3 && !line.startsWith("#"))
          terms.put(fields[0].trim(), new BusinessRuleTerm(fields[0].trim(), fields[1].trim(), fields[2].trim()));
      }
    }
    catch (IOException e)
    {
      throw new IllegalStateException("Cannot read the business terms", e);
    }
    return terms;
  }
}
