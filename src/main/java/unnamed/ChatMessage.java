/*
 * Turns a translation key and its arguments into a flat list of child components, built only when
 * needed. parse looks up the key's format string through I18n and splits it with PATTERN into
 * literal text pieces and argument components. It rebuilds the list only when I18n's last update
 * time changes. getText and iterator both call parse first, so they see current translations.
 * Arguments and literal pieces take this message's style as their parent, and the constructor,
 * setStyle and copy keep that link current.
 */
package unnamed;

import com.google.common.collect.Iterators;
import com.google.common.collect.Lists;

import java.util.Arrays;
import java.util.IllegalFormatException;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ChatMessage extends ParentNode
{
    private final String key;
    private final Object[] args;
    /**
     * Filled by parseFormat and emptied by parse before each rebuild; it holds literal pieces and
     * argument components in the order of the format.
     */
    List<TextComponent> parsedComponents = Lists.newArrayList();
    /**
     * Guards only the update-time check and the clearing of the list; the parsing that follows
     * runs outside this block.
     */
    private final Object parseLock = new Object();
    /**
     * Update time of the last parse; -1 means parse has never run, and setStyle uses that to skip
     * re-parenting.
     */
    private long lastUpdate = -1L;

    /**
     * parseFormat reads group 1, when present, as a one-based argument number and compares group 2
     * and the whole match with fixed strings to pick a case.
     */
    public static final Pattern PATTERN = Pattern.compile(StringTable3.strings[~0x7c62 & 0x42fd]);

    /**
     * A TextComponent argument comes back as the same instance, not a copy. Any other value, null
     * included, is wrapped in a new ItemMinecartNamed whose style is parented to this one.
     */
    private TextComponent getArgument(int index)
    {
        if (index >= this.args.length)
        {
            throw new FormatException(this, index);
        }
        else
        {
            Object object = this.args[index];
            TextComponent itextcomponent;

            if (object instanceof TextComponent)
            {
                itextcomponent = (TextComponent)object;
            }
            else
            {
                itextcomponent = new ItemMinecartNamed(object == null ? e.q[0x9de & 0x11ce] : object.toString());
                itextcomponent.getStyle().setParent(this.getStyle());
            }

            return itextcomponent;
        }
    }

    /**
     * Arrays.equals compares arguments element by element, so both arrays must match in length and
     * order; the key and the state checked by super.equals must match as well.
     */
    @Override
    public boolean equals(Object other)
    {
        if (this == other)
        {
            return true;
        }
        else if (!(other instanceof ChatMessage))
        {
            return false;
        }
        else
        {
            ChatMessage textcomponenttranslation = (ChatMessage)other;
            return Arrays.equals(this.args, textcomponenttranslation.args) && this.key.equals(textcomponenttranslation.key) && super.equals(other);
        }
    }

    @Override
    public String getText()
    {
        this.parse();
        StringBuilder stringbuilder = new StringBuilder();

        for (TextComponent itextcomponent : this.parsedComponents)
        {
            stringbuilder.append(itextcomponent.getText());
        }

        return stringbuilder.toString();
    }

    public ChatMessage(String pattern, Object... args)
    {
        this.key = pattern;
        // The array is kept as given and getArgs returns it, so changes made through either
        // reference are seen by this message.
        this.args = args;

        // TextComponent arguments inherit this message's style.
        for (Object object : args)
        {
            if (object instanceof TextComponent)
            {
                ((TextComponent)object).getStyle().setParent(this.getStyle());
            }
        }
    }

    @Override
    public int hashCode()
    {
        int i = super.hashCode();
        i = 31 * i + this.key.hashCode();
        i = 31 * i + Arrays.hashCode(this.args);
        return i;
    }

    @Override
    public TextComponent createCopy()
    {
        return this.copy();
    }

    public Object[] getArgs()
    {
        return this.args;
    }

    @Override
    public String toString()
    {
        return StringTable3.strings[0x2bb & 0x13db] + this.key + '\'' + StringTable3.strings[~0x2d63 & 0x26dd] + Arrays.toString(this.args) + ShaderStringTable.strings[0x43ff & 0x3369] + this.children + ShaderStringTable.strings[0xb6a & 0x53ee] + this.getStyle() + '}';
    }

    /**
     * lastUpdate is stored before parsing, so a later call with the same update time returns at
     * once, even if this parse threw.
     */
    synchronized void parse()
    {
        synchronized (this.parseLock)
        {
            long i = I18n.getLastUpdateTime();

            if (i == this.lastUpdate)
            {
                return;
            }

            this.lastUpdate = i;
            this.parsedComponents.clear();
        }

        try
        {
            // The global translation is tried first. If it fails, partial output is cleared and
            // the plain translation is tried; when both fail, the first failure is the one thrown.
            this.parseFormat(I18n.translateGlobal(this.key));
        }
        catch (FormatException textcomponenttranslationformatexception1)
        {
            this.parsedComponents.clear();

            try
            {
                this.parseFormat(I18n.translate(this.key));
            }
            catch (FormatException fallbackException)
            {
                throw textcomponenttranslationformatexception1;
            }
        }
    }

    @Override
    public TextComponent setStyle(Style style)
    {
        super.setStyle(style);

        for (Object object : this.args)
        {
            if (object instanceof TextComponent)
            {
                ((TextComponent)object).getStyle().setParent(this.getStyle());
            }
        }

        // Parsed pieces exist only after parse has run. They are re-parented to the given style,
        // argument components included.
        if (this.lastUpdate > -1L)
        {
            for (TextComponent itextcomponent : this.parsedComponents)
            {
                itextcomponent.getStyle().setParent(style);
            }
        }

        return this;
    }

    public String getKey()
    {
        return this.key;
    }

    /**
     * TextComponent arguments are deep-copied. Other arguments are shared.
     */
    public ChatMessage copy()
    {
        Object[] aobject = new Object[this.args.length];

        for (int i = 0; i < this.args.length; ++i)
        {
            if (this.args[i] instanceof TextComponent)
            {
                aobject[i] = ((TextComponent)this.args[i]).createCopy();
            }
            else
            {
                aobject[i] = this.args[i];
            }
        }

        // The constructor parents the copied arguments to the new message's style, and setStyle
        // then moves them to the copied style.
        ChatMessage textcomponenttranslation = new ChatMessage(this.key, aobject);
        textcomponenttranslation.setStyle(this.getStyle().copy());

        for (TextComponent itextcomponent : this.getSiblings())
        {
            textcomponenttranslation.appendSibling(itextcomponent.createCopy());
        }

        return textcomponenttranslation;
    }

    protected void parseFormat(String format)
    {
        Matcher matcher = PATTERN.matcher(format);

        try
        {
            int i = 0;
            int j = 0;

            // Each search starts where the previous match ended, so every character lands either
            // in a match or in a literal piece.
            while (matcher.find(j))
            {
                int k = matcher.start();
                int l = matcher.end();

                if (k > j)
                {
                    ItemMinecartNamed textcomponentstring1 = new ItemMinecartNamed(format.substring(j, k));
                    textcomponentstring1.getStyle().setParent(this.getStyle());
                    this.parsedComponents.add(textcomponentstring1);
                }

                String s2 = matcher.group(2);
                String s = format.substring(k, l);

                // One fixed pair of group 2 and whole match yields a fixed literal. Any other
                // group 2 except the one accepted value throws FormatException naming the match.
                if (e.q[0x45 & ~0x7ca].equals(s2) && StringTable3.strings[~0x7540 & 0x399].equals(s))
                {
                    ItemMinecartNamed textcomponentstring = new ItemMinecartNamed(e.q[0x3085 & ~0x34ba]);
                    textcomponentstring.getStyle().setParent(this.getStyle());
                    this.parsedComponents.add(textcomponentstring);
                }
                else
                {
                    if (!ShaderStringTable.strings[0x12ce & ~0x3d90].equals(s2))
                    {
                        throw new FormatException(this, StringTable3.strings[0x3a9a & 0x6fe] + s + StringTableQ.strings[0x207b & ~0x3d20]);
                    }

                    String s1 = matcher.group(1);
                    // Explicit numbers are one-based, so a group 1 of 2 selects args[1].
                    // Unnumbered matches take 0, 1, 2 in turn from i, and numbered ones do not
                    // advance it: unnumbered, numbered 3, unnumbered gives indices 0, 2, 1.
                    int j1 = s1 != null ? Integer.parseInt(s1) - 1 : i++;

                    // An index past the end is skipped and adds no piece, so getArgument's
                    // exception is not reached from here.
                    if (j1 < this.args.length)
                    {
                        this.parsedComponents.add(this.getArgument(j1));
                    }
                }

                j = l;
            }

            // Text after the last match, or the whole string when nothing matched, becomes the
            // final literal piece.
            if (j < format.length())
            {
                ItemMinecartNamed textcomponentstring2 = new ItemMinecartNamed(format.substring(j));
                textcomponentstring2.getStyle().setParent(this.getStyle());
                this.parsedComponents.add(textcomponentstring2);
            }
        }
        catch (IllegalFormatException illegalformatexception)
        {
            throw new FormatException(this, illegalformatexception);
        }
    }

    /**
     * Yields the flattened parsed pieces first, then the flattened children.
     */
    @Override
    public Iterator<TextComponent> iterator()
    {
        this.parse();
        return Iterators.concat(flatIterator(this.parsedComponents), flatIterator(this.children));
    }
}
