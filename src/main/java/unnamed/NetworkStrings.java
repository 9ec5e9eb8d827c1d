package unnamed;

public class NetworkStrings {
    public static String[] strings;

    static {
        String[] table = new String[629];
        table[607] = "Using epoll channel type";
        table[608] = "Using default channel type";
        table[609] = "Interrupted whilst closing channel";
        table[610] = "Ticking memory connection";
        table[611] = "Ticking connection";
        table[612] = "Failed to handle packet for ";
        table[613] = "Internal server error";
        table[614] = "Enabled auto read";
        table[615] = "disconnect.endOfStream";
        table[616] = "disconnect.timeout";
        table[617] = "Internal Exception: ";
        table[618] = "packetListener";
        table[619] = "Set listener of {} to {}";
        table[620] = "Disabled auto read";
        table[621] = "decrypt";
        table[622] = "encrypt";
        table[623] = "decompress";
        table[624] = "compress";
        table[625] = "Disconnected";
        table[626] = "handleDisconnection() called twice";
        table[627] = "NETWORK";
        table[628] = "NETWORK_PACKETS";
        strings = table;
    }
}
