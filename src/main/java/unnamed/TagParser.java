/*
 * Parses a bracketed text form into a CompoundTag. parse trims the text, checks how it starts, and
 * uses countTopLevel to check quote and bracket balance and to require exactly one top-level
 * group. parseNode then builds a tree of CompoundNode, ListNode and ScalarNode. In that tree,
 * rawValue and extractValue find where each entry ends, parseEntry splits it into key and value,
 * and newNode recurses into the value before toValue builds the tags.
 */
package unnamed;

import java.util.Stack;
import java.util.regex.Pattern;

public class TagParser
{
   private static final Pattern pattern = Pattern.compile(StringTableI.strings[0x3e3 & 0x77f3]);

   /**
    * Returns the first index of target outside quotes, but gives up with -1 at the first unquoted
    * '{' or '['. For a:{b:1} and ':' it returns 1; for {b:1} it returns -1. A quote preceded by an
    * unescaped backslash does not toggle quoting.
    */
   private static int indexOfUnnested(String text, char target)
   {
      boolean outsideQuotes = true;

      for (int index = 0; index < text.length(); index++)
      {
         char c = text.charAt(index);
         if (c == '\"')
         {
            if (!isEscaped(text, index))
            {
               outsideQuotes = !outsideQuotes;
            }
         }
         else if (outsideQuotes)
         {
            if (c == target)
            {
               return index;
            }

            if (c == '{' || c == '[')
            {
               return -1;
            }
         }
      }

      return -1;
   }

   static ParseNode parseNode(String key, String text) throws ParseException2
   {
      text = text.trim();
      if (text.startsWith(StringPool.strings[0x174a & ~0x74b1]))
      {
         // Strips the first and last characters, assuming the text ends with the matching closer.
         text = text.substring(1, text.length() - 1);
         CompoundNode compound;
         String entry;
         // Each pass parses one raw entry and skips it plus one separator. With a:1,b:2, a:1 is
         // taken and the comma skipped. Then b:2 has length 3, so the 3 characters left have no
         // room for a separator and the loop breaks.
         for (compound = new CompoundNode(key); text.length() > 0; text = text.substring(entry.length() + 1))
         {
            entry = rawValue(text, true);
            // Empty entries, as between two adjacent separators, add no child.
            if (entry.length() > 0)
            {
               compound.children.add(parseEntry(entry, false));
            }

            if (text.length() < entry.length() + 1)
            {
               break;
            }

            char separator = text.charAt(entry.length());
            // Only a comma or a bracket may follow an entry; anything else, such as text after a
            // closing quote, throws.
            if (separator != ',' && separator != '{' && separator != '}' && separator != '[' && separator != ']')
            {
               throw new ParseException2(StringTableI.strings[0x13df & ~0x1400] + separator + StringTableI.strings[0x3f0 & ~0x2816] + text.substring(entry.length()));
            }
         }

         return compound;
      }
      else if (text.startsWith(StringTableQ.strings[0x9d2 & 0x1d0]) && !pattern.matcher(text).matches())
      {
         text = text.substring(1, text.length() - 1);
         ListNode list;
         String element;
         for (list = new ListNode(key); text.length() > 0; text = text.substring(element.length() + 1))
         {
            element = rawValue(text, false);
            if (element.length() > 0)
            {
               list.elements.add(parseEntry(element, true));
            }

            if (text.length() < element.length() + 1)
            {
               break;
            }

            char separator = text.charAt(element.length());
            if (separator != ',' && separator != '{' && separator != '}' && separator != '[' && separator != ']')
            {
               throw new ParseException2(StringTableI.strings[0x23ff & 0x7df] + separator + StringTableI.strings[0xbf8 & 0x33e0] + text.substring(element.length()));
            }
         }

         return list;
      }
      else
      {
         return new ScalarNode(key, text);
      }
   }

   public static CompoundTag parse(String text) throws ParseException2
   {
      text = text.trim();
      if (!text.startsWith(StringPool.strings[~0x2894 & 0x2b4e]))
      {
         throw new ParseException2(StringTableI.strings[0x3d9 & ~0x1c27]);
      }
      else if (countTopLevel(text) != 1)
      {
         // Text holding more than one top-level group, such as {a:1}{b:2}, is rejected here.
         throw new ParseException2(StringTableI.strings[0xbd9 & ~0x3c02]);
      }
      else
      {
         // The cast assumes parseNode took its compound branch for this text.
         return (CompoundTag)parseNode(StringTableI.strings[0x54f6 & ~0x7d19], text).toValue();
      }
   }

   /**
    * Counts bracket groups opened at depth zero while checking that every closer matches the
    * latest opener and every quote is closed. {a:[1]} gives 1, {a:1}{b:2} gives 2, and a ] with no
    * open [ throws. Non-empty text with no groups counts as one.
    */
   static int countTopLevel(String text) throws ParseException2
   {
      int count = 0;
      boolean inQuotes = false;
      Stack brackets = new Stack();

      for (int index = 0; index < text.length(); index++)
      {
         char c = text.charAt(index);
         if (c == '\"')
         {
            if (isEscaped(text, index))
            {
               if (!inQuotes)
               {
                  throw new ParseException2(StringTableI.strings[0x23da & 0x3da] + text);
               }
            }
            else
            {
               inQuotes = !inQuotes;
            }
         }
         else if (!inQuotes)
         {
            if (c != '{' && c != '[')
            {
               if (c == '}' && (brackets.isEmpty() || ((Character)brackets.pop()).charValue() != '{'))
               {
                  throw new ParseException2(StringTableI.strings[0x3bdf & ~0x3804] + text);
               }

               if (c == ']' && (brackets.isEmpty() || ((Character)brackets.pop()).charValue() != '['))
               {
                  throw new ParseException2(StringTableI.strings[0x23dc & 0x13dc] + text);
               }
            }
            else
            {
               if (brackets.isEmpty())
               {
                  count++;
               }

               brackets.push(c);
            }
         }
      }

      if (inQuotes)
      {
         throw new ParseException2(StringTableI.strings[0xfdd & ~0x3c02] + text);
      }
      else if (!brackets.isEmpty())
      {
         throw new ParseException2(StringTableI.strings[~0x5c21 & 0xbde] + text);
      }
      else
      {
         if (count == 0 && !text.isEmpty())
         {
            count = 1;
         }

         return count;
      }
   }

   /**
    * A character is escaped when the one before it is a backslash that is not itself escaped, so
    * an odd run of backslashes escapes it and an even run does not. Recursion depth grows with the
    * run's length.
    */
   private static boolean isEscaped(String text, int index)
   {
      return index > 0 && text.charAt(index - 1) == '\\' && !isEscaped(text, index - 1);
   }

   /**
    * Returns the trimmed text before the first unnested colon, so name : 5 gives name. If the key
    * is optional, an entry with one of two fixed prefixes, or with no such colon, gets a fixed
    * key. If the key is required, a missing colon throws.
    */
   private static String extractKey(String entry, boolean keyOptional) throws ParseException2
   {
      if (keyOptional)
      {
         entry = entry.trim();
         if (entry.startsWith(StringPool.strings[0x234a & 0x43ea]) || entry.startsWith(StringTableQ.strings[0xdd8 & ~0x4c2f]))
         {
            return StringTableQ.strings[0x4055 & 0x291d];
         }
      }

      int colonIndex = indexOfUnnested(entry, ':');
      if (colonIndex == -1)
      {
         if (keyOptional)
         {
            return StringTableQ.strings[0x1215 & ~0x3b0a];
         }
         else
         {
            throw new ParseException2(StringTableI.strings[0x13e7 & 0x43e9] + entry);
         }
      }
      else
      {
         return entry.substring(0, colonIndex).trim();
      }
   }

   /**
    * Fewer than two arguments throws ArrayIndexOutOfBoundsException.
    */
   static ParseNode newNode(String... parts) throws ParseException2
   {
      return parseNode(parts[0], parts[1]);
   }

   private static ParseNode parseEntry(String entry, boolean keyOptional) throws ParseException2
   {
      String key = extractKey(entry, keyOptional);
      // valueAfterKey applies the same trimming, prefix and colon tests as extractKey, so key and
      // value split at the same point.
      String value = valueAfterKey(entry, keyOptional);
      return newNode(key, value);
   }

   /**
    * Scans from just after colonIndex, or from 0 when it is -1. It returns the text from index 0
    * to the entry's end: the first comma outside quotes and brackets, the closing quote of a
    * quoted value, or the end of the text. Mismatched closers throw.
    */
   private static String extractValue(String text, int colonIndex) throws ParseException2
   {
      Stack brackets = new Stack();
      boolean inQuotes = false;
      boolean quotedValue = false;
      boolean sawContent = false;
      int closingQuote = 0;

      int index;
      for (index = colonIndex + 1; index < text.length(); index++)
      {
         char c = text.charAt(index);
         if (c == '\"')
         {
            if (isEscaped(text, index))
            {
               if (!inQuotes)
               {
                  throw new ParseException2(StringTableI.strings[0x33da & 0x43fa] + text);
               }
            }
            else
            {
               inQuotes = !inQuotes;
               if (inQuotes && !sawContent)
               {
                  quotedValue = true;
               }

               if (!inQuotes)
               {
                  closingQuote = index;
               }
            }
         }
         else if (!inQuotes)
         {
            if (c == '{' || c == '[')
            {
               brackets.push(c);
            }
            else if (c == '}' && (brackets.isEmpty() || ((Character)brackets.pop()).charValue() != '{'))
            {
               throw new ParseException2(StringTableI.strings[0x7db & 0x53db] + text);
            }

            if (c == ']' && (brackets.isEmpty() || ((Character)brackets.pop()).charValue() != '['))
            {
               throw new ParseException2(StringTableI.strings[~0x6c03 & 0x23de] + text);
            }

            // Commas inside nested brackets stay part of the value.
            if (c == ',' && brackets.isEmpty())
            {
               return text.substring(0, index);
            }
         }

         if (!Character.isWhitespace(c))
         {
            // a value that starts with a quote ends at its closing quote
            if (!inQuotes && quotedValue && closingQuote != index)
            {
               // For a:"x"y, the y at index 5 differs from closingQuote 4, so a:"x" is returned
               // and parseNode then rejects y as a separator.
               return text.substring(0, closingQuote + 1);
            }

            sawContent = true;
         }
      }

      return text.substring(0, index);
   }

   /**
    * Mirrors extractKey, returning the trimmed text after the colon, or the whole trimmed entry
    * when the key is optional and absent.
    */
   private static String valueAfterKey(String entry, boolean keyOptional) throws ParseException2
   {
      if (keyOptional)
      {
         entry = entry.trim();
         if (entry.startsWith(StringPool.strings[0x3ca & 0x3f4a]) || entry.startsWith(StringTableQ.strings[0x19dd & ~0x7a2d]))
         {
            return entry;
         }
      }

      int colonIndex = indexOfUnnested(entry, ':');
      if (colonIndex == -1)
      {
         if (keyOptional)
         {
            return entry;
         }
         else
         {
            throw new ParseException2(StringTableI.strings[~0x7c1e & 0x37f3] + entry);
         }
      }
      else
      {
         return entry.substring(colonIndex + 1).trim();
      }
   }

   /**
    * For a compound entry, a colon must come before any unnested comma, or this throws. For a list
    * element, the colon is used only if a comma follows it, so k:1 alone is scanned from 0. The
    * result always starts at 0.
    */
   private static String rawValue(String text, boolean keyRequired) throws ParseException2
   {
      int colonIndex = indexOfUnnested(text, ':');
      int commaIndex = indexOfUnnested(text, ',');
      if (keyRequired)
      {
         if (colonIndex == -1)
         {
            throw new ParseException2(StringTableI.strings[0x43e1 & 0x1ff5] + text);
         }

         if (commaIndex != -1 && commaIndex < colonIndex)
         {
            throw new ParseException2(StringTableI.strings[0x43e6 & 0x17eb] + text);
         }
      }
      else if (colonIndex == -1 || colonIndex > commaIndex)
      {
         colonIndex = -1;
      }

      return extractValue(text, colonIndex);
   }
}
