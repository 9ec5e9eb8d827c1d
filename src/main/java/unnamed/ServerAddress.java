/*
 * Turns an address string into a host and port. It handles a plain split form and a form opened by
 * a marker string, where the host runs from index 1 up to a closing marker. parse does the split
 * and marker handling, reads the port with parseIntOr, and then calls lookupHostAndPort whenever
 * the port ends up at the default. getHost converts the stored host to ASCII with IDN on each
 * call.
 */
package unnamed;

import java.net.IDN;
import java.util.Hashtable;

import javax.naming.directory.Attributes;
import javax.naming.directory.DirContext;
import javax.naming.directory.InitialDirContext;

public class ServerAddress
{
    private final String host;
    private final int port;

    // Falls back to the given host and the default port when the lookup fails.
    private static String[] lookupHostAndPort(String serverAddress)
    {
        try
        {
            // A missing class throws here and lands in the Throwable catch, which returns the
            // fallback.
            Class.forName(StringTableE.strings[0x5fa1 & ~0x7c0e]);
            Hashtable hashtable = new Hashtable();
            hashtable.put(StringTableE.strings[0x2bb2 & 0x7a2], StringTableE.strings[0x3a5 & 0x73b1]);
            hashtable.put(StringTableE.strings[0x13b3 & ~0x745c], StringTableE.strings[0x3bb4 & ~0x3c59]);
            hashtable.put(StringTableE.strings[0x13ad & 0x63a5], MessageKeys.strings[0x132c & 0x32b]);
            DirContext dircontext = new InitialDirContext(hashtable);

            try
            {
                Attributes attributes = dircontext.getAttributes(StringTableE.strings[~0x7c59 & 0x43b6] + serverAddress, new String[] {StringTableE.strings[~0x5418 & 0x3a7]});
                // The value is split into at most 4 parts: part 3 becomes the host and part 2 the
                // port. A value with fewer parts throws and takes the fallback.
                String[] astring = attributes.get(StringTableE.strings[0xfae & 0x63b9]).get().toString().split(StringTableQ.strings[~0x7cb2 & 0x68ed], 4);
                return new String[] {astring[3], astring[2]};
            }
            finally
            {
                // Close errors are ignored so they cannot replace the result or the exception in
                // flight.
                try
                {
                    dircontext.close();
                }
                catch (Exception exception)
                {
                }
            }
        }
        catch (Throwable throwable)
        {
            return new String[] {serverAddress, Integer.toString(25565)};
        }
    }

    private ServerAddress(String address, int port)
    {
        this.host = address;
        this.port = port;
    }

    private static int parseIntOr(String port, int defaultPort)
    {
        try
        {
            // Any failure, including null input, whose trim throws, returns the default.
            return Integer.parseInt(port.trim());
        }
        catch (Exception exception)
        {
            return defaultPort;
        }
    }

    public static ServerAddress parse(String address)
    {
        if (address == null)
        {
            return null;
        }
        else
        {
            String[] astring = address.split(StringTableQ.strings[0x1fa & 0x21df]);

            if (address.startsWith(StringTableQ.strings[0x45d0 & ~0x5e28]))
            {
                int i = address.indexOf(StringTableQ.strings[0x1d13 & ~0x1d54]);

                // i > 0 requires the closing marker after index 0. A port is kept only if the rest
                // starts with the third marker string.
                if (i > 0)
                {
                    String s = address.substring(1, i);
                    String s1 = address.substring(i + 1).trim();

                    if (s1.startsWith(StringTableQ.strings[0x1de & 0x79da]))
                    {
                        s1 = s1.substring(1);
                        astring = new String[] {s, s1};
                    }
                    else
                    {
                        astring = new String[] {s};
                    }
                }
            }

            // More than two parts keeps the whole address as the host with no port.
            if (astring.length > 2)
            {
                astring = new String[] {address};
            }

            String s2 = astring[0];
            int j = astring.length > 1 ? parseIntOr(astring[1], 25565) : 25565;

            // An explicit 25565 triggers the lookup too, just like a missing or unparsable port.
            if (j == 25565)
            {
                String[] astring1 = lookupHostAndPort(s2);
                s2 = astring1[0];
                j = parseIntOr(astring1[1], 25565);
            }

            return new ServerAddress(s2, j);
        }
    }

    public int getPort()
    {
        return this.port;
    }

    public String getHost()
    {
        return IDN.toASCII(this.host);
    }
}
