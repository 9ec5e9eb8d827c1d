package unnamed;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

/**
 * Editable world-generation settings. ConfigScreen changes the fields, PropertiesJsonAdapter maps
 * them to and from the JSON text kept as the world's generator options, and build takes an
 * unchangeable ChunkSettings from them. Fields 1..16 are the float sliders, 17..34 the ints and
 * switches of the first page (32 the single biome, -1 for all), and 35..78 the eleven ores, four
 * values each: size, count, min height and max height (the last ore: centre height and spread).
 */
public class Settings {
    private static final Gson GSON = new GsonBuilder().registerTypeAdapter(Settings.class, new PropertiesJsonAdapter()).create();

    public float setting1;
    public float setting2;
    public float setting3;
    public float setting4;
    public float setting5;
    public float setting6;
    public float setting7;
    public float setting8;
    public float setting9;
    public float setting10;
    public float setting11;
    public float setting12;
    public float setting13;
    public float setting14;
    public float setting15;
    public float setting16;
    public int setting17;
    public boolean setting18;
    public boolean setting19;
    public int setting20;
    public boolean setting21;
    public boolean setting22;
    public boolean setting23;
    public boolean setting24;
    public boolean setting25;
    public boolean setting26;
    public boolean setting27;
    public int setting28;
    public boolean setting29;
    public int setting30;
    public boolean setting31;
    public int setting32;
    public int setting33;
    public int setting34;
    public int setting35;
    public int setting36;
    public int setting37;
    public int setting38;
    public int setting39;
    public int setting40;
    public int setting41;
    public int setting42;
    public int setting43;
    public int setting44;
    public int setting45;
    public int setting46;
    public int setting47;
    public int setting48;
    public int setting49;
    public int setting50;
    public int setting51;
    public int setting52;
    public int setting53;
    public int setting54;
    public int setting55;
    public int setting56;
    public int setting57;
    public int setting58;
    public int setting59;
    public int setting60;
    public int setting61;
    public int setting62;
    public int setting63;
    public int setting64;
    public int setting65;
    public int setting66;
    public int setting67;
    public int setting68;
    public int setting69;
    public int setting70;
    public int setting71;
    public int setting72;
    public int setting73;
    public int setting74;
    public int setting75;
    public int setting76;
    public int setting77;
    public int setting78;

    public Settings() {
        this.setDefaults();
    }

    /**
     * An empty string gives the defaults; any other text is read as the JSON object that
     * toString writes.
     */
    public static Settings fromJson(String json) {
        if (json.isEmpty()) {
            return new Settings();
        }
        return GSON.fromJson(json, Settings.class);
    }

    public static Settings fromString(String string) {
        return fromJson(string);
    }

    public ChunkSettings build() {
        return new ChunkSettings(this);
    }

    public void setDefaults() {
        this.setting1 = 100.0F;
        this.setting2 = 100.0F;
        this.setting3 = 100.0F;
        this.setting4 = 100.0F;
        this.setting5 = 100.0F;
        this.setting6 = 1.0F;
        this.setting7 = 10.0F;
        this.setting8 = 1000.0F;
        this.setting9 = 1000.0F;
        this.setting10 = 1.0F;
        this.setting11 = 100.0F;
        this.setting12 = 100.0F;
        this.setting13 = 1.0F;
        this.setting14 = 0.0F;
        this.setting15 = 1.0F;
        this.setting16 = 0.0F;
        this.setting17 = 64;
        this.setting18 = true;
        this.setting19 = true;
        this.setting20 = 10;
        this.setting21 = true;
        this.setting22 = true;
        this.setting23 = true;
        this.setting24 = true;
        this.setting25 = true;
        this.setting26 = true;
        this.setting27 = true;
        this.setting28 = 10;
        this.setting29 = true;
        this.setting30 = 10;
        this.setting31 = true;
        this.setting32 = -1;
        this.setting33 = 4;
        this.setting34 = 4;
        this.setting35 = 8;
        this.setting36 = 8;
        this.setting37 = 0;
        this.setting38 = 64;
        this.setting39 = 8;
        this.setting40 = 8;
        this.setting41 = 0;
        this.setting42 = 64;
        this.setting43 = 8;
        this.setting44 = 8;
        this.setting45 = 0;
        this.setting46 = 64;
        this.setting47 = 8;
        this.setting48 = 8;
        this.setting49 = 0;
        this.setting50 = 64;
        this.setting51 = 8;
        this.setting52 = 8;
        this.setting53 = 0;
        this.setting54 = 64;
        this.setting55 = 8;
        this.setting56 = 8;
        this.setting57 = 0;
        this.setting58 = 64;
        this.setting59 = 8;
        this.setting60 = 8;
        this.setting61 = 0;
        this.setting62 = 64;
        this.setting63 = 8;
        this.setting64 = 8;
        this.setting65 = 0;
        this.setting66 = 64;
        this.setting67 = 8;
        this.setting68 = 8;
        this.setting69 = 0;
        this.setting70 = 64;
        this.setting71 = 8;
        this.setting72 = 8;
        this.setting73 = 0;
        this.setting74 = 64;
        this.setting75 = 8;
        this.setting76 = 1;
        this.setting77 = 16;
        this.setting78 = 16;
    }

    @Override
    public String toString() {
        return GSON.toJson(this);
    }

    /**
     * Two settings are equal when they write the same JSON, which holds every field.
     */
    @Override
    public boolean equals(Object other) {
        return other instanceof Settings && this.toString().equals(other.toString());
    }

    @Override
    public int hashCode() {
        return this.toString().hashCode();
    }
}
