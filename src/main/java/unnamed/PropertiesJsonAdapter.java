/*
 * Converts a Settings object to and from a flat Gson JsonObject whose property names come from the
 * MessageKeys.strings table. Gson calls deserialize and serialize, which hand straight over to
 * parse and write. Both methods walk the same seventy-eight fields in the same order. parse starts
 * from a freshly constructed Settings and overwrites each field through JsonHelper, passing the
 * field's current value as the fallback, so the Settings constructor supplies every default. write
 * copies every field back out as held, without range handling, so a value adjusted while reading
 * is emitted in its adjusted form.
 */
package unnamed;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

/**
 * Registered with Gson as both the reader and the writer for Settings; it holds no fields, so one
 * instance carries no state from one call to the next.
 */
public class PropertiesJsonAdapter implements JsonDeserializer<Settings>, JsonSerializer<Settings> {

	@Override
	public Settings deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
		// Gson's entry point for reading; the type and context are passed on unchanged, and parse
		// does not consult them.
		return parse(json, typeOfT, context);
	}
	
	/**
	 * Also callable directly with a JsonElement. getAsJsonObject runs before the try block, so
	 * input that is not a JSON object throws out of this method instead of yielding a Settings of
	 * defaults.
	 */
	public Settings parse(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
		JsonObject obj = json.getAsJsonObject();
		// This new Settings is the source of every default: each read below passes the field's own
		// constructor-set value as the fallback argument.
		Settings se = new Settings();
		// All reads share this one try. If any of them throws, the fields already read keep their
		// new values and every field after it keeps its default.
		try {
			// setting1 through setting16 are all read with getFloat; the getter on each line has
			// to match the field's declared type because the field itself is the fallback
			// argument.
			se.setting1 = JsonHelper.getFloat(obj, MessageKeys.strings[0x1db1 & 0x213], se.setting1);
			se.setting2 = JsonHelper.getFloat(obj, MessageKeys.strings[0x132 & 0x89b], se.setting2);
			se.setting3 = JsonHelper.getFloat(obj, MessageKeys.strings[0xb3 & 0x4a57], se.setting3);
			se.setting4 = JsonHelper.getFloat(obj, MessageKeys.strings[0x834 & ~0x7e6b], se.setting4);
			se.setting5 = JsonHelper.getFloat(obj, MessageKeys.strings[~0x7eea & 0x48f5], se.setting5);
			se.setting6 = JsonHelper.getFloat(obj, MessageKeys.strings[~0x7fc9 & 0x185f], se.setting6);
			se.setting7 = JsonHelper.getFloat(obj, MessageKeys.strings[~0x3ee0 & 0x3017], se.setting7);
			se.setting8 = JsonHelper.getFloat(obj, MessageKeys.strings[0x6218 & 0x159a], se.setting8);
			se.setting9 = JsonHelper.getFloat(obj, MessageKeys.strings[0x89d & 0x6439], se.setting9);
			se.setting10 = JsonHelper.getFloat(obj, MessageKeys.strings[~0x61e1 & 0x401a], se.setting10);
			se.setting11 = JsonHelper.getFloat(obj, MessageKeys.strings[0x4a1f & 0x251b], se.setting11);
			se.setting12 = JsonHelper.getFloat(obj, MessageKeys.strings[0x2df & 0x281c], se.setting12);
			se.setting13 = JsonHelper.getFloat(obj, MessageKeys.strings[0x503f & 0x11d], se.setting13);
			se.setting14 = JsonHelper.getFloat(obj, MessageKeys.strings[0x44bf & 0x291e], se.setting14);
			se.setting15 = JsonHelper.getFloat(obj, MessageKeys.strings[~0x1680 & 0x21f], se.setting15);
			se.setting16 = JsonHelper.getFloat(obj, MessageKeys.strings[0x4220 & 0x3025], se.setting16);
			// From here ints and booleans are mixed per field: setting17, 20, 28 and 30 are read
			// as ints, while setting18, 19, 21 to 27, 29 and 31 are read as booleans.
			se.setting17 = JsonHelper.getInt(obj, MessageKeys.strings[0x5a2b & ~0x7a4a], se.setting17);
			// Boolean reads get the same current-value fallback as the float reads above.
			se.setting18 = JsonHelper.getBoolean(obj, MessageKeys.strings[0xb2 & 0x3922], se.setting18);
			se.setting19 = JsonHelper.getBoolean(obj, MessageKeys.strings[~0x741c & 0x1033], se.setting19);
			se.setting20 = JsonHelper.getInt(obj, MessageKeys.strings[0x4424 & 0x12c], se.setting20);
			se.setting21 = JsonHelper.getBoolean(obj, MessageKeys.strings[0x4025 & 0x213d], se.setting21);
			se.setting22 = JsonHelper.getBoolean(obj, MessageKeys.strings[~0x58c8 & 0x8e6], se.setting22);
			se.setting23 = JsonHelper.getBoolean(obj, MessageKeys.strings[~0x5fd0 & 0x1437], se.setting23);
			se.setting24 = JsonHelper.getBoolean(obj, MessageKeys.strings[0x568 & 0x2ae], se.setting24);
			se.setting25 = JsonHelper.getBoolean(obj, MessageKeys.strings[~0x5bc2 & 0x12b], se.setting25);
			se.setting26 = JsonHelper.getBoolean(obj, MessageKeys.strings[0x2ee & 0x342a], se.setting26);
			se.setting27 = JsonHelper.getBoolean(obj, MessageKeys.strings[0x4bb & 0x126f], se.setting27);
			se.setting28 = JsonHelper.getInt(obj, MessageKeys.strings[0x13c & 0x262e], se.setting28);
			se.setting29 = JsonHelper.getBoolean(obj, MessageKeys.strings[~0x6f90 & 0x20ad], se.setting29);
			se.setting30 = JsonHelper.getInt(obj, MessageKeys.strings[~0x3f51 & 0x2e], se.setting30);
			se.setting31 = JsonHelper.getBoolean(obj, MessageKeys.strings[0x38af & ~0x3cd0], se.setting31);
			// setting32 is the only field post-processed after reading; it is read as a plain int
			// and then normalised by the block below.
			se.setting32 = JsonHelper.getInt(obj, MessageKeys.strings[0x6070 & 0x838], se.setting32);
			// out-of-range biome ids fall back to -1; ids from the threshold upward are shifted by two
			if (se.setting32 < 38 && se.setting32 >= -1) {
				// Worked example: a stored 40 fails the range test and becomes -1, while a stored
				// 37 passes and, if it is at or above frozenOceanBiome's id, becomes 39. The range
				// test applies to the raw value, so a shifted result can exceed 37. Values below
				// that id pass through unchanged.
				if (se.setting32 >= Biome.frozenOceanBiome.biomeId) {
					se.setting32 += 2;
				}
			} else {
				// Also reached when the key is absent and the constructor's default for setting32
				// lies outside -1 to 37, since the fallback value goes through the same test.
				se.setting32 = -1;
			}
			// setting33 through setting78 are plain ints, and this method applies no range check
			// to any of them.
			se.setting33 = JsonHelper.getInt(obj, MessageKeys.strings[0x2071 & 0x5a37], se.setting33);
			se.setting34 = JsonHelper.getInt(obj, MessageKeys.strings[~0x2f45 & 0x133], se.setting34);
			se.setting35 = JsonHelper.getInt(obj, MessageKeys.strings[0x4437 & 0x17b], se.setting35);
			se.setting36 = JsonHelper.getInt(obj, MessageKeys.strings[~0x7f4b & 0x336], se.setting36);
			se.setting37 = JsonHelper.getInt(obj, MessageKeys.strings[0x22f5 & 0x13d], se.setting37);
			se.setting38 = JsonHelper.getInt(obj, MessageKeys.strings[0x6b6 & 0x3f], se.setting38);
			se.setting39 = JsonHelper.getInt(obj, MessageKeys.strings[0x6037 & 0xc3f], se.setting39);
			se.setting40 = JsonHelper.getInt(obj, MessageKeys.strings[0x203c & 0x41b8], se.setting40);
			se.setting41 = JsonHelper.getInt(obj, MessageKeys.strings[0x7479 & 0xbb], se.setting41);
			se.setting42 = JsonHelper.getInt(obj, MessageKeys.strings[0xc3a & 0x30fa], se.setting42);
			se.setting43 = JsonHelper.getInt(obj, MessageKeys.strings[~0x7740 & 0x267b], se.setting43);
			se.setting44 = JsonHelper.getInt(obj, MessageKeys.strings[0x303e & 0x73d], se.setting44);
			se.setting45 = JsonHelper.getInt(obj, MessageKeys.strings[~0xa42 & 0x7d], se.setting45);
			se.setting46 = JsonHelper.getInt(obj, MessageKeys.strings[0x60be & 0x1a3f], se.setting46);
			se.setting47 = JsonHelper.getInt(obj, MessageKeys.strings[0x33bf & 0x43f], se.setting47);
			se.setting48 = JsonHelper.getInt(obj, MessageKeys.strings[0x6c & ~0x7bbc], se.setting48);
			se.setting49 = JsonHelper.getInt(obj, MessageKeys.strings[~0x35be & 0x15c1], se.setting49);
			se.setting50 = JsonHelper.getInt(obj, MessageKeys.strings[0x456 & 0x206b], se.setting50);
			se.setting51 = JsonHelper.getInt(obj, MessageKeys.strings[0x2643 & 0x14b], se.setting51);
			se.setting52 = JsonHelper.getInt(obj, MessageKeys.strings[~0x7e9b & 0x4c], se.setting52);
			se.setting53 = JsonHelper.getInt(obj, MessageKeys.strings[0x845 & ~0x5d3a], se.setting53);
			se.setting54 = JsonHelper.getInt(obj, MessageKeys.strings[~0x5bb9 & 0x66], se.setting54);
			se.setting55 = JsonHelper.getInt(obj, MessageKeys.strings[0x444f & 0x847], se.setting55);
			se.setting56 = JsonHelper.getInt(obj, MessageKeys.strings[0x48 & ~0x30a2], se.setting56);
			se.setting57 = JsonHelper.getInt(obj, MessageKeys.strings[0x4f & 0x41d9], se.setting57);
			se.setting58 = JsonHelper.getInt(obj, MessageKeys.strings[0xc4a & ~0x1d85], se.setting58);
			se.setting59 = JsonHelper.getInt(obj, MessageKeys.strings[~0x7bb4 & 0x284b], se.setting59);
			se.setting60 = JsonHelper.getInt(obj, MessageKeys.strings[0x204d & 0x1a6e], se.setting60);
			se.setting61 = JsonHelper.getInt(obj, MessageKeys.strings[~0x5fb2 & 0x406f], se.setting61);
			se.setting62 = JsonHelper.getInt(obj, MessageKeys.strings[0x6e & 0x3a4e], se.setting62);
			se.setting63 = JsonHelper.getInt(obj, MessageKeys.strings[0x304f & ~0x3ea0], se.setting63);
			se.setting64 = JsonHelper.getInt(obj, MessageKeys.strings[0x40d1 & 0x3b7a], se.setting64);
			se.setting65 = JsonHelper.getInt(obj, MessageKeys.strings[0x2851 & 0x16d1], se.setting65);
			se.setting66 = JsonHelper.getInt(obj, MessageKeys.strings[0xa76 & 0x2152], se.setting66);
			se.setting67 = JsonHelper.getInt(obj, MessageKeys.strings[0x3053 & ~0x3fac], se.setting67);
			se.setting68 = JsonHelper.getInt(obj, MessageKeys.strings[0x5375 & ~0x5fab], se.setting68);
			se.setting69 = JsonHelper.getInt(obj, MessageKeys.strings[0x4075 & 0x5d], se.setting69);
			se.setting70 = JsonHelper.getInt(obj, MessageKeys.strings[0x4d6 & 0x3056], se.setting70);
			se.setting71 = JsonHelper.getInt(obj, MessageKeys.strings[0x457 & 0x1257], se.setting71);
			se.setting72 = JsonHelper.getInt(obj, MessageKeys.strings[0x5b & ~0x7283], se.setting72);
			se.setting73 = JsonHelper.getInt(obj, MessageKeys.strings[~0x6fa6 & 0x20fd], se.setting73);
			se.setting74 = JsonHelper.getInt(obj, MessageKeys.strings[0x2da & 0x745a], se.setting74);
			se.setting75 = JsonHelper.getInt(obj, MessageKeys.strings[~0x35a4 & 0x15b], se.setting75);
			se.setting76 = JsonHelper.getInt(obj, MessageKeys.strings[0x645c & 0xdd], se.setting76);
			se.setting77 = JsonHelper.getInt(obj, MessageKeys.strings[~0x77a0 & 0x5d], se.setting77);
			// Last read; getting past this line means every field was taken either from obj or
			// from its default without an exception.
			se.setting78 = JsonHelper.getInt(obj, MessageKeys.strings[0x15e & 0x2a5e], se.setting78);
		} catch (Exception ex) {
		}
		// Returned whether or not the try block finished, so a caller cannot tell a complete read
		// from one cut short by an exception.
		return se;
	}
	
    @Override
    public JsonElement serialize(Settings src, Type typeOfSrc, JsonSerializationContext context) {
		// Gson's entry point for writing; like deserialize, it forwards its arguments, and write
		// ignores the type and context.
		return write(src, typeOfSrc, context);
    }
    
    /**
     * Emits one addProperty per field, from setting1 to setting78. Gson's Number overload takes
     * the float and int fields and its Boolean overload takes the boolean ones, so each property
     * keeps its JSON type. The key index on each line is written separately from the one in parse,
     * so changing a field's key means changing both expressions.
     */
    public JsonElement write(Settings spec, Type typeOfSrc, JsonSerializationContext context) {
    	// A fresh object on each call, so nothing from an earlier call carries over. Adding a
    	// property twice under the same key keeps only the later value.
    	JsonObject obj = new JsonObject();
    	obj.addProperty(MessageKeys.strings[0x413b & ~0x5d6e], spec.setting1);
		obj.addProperty(MessageKeys.strings[0x2092 & ~0x6be8], spec.setting2);
		obj.addProperty(MessageKeys.strings[~0x77ac & 0x233], spec.setting3);
		obj.addProperty(MessageKeys.strings[~0x7de8 & 0x414], spec.setting4);
		obj.addProperty(MessageKeys.strings[0x5b57 & ~0x7fc2], spec.setting5);
		obj.addProperty(MessageKeys.strings[0x516 & 0x83e], spec.setting6);
		obj.addProperty(MessageKeys.strings[0x7f & 0x4a97], spec.setting7);
		obj.addProperty(MessageKeys.strings[0x18 & 0x50da], spec.setting8);
		obj.addProperty(MessageKeys.strings[0x2259 & 0x9b9], spec.setting9);
		obj.addProperty(MessageKeys.strings[0x67e & 0x391a], spec.setting10);
		obj.addProperty(MessageKeys.strings[0x2b1f & 0x441b], spec.setting11);
		obj.addProperty(MessageKeys.strings[0x20be & 0x185c], spec.setting12);
		obj.addProperty(MessageKeys.strings[~0x7be2 & 0x389d], spec.setting13);
		obj.addProperty(MessageKeys.strings[~0x5fc1 & 0xb1f], spec.setting14);
		obj.addProperty(MessageKeys.strings[0x1a3f & 0x205f], spec.setting15);
		obj.addProperty(MessageKeys.strings[0x2420 & 0xa0], spec.setting16);
		// setting17 is the first int field; from here the mix of int and boolean fields follows
		// the same per-field pattern as in parse.
		obj.addProperty(MessageKeys.strings[~0x7aca & 0x3821], spec.setting17);
		obj.addProperty(MessageKeys.strings[0x1033 & ~0x7d5d], spec.setting18);
		obj.addProperty(MessageKeys.strings[0x4bb3 & 0x23], spec.setting19);
		obj.addProperty(MessageKeys.strings[0x41a6 & 0x3c24], spec.setting20);
		obj.addProperty(MessageKeys.strings[0x1467 & 0x935], spec.setting21);
		obj.addProperty(MessageKeys.strings[~0x7fd9 & 0x2466], spec.setting22);
		obj.addProperty(MessageKeys.strings[0xa7 & 0x4927], spec.setting23);
		obj.addProperty(MessageKeys.strings[0x2b & 0x4968], spec.setting24);
		obj.addProperty(MessageKeys.strings[0x1939 & 0x2f], spec.setting25);
		obj.addProperty(MessageKeys.strings[0x12b & ~0x7715], spec.setting26);
		obj.addProperty(MessageKeys.strings[~0x75d4 & 0x552b], spec.setting27);
		obj.addProperty(MessageKeys.strings[~0x7f13 & 0x572c], spec.setting28);
		obj.addProperty(MessageKeys.strings[0x82d & 0x46f], spec.setting29);
		obj.addProperty(MessageKeys.strings[0x82e & 0x522f], spec.setting30);
		obj.addProperty(MessageKeys.strings[0x7ef & 0x582f], spec.setting31);
		// setting32 is written exactly as held, so a value that parse shifted by two is written in
		// its shifted form.
		obj.addProperty(MessageKeys.strings[0x4236 & 0x2170], spec.setting32);
		obj.addProperty(MessageKeys.strings[0x37 & 0x4031], spec.setting33);
		obj.addProperty(MessageKeys.strings[~0x3b4d & 0x2932], spec.setting34);
		obj.addProperty(MessageKeys.strings[0x8b3 & ~0x3fc0], spec.setting35);
		obj.addProperty(MessageKeys.strings[~0x3fc9 & 0x9b5], spec.setting36);
		obj.addProperty(MessageKeys.strings[~0x7fca & 0x13b5], spec.setting37);
		obj.addProperty(MessageKeys.strings[~0x5f48 & 0x5a3e], spec.setting38);
		obj.addProperty(MessageKeys.strings[0x1237 & 0x253f], spec.setting39);
		obj.addProperty(MessageKeys.strings[0x438 & 0x1ba], spec.setting40);
		obj.addProperty(MessageKeys.strings[~0x7d46 & 0x397b], spec.setting41);
		obj.addProperty(MessageKeys.strings[~0x58c1 & 0x48ba], spec.setting42);
		obj.addProperty(MessageKeys.strings[~0x7b84 & 0x3f], spec.setting43);
		obj.addProperty(MessageKeys.strings[~0x1e02 & 0x183c], spec.setting44);
		obj.addProperty(MessageKeys.strings[0x33d & 0x503d], spec.setting45);
		obj.addProperty(MessageKeys.strings[0x7f & ~0xf41], spec.setting46);
		obj.addProperty(MessageKeys.strings[0x3f & 0x147f], spec.setting47);
		obj.addProperty(MessageKeys.strings[0x2240 & 0xc60], spec.setting48);
		obj.addProperty(MessageKeys.strings[0x9c9 & 0x2063], spec.setting49);
		obj.addProperty(MessageKeys.strings[0x2853 & ~0x3cb1], spec.setting50);
		obj.addProperty(MessageKeys.strings[0x6a43 & 0x4b], spec.setting51);
		obj.addProperty(MessageKeys.strings[0x4454 & 0x39cc], spec.setting52);
		obj.addProperty(MessageKeys.strings[0x30c5 & ~0x73b2], spec.setting53);
		obj.addProperty(MessageKeys.strings[0x2066 & ~0x3d21], spec.setting54);
		obj.addProperty(MessageKeys.strings[0x5c7 & 0x1a67], spec.setting55);
		obj.addProperty(MessageKeys.strings[0x4048 & 0x258], spec.setting56);
		obj.addProperty(MessageKeys.strings[0x224b & 0x1449], spec.setting57);
		obj.addProperty(MessageKeys.strings[~0x7fb5 & 0x457f], spec.setting58);
		obj.addProperty(MessageKeys.strings[~0x7a20 & 0x786b], spec.setting59);
		obj.addProperty(MessageKeys.strings[0x204c & 0x154c], spec.setting60);
		obj.addProperty(MessageKeys.strings[~0x5f22 & 0x66d], spec.setting61);
		obj.addProperty(MessageKeys.strings[0x4f & 0x84e], spec.setting62);
		obj.addProperty(MessageKeys.strings[0x20cf & 0x25f], spec.setting63);
		obj.addProperty(MessageKeys.strings[~0x6b06 & 0x4154], spec.setting64);
		obj.addProperty(MessageKeys.strings[0x51 & 0x28d3], spec.setting65);
		obj.addProperty(MessageKeys.strings[0x225a & ~0x760c], spec.setting66);
		obj.addProperty(MessageKeys.strings[~0x7f2c & 0x853], spec.setting67);
		obj.addProperty(MessageKeys.strings[0x2f4 & 0x595d], spec.setting68);
		obj.addProperty(MessageKeys.strings[0x2075 & 0x405d], spec.setting69);
		obj.addProperty(MessageKeys.strings[0x705e & ~0x7f88], spec.setting70);
		obj.addProperty(MessageKeys.strings[0x5077 & ~0x5fa8], spec.setting71);
		obj.addProperty(MessageKeys.strings[0x18d8 & 0x479], spec.setting72);
		obj.addProperty(MessageKeys.strings[0x79 & 0x6059], spec.setting73);
		obj.addProperty(MessageKeys.strings[0x71fb & ~0x7fa1], spec.setting74);
		obj.addProperty(MessageKeys.strings[0x6d7b & ~0x7d24], spec.setting75);
		obj.addProperty(MessageKeys.strings[~0x71a0 & 0x405c], spec.setting76);
		obj.addProperty(MessageKeys.strings[0x105d & 0x67d], spec.setting77);
		// Last property; every field is written unconditionally, including those that still equal
		// their defaults.
		obj.addProperty(MessageKeys.strings[0x25e & ~0x2e80], spec.setting78);
        // Returned as a JsonElement tree, which Gson then encodes like any other tree.
        return obj;
    }
}
