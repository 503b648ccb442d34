// Stand-in for oracle.xml.jaxb.JaxbDatatypeConverter: lexical form of xsd:string values.
package oracle.xml.jaxb;

public class JaxbDatatypeConverter
{
  /** An xsd:string is written as the string itself. */
  public static String printString(String value)
  {
    return value;
  }

  public static String parseString(String lexical)
  {
    return lexical;
  }
}
