/*
 * Checked exception that TagParser throws, with a message, when text is malformed.
 */
package unnamed;

public class ParseException2 extends Exception
{
   public ParseException2(String message)
   {
      super(message);
   }
}
