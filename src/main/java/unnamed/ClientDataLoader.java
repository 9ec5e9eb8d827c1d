/*
 * Loads the client's model and animation data once, in the constructor, from classpath resources.
 * Three models are read, and the third model's materials are merged into the other two, which are
 * then wrapped in ResourceGroup objects and turned into mesh buffers. Two JSON documents are
 * parsed into AnimationChannel objects by a Gson instance with custom deserializers. Prefixes
 * gathered from the shared materials then decide which ActorRenderer definitions are kept, and a
 * two-way id/name table is filled. Any failure stops the sequence and is logged, leaving later
 * fields null or partly filled.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.apache.commons.io.IOUtils;

public class ClientDataLoader {
    /**
     * Used only for logging and for setting the safe-mode flag when loading fails.
     */
    private final ClientCore client;
    /**
     * Distinct name prefixes in first-seen order; registerEntry accepts a definition only if its
     * id is in this list, so the list must be complete before any registerNamed call.
     */
    public List<String> loadedNames = new ArrayList<>();
    public AnimationChannel configTable;
    /**
     * Filled together with nameToId by mapId, so the two maps mirror each other unless an id or
     * name is reused.
     */
    public Map<Integer, String> idToName;
    public ResourceGroup groupA;
    public Map<String, Integer> nameToId;
    public ResourceGroup groupB;
    /**
     * Keyed by ActorRenderer id; a repeated id replaces the earlier definition.
     */
    public Map<String, ActorRenderer> definitionsByName = new HashMap<>();
    public AnimationChannel configDefaults;

    public ClientDataLoader(ClientCore client) {
        idToName = new HashMap<>();
        nameToId = new HashMap<>();
        this.client = client;
        try {
            GsonBuilder builder = new GsonBuilder();
            // Adapters must be registered before create(), so these three types are parsed by the
            // custom deserializers wherever they appear in the JSON.
            builder.registerTypeAdapter(RenderState.class, new ChannelStateDeserializer());
            builder.registerTypeAdapter(AnimationChannel.class, new ProfileDeserializer());
            builder.registerTypeAdapter(AnimationKey.class, new SettingsDeserializer());
            Gson gson = builder.create();
            ModelData modelData1 = ModelLoader2.loadModel(getClass().getClassLoader().getResourceAsStream(StringTableI.strings[0x399f & ~0x66c0 & (0x6d97 & 0x453f)]));
            ModelData modelData2 = ModelLoader2.loadModel(getClass().getClassLoader().getResourceAsStream(StringTableI.strings[~0x74e1 & ~0x2e25 & (0x4d7a & ~0x2a03)]));
            ModelData modelData3 = ModelLoader2.loadModel(getClass().getClassLoader().getResourceAsStream(StringTableI.strings[0xd7b & 0xdbb & (0x77d9 & ~0x664)]));
            // The third model contributes only its materials; merging them first lets both groups
            // resolve them when init builds batches, and putAll lets its entries replace
            // same-named ones.
            modelData1.materialsByName.putAll(modelData3.materialsByName);
            modelData2.materialsByName.putAll(modelData3.materialsByName);
            groupA = new ResourceGroup(StringTableQ.strings[~0x2402 & ~0x6602 & (0x24fb & 0x76fd)], modelData1);
            groupB = new ResourceGroup(StringTableQ.strings[0xaf8 & 0x68fc & (~0x5e00 & ~0x3f00)], modelData2);
            // init builds the mesh buffers and then clears the model data, so it must run after
            // the material merge.
            groupA.init();
            groupB.init();
            // requireNonNull turns a missing resource into an immediate NullPointerException,
            // which the catch below handles, instead of passing null into readAll.
            configDefaults = gson.fromJson(readAll(Objects.requireNonNull(getClass().getClassLoader().getResourceAsStream(StringTableI.strings[0x1fba & ~0x3625 & (0x255e & 0x191e)]))), AnimationChannel.class);
            configTable = gson.fromJson(readAll(Objects.requireNonNull(getClass().getClassLoader().getResourceAsStream(StringTableI.strings[~0x3c20 & ~0x3860 & (~0x52a4 & 0x2b1b)]))), AnimationChannel.class);
            // The constant expression evaluates to true, enabling the named bone; if no bone has
            // that name, get returns null and the assignment throws, ending the constructor here.
            groupA.archive.bonesByName.get(StringTableQ.strings[0x3bc6 & 0x2bcf & (0x43dd & 0x295)]).enabled = (0x405 & 0x2209) != 0;
            groupB.archive.bonesByName.get(StringTableQ.strings[~0x2871 & ~0x2879 & (0x7ac5 & 0x2f6)]).enabled = (0x1009 & 0x6451) != 0;
            // Collect the distinct name prefixes of the shared material keys
            for (String key : modelData3.materialsByName.keySet()) {
                // Only keys with the given prefix and without the given suffix contribute a name.
                if (key.startsWith(StringTable4.strings[0x6efa & ~0x6445 & (~0x121 & ~0x805)]) && !key.endsWith(StringTableI.strings[0x6bdf & ~0x683 & (0x11e & 0x431e)])) {
                    // Drops a fixed number of leading characters before looking for the separator.
                    String part = key.substring(0x8a6 & ~0x3fe9);
                    int indexOf = part.indexOf(StringTableQ.strings[0x5ffb & 0x69fe & (0x1da & ~0xe24)]);
                    // indexOf returns -1 when the separator is absent, and the whole remainder is
                    // then kept as the name.
                    if (indexOf != (~0 & ~0)) {
                        // The start index evaluates to 0, so only the text before the first
                        // separator is kept.
                        part = part.substring(~0x7bff & 0x244, indexOf);
                    }
                    // A linear contains check keeps the list free of duplicates while preserving
                    // the order in which names were first seen.
                    if (!loadedNames.contains(part))
                        loadedNames.add(part);
                }
            }
            // These calls must follow the prefix loop; each definition whose id is not in
            // loadedNames is logged as a warning and dropped rather than stored.
            registerNamed(StringTableI.strings[0xdbf & 0x5d5d & (0x439f & 0x459f)], StringTableI.strings[0x2b3f & ~0x7cc0 & (0x53de & ~0x2e41)], 0x541c & ~0x7fb3);
            registerNamed(StringTableI.strings[~0x3260 & ~0x6a20 & (~0x72e0 & 0x4bbf)], StringTableI.strings[0x7928 & 0x13b & (0xf70 & 0x979)], 0x4c8c & 0x1035);
            // mapName is registerNamed with one shared default layer, used for the definitions
            // that need no specific layer.
            mapName(StringTableQ.strings[0xffd & ~0x6002 & (0x437d & 0x73fa)], StringTableI.strings[0x1f39 & 0x4d31 & (0x796b & 0x75ad)]);
            mapName(StringTableI.strings[0x5323 & 0x47b2 & (~0xe9c & ~0x40dc)], StringTableI.strings[0x73e7 & ~0x320c & (~0x7cdc & 0x532b)]);
            mapName(StringTableI.strings[0x47b7 & 0x452e & (0x65a5 & ~0x665a)], StringTableI.strings[0x17ff & 0x2775 & (~0x6e50 & 0x53bf)]);
            registerNamed(StringTable3.strings[~0x7d86 & 0x4246 & (~0x288e & ~0x28a2)], StringTable3.strings[0x13fa & 0x417f & (0xdfd & 0x6ffd)], 0x4a26 & 0x444);
            registerNamed(StringTableI.strings[~0x2a41 & ~0x2a41 & (~0x1a51 & 0x937)], StringTableI.strings[0x9a7 & 0x61ff & (0x7377 & 0x57e7)], 0x1484 & ~0x5fa1);
            mapName(StringTableI.strings[~0x3e41 & ~0x3e00 & (0x23e8 & 0x317a)], StringTableI.strings[~0x70d6 & 0x1579 & (0x73d & 0x7b2f)]);
            mapName(StringTableI.strings[~0x2801 & 0x337b & (0xdaa & ~0x1450)], StringTableI.strings[~0x68d4 & ~0x5280 & (0x7bff & 0x3bef)]);
            mapName(StringTableI.strings[~0x43 & 0x7b2d & (~0x6ec3 & 0x93f)], StringTableI.strings[~0x7e90 & ~0x7650 & (0x753d & 0x37bd)]);
            mapName(StringTableQ.strings[~0x7a04 & ~0x7a02 & (0x1cfd & 0x2fd)], StringTableI.strings[0x36f & 0x1bf & (0x4f2e & ~0x74c0)]);
            registerNamed(StringTableI.strings[0xdff & 0xd2f & (~0x6e40 & ~0x5240)], StringTableI.strings[~0x308b & ~0x1a8f & (~0x2ece & 0x1177)], 0x202 & ~0x7bfc);
            registerNamed(StringTableI.strings[0x2bf9 & 0x297b & (0x4733 & 0x4d3b)], StringTableI.strings[~0x3ecc & 0x63f3 & (0x27fe & 0x6d76)], 0x1507 & 0x3a);
            mapName(StringTableI.strings[0x773 & ~0x3208 & (~0x62c8 & ~0x5c8c)], StringTableI.strings[0x1bf & 0x11bd & (0x3d75 & 0x79fe)]);
            mapName(StringTableI.strings[~0x2a8a & 0x51bd & (~0x4208 & 0x2937)], StringTableI.strings[0x51be & 0x41ff & (~0x7cc9 & ~0x7cc9)]);
            registerNamed(StringTableI.strings[0x4fb7 & 0x4d7f & (~0x5088 & ~0x5c88)], StringTableI.strings[~0x47 & ~0x2046 & (0x33d & 0x1be)], 0xf0a & 0x300b);
            mapName(StringTableI.strings[~0x7e86 & 0x2d3d & (~0x7486 & ~0x4ac4)], StringTableI.strings[~0x1840 & ~0x4e00 & (0x177b & 0x1bfa)]);
            registerNamed(StringTableI.strings[0x77fb & 0x53ff & (0x9bf & 0x497f)], StringTableI.strings[~0x6ac1 & ~0x2cc0 & (0x69fd & 0x29fd)], ~0x3d74 & 0x512);
            registerNamed(StringTableI.strings[~0x7a40 & ~0x7e40 & (0x777d & 0x237f)], StringTableI.strings[~0xa41 & ~0x1e40 & (0x15be & 0x793e)], 0x31e & 0x24c4);
            registerNamed(StringTableI.strings[~0x6c80 & ~0x6840 & (0x1dff & 0x41ff)], StringTableI.strings[~0x5836 & ~0x54b6 & (~0x368c & 0x36a)], 0x2a46 & 0x15b2);
            registerNamed(StringTableI.strings[0x795d & 0x13db & (0x3745 & 0xf47)], StringTableI.strings[0x2bf2 & 0x23ce & (0x7b4a & 0xd4a)], 0x123 & ~0x77bc);
            registerNamed(StringTableI.strings[0x417f & 0x3bcf & (~0x3a8c & ~0xebc)], StringTableI.strings[0x255d & 0x37c & (0x43dd & 0xbc6)], ~0x5802 & 0x3e8);
            registerNamed(StringTableI.strings[~0x3422 & ~0x1cb8 & (0x31c7 & 0x51c7)], StringTableI.strings[~0x811 & 0x6fc7 & (~0x6e89 & ~0x6ca9)], ~0x7af5 & 0x1022);
            mapName(StringTableI.strings[~0x3ea0 & 0x63e7 & (~0x628 & 0x3bef)], StringTable4.strings[~0x5081 & 0x7b7c & (0x727d & ~0x2582)]);
            mapName(StringTableI.strings[0x37dc & ~0x44a5 & (~0x3cb2 & ~0x1ab3)], StringTableI.strings[0x5fdd & 0xfdd & (~0x7494 & 0x615b)]);
            mapName(StringTableI.strings[0x33cb & ~0x884 & (~0x6884 & ~0x7a85)], StringTableI.strings[~0x72a4 & 0x1ddb & (0x177b & ~0x4cb4)]);
            mapName(StringTableI.strings[~0x6011 & 0x1fcf & (~0x5ea3 & 0x7ed)], StringTableI.strings[0x3b6d & 0x7b6f & (~0x10b0 & 0x556f)]);
            mapName(StringTableI.strings[~0x4c20 & ~0x7c11 & (0x176f & 0x617f)], StringTableI.strings[~0x5600 & 0x274f & (0x3b5f & 0x94f)]);
            mapName(StringTableI.strings[~0x7ca7 & ~0x62a7 & (0x59f4 & 0x1b55)], StringTableI.strings[~0x508c & ~0x56a4 & (0x1573 & ~0x4626)]);
            registerNamed(StringTableI.strings[0x79ff & 0x39f6 & (~0x60a5 & ~0x7809)], StringTableI.strings[0x5d5f & 0x595b & (~0x4688 & ~0x5e88)], 0x444 & ~0x7f7a);
            mapName(StringTableI.strings[~0x5e83 & ~0x5e80 & (0x375 & 0x7556)], StringTableI.strings[~0x3282 & 0xd7d & (~0x2c28 & ~0x4c82)]);
            mapName(StringTableI.strings[~0x5888 & 0x7577 & (~0x5c21 & ~0x3429)], StringTableI.strings[0x3dff & ~0x5e80 & (~0x7028 & ~0x7a08)]);
            mapName(StringTableI.strings[~0x5aa3 & ~0x5e84 & (0x4958 & 0xd5f)], StringTableI.strings[0x71db & 0x63d9 & (~0x3ca0 & ~0x6682)]);
            registerNamed(StringTableI.strings[~0x3a00 & 0x47ff & (0x31fa & 0x315a)], StringTableI.strings[~0x1ea4 & 0x3d7b & (0x377f & 0x1fff)], ~0x7789 & 0x533a);
            mapName(StringTableI.strings[0x3df & 0x69ff & (0x75fc & ~0xe83)], StringTableI.strings[~0x2e82 & 0x615f & (~0x2a82 & ~0x4a22)]);
            mapName(StringTableI.strings[~0x1821 & ~0xc01 & (0x1b5e & 0x55f)], StringTableI.strings[0x237f & ~0x4c80 & (0x295f & 0xfdf)]);
            mapName(StringTableI.strings[0x97a & 0x79f8 & (0x27e4 & 0x316c)], StringTableI.strings[~0x7296 & 0x2969 & (~0x7288 & ~0x7a98)]);
            mapName(StringTableI.strings[0x176e & 0x7f3 & (~0x2c19 & ~0x4e18)], StringTable4.strings[0x27ff & 0x67f & (~0x2584 & ~0x3084)]);
            registerNamed(StringTableI.strings[0x76f & 0x257f & (~0x361c & ~0x294)], StringTableI.strings[0x9f5 & ~0x3a09 & (0x656d & ~0x5489)], 0x489 & ~0x4ff7);
            registerNamed(StringTableI.strings[0x756f & 0x2f6d & (~0x7408 & 0xbe7)], StringTableI.strings[0x2d76 & 0x2d7e & (0x51ff & ~0x6890)], 0xc & 0x1435);
            mapName(StringTable4.strings[~0x3a06 & 0x5fb & (~0x604 & ~0x216)], StringTableI.strings[~0x6e10 & 0x51e7 & (~0x5298 & ~0x1c98)]);
            mapName(StringTableI.strings[~0x4407 & 0x3dfc & (0x116e & 0x17e)], StringTableI.strings[0x13ff & 0x3ef & (~0x1606 & ~0x686)]);
            mapName(StringTableI.strings[0x33fb & 0x51ff & (0xf6a & 0x2dfb)], StringTableI.strings[0x256b & 0x56f & (~0x1410 & ~0x1410)]);
            mapName(StringTableI.strings[~0x4c83 & 0x377c & (0xfec & 0x196d)], StringTableI.strings[0x3b7d & ~0x680 & (~0x7090 & 0x5ef)]);
            mapName(StringTableI.strings[0x17f & 0x117e & (~0xe90 & 0x716f)], StringTableI.strings[0x16f & 0x216f & (~0x2610 & 0x75ef)]);
            mapName(StringTableI.strings[~0x3400 & ~0x600 & (~0x4c8f & 0x4379)], StringTableI.strings[~0x128c & ~0x648e & (0x71fd & ~0x2e80)]);
            mapName(StringTableI.strings[0x377 & ~0x7889 & (~0xe0d & ~0x5e85)], StringTableI.strings[~0x5688 & 0x63f7 & (~0x7e04 & ~0x7c80)]);
            mapName(StringTableI.strings[0x1d76 & ~0x6689 & (0x4bf4 & 0x4375)], StringTableI.strings[~0x5282 & 0x1d75 & (0x37d & 0x137f)]);
            // Each call links an id and a name in both directions; if a later call reuses an id or
            // a name, the forward entry is overwritten and the earlier reverse entry still points
            // at the old partner.
            mapId(~0x6fbe & 0x48af, StringTableI.strings[0x3f7f & ~0x4022 & (0xdbf & 0x213f)]);
            mapId(~0x7cf4 & 0x1432, StringTableI.strings[~0x40e0 & ~0x40e0 & (0x173f & ~0x3ec0)]);
            mapId(~0x5e74 & 0x1043, StringTableQ.strings[0x5bf8 & ~0x1405 & (0x3778 & ~0x2080)]);
            mapId(0x3884 & 0x404, StringTableI.strings[~0x2690 & ~0x7889 & (0x45f2 & 0x4da3)]);
            mapId(0x105 & 0x9f, StringTableI.strings[0x276d & 0x257c & (0x11fc & 0x1db5)]);
            mapId(~0x7be9 & 0x6246, StringTable3.strings[0x2271 & ~0x49a5 & (~0x210e & 0x43e9)]);
            mapId(0xa97 & 0x447, StringTableI.strings[0x6f7f & ~0x7e40 & (~0x4cc9 & 0x2b26)]);
            mapId(0x302c & 0x908, StringTableI.strings[0x5aa & 0x1b9 & (0x232a & ~0x3491)]);
            mapId(~0x1ee6 & 0x44f, StringTableI.strings[0x31bb & 0x5d2b & (~0x3e11 & 0x41ae)]);
            mapId(0xe & ~0x4ff4, StringTableI.strings[0x13ed & 0x53ae & (~0x2251 & ~0x3281)]);
            mapId(~0x5754 & 0x70b, StringTableQ.strings[~0x7b06 & ~0x7f00 & (0x46fb & ~0xa02)]);
            mapId(0x48fd & 0x70c, StringTableI.strings[0xfaf & 0x5ff & (~0x4cd0 & 0x313f)]);
            mapId(0x150d & ~0x3fc0, StringTableI.strings[0x23b9 & ~0x5e46 & (0x3735 & ~0x66ce)]);
            mapId(0x6f & 0x440e, StringTableI.strings[~0x58c4 & ~0x5c40 & (0x1777 & 0x1573)]);
            mapId(~0x77b0 & 0x439f, StringTableI.strings[0x5dff & 0x3dff & (~0x44c0 & 0x3b5)]);
            mapId(0x1e31 & ~0x3f2d, StringTableI.strings[0x23bf & 0x233f & (0x55ff & 0x1d77)]);
            mapId(0x2033 & ~0x7cea, StringTableI.strings[0x77d & ~0x5804 & (0x6939 & 0x6f39)]);
            mapId(0x111a & 0x4052, StringTableI.strings[0x777b & 0x97b & (0x2f7b & 0x3fbf)]);
            mapId(~0x70ec & 0x37, StringTableI.strings[0x517d & ~0x48c2 & (~0x4c0 & ~0x7640)]);
            mapId(~0x7faa & 0x81c, StringTableI.strings[0x35ff & 0x177f & (0x2b3f & 0x2f3f)]);
            mapId(0x2197 & 0x21d, StringTableI.strings[~0x7cbe & ~0x408c & (~0x6e84 & 0x355b)]);
            mapId(0x2016 & 0x161e, StringTableI.strings[~0x3824 & ~0x1c20 & (0x1d4f & ~0x1628)]);
            mapId(~0x6ba8 & 0x917, StringTableI.strings[~0x7412 & 0x2d5f & (~0x3c88 & 0x1fdf)]);
            mapId(0x2c59 & 0x4018, StringTableI.strings[0x6f6f & 0x6747 & (0x71ef & 0x11ef)]);
            mapId(0x51d & 0x109b, StringTableI.strings[~0x4c81 & ~0x5094 & (0x11fa & ~0x5ca7)]);
            mapId(~0x7ae5 & 0x5b, StringTableI.strings[0x494a & 0x94b & (~0x6a80 & 0x27cf)]);
            mapId(0x2569 & 0x5224, StringTableI.strings[0x554e & 0x1d6e & (~0x10b2 & ~0x2492)]);
            mapId(0x2839 & 0x221, StringTableI.strings[0x1d7f & 0x214f & (0x415e & ~0x3480)]);
            mapId(0x4a2 & ~0x4e94, StringTableI.strings[~0x5027 & ~0x4ca5 & (0x5955 & ~0x460c)]);
            mapId(0x33 & 0x127, StringTableI.strings[0x4dd2 & 0x317f & (0x4573 & 0x2557)]);
            mapId(0x224 & ~0x2f10, StringTableI.strings[~0x2029 & ~0x42a9 & (0x2177 & 0x3ff)]);
            mapId(0x14a6 & 0x4227, StringTableI.strings[~0x5a21 & ~0x4ea7 & (0x41da & ~0x87)]);
            mapId(0x502f & 0x427, StringTableI.strings[0x315e & 0x115a & (~0x7004 & ~0x7405)]);
            mapId(0x4928 & 0x202f, StringTableI.strings[~0x2a02 & ~0x3623 & (0x77dd & 0x1f5c)]);
            mapId(0x29 & 0x247b, StringTableI.strings[~0x7280 & 0x457f & (~0xea0 & 0x615e)]);
            mapId(~0x6695 & 0x46ae, StringTableI.strings[0x7e7 & 0x43e9 & (0x6168 & 0x178)]);
            mapId(0xab & 0x27b, StringTableI.strings[~0x2c8c & ~0x7698 & (0x5dee & 0x2577)]);
            mapId(0x1246 & 0x2de7, StringTableI.strings[0x36b & 0xb7b & (0x617b & ~0x5a88)]);
            mapId(0xac7 & 0x445f, StringTableI.strings[0x43fd & ~0x482 & (~0x7498 & ~0x3698)]);
            mapId(0x1a49 & 0xc9, StringTable4.strings[~0x612 & 0x27ed & (~0x1a04 & ~0x3a16)]);
            mapId(0xc4b & ~0x5f91, StringTableI.strings[0x7969 & 0x6579 & (~0x3685 & 0x19e8)]);
            mapId(0x1b7b & ~0x7fb0, StringTableI.strings[0x376e & 0x736e & (0x556a & ~0x7815)]);
            mapId(0x47c & 0x39cc, StringTableI.strings[~0x7809 & ~0x708a & (~0x1ea0 & 0x535f)]);
            mapId(0x37d & 0x38cd, StringTableI.strings[~0x1293 & ~0x1613 & (0x2fec & 0x15fc)]);
            mapId(0x4f & 0x2bce, StringTableI.strings[~0x5680 & ~0x5600 & (~0x7490 & 0x1ee)]);
            mapId(0x6f52 & 0x10d8, StringTableI.strings[~0x3801 & 0x437e & (0x21fd & 0x1f0)]);
            mapId(0x38fc & ~0x7faa, StringTableI.strings[~0x4404 & ~0x6c84 & (~0x1689 & 0x697e)]);
            mapId(~0x7b0a & 0x6b55, StringTableI.strings[0x137e & ~0x4c81 & (0x2174 & 0x3f7c)]);
        } catch (Throwable e) {
            // Catching Throwable also covers errors from the model loader and deserializers;
            // fields assigned after the failing step keep their initial values, and the maps keep
            // whatever was added before it.
            client.isSafeMode = (0x1220 & 0x210c) != 0;
            client.getLogger().error(StringTableI.strings[0x17ff & 0x6d7e & (~0x3689 & ~0x3c88)], e);
        }
    }

    /**
     * Writes both maps so either lookup direction works; nothing checks for earlier entries with
     * the same id or name.
     */
    private void mapId(int id, String name) {
        idToName.put(id, name);
        nameToId.put(name, id);
    }

    private void mapName(String id, String kind) {
        // Delegates with a fixed layer value, so all mapName definitions share the same layer.
        registerNamed(id, kind, 0x4009 & 0x1893);
    }

    private void registerEntry(ActorRenderer renderer) {
        // Membership in loadedNames acts as a filter: only ids whose prefix was found among the
        // shared materials are stored, and the warning reports the renderer's kind, not its id.
        if (loadedNames.contains(renderer.id))
            definitionsByName.put(renderer.id, renderer);
        else
            client.getLogger().warn(StringTableI.strings[~0x6c08 & ~0x2e88 & (0x2ff7 & 0x4377)] + renderer.kind + StringTableI.strings[~0x4c86 & ~0x3686 & (0x4d7c & 0x4f7c)]);
    }

    private void registerNamed(String id, String kind, int layer) {
        // Builds the renderer, applies the layer through the chained setLayer call, and passes the
        // result to the loadedNames filter.
        registerEntry(new ActorRenderer(id, kind).setLayer(layer));
    }

    private static String readAll(InputStream in) throws IOException {
        // try-with-resources closes the stream even when reading fails; IOUtils.toString with no
        // charset argument decodes using the platform default charset.
        try (InputStream stream = in) {
            return IOUtils.toString(stream);
        }
    }
}
