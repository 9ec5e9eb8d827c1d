package unnamed;

public class CoreStrings {
    public static String[] values;

    static {
        String[] table = new String[82];
        table[72] = "Don't know how to search for ";
        table[74] = "RSA";
        table[75] = "Key pair generation failed!";
        table[76] = "SHA-1";
        table[77] = "ISO_8859_1";
        table[78] = "Public key reconstitute failed!";
        table[79] = "Cipher data failed!";
        table[80] = "Cipher creation failed!";
        table[81] = "AES/CFB8/NoPadding";
        values = table;
    }
}
