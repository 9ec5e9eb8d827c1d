/*
 * Turns a leaf value's raw text into a tag. It tests the suffix patterns first, then the plain
 * integer and decimal patterns, then two fixed words, and the first match wins. Text matching none
 * of these becomes an int array when it is wrapped in the array delimiters. Otherwise it becomes a
 * string, with its surrounding pair stripped and escaped backslashes collapsed. toValue rewrites
 * the text field in the string branches, so a second call starts from the already processed text.
 */
package unnamed;

import com.google.common.base.Splitter;
import com.google.common.collect.Iterables;

import java.util.regex.Pattern;

class ScalarNode extends ParseNode
{
   protected String text;
   private static final Splitter commaSplitter;
   private static final Pattern byteSuffixPattern;
   private static final Pattern doubleSuffixPattern;
   private static final Pattern floatSuffixPattern;
   private static final Pattern longSuffixPattern;
   private static final Pattern intPattern;
   private static final Pattern doublePattern;
   private static final Pattern shortSuffixPattern;

   public ScalarNode(String key, String text)
   {
      super();
      this.key = key;
      this.text = text;
   }

   public Tag toValue()
   {
      try
      {
         // The suffixed forms are checked before intPattern and doublePattern, and each drops its
         // final suffix character before parsing.
         if (doubleSuffixPattern.matcher(this.text).matches())
         {
            return new DoubleTag(Double.parseDouble(this.text.substring(0, this.text.length() - 1)));
         }

         if (floatSuffixPattern.matcher(this.text).matches())
         {
            return new FloatTag(Float.parseFloat(this.text.substring(0, this.text.length() - 1)));
         }

         if (byteSuffixPattern.matcher(this.text).matches())
         {
            return new ByteTag(Byte.parseByte(this.text.substring(0, this.text.length() - 1)));
         }

         if (longSuffixPattern.matcher(this.text).matches())
         {
            return new LongTag(Long.parseLong(this.text.substring(0, this.text.length() - 1)));
         }

         if (shortSuffixPattern.matcher(this.text).matches())
         {
            return new ShortTag(Short.parseShort(this.text.substring(0, this.text.length() - 1)));
         }

         if (intPattern.matcher(this.text).matches())
         {
            return new IntTag(Integer.parseInt(this.text));
         }

         if (doublePattern.matcher(this.text).matches())
         {
            return new DoubleTag(Double.parseDouble(this.text));
         }

         if (this.text.equalsIgnoreCase(StringTable.strings[~0x7e89 & 0x536e]) || this.text.equalsIgnoreCase(StringTable.strings[0x6162 & ~0x729c]))
         {
            // Boolean.parseBoolean is true only for text equal to "true" ignoring case, so the tag
            // holds 1 for that and 0 for anything else accepted here.
            return new ByteTag((byte)(Boolean.parseBoolean(this.text)?1:0));
         }
      }
      catch (NumberFormatException e)
      {
         // Any NumberFormatException from a matched branch, for example Byte.parseByte given a
         // value outside -128 to 127, falls back to a string tag built from the text after this
         // substitution.
         this.text = this.text.replaceAll(StringTable5.strings[~0x5c40 & 0x12b7], StringPool.strings[0xbf0 & 0x177a]);
         return new StringTag(this.text);
      }

      String content;
      if (this.text.startsWith(StringTableQ.strings[~0x6e2f & 0x2ff0]) && this.text.endsWith(StringTableQ.strings[~0x7d6c & 0x6143]))
      {
         content = this.text.substring(1, this.text.length() - 1);
         // Empty pieces are dropped, but pieces are not trimmed before that. So "1,,2" yields {1,
         // 2}, while "1, ,2" keeps a blank piece whose trimmed parse fails.
         String[] parts = Iterables.toArray(commaSplitter.split(content), String.class);

         try
         {
            int[] values = new int[parts.length];

            for (int i = 0; i < parts.length; i++)
            {
               values[i] = Integer.parseInt(parts[i].trim());
            }

            return new IntArrayTag(values);
         }
         catch (NumberFormatException e)
         {
            // The string keeps the original text, delimiters included.
            return new StringTag(this.text);
         }
      }
      else
      {
         if (this.text.startsWith(StringPool.strings[0x378 & 0x2770]) && this.text.endsWith(StringPool.strings[~0x7c85 & 0x3f0]))
         {
            // Removes one character from each end only when the text both starts and ends with the
            // quoting pair.
            this.text = this.text.substring(1, this.text.length() - 1);
         }

         this.text = this.text.replaceAll(StringTable5.strings[0x2b7 & 0xef7], StringPool.strings[0x2bf2 & 0x577c]);
         content = "";

         // collapse each escaped backslash pair into a single backslash
         for (int i = 0; i < this.text.length(); i++)
         {
            if (i < this.text.length() - 1 && this.text.charAt(i) == 92 && this.text.charAt(i + 1) == 92)
            {
               content = content + '\\';
               // Skipping the pair's second backslash matches pairs left to right, so three
               // backslashes become two.
               i++;
            }
            else
            {
               content = content + this.text.charAt(i);
            }
         }

         return new StringTag(content);
      }
   }

   static
   {
      // Compiled once when the class loads and shared by every node.
      doubleSuffixPattern = Pattern.compile(StringTable5.strings[0x2fa & 0x12bd]);
      floatSuffixPattern = Pattern.compile(StringTable5.strings[0x62f9 & 0x13bb]);
      byteSuffixPattern = Pattern.compile(StringTable5.strings[0x3fa & ~0x2d40]);
      longSuffixPattern = Pattern.compile(StringTable5.strings[~0x7d44 & 0x22fb]);
      shortSuffixPattern = Pattern.compile(StringTable5.strings[0x76fc & 0x2bc]);
      intPattern = Pattern.compile(StringTable5.strings[0x12fd & 0x23bd]);
      doublePattern = Pattern.compile(StringTable5.strings[0x6be & ~0x3441]);
      commaSplitter = Splitter.on(',').omitEmptyStrings();
   }
}
