package unnamed;

public class StringTableE {
    public static String[] strings;

    static {
        String[] table = new String[937];
        table[231] = "doDaylightCycle";
        table[301] = "(";
        table[354] = "false";
        table[358] = "true";
        table[506] = "MC|ItemName";
        table[522] = "Couldn't connect to server";
        table[523] = "disconnect.genericReason";
        table[524] = "Unknown host";
        table[529] = "controls.reset";
        table[639] = "Grid";
        table[860] = "container.enderchest";
        table[929] = "com.sun.jndi.dns.DnsContextFactory";
        table[930] = "java.naming.factory.initial";
        table[931] = "java.naming.provider.url";
        table[932] = "dns:";
        table[933] = "com.sun.jndi.dns.timeout.retries";
        table[934] = "_minecraft._tcp.";
        table[935] = "SRV";
        table[936] = "srv";
        strings = table;
    }
}
