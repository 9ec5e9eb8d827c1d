package unnamed;

public class CrashReportStrings {
    public static String[] strings;

    static {
        String[] table = new String[938];
        table[928] = "Invalid biome id";
        table[929] = "Downfall block";
        table[930] = "Index";
        table[931] = "Moisture array length";
        table[932] = "Size";
        table[933] = "Requested biome area";
        table[934] = "Buffer length";
        table[935] = "Biome layer";
        table[936] = "Radius";
        table[937] = "Biome list";
        strings = table;
    }
}
