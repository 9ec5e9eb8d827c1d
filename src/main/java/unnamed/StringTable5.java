/*
 * Builds a table of 1024 string literals once, during class initialization, and leaves it in one
 * array that other code reads by slot number. The static initializer allocates the array, points
 * values at that same array object, and then stores each literal at a slot given by a bitwise
 * expression of int literals. Those expressions are compile-time constants, so every string's slot
 * is fixed when the class is compiled. There are no methods, so that single pass of stores is all
 * the code does. The only shared state is the one array, reachable through both public fields, and
 * the JVM fills it before the first read of either field.
 */
package unnamed;

// Shared string constants, looked up by index.
public class StringTable5
{
    /**
     * Not final, so any code can overwrite a single entry or swap in a different array.
     * Overwriting an entry shows through values too, because both fields hold one array. Assigning
     * a new array here leaves values pointing at the old one, and after that the two fields
     * disagree.
     */
    public static String[] strings;
    /**
     * Set only by aliasing, never by an allocation of its own. As long as neither field is
     * reassigned, values[i] and strings[i] read the same element.
     */
    public static String[] values;

    /**
     * Runs once per class loader, when the class is first initialized, for example on the first
     * read of either field. If a store here threw, such as one with an index outside 0 to 1023,
     * the error would surface as ExceptionInInitializerError. Every later use of the class in that
     * loader would then fail with NoClassDefFoundError.
     */
    static
    {
        // The AND keeps only the bits set in both literals. 0x544a is 0101 0100 0100 1010 and
        // 0x2530 is 0010 0101 0011 0000, which leaves 0000 0100 0000 0000, that is 0x400 or 1024.
        // Valid slots are therefore 0 through 1023, and any slot that no statement writes stays
        // null.
        strings = new String[0x544a & 0x2530];
        // The alias is made before the stores, but the order does not matter: there is only one
        // array, so every store below through strings is visible through values as well.
        values = strings;
        // Each store's slot comes only from its index expression, not from where the statement
        // sits in this block. 0x801 has bits 11 and 0, and 0x1584 has neither, so the AND is 0 and
        // this literal goes to slot 0. Moving a statement changes nothing, but editing its
        // expression moves the string. If two expressions gave the same slot, the later store
        // would silently replace the earlier one.
        strings[0x801 & 0x1584] = "addServer.resourcePack.";
        // 0x0b supplies bits 3, 1 and 0, and 0xa5 supplies bits 7, 5, 2 and 0. Only bit 0 is
        // common, and 0x90b's bit 11 has no partner, so this is slot 1.
        strings[0xa5 & 0x90b] = "ENABLED";
        // The low bytes 0x06 and 0xba share only bit 1, and 0x11ba lacks bit 10, so this is slot
        // 2. The upper-case and lower-case spellings around here are separate entries, since
        // String.equals is case-sensitive.
        strings[0x406 & 0x11ba] = "DISABLED";
        // With ~, the first int is inverted in all 32 bits before the AND, so the result keeps the
        // bits of the second literal that the first lacks. 0x5203 has bits 14, 12, 9, 1 and 0.
        // 0x56f8 has 14, 12 and 9 but not 1 or 0, so the slot is 3.
        strings[~0x56f8 & 0x5203] = "disabled";
        // The low nibble 0x6 (bits 2 and 1) and 5 (bits 2 and 0) share only bit 2, so this is slot
        // 4.
        strings[0x1a16 & 5] = "PROMPT";
        strings[~0x6f8a & 0x60f] = "prompt";
        strings[0x1016 & 0x22a6] = "Discord RPC";
        strings[0x2c87 & 0x117] = "Discord RPC settings";
        strings[~0x7ff7 & 0x2748] = "Show nickname";
        strings[0x474b & ~0x7fe6] = "Show server";
        strings[0x14a & ~0x3dd5] = "Source";
        strings[0x220b & 0x14cb] = "TITLE";
        strings[0x488c & ~0x4bd3] = "SUBTITLE";
        strings[0x101d & 0x22cf] = "TIMES";
        strings[~0x7960 & 0x300e] = "CLEAR";
        // A java.util.Formatter pattern in which %d takes one integral argument: String.format
        // with this pattern and 3 yields the text ending in #3. With no argument, String.format
        // throws MissingFormatArgumentException. 0xa1f & 0x21af keeps only the shared low nibble
        // 0xf, so this is slot 15.
        strings[0xa1f & 0x21af] = "Netty Epoll Server IO #%d";
        // These four fragments carry their own separators. The later three begin with a comma and
        // a space, and all four end with a colon and a space, so joining them alternately with
        // numbers needs no extra punctuation.
        strings[0xa10 & ~0x7be9] = "cache: ";
        strings[0x211 & ~0x3e6a] = ", tcache: ";
        strings[0x23b2 & 0x1b] = ", allocated: ";
        strings[~0x56a4 & 0x5233] = ", tallocated: ";
        // Opens with a square bracket and ends with a space. The next slot ends with ')]', so
        // editing one without the other unbalances any text built from both.
        strings[0x22b4 & 0x11d] = "[Vector2f ";
        strings[0x1c15 & 0x117] = ")]";
        // Same single-%d shape as the other IO thread-name pattern: exactly one integral argument
        // is consumed.
        strings[~0x70e8 & 0x16] = "Netty Local Server IO #%d";
        strings[0x597 & ~0x55c8] = "Netty Server IO #%d";
        // Starts and ends with a slash, while the two file names after it are bare and carry no
        // separator of their own.
        strings[0x761c & 0xdb] = "/assets/";
        strings[~0x7fc6 & 0x419] = "pack.mcmeta";
        strings[0x181e & 0x449a] = "pack.png";
        strings[0xd9b & ~0x7de4] = "realms";
        // Relative, with no leading slash but a trailing one, so a file name appended directly
        // lands inside that directory.
        strings[0x203f & 0x1c1c] = "cmclient/icons/modules/";
        // HTTP header names are case-insensitive on the wire, but each one here is stored exactly
        // as written.
        strings[0x19d & 0x23d] = "Authorization";
        // The trailing space matters: a token concatenated after it is separated from the scheme
        // word by exactly one space, as the Authorization header's Bearer form requires.
        strings[~0x7ee1 & 0x263e] = "Bearer ";
        // A plain media type. The next slot holds the wildcard media range, which in an Accept
        // header admits any type.
        strings[0x45f & ~0x5de0] = "application/json";
        strings[0x1a21 & 0x120] = "*/*";
        // A complete User-Agent value kept as one literal. It has no format specifiers, so it
        // stays exactly as written.
        strings[0x223 & ~0x4f9a] = "Mozilla/5.0 (XboxReplay; XboxLiveAuth/3.0) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/71.0.3578.98 Safari/537.36";
        strings[0x926 & ~0x6d4d] = "Accept-Language";
        strings[0x1127 & 0x4823] = "Accept-Charset";
        strings[0x2025 & 0x42a4] = "oooooo";
        strings[0xaed & ~0x1ada] = "Oooooo";
        strings[~0x5941 & 0x26] = "oOoooo";
        strings[0x40e7 & 0x2b27] = "ooOooo";
        strings[~0x27d5 & 0x279] = "oooOoo";
        strings[~0x5f52 & 0x1269] = "ooooOo";
        strings[0x22a & ~0x7394] = "oooooO";
        // Five upper-case names with underscores, stored as exact text. A lookup such as
        // Enum.valueOf accepts only an identical spelling and throws IllegalArgumentException for
        // anything else.
        strings[~0x1754 & 0x122b] = "ADD_PLAYER";
        strings[0x1c3c & 0x202c] = "UPDATE_GAME_MODE";
        strings[~0x6dc2 & 0x412f] = "UPDATE_LATENCY";
        strings[0xe6f & ~0x2f51] = "UPDATE_DISPLAY_NAME";
        strings[~0x710 & 0x22f] = "REMOVE_PLAYER";
        // A bare command word, followed by dotted keys that share its name as a segment. The keys
        // are stored as text only and hold no message themselves.
        strings[~0x5d4f & 0x5c30] = "toggledownfall";
        strings[0xd33 & 0x7079] = "commands.downfall.usage";
        strings[0x2432 & ~0x274d] = "commands.downfall.success";
        // A directory fragment with a trailing slash, then a name fragment with a leading slash.
        // Placing a value between them, as servers/ + abc + /icon, gives servers/abc/icon.
        strings[~0x3ec8 & 0x833] = "servers/";
        strings[0x634 & ~0x27c3] = "/icon";
        // Complete status sentences with their own punctuation and no placeholders.
        strings[~0x6fc2 & 0x4035] = "Client out of date!";
        strings[~0x7b41 & 0x6936] = "Server out of date!";
        strings[0x37 & 0x4b7] = "(no connection)";
        // A bare unit with no leading space, so 42 concatenated before it reads 42ms.
        strings[0x39 & ~0x7ec1] = "ms";
        strings[0x239 & ~0x5a46] = "Pinging...";
        strings[0x103a & 0x283a] = "Invalid icon for server ";
        // Another single-%d thread-name pattern. The Server Connector # entry further down has no
        // specifier, so it can only get its number by concatenation.
        strings[0x403b & 0x16ff] = "Server Pinger #%d";
        // Resource paths with no leading slash, so they are relative to whatever root the reading
        // code resolves them against.
        strings[0x48bc & ~0x5f83] = "textures/misc/unknown_server.png";
        strings[0x237d & 0x83d] = "textures/gui/server_selection.png";
        strings[~0x7e40 & 0x587e] = "bold";
        strings[~0x7ec0 & 0x2cbf] = "italic";
        strings[~0x67a4 & 0x2440] = "underlined";
        strings[0x1c1 & 0x7069] = "strikethrough";
        strings[0x6c43 & 0x256] = "obfuscated";
        strings[0x5cb & ~0x47ac] = "insertion";
        strings[~0x5c2b & 0x47] = "clickEvent";
        strings[0x174d & 0x45] = "hoverEvent";
        strings[0x46e & ~0x7cb8] = "**:**";
        // Lower-case effect names alternate with dotted keys for them, and a few are followed by a
        // UUID in text form.
        strings[~0x5fb8 & 0x4c7] = "potion.moveSpeed";
        // Canonical 8-4-4-4-12 hexadecimal form, which UUID.fromString parses. Changing any digit
        // gives a different UUID.
        strings[0x868 & 0x75ce] = "91AEAA56-376B-4498-935B-2F7F68070635";
        strings[0x304b & ~0x7e06] = "slowness";
        strings[0xca & ~0x65b1] = "potion.moveSlowdown";
        strings[0x65cf & 0xa4b] = "7107DE5E-7CE8-4030-940E-514C1F160890";
        strings[~0x3c91 & 0x44d] = "haste";
        strings[0x4d & 0x2ff] = "potion.digSpeed";
        strings[0x4c4e & 0x13fe] = "mining_fatigue";
        strings[~0x5eb0 & 0x166f] = "potion.digSlowDown";
        strings[~0x3baf & 0x5d] = "strength";
        strings[~0x3b0a & 0x853] = "potion.damageBoost";
        strings[~0x262c & 0x252] = "648D7064-6A60-4F59-8ABE-C2C23A6DD7A9";
        strings[~0x5ba8 & 0x4853] = "instant_health";
        strings[~0x7fa9 & 0xd4] = "potion.heal";
        strings[0x405d & ~0x7d2a] = "instant_damage";
        strings[0x607f & 0x8d6] = "potion.harm";
        strings[~0x3f80 & 0x3457] = "jump_boost";
        strings[~0x6ba6 & 0xda] = "potion.jump";
        strings[~0x5ba4 & 0xb59] = "nausea";
        strings[0x205e & 0x5fa] = "potion.confusion";
        strings[~0x77a0 & 0x52fb] = "regeneration";
        strings[0x21dc & ~0x37a3] = "potion.regeneration";
        strings[0xadd & ~0x4ea0] = "resistance";
        strings[~0x7f21 & 0x285e] = "potion.resistance";
        strings[0x395f & ~0x3fa0] = "fire_resistance";
        strings[0x460 & 0x1979] = "potion.fireResistance";
        strings[0x2e3 & 0x616d] = "water_breathing";
        strings[0x2963 & 0x167a] = "potion.waterBreathing";
        strings[0x1567 & ~0x3d1c] = "invisibility";
        strings[0x56e & 0x4264] = "potion.invisibility";
        strings[0x21ed & ~0x399a] = "potion.blindness";
        strings[0xb66 & 0x4466] = "night_vision";
        strings[0x867 & 0x1077] = "potion.nightVision";
        strings[~0x7f06 & 0xe68] = "hunger";
        strings[0x706b & ~0x7716] = "potion.hunger";
        strings[0x26a & ~0x7f94] = "weakness";
        strings[~0x7c00 & 0x86b] = "potion.weakness";
        strings[0xec & ~0x5693] = "22653B89-116E-49DC-9B6B-9971489B5BE5";
        strings[0x37d & 0x4c6f] = "poison";
        strings[0x107f & ~0x7c91] = "potion.poison";
        strings[0x586f & 0x277f] = "potion.wither";
        strings[0x274 & ~0x738f] = "health_boost";
        strings[~0x278e & 0x22fd] = "potion.healthBoost";
        strings[0x2576 & ~0x7f8c] = "5D6F0BA2-1186-46AC-B896-C61C5CEE99CC";
        strings[~0x1e0c & 0x77] = "absorption";
        strings[~0x798b & 0x5174] = "potion.absorption";
        strings[~0x7f02 & 0x4b77] = "saturation";
        strings[0x26f6 & 0x1977] = "potion.saturation";
        strings[~0x6708 & 0x7f] = "tintindex";
        strings[0x4d7a & 0x107c] = "cullface";
        strings[~0x7c04 & 0x7d] = "textures/entity/endermite.png";
        strings[~0x7785 & 0x407f] = "attached";
        strings[0x377f & 0xfb] = "disarmed";
        // The leading space is part of the text, so 12 concatenated before it reads 12 frames.
        strings[0x4fc & ~0x5f82] = " frames";
        // Display-name keys of the shape entity.<name>.name, where only the middle segment
        // differs.
        strings[0x487d & ~0x4e82] = "entity.horse.name";
        strings[0x27f & ~0x7e81] = "entity.donkey.name";
        strings[0x4e7f & 0x107f] = "entity.mule.name";
        strings[~0x3d7f & 0x388a] = "entity.zombiehorse.name";
        strings[~0x3b1e & 0x89] = "entity.skeletonhorse.name";
        strings[~0x3b30 & 0x2982] = "eating";
        // Dotted sound names. Every segment is part of the name, so a lookup has to match the
        // whole string exactly.
        strings[~0x676c & 0x4a3] = "mob.horse.land";
        strings[~0x7f79 & 0x1ec] = "HorseChest";
        strings[0x14d7 & ~0x765a] = "mob.horse.armor";
        strings[0x23ce & 0x1887] = "mob.horse.leather";
        strings[0x1b8f & 0x40d7] = "mob.horse.zombie.death";
        strings[~0x3777 & 0x24ee] = "mob.horse.skeleton.death";
        strings[0x1089 & 0x6199] = "mob.horse.death";
        strings[~0x3d75 & 0x109a] = "mob.horse.donkey.death";
        strings[~0x7764 & 0x28b] = "mob.horse.zombie.hit";
        strings[0x18e & 0x2dd] = "mob.horse.skeleton.hit";
        strings[0x408d & 0x248d] = "mob.horse.hit";
        strings[0x24ae & 0x409e] = "mob.horse.donkey.hit";
        strings[0x88f & ~0x7860] = "mob.horse.zombie.idle";
        strings[~0x3f2a & 0x4b2] = "mob.horse.skeleton.idle";
        strings[0x30f5 & 0x4a91] = "mob.horse.idle";
        strings[0x2ab6 & 0x1d2] = "mob.horse.donkey.idle";
        strings[0x5ad7 & 0x2493] = "mob.horse.angry";
        strings[0x4dd & ~0x376b] = "mob.horse.donkey.angry";
        strings[0x2495 & 0x12b7] = "mob.horse.gallop";
        strings[0x28b6 & 0x96] = "mob.horse.breathe";
        strings[~0x7508 & 0x309f] = "mob.horse.wood";
        strings[~0x5345 & 0x4098] = "mob.horse.soft";
        // Ends with a slash, so it can prefix a file name directly.
        strings[0x39d & 0x149b] = "horse/";
        strings[0x60de & 0x169a] = "mob.chickenplop";
        strings[~0x1744 & 0x6db] = "mob.horse.jump";
        // Mixed-case tag names. Comparisons on them are case-sensitive, so Temper and temper would
        // be different keys.
        strings[0xa9c & 0x11bc] = "EatingHaystack";
        strings[0x589d & 0x39f] = "ChestedHorse";
        strings[~0x7b61 & 0x409e] = "HasReproduced";
        strings[~0x7d00 & 0x209f] = "Bred";
        strings[~0x2f5d & 0x9a0] = "Variant";
        strings[0x10a5 & ~0x5f5e] = "Temper";
        strings[0x40a2 & ~0x5f4c] = "Tame";
        strings[0x1fb & ~0x475c] = "OwnerUUID";
        strings[0x46e5 & 0x28a4] = "ArmorItem";
        strings[~0x535a & 0x3ad] = "SaddleItem";
        strings[0x10e6 & 0xea6] = "Speed";
        strings[0x43e7 & 0x28a7] = "horse.jumpStrength";
        strings[~0x3343 & 0x3a8] = "Jump Strength";
        // Three armor texture paths that differ only in the material word before .png.
        strings[0x2e9 & ~0x1f54] = "textures/entity/horse/armor/horse_armor_iron.png";
        strings[0x20fa & ~0x3e50] = "textures/entity/horse/armor/horse_armor_gold.png";
        strings[0x56bf & ~0x7754] = "textures/entity/horse/armor/horse_armor_diamond.png";
        strings[~0x5f53 & 0x49bc] = "meo";
        strings[~0x7f52 & 0x1ed] = "goo";
        strings[0x8fe & 0x26ae] = "dio";
        // Seven coat texture paths, one per colour word in the file name, followed by seven
        // three-letter strings.
        strings[0x69af & 0x14bf] = "textures/entity/horse/horse_white.png";
        strings[0xf5 & 0x18b0] = "textures/entity/horse/horse_creamy.png";
        strings[0x11b7 & ~0x7f0e] = "textures/entity/horse/horse_chestnut.png";
        strings[0x20ba & 0x4ab6] = "textures/entity/horse/horse_brown.png";
        strings[0xaf3 & 0xbb] = "textures/entity/horse/horse_black.png";
        strings[0xcbc & ~0x4e4a] = "textures/entity/horse/horse_gray.png";
        strings[0xaf5 & ~0x6f40] = "textures/entity/horse/horse_darkbrown.png";
        strings[0xbe & 0x21b6] = "hwh";
        strings[~0x2f48 & 0x8ff] = "hcr";
        strings[~0x4c47 & 0x44bc] = "hch";
        strings[~0x5e46 & 0x58fd] = "hbr";
        strings[0xfa & ~0x7f40] = "hbl";
        strings[0x1bb & 0x44bb] = "hgr";
        strings[0x30bc & 0x6fc] = "hdb";
        // Four marking texture paths, followed by four short strings.
        strings[0x16bd & 0x40bd] = "textures/entity/horse/horse_markings_white.png";
        strings[~0x5f41 & 0xafe] = "textures/entity/horse/horse_markings_whitefield.png";
        strings[0x5bf & ~0x7540] = "textures/entity/horse/horse_markings_whitedots.png";
        strings[0x41c2 & 0x20f0] = "textures/entity/horse/horse_markings_blackdots.png";
        strings[0x12cd & 0xc1] = "wo_";
        strings[0x54e3 & 0x1c6] = "wmo";
        strings[0x30c3 & ~0x3f2c] = "wdo";
        strings[0x40d5 & 0x1cc] = "bdo";
        // Each upper-case constant name is followed by a readable phrase in the next slot.
        strings[0x64c5 & 0x11dd] = "POSITIVE";
        strings[0xe6 & 0x3ec6] = "Towards positive";
        strings[0x8c7 & 0x13e7] = "NEGATIVE";
        strings[0x40d8 & 0x20ec] = "Towards negative";
        // Labels stored as shown. None holds a format specifier, so none needs arguments.
        strings[0x22db & 0x10c9] = "Login with Mojang Account";
        strings[0xcb & ~0x7b31] = "Login with Microsoft Account";
        strings[~0x7734 & 0x4ef] = "Minecraft Account Manager";
        strings[~0x6323 & 0x20ec] = "Email or nickname";
        strings[0x24dd & 0x40cf] = "Password";
        strings[0x60ce & 0x10de] = "I/O exception thrown during Microsoft HTTP requests";
        strings[~0x7d20 & 0x48cf] = "Weapon modifier";
        strings[0x40d0 & ~0x7806] = "Flower Forest";
        strings[~0x6f0e & 0x9d5] = "No instances";
        // No space after the colon, so 70000 concatenated after it reads port out of range:70000.
        strings[0x2afe & 0x1d2] = "port out of range:";
        strings[0x2d3 & ~0x722c] = "Could not set port";
        // Messages about list-tag type rules, kept as complete sentences with no placeholders.
        strings[~0x3529 & 0x10dd] = "Missing type on ListTag";
        strings[0x43d7 & ~0x4f2a] = "Invalid TagEnd added to ListTag";
        strings[0x49d7 & ~0x7f09] = "Adding mismatching tag types to tag list";
        strings[0x45d7 & ~0x7728] = "index out of bounds to set tag in tag list";
        strings[~0x2c26 & 0x4f8] = "stat.depleted";
        strings[0x4f9 & 0x20db] = "EntryDoor";
        // These two end with a colon and a space, so text concatenated after them follows after
        // one space.
        strings[0x10da & 0xde] = "Invalid font: ";
        strings[~0x3f20 & 0xfb] = "Error reading font: ";
        strings[0x19df & 0xdc] = "KERNING";
        strings[0x14dd & 0x42dd] = "KERNING_ON";
        strings[0x6de & 0x20fe] = "text cannot be null.";
        // A whole sentence, including its final period, kept as a single literal.
        strings[0x50ff & 0xadf] = "The UnicodeFont must have at least one effect before any glyphs can be loaded.";
        // These name JDK-internal classes and a field, not public API. They only work if
        // they match the running JDK's internals exactly, character for character.
        strings[0x10e0 & 0xae1] = "sun.font.FontManager";
        // The protocol of the account sign-in's redirect address, which BrowserFrame answers.
        strings[0xf9 & 0xfe1] = "client-login";
        strings[~0x6d19 & 0x20e3] = "sun.font.PhysicalFont";
        strings[0x44e7 & 0x1beb] = "platName";
        strings[0xe7 & 0x63e4] = "*(";
        strings[0x18e7 & ~0x5e1a] = "):";
        // Dotted sound names, followed by a mixed-case tag name stored exactly.
        strings[0x14ee & 0x22e6] = "mob.skeleton.say";
        strings[~0x7f18 & 0x4ee7] = "mob.skeleton.hurt";
        strings[~0x2f03 & 0x20e8] = "mob.skeleton.death";
        strings[~0x7f10 & 0x60e9] = "mob.skeleton.step";
        strings[0x26ee & 0x48fb] = "SkeletonType";
        strings[0xeb & ~0x7f10] = "Enable face culling: ";
        // A suffix that starts with an underscore and a directory prefix that ends with a slash.
        // prefix + oak + suffix gives models/block/oak_leaves.json.
        strings[~0x5c12 & 0xec] = "_leaves.json";
        strings[0x56ff & ~0x5f12] = "models/block/";
        // Diagnostic fragments: each sentence ends with a colon and a space, and the two
        // continuation pieces begin with a comma, so details sit in the gaps between them.
        strings[0x3fe & 0x40ef] = "SmartLeaves: Model is not cube, general quads: ";
        strings[0x6ef & 0x40ef] = ", model: ";
        strings[0xcf2 & 0x12f1] = "SmartLeaves: Model is not cube, side: ";
        strings[0x34f9 & ~0x3e0a] = ", quads: ";
        // Upper-case result names, followed by the single word ON, all stored as exact text.
        strings[0x4f2 & ~0x7709] = "NOT_POSSIBLE_HERE";
        strings[~0x1f0c & 0x2f3] = "NOT_POSSIBLE_NOW";
        strings[0xdfc & 0xf5] = "TOO_FAR_AWAY";
        strings[0xfd & ~0x6e08] = "OTHER_PROBLEM";
        strings[0x24fe & 0x8f7] = "NOT_SAFE";
        strings[0x1f7 & ~0x1908] = "ON";
        // Validation message fragments. The first ends with 'of ' and the second begins with a
        // comma, so numbers concatenated between them are spaced on both sides.
        strings[0xfa & 0x22f9] = "Expected aisle with height of ";
        strings[0xcf9 & 0x40ff] = ", but was given one with a height of ";
        strings[0x51fa & 0x6fa] = "Not all rows in the given aisle are the correct width (expected ";
        strings[~0x7d00 & 0x68fb] = ", found one with ";
        strings[0x44fc & ~0x5d00] = "Empty pattern for aisle";
        strings[0x68fd & 0x2fd] = "Predicates for character(s) ";
        strings[0x20fe & 0x18fe] = " are missing";
        // Five %d specifiers, consumed left to right. Arguments 2, 16, 8, 8, 4 give 'Unable to
        // load miplevel: 2, image is size: 16x8, expected 8x4'. Fewer than five arguments throws
        // MissingFormatArgumentException, and any extra ones are ignored.
        strings[0x28ff & ~0x7c00] = "Unable to load miplevel: %d, image is size: %dx%d, expected %dx%d";
        strings[0x100 & 0x783] = "broken aspect ratio and not an animation";
        strings[~0x6ede & 0x559] = "invalid frameindex ";
        strings[0x4953 & 0x30a] = "minecraft:blocks/leaves_";
        // Short labels with no separators, unlike the fragments around them.
        strings[~0x7ee4 & 0x13a7] = "Generating mipmaps for frame";
        strings[0x410e & 0x1134] = "Frame being iterated";
        strings[0x1a5 & ~0x24b0] = "Frame index";
        strings[0xd06 & 0x53b7] = "Frame sizes";
        // toString-style fragments. The first opens a brace and a single quote, and each later one
        // starts with ', ' and ends with '=', so a field value goes after each.
        strings[0xf07 & ~0x5e78] = "TextureAtlasSprite{name='";
        strings[0x148 & 0x490b] = ", frameCount=";
        strings[0x2589 & ~0x3ef2] = ", rotated=";
        strings[0x12a & 0x651a] = ", x=";
        strings[0x14f & 0x710b] = ", y=";
        strings[~0x6ef3 & 0x55d] = ", u0=";
        strings[0x512d & 0xd4d] = ", u1=";
        strings[0x230f & 0x90e] = ", v0=";
        strings[0x50f & 0x218f] = ", v1=";
        // Two-letter suffixes, each followed by an error prefix ending in ': ', so concatenated
        // detail follows after one space.
        strings[0x13d & 0x1150] = "_n";
        strings[0x2551 & ~0x66ca] = "Error loading normal texture: ";
        strings[~0x382d & 0x133] = "_s";
        strings[~0x3e6c & 0xd17] = "Error loading specular texture: ";
        strings[0x3914 & ~0x3eea] = "multiplayer.downloadingTerrain";
        // Six upper-case names stored as exact text.
        strings[0x1355 & ~0x16c2] = "THIRD_PERSON";
        strings[0x916 & 0x213e] = "FIRST_PERSON";
        strings[0x11f & ~0x6228] = "HEAD";
        strings[0x4118 & 0x1918] = "GUI";
        strings[0x319 & 0x2ddb] = "GROUND";
        strings[~0x5c40 & 0x451a] = "FIXED";
        // Ends with a space. The next entry ends with # and has no %d, so its number must be
        // concatenated.
        strings[0x171b & 0x11f] = "Connecting to ";
        strings[~0x5ee3 & 0x559d] = "Server Connector #";
        strings[0x91f & ~0x7ec2] = "Aborted";
        strings[0x135e & 0x13e] = "connect.connecting";
        strings[0x4f9f & 0x15f] = "connect.authorizing";
        strings[0xb24 & 0x5a9] = "cmclient/icons/settings.png";
        strings[0x1a1 & 0x131] = "SMOOTH";
        // The message names an inclusive range of 0 to 63, but the string itself enforces nothing.
        strings[0x2dab & 0x372] = "Map colour ID must be between 0 and 63 (inclusive)";
        strings[0x213b & 0x4923] = "container.chestDouble";
        strings[0x324 & 0x293d] = "FOOT";
        strings[0x37d & 0x2925] = "foot";
        strings[0x16e & 0x736] = "That name is already taken.";
        // A command word, then its usage, failure and success keys.
        strings[0x5127 & ~0x5cd8] = "pardon";
        strings[0x1d3b & ~0x7ed7] = "commands.unban.usage";
        strings[~0x7e16 & 0x4d29] = "commands.unban.failed";
        strings[~0x7cd5 & 0x452f] = "commands.unban.success";
        // Six state names: LOCKED or UNLOCKED, each with no suffix, _HOVER or _DISABLED, giving
        // two by three combinations.
        strings[0x17b & 0x152b] = "LOCKED";
        strings[~0x3ed3 & 0x212e] = "LOCKED_HOVER";
        strings[0x292d & ~0x7cd2] = "LOCKED_DISABLED";
        strings[0x553f & ~0x54d1] = "UNLOCKED";
        strings[0x1af & 0x17f] = "UNLOCKED_HOVER";
        strings[~0x3e8f & 0x39b4] = "UNLOCKED_DISABLED";
        strings[~0x76c2 & 0x4133] = "weather";
        strings[~0x2ccc & 0x2532] = "commands.weather.usage";
        strings[~0x6ecc & 0x213f] = "commands.weather.clear";
        // The bare word rain sits between weather keys and is stored like any other entry.
        strings[0x53c & 0x135] = "rain";
        strings[0x57f & ~0x3e4a] = "commands.weather.rain";
        strings[~0x3448 & 0x2136] = "commands.weather.thunder";
        strings[0x113f & 0x7f7] = "Took too long to log in";
        strings[0x457c & 0x3b8] = "Disconnecting ";
        strings[0x939 & 0x379] = "Error whilst disconnecting player";
        // Spaces on both sides, so a name before it and a reason after it are both separated.
        strings[0x413e & 0x1ba] = " lost connection: ";
        strings[~0x5ec4 & 0x1bb] = "Unexpected hello packet";
        strings[0x257e & ~0x3cc3] = "Unexpected key packet";
        strings[0x61bd & 0x153f] = "Invalid nonce!";
        strings[0x417f & ~0x4ec1] = "User Authenticator #";
        // Ends with a colon and no space, so OfflinePlayer: + abc gives OfflinePlayer:abc.
        strings[0x9ff & ~0xec0] = "OfflinePlayer:";
        strings[~0x7c9f & 0x948] = "worldborder";
        strings[0x54b & 0x2351] = "commands.worldborder.usage";
        strings[~0x4c1c & 0x4142] = "commands.worldborder.set.usage";
        strings[0x5153 & 0x5eb] = "commands.worldborder.setSlowly.shrink.success";
        // %.1f rounds to one decimal place using HALF_UP, so 2.25 becomes 2.3. The decimal
        // separator comes from the default locale unless a Locale is passed to String.format.
        strings[0x5947 & ~0x782b] = "%.1f";
        strings[0x4775 & 0x94d] = "commands.worldborder.setSlowly.grow.success";
        strings[0x41f6 & ~0x76b9] = "commands.worldborder.set.success";
        strings[0x4147 & 0x276f] = "commands.worldborder.add.usage";
        // Subcommand words such as center, buffer, amount, warning and get are interleaved with
        // the usage and success keys that share their names.
        strings[~0x7ca7 & 0x169] = "center";
        strings[~0x5e22 & 0x414b] = "commands.worldborder.center.usage";
        strings[0x17ca & 0x214e] = "commands.worldborder.center.success";
        strings[0x174f & 0x696b] = "commands.worldborder.damage.usage";
        strings[~0x7ea0 & 0x63ec] = "buffer";
        strings[0x63cf & 0x116d] = "commands.worldborder.damage.buffer.usage";
        strings[~0x7ab1 & 0x115f] = "commands.worldborder.damage.buffer.success";
        strings[0x1cf & ~0x58b0] = "amount";
        strings[0x158 & 0x370] = "commands.worldborder.damage.amount.usage";
        strings[0x353 & 0x2559] = "commands.worldborder.damage.amount.success";
        strings[0x156 & 0x117a] = "warning";
        strings[0x295b & ~0x782c] = "commands.worldborder.warning.usage";
        strings[0x1555 & ~0x7eab] = "commands.worldborder.warning.time.usage";
        strings[0x157 & ~0x2e2a] = "commands.worldborder.warning.time.success";
        strings[~0x6aa9 & 0x61d7] = "commands.worldborder.warning.distance.usage";
        strings[~0x64a8 & 0x25ff] = "commands.worldborder.warning.distance.success";
        strings[0x175a & ~0x3623] = "get";
        strings[~0x7a22 & 0x637b] = "commands.worldborder.get.success";
        // %.0f prints no fractional digits and no decimal point. Under HALF_UP, 2.5 formats as 3.
        strings[0x215b & 0xd5a] = "%.0f";
        // Shader configuration keys. The ones ending in '[' open a bracket that none of these
        // strings closes.
        strings[0x1df & 0x17b] = "vertex";
        strings[~0x3ca2 & 0x95c] = "fragment";
        strings[0x61fd & ~0x6aa0] = "samplers";
        strings[0x615e & ~0x7201] = "samplers[";
        strings[0x21df & 0x115f] = "attributes";
        strings[0x31fc & 0x363] = "attribute";
        strings[~0x7e9e & 0xb63] = "attributes[";
        strings[~0x2691 & 0x2772] = "uniforms";
        strings[~0x7c18 & 0x56b] = "uniforms[";
        strings[0x16d & 0x43e4] = "cull";
        // 'Shader ' and 'could not find sampler named ' end with a space, and ' in the specified
        // shader program.' starts with one, so names placed between them come out spaced.
        strings[0x565 & ~0x7e98] = "Shader ";
        strings[0x436e & 0x567] = "could not find sampler named ";
        strings[~0x5e18 & 0x4d6f] = " in the specified shader program.";
        strings[0x17c & 0x11e8] = "Could not find uniform named ";
        strings[~0x6e86 & 0x3ed] = "sampler";
        strings[0x36a & 0x2d6a] = "uniform";
        strings[~0x7e10 & 0x396b] = "count";
        // Opens a parenthesis that this text does not close, so its closing one has to come from
        // text joined after it.
        strings[~0x7693 & 0x16e] = "Invalid amount of values specified (expected ";
        strings[~0x5e92 & 0x11ed] = "values[";
        // A SimpleDateFormat pattern: yyyy year, MM month, dd day, HH hour from 0 to 23, mm
        // minutes, ss seconds and Z an RFC 822 offset such as +0100. MM and mm differ only in
        // case, so swapping their case mixes months and minutes.
        strings[0x1ee & 0x3b6e] = "yyyy-MM-dd HH:mm:ss Z";
        strings[0x477f & 0x1ef] = "Disconnected!";
        strings[~0x3a8f & 0x370] = "O";
        strings[0x2b75 & 0x171] = "MC|AdvCdm";
        // Dotted keys that share the advMode prefix, stored as plain text.
        strings[0x3576 & 0x17b] = "advMode.setCommand";
        strings[0x4173 & 0x2df3] = "advMode.command";
        strings[0x1f4 & 0x575] = "advMode.nearestPlayer";
        strings[0x175 & ~0x7c8a] = "advMode.randomPlayer";
        strings[0x49f6 & ~0x7e81] = "advMode.allPlayers";
        strings[0x5177 & ~0x5288] = "advMode.allEntities";
        strings[0x57a & 0x19fc] = "advMode.previousOutput";
        // Two descriptive labels that differ in their opening words.
        strings[~0x5c82 & 0x1fb] = "Non-integrated multiplayer server";
        strings[0x3fb & 0x417a] = "Integrated singleplayer server";
        // Both fragments are padded with spaces, so the numbers placed around them stay separated.
        strings[~0x7c04 & 0x197b] = " total; ";
        strings[0x97c & 0x37d] = " x ";
        strings[0x17f & 0x13fd] = "start";
        strings[~0x7681 & 0x617f] = "end";
        // Lower-case keys, some with underscores. JSON field names are case-sensitive, so any
        // reader or writer using them must match these spellings exactly.
        strings[~0x5a80 & 0x17f] = "large_image";
        strings[0x1de8 & 0x6194] = "large_text";
        strings[0x1391 & 0x25eb] = "small_image";
        strings[~0x1e7d & 0xbea] = "small_text";
        strings[~0x7464 & 0x2187] = "state";
        strings[0xb94 & ~0x7e3b] = "details";
        strings[0x49d5 & ~0x6e7a] = "timestamps";
        strings[0x498e & 0x5b6] = "assets";
        strings[0x1d7 & 0x5587] = "party";
        strings[~0x4665 & 0x5cd] = "join";
        strings[0x19d & 0x1989] = "spectate";
        strings[0x538a & 0x9db] = "match";
        strings[0x18f & 0x17db] = "secrets";
        strings[~0x3431 & 0x218d] = "instance";
        strings[0x18d & 0x21ad] = "playerdata";
        // A bare file name, followed by two complete error sentences.
        strings[0x51be & ~0x7e30] = "session.lock";
        strings[0x29cf & 0x3bf] = "Failed to check session lock, aborting";
        strings[~0x2e6f & 0x2790] = "The save is being accessed from another location, aborting";
        strings[0x3195 & ~0x3a6c] = "Old Chunk Storage is no longer supported.";
        // The first two carry text after .dat. The last two are bare extensions starting with a
        // dot, so abc + .dat gives abc.dat.
        strings[~0x6e61 & 0x9b2] = "level.dat_old";
        strings[0x619b & 0x1b3] = "level.dat_new";
        strings[~0x5829 & 0x1b4] = ".dat.tmp";
        strings[0x519d & 0xd97] = ".dat";
        strings[0x9d6 & 0x63b6] = "Failed to save player data for ";
        strings[~0x7c48 & 0x11df] = "Failed to load player data for ";
        // %s formats its argument through String.valueOf, so en_us gives lang/en_us.lang, and a
        // null argument prints as null.
        strings[0x598 & 0x219f] = "lang/%s.lang";
        // Mixed-case tag names, then dotted sound names.
        strings[0x1d9 & 0x2d99] = "RabbitType";
        strings[~0x4641 & 0x19a] = "MoreCarrotTicks";
        strings[0x219b & ~0x7264] = "mob.rabbit.hop";
        strings[0x19c & 0x7bde] = "mob.rabbit.idle";
        strings[0x15bd & 0x41df] = "mob.rabbit.hurt";
        strings[0x61ff & ~0x6261] = "mob.rabbit.death";
        strings[~0x3a60 & 0x11ff] = "entity.KillerBunny.name";
        // Mixed-case tag names that are stored exactly, so comparisons on them are case-sensitive.
        strings[~0x5e08 & 0x13a8] = "seamless";
        strings[0x1a7 & ~0x6e16] = "EntityId";
        strings[0x41a2 & ~0x6618] = "Delay";
        strings[0x55e3 & ~0x7e58] = "SpawnData";
        strings[~0x3c59 & 0x5a4] = "MinSpawnDelay";
        strings[0x5f5 & 0x11ad] = "MaxSpawnDelay";
        strings[~0x3e19 & 0x23a6] = "SpawnCount";
        strings[~0x3618 & 0x7bf] = "MaxNearbyEntities";
        strings[0x67e8 & 0x1a9] = "RequiredPlayerRange";
        strings[0x1ab & 0x11ed] = "SpawnRange";
        // Three pairs, each an upper-case constant name followed by its lower-case form.
        strings[0x5af & 0x49aa] = "ROUGH";
        strings[0x41bb & 0x25ab] = "rough";
        strings[0x11ad & 0x27ae] = "BRICKS";
        strings[0x49af & ~0x7e52] = "bricks";
        strings[0x41ae & ~0x7e51] = "DARK";
        strings[0x71af & ~0x7e50] = "dark";
        strings[0x21b1 & ~0x3e47] = "config";
        strings[~0x7e0e & 0x43b1] = "api_endpoint";
        // Ends with ': ' for concatenated detail. Win after it is a three-letter word, not a full
        // name.
        strings[0x9b2 & 0x43f2] = "Unsupported OS: ";
        strings[0x41b7 & 0x2fb3] = "Win";
        // In the source, each doubled backslash stands for one character. At run time the value
        // begins with two backslashes, a question mark, a backslash, the word pipe and another
        // backslash, and it ends in a hyphen, so anything appended directly completes it.
        strings[0x23b4 & 0x51b4] = "\\\\?\\pipe\\discord-ipc-";
        // No trailing slash here, and the next entry begins with one, so joining the two gives
        // exactly one slash between them.
        strings[0x1b5 & ~0x7602] = "/tmp";
        strings[0x3b6 & 0x11b6] = "/discord-ipc-";
        // Environment variable names. System.getenv returns null for a name that is not set, so
        // each lookup can come back empty.
        strings[0x31b7 & ~0x7640] = "XDG_RUNTIME_DIR";
        strings[0x11b9 & 0x45bc] = "TMPDIR";
        strings[~0x7e44 & 0x75f9] = "TMP";
        strings[0x1ba & ~0x3800] = "TEMP";
        // Loading ends with a space and width. ends with a dot, so appended text follows directly.
        strings[0x5bb & 0x19bb] = "Loading ";
        strings[0x61bc & 0x11bc] = "width.";
        strings[0x5bd & 0x31ff] = "Invalid value for ";
        // Upper-case category names, most followed by a lower-case word. MASTER, BLOCKS and
        // PLAYERS have none after them.
        strings[~0x1a01 & 0x1be] = "MASTER";
        strings[0x7ff & 0x1bf] = "MUSIC";
        strings[0x13c8 & 0x2dd0] = "music";
        strings[0x27c7 & 0x41d1] = "RECORDS";
        strings[0x1ca & 0x19f6] = "record";
        strings[~0x7e3c & 0xfe3] = "BLOCKS";
        strings[~0x7e3b & 0x9c7] = "MOBS";
        strings[0xbc5 & 0x31e7] = "hostile";
        strings[0x1f6 & 0x33cf] = "ANIMALS";
        strings[0x41e7 & ~0x7e28] = "neutral";
        strings[0x1bc9 & 0x21e8] = "PLAYERS";
        strings[0x11d9 & 0x2dcd] = "AMBIENT";
        strings[~0x6e35 & 0x41ee] = "ambient";
        // Ends with 'insert ', so concatenated text follows after a space.
        strings[~0x7e34 & 0xdcb] = "Clash in Sound Category ID & Name pools! Cannot insert ";
        // The id fragment ends with a space and the size fragment begins with one, so a number
        // placed between them is spaced on both sides.
        strings[0x1fcc & ~0x5e33] = "Packet id: ";
        strings[0x59cf & 0x1dd] = " exceeds packets size";
        strings[0x71de & 0xbce] = "Can't find packet by id: ";
        strings[0x5df & 0x3cf] = "Unsupported mob type for RestrictOpenDoorGoal";
        strings[~0x7e2e & 0x1bd8] = "dry";
        // Sixteen names, one for each pairing of an X angle and a Y angle from 0, 90, 180 and 270.
        // Here ~0x760c & 0x55dd keeps bits 8, 7, 6, 4 and 0 of 0x55dd, which gives slot 465.
        strings[~0x760c & 0x55dd] = "X0_Y0";
        strings[0x39d2 & 0x5f2] = "X0_Y90";
        strings[0x5d3 & 0x6bdb] = "X0_Y180";
        strings[0x45d5 & 0x21dc] = "X0_Y270";
        strings[0x61d7 & 0x1fd] = "X90_Y0";
        strings[~0x3809 & 0x1df] = "X90_Y90";
        strings[0x25d7 & 0x51d7] = "X90_Y180";
        strings[~0x7c04 & 0x31d8] = "X90_Y270";
        strings[0x3dd & 0x65f9] = "X180_Y0";
        strings[0x3da & 0x51fa] = "X180_Y90";
        strings[0x21ff & 0x9db] = "X180_Y180";
        strings[0x21dc & ~0x3620] = "X180_Y270";
        strings[0x5fd & ~0x5420] = "X270_Y0";
        strings[0x19de & 0x3df] = "X270_Y90";
        strings[0x13df & ~0x7e00] = "X270_Y180";
        // Shares no bits with 0xa1f, so ~0xa1f & 0x1e0 is 0x1e0 itself, slot 480, the last of the
        // sixteen rotation names.
        strings[~0xa1f & 0x1e0] = "X270_Y270";
        strings[0x3e1 & 0x49e7] = "Explosion";
        strings[0x33e2 & 0x49f2] = "spread";
        strings[0x1e7 & 0x9e3] = "give";
        // Keys for the give command word stored just before them.
        strings[0x2fe4 & 0x1ec] = "commands.give.usage";
        strings[~0x7e0a & 0x1ed] = "commands.give.tagError";
        strings[~0x7e09 & 0x9e6] = "commands.give.success";
        strings[0x31e7 & 0x41e7] = "recheckGaps";
        strings[0x1e8 & 0x41e8] = "Getting block";
        strings[0x2be9 & 0x41e9] = "Block being got";
        strings[0x21ef & 0x9ea] = "Getting block state";
        // Parenthesis fragments: values placed after each one end up inside the parentheses that
        // the next fragment closes or opens.
        strings[~0x6014 & 0x61ef] = "Wrong location! (";
        strings[~0x5813 & 0x41ec] = ") should be (";
        // Three messages that end in 'is ', with ' instead of ' spaced on both sides, so two
        // numbers fit around it.
        strings[0x41ed & 0x5ef] = "Could not set level chunk sections, array length is ";
        strings[0x59ee & ~0x7e10] = " instead of ";
        strings[0x21ef & 0x11ff] = "Could not set level chunk biomes, array length is ";
        strings[0x15fc & ~0x560f] = "Could not set level chunk heightmap, array length is ";
        strings[~0x3e0c & 0x9fd] = "NeBCr";
        strings[0x5fa & 0x51f6] = "NeBEF";
        strings[0x3f3 & 0x49fb] = "NeBS";
        strings[0x45f6 & 0x9f4] = "NeCCS";
        strings[0x47fd & 0x39f7] = "NeCTB";
        strings[~0x6e08 & 0x7fe] = "NeCE";
        strings[0x51f7 & ~0x7e08] = "NeSCSC";
        strings[0x3fa & ~0x2a03] = "NeSCLT";
        strings[~0x5e04 & 0x7f9] = "NeSC";
        strings[0x3fb & 0x41fa] = "NeSCRT";
        strings[~0x3e04 & 0x31ff] = "NeCSR";
        strings[0x5fc & 0x39fc] = "NeMT";
        strings[0x59ff & ~0x7802] = "NeRC";
        strings[0x41fe & 0x1fe] = "NeSR";
        strings[0x7ff & 0x69ff] = "NeStart";
        // A lone type word, then a folder name, an error sentence and two keys.
        strings[0x212 & 0x1b05] = "short";
        strings[0x1211 & 0x4a8b] = "screenshots";
        strings[0x421b & ~0x6d5d] = "Couldn't save screenshot";
        strings[~0x113c & 0x207] = "screenshot.failure";
        strings[0x5314 & ~0x7db9] = "screenshot.success";
        // Messages with deliberate spacing: the first ends with a space and the second begins with
        // one.
        strings[~0x78a2 & 0x1205] = "Duplicate id: ";
        strings[~0x6d79 & 0x607] = " is missing a mapping! This is a bug!";
        strings[~0x1580 & 0x207] = "Skipping BlockEntity with id ";
        strings[~0x5d47 & 0x5a0c] = "Actual block type";
        strings[~0xdd6 & 0x60d] = "Actual block data value";
        // Short mixed-case identifiers stored exactly, so comparisons on them are case-sensitive.
        strings[0x38a & 0x24a] = "Furnace";
        strings[0x20b & 0x6e6b] = "EnderChest";
        strings[0x25e & 0x68d] = "RecordPlayer";
        strings[~0x8e0 & 0xa2d] = "Trap";
        strings[0xeae & ~0x7de1] = "Dropper";
        strings[~0x6c30 & 0xa1f] = "MobSpawner";
        strings[0x5214 & ~0x7c65] = "Music";
        strings[~0x79ae & 0x1a13] = "Piston";
        strings[~0x7dec & 0x3276] = "Cauldron";
        strings[0x2a93 & 0x5753] = "EnchantTable";
        strings[0x4335 & ~0x79eb] = "Airportal";
        strings[0x76bd & 0x257] = "Control";
        strings[0x4676 & 0x3a16] = "Beacon";
        strings[0x2317 & ~0x7580] = "Skull";
        strings[0x329a & 0x4379] = "DLDetector";
        strings[~0x7566 & 0x533b] = "Hopper";
        strings[0x3b1b & 0x23a] = "Comparator";
        strings[0x763b & ~0x7de4] = "FlowerPot";
        strings[0x21c & 0x16fd] = "Banner";
        strings[~0x64c2 & 0x429f] = "the elder scrolls klaatu berata niktu xyzzy bless curse light darkness fire air earth water hot dry cold wet ignite snuff embiggen twist shorten stretch fiddle destroy imbue galvanize enchant free limited range of towards inside sphere cube self other ball mental physical grow shrink demon elemental spirit animal creature beast humanoid undead fresh stale ";
        strings[0x437f & 0x129e] = "This method should only be called for matching effects!";
        // Fragments that start with ', ' so they can follow earlier text on one line. The last two
        // carry their fixed value in the text.
        strings[0x231f & ~0x3920] = ", Duration: ";
        strings[~0x7ddf & 0x4268] = ", Splash: true";
        strings[0x229 & 0x3231] = ", Particles: false";
        // Capitalised tag names. A key that differs only in case is a different key.
        strings[0x23b & 0xa66] = "Id";
        strings[0xf3b & ~0x2d9c] = "Amplifier";
        strings[~0x5d8b & 0x325] = "Duration";
        strings[0x4225 & 0x1227] = "Ambient";
        strings[~0x71d9 & 0x1237] = "ShowParticles";
        // Relative texture paths with no leading slash.
        strings[~0x78d8 & 0xaa7] = "textures/gui/container/stats_icons.png";
        strings[0x12a8 & 0xe2a] = "textures/gui/icons.png";
        strings[0x2339 & ~0x6dd4] = "textures/gui/options_background.png";
        // Display labels with no placeholders.
        strings[~0x7dc5 & 0x2ea] = "Glint Colorizer";
        strings[~0x7c54 & 0x462b] = "Item Glint Color";
        strings[~0x7d53 & 0xe2d] = "Armor Glint Color";
        strings[0x462f & 0x26d] = "LEFT";
        strings[0x626e & ~0x68c0] = "RIGHT";
        strings[0x46af & 0x3a7f] = "achievement.get";
        strings[~0x3487 & 0x2b0] = "Seed";
        strings[~0x79cc & 0x4275] = "textures/entity/boat.png";
        // An icon name, a full error sentence, and a pattern described at the next slot.
        strings[0x632 & 0x2276] = "texturepackicon";
        strings[0x2bbb & ~0x3dcc] = "Invalid pack.mcmeta (or missing 'pack' section)";
        // Two %s and one %d joined by colons, so the arguments a, b and 7 give a:b:7.
        strings[0x6234 & ~0x74c3] = "%s:%s:%d";
        // Bare type words, followed by two relative texture paths.
        strings[0x3275 & ~0x3cca] = "folder";
        strings[0x3fe & ~0x39c8] = "zip";
        strings[0x3e37 & ~0x7cc8] = "textures/gui/container/hopper.png";
        strings[~0x29c7 & 0xb3d] = "textures/colormap/foliage.png";
        // 'Once per ' ends with a space and ' ticks' begins with one, so 20 placed between them
        // reads Once per 20 ticks.
        strings[0x33b & 0x4239] = "Once per ";
        strings[0x5afa & ~0x5cc4] = " ticks";
        // Opens a parenthesis with no closing one.
        strings[0xabb & 0x77f] = "Maximum (";
        // Mixed-case ability keys, ending with the containing key abilities.
        strings[~0x4983 & 0x23c] = "invulnerable";
        strings[0x223f & 0x477d] = "flying";
        strings[0x23e & ~0x6dc1] = "mayfly";
        strings[0x233f & ~0x79c0] = "instabuild";
        strings[~0x74be & 0x6274] = "mayBuild";
        strings[0x2e49 & 0x341] = "flySpeed";
        strings[0x6276 & 0x1242] = "walkSpeed";
        strings[~0x79ac & 0x6a43] = "abilities";
        // Three condition words, one in all lower case and two in camelCase.
        strings[0x374 & ~0x79b0] = "intact";
        strings[~0x7032 & 0x245] = "slightlyDamaged";
        strings[0x1ac6 & ~0x79b9] = "veryDamaged";
        strings[0x2d7 & 0x3367] = "Unknown map";
        // No space after the colon, so 4 appended after it gives Scaling at 1:4.
        strings[0x348 & 0x52ca] = "Scaling at 1:";
        strings[0xa7b & 0x43c9] = "(Level ";
        strings[0x24e & 0x75b] = "Illegal address length: ";
        // The escaped backslash makes this two characters, a backslash and x. Followed by the next
        // pattern applied to 10, it gives \x0a.
        strings[0x24b & 0x777b] = "\\x";
        // Two lowercase hex digits, zero-padded. A byte argument of -1 prints ff because Formatter
        // adds 2^8 to negative bytes, while an int -1 prints ffffffff.
        strings[0x24e & 0x664d] = "%02x";
        // Key-and-equals fragments: the first opens a bracket, and the second starts with a
        // semicolon separator.
        strings[0x4add & 0x224d] = "[port=";
        strings[0x6ce & ~0x6c91] = ";address=";
        strings[0x224f & 0x4a5f] = "Accessed Items before Bootstrap!";
        // Lower-case item names with underscores.
        strings[0x359 & 0xad0] = "fish";
        strings[0xed3 & ~0x3c8a] = "cooked_fish";
        strings[0x5272 & 0xbd3] = "dye";
        strings[0x25f & 0x3d3] = "filled_map";
        strings[0x2254 & ~0x3d8b] = "potion";
        strings[0x12f5 & 0x657] = "spawn_egg";
        strings[0x376 & ~0x2da8] = "enchanted_book";
        strings[~0x3da8 & 0x2a7f] = "https://api.client.example/textures/hats/hat";
        // Two lower-case keys, followed by a command word and its keys.
        strings[0x2f8 & 0xb58] = "status";
        strings[~0x1022 & 0x259] = "favicon";
        strings[~0x55a0 & 0x25a] = "setworldspawn";
        strings[0xf7b & 0x25f] = "commands.setworldspawn.usage";
        strings[~0x6ca2 & 0xade] = "commands.setworldspawn.success";
        strings[0x4e5d & ~0x7da2] = "Waypoints";
        strings[0x6fde & 0x25f] = "d";
        // Labels shown as written. Orientation and damage options follow the section titles.
        strings[0x125f & ~0x7c00] = "Armor HUD";
        strings[0x761 & ~0x5d8f] = "Armor Hud Settings";
        strings[0x4e61 & 0x2ef] = "Orientation";
        strings[0x2262 & ~0x651c] = "Horizontal";
        strings[0xb73 & ~0x3d94] = "Vertical";
        strings[0x674 & 0x1b65] = "Align Mode";
        strings[~0x799a & 0x2e5] = "Show Item Name";
        strings[0x26e & 0x17f6] = "Show Armor Damage";
        strings[0x3767 & 0x426f] = "Show Item Damage";
        strings[0x4268 & 0x268] = "Show Max Damage";
        strings[~0x7d82 & 0x5b69] = "Show Damage Overlay";
        strings[0x627a & 0xe6a] = "Show Item Count";
        strings[0x526b & 0x27b] = "Damage Display Type";
        strings[0x66c & 0xafe] = "Percent";
        strings[0x636d & 0x126d] = "Damage Threshold Type";
        strings[0x26e & 0x636f] = "Show Equipped Item";
        strings[~0x3590 & 0x266f] = "Old Format";
        // Message prefixes. Most end with a space, so the concatenated name is separated from
        // them.
        strings[~0x6d0e & 0x6e74] = "Exception reading ";
        strings[0x671 & ~0x258a] = "Couldn't make new level";
        strings[0x377 & ~0x3d8d] = "Deleting level ";
        strings[~0x540c & 0x677] = "Attempt ";
        strings[0x27d & ~0x7d8b] = "Unsuccessful in deleting contents.";
        strings[0x6f5 & 0x5375] = "Deleting ";
        strings[0x56f6 & ~0x5d89] = "Couldn't delete directory ";
        strings[0x777 & 0x277] = "Couldn't delete file ";
        // Two labels and a mode label.
        strings[0x1678 & 0x6a7a] = "Perspective";
        strings[0x1afd & 0x6279] = "Perspective Options";
        strings[~0x6d85 & 0x2fe] = "Toggle Mode";
        // Five pairs, each an upper-case name followed by its lower-case form.
        strings[~0x6d04 & 0x6b7b] = "STRAIGHT";
        strings[0x2a7f & 0x2fc] = "straight";
        strings[0x1e7d & 0x37d] = "INNER_LEFT";
        strings[0x2fe & 0x1e7e] = "inner_left";
        strings[0xe7f & 0x27f] = "INNER_RIGHT";
        strings[0x7c0 & ~0x6d77] = "inner_right";
        strings[0x681 & 0xa83] = "OUTER_LEFT";
        strings[~0x3d6d & 0x6e6] = "outer_left";
        strings[0x28f & ~0x794c] = "OUTER_RIGHT";
        strings[~0x6d13 & 0x4a87] = "outer_right";
        // Starts with a slash, which Class.getResource treats as absolute from the classpath root
        // rather than relative to the calling class's package.
        strings[~0xd78 & 0xb85] = "/assets/minecraft/cmclient/shaders/post/fade_in_blur.json";
        // A token framed by @ signs. @ has no meaning to Formatter, so replacing it takes a plain
        // text replacement such as String.replace.
        strings[0x3a86 & 0x6ef] = "@radius@";
        // Key-and-equals fragments, with a lone semicolon between the first two, so key, value and
        // separator can be joined in sequence.
        strings[0x397 & ~0x7d38] = "uid=";
        strings[0x6bfa & ~0x7977] = ";";
        strings[~0x7c66 & 0x6ecd] = "gids=";
        strings[~0x3975 & 0x229e] = "pid=";
        strings[0x2b8b & 0x28f] = "uuid=";
        // Ten texture paths that differ only in the digit, from 0 to 9.
        strings[~0x4d12 & 0x38c] = "textures/blocks/destroy_stage_0.png";
        strings[~0x7870 & 0x2dd] = "textures/blocks/destroy_stage_1.png";
        strings[0xa9e & ~0x7d30] = "textures/blocks/destroy_stage_2.png";
        strings[~0x1470 & 0x28f] = "textures/blocks/destroy_stage_3.png";
        strings[0x2290 & 0x42b0] = "textures/blocks/destroy_stage_4.png";
        strings[~0x1c6c & 0x2bd] = "textures/blocks/destroy_stage_5.png";
        strings[0xa92 & 0x23d7] = "textures/blocks/destroy_stage_6.png";
        strings[0x2db & ~0xd4c] = "textures/blocks/destroy_stage_7.png";
        strings[0x1296 & 0x2ad4] = "textures/blocks/destroy_stage_8.png";
        strings[~0x4d6a & 0x2fd] = "textures/blocks/destroy_stage_9.png";
        strings[0x129e & ~0x5829] = "commands.generic.snytax";
        // Keys and two error sentences, followed by gameMode keys.
        strings[0x3b7 & 0x66d7] = "selectWorld.title";
        strings[0x36b8 & 0x39c] = "Couldn't load level list";
        strings[0x4699 & ~0x5544] = "Unable to load worlds";
        strings[0x1e9a & ~0x1c65] = "selectWorld.world";
        strings[~0x6464 & 0x229f] = "selectWorld.conversion";
        strings[~0x7d63 & 0x2bdc] = "gameMode.survival";
        strings[0x16bd & 0x2a9d] = "gameMode.creative";
        strings[~0x3161 & 0x3bf] = "gameMode.adventure";
        strings[0x3b9f & 0x2bf] = "gameMode.spectator";
        // World-selection keys sharing one dotted prefix.
        strings[0xaf1 & 0x3a0] = "selectWorld.select";
        strings[~0x2d56 & 0xba5] = "selectWorld.rename";
        strings[0x2a3 & 0x13f6] = "selectWorld.delete";
        strings[0x2b3 & 0x2a3] = "selectWorld.recreate";
        strings[~0x7d0b & 0x23ad] = "selectWorld.deleteQuestion";
        strings[0x23bd & 0x2e7] = "selectWorld.deleteWarning";
        strings[0x16a6 & 0x2a7] = "selectWorld.deleteButton";
        // Error and detail labels stored as plain text.
        strings[0x1abf & ~0x3d18] = "Entity is already tracked!";
        strings[0x6ac & 0x1be8] = "Adding entity to track";
        strings[0x46e9 & ~0x5c54] = "Entity To Track";
        strings[0x42aa & ~0x7c41] = "Tracking range";
        strings[0x46ab & 0x33bf] = " blocks";
        strings[~0x6d43 & 0x6eec] = "Update interval";
        strings[~0x3d52 & 0x3aaf] = "Entity That Is Already Tracked";
        // The backslash-quote escapes put real double quotes around Silently in the run-time text.
        strings[0x2ee & 0x32ae] = "\"Silently\" catching entity tracking error.";
        // Upper-case colour names, each followed by one or more hex strings.
        strings[0x52af & ~0x7d50] = "BLURPLE";
        strings[0x2eb1 & ~0x7d0f] = "6debd47ed13483642cf09e832ed0bc1b";
        strings[~0x684e & 0x2b7] = "GREY";
        strings[~0x694c & 0x4ab2] = "322c936a8c8be1b803cd94861bdfa868";
        strings[0x22bb & 0x2f3] = "dd4dbc0016779df1378e7812eabaa04d";
        strings[~0x354b & 0x12fc] = "ORANGE";
        strings[0x1bbd & ~0x5d4a] = "0e291f67c9274a1abdddeb3fd919cbaa";
        strings[~0x2849 & 0xaf6] = "1cbd08c76f8af6dddce02c5138971129";
        // By Java escape rules this literal is three characters at run time: two backslashes and a
        // double quote.
        strings[0x62b7 & 0x1bb7] = "\\\\\"";
        // The number part takes an optional sign, optional digits and an optional dot, then at
        // least one digit, followed by a d or D. With String.matches, 3d and -0.25D match, but 1.d
        // does not, because a digit must follow the dot.
        strings[0x2b8 & 0x2f8] = "[-+]?[0-9]*\\.?[0-9]+[d|D]";
        strings[0x56bb & 0x2bd] = "[-+]?[0-9]*\\.?[0-9]+[f|F]";
        // Integers with one required suffix letter in either case, for b, l and s in turn. With
        // String.matches, 12b, -3L and +7s match, but 1.5b does not, since no dot is allowed.
        strings[0x2ba & 0x43be] = "[-+]?[0-9]+[b|B]";
        strings[0x47fb & 0x2bb] = "[-+]?[0-9]+[l|L]";
        strings[~0x4941 & 0x4abd] = "[-+]?[0-9]+[s|S]";
        // Only an optional sign and digits. +7 and -42 match under String.matches, while 7.0 and
        // 7d do not.
        strings[0x12bf & 0x2fd] = "[-+]?[0-9]+";
        // The decimal shape of the d and f forms without the suffix. .5 and -3.25 match, 3. does
        // not.
        strings[0x4abf & ~0x5901] = "[-+]?[0-9]*\\.?[0-9]+";
        strings[~0x7900 & 0x2bf] = "options.languageWarning";
        strings[0xad2 & 0x2e4] = "Don't know how to turn ";
        strings[0x3d1 & 0x2c9] = " into a Component";
        // Lower-case JSON keys. Field names in JSON are case-sensitive, so these spellings must
        // match exactly.
        strings[0x2c2 & 0x4ee2] = "translate";
        strings[~0x6930 & 0x2ad3] = "with";
        strings[~0x5c3b & 0x4af7] = "score";
        strings[0x2ed & 0x33d5] = "objective";
        // Complete messages. The two serialize fragments end and begin with a space.
        strings[0x42d7 & ~0x6431] = "A score component needs a least a name and an objective";
        strings[0x33c7 & ~0x7508] = "selector";
        strings[~0x1933 & 0x2c8] = "extra";
        strings[0xacf & ~0x7d36] = "Unexpected empty array of components";
        strings[0x6cb & 0x2ce] = "Don't know how to serialize ";
        strings[0x1aef & 0x42cb] = " as a Component";
        // Relative cosmetic texture paths.
        strings[0x77cc & 0x2ed] = "client/cosmetic/hat/fox.png";
        strings[0x2ed & ~0x1c30] = "client/cosmetic/hat/pink.png";
        strings[0xefe & 0x62cf] = "decayable";
        strings[~0x5d20 & 0x4aef] = "check_decay";
        // Dotted part names that share the head prefix.
        strings[0x42d0 & ~0x790f] = "head.main";
        strings[0x4ed9 & 0x2d3] = "head.nose";
        strings[0x6bda & 0x12d2] = "head.ear1";
        strings[0x2df & 0x4ef3] = "head.ear2";
        strings[~0x3923 & 0x2d5] = "textures/gui/container/furnace.png";
        // Run-time values \* and \(. As regexes these match a literal asterisk and a literal
        // parenthesis, so String.split with them splits on the plain character.
        strings[0x2dd & ~0x4c0a] = "\\*";
        strings[0x16d6 & 0x2bd6] = "\\(";
        // Usage keys interleaved with the subcommand words objectives, setdisplay, reset, enable,
        // test, operation, leave and option.
        strings[0x2d7 & ~0x7120] = "commands.scoreboard.usage";
        strings[0xed8 & 0x12dd] = "objectives";
        strings[0x6db & 0x22f9] = "commands.scoreboard.objectives.usage";
        strings[0x2da & ~0x7401] = "commands.scoreboard.objectives.add.usage";
        strings[0x2df & 0x13db] = "commands.scoreboard.objectives.remove.usage";
        strings[0x26dc & ~0x6d02] = "setdisplay";
        strings[0x12fd & 0x2df] = "commands.scoreboard.objectives.setdisplay.usage";
        strings[~0x3921 & 0x3de] = "commands.scoreboard.players.usage";
        strings[0x12df & ~0x3920] = "commands.scoreboard.players.list.usage";
        strings[0x2e2 & ~0x280e] = "commands.scoreboard.players.add.usage";
        strings[0x23e1 & 0x4af1] = "commands.scoreboard.players.remove.usage";
        strings[~0x6d1d & 0x6f6] = "commands.scoreboard.players.set.usage";
        strings[0x32eb & ~0x791c] = "reset";
        strings[0x16e4 & ~0x5d19] = "commands.scoreboard.players.reset.usage";
        strings[0xae5 & 0x3ef] = "enable";
        strings[~0x6d19 & 0x23ee] = "commands.scoreboard.players.enable.usage";
        strings[0x2f7 & 0x6e7] = "test";
        strings[0x12fe & 0x6e8] = "commands.scoreboard.players.test.usage";
        strings[0x16e9 & 0x42fd] = "operation";
        strings[0x4aee & 0x37ea] = "commands.scoreboard.players.operation.usage";
        strings[0x2fb & 0xbeb] = "commands.scoreboard.teams.usage";
        strings[0x5aec & ~0x7d00] = "commands.scoreboard.teams.list.usage";
        strings[~0x7d10 & 0x1aed] = "commands.scoreboard.teams.add.usage";
        strings[0x2aee & ~0x7911] = "commands.scoreboard.teams.remove.usage";
        strings[0x2ef & 0x46ef] = "commands.scoreboard.teams.empty.usage";
        strings[~0x5507 & 0x52f4] = "commands.scoreboard.teams.join.usage";
        strings[~0x7c0c & 0x12f5] = "leave";
        strings[0x6f2 & ~0x7d09] = "commands.scoreboard.teams.leave.usage";
        strings[~0x6c08 & 0x26f3] = "option";
        strings[0x6f4 & 0x4bf4] = "commands.scoreboard.teams.option.usage";
        strings[0xafd & 0x22f5] = "commands.scoreboard.noMultiWildcard";
        strings[0x1af6 & 0x6f6] = "commands.scoreboard.allMatchesFailed";
        strings[~0x5d08 & 0xff7] = "commands.scoreboard.objectiveNotFound";
        strings[0x43f8 & ~0x6901] = "commands.scoreboard.objectiveReadOnly";
        strings[0x3f9 & 0x2fd] = "commands.scoreboard.teamNotFound";
        strings[0x7fb & 0xafe] = "commands.scoreboard.objectives.add.wrongType";
        strings[0x2fb & 0x33fb] = "commands.scoreboard.objectives.add.alreadyExists";
        strings[0x12ff & 0xafc] = "commands.scoreboard.objectives.add.tooLong";
        strings[0x43fd & 0x6fd] = "commands.scoreboard.objectives.add.displayTooLong";
        strings[0x43fe & ~0x5d00] = "commands.scoreboard.objectives.add.success";
        strings[0x23ff & 0x56ff] = "commands.scoreboard.teams.add.alreadyExists";
        strings[0xb88 & 0x4742] = "commands.scoreboard.teams.add.tooLong";
        strings[~0x24de & 0x701] = "commands.scoreboard.teams.add.displayTooLong";
        strings[0x730b & ~0x78c9] = "commands.scoreboard.teams.add.success";
        // Option names in camelCase, stored exactly.
        strings[~0x44fc & 0x3f7] = "friendlyfire";
        strings[~0x7cdb & 0x4704] = "seeFriendlyInvisibles";
        strings[0x6b45 & 0x395] = "nametagVisibility";
        strings[0x3366 & 0xf17] = "deathMessageVisibility";
        strings[0x4b47 & ~0x4ce0] = "commands.scoreboard.teams.option.noValue";
        strings[0x6b09 & 0x32e] = "commands.scoreboard.teams.option.success";
        strings[0xb29 & 0x270b] = "commands.scoreboard.teams.remove.success";
        strings[0x71a & ~0x4c90] = "commands.scoreboard.teams.list.player.empty";
        strings[0x34b & ~0x4cf4] = "commands.scoreboard.teams.list.player.count";
        strings[0x33d & 0x4b0c] = "commands.scoreboard.teams.list.empty";
        strings[~0x5cd2 & 0x431d] = "commands.scoreboard.teams.list.count";
        strings[0x43ce & 0x130e] = "commands.scoreboard.teams.list.entry";
        strings[0xbcf & 0x33f] = "commands.scoreboard.teams.join.success";
        strings[0x332 & ~0x782f] = "commands.scoreboard.teams.join.failure";
        strings[0x6311 & 0x1b9b] = "commands.scoreboard.teams.leave.success";
        strings[0xb13 & 0x1352] = "commands.scoreboard.teams.leave.failure";
        strings[0x2737 & 0xb9b] = "commands.scoreboard.teams.empty.alreadyEmpty";
        strings[0x1714 & 0xbb5] = "commands.scoreboard.teams.empty.success";
        strings[0x5717 & 0x315] = "commands.scoreboard.objectives.remove.success";
        strings[0x1b16 & ~0x7c08] = "commands.scoreboard.objectives.list.empty";
        strings[0x337 & 0x1797] = "commands.scoreboard.objectives.list.count";
        strings[~0x6ca7 & 0x231c] = "commands.scoreboard.objectives.list.entry";
        strings[0x37d & ~0x3866] = "commands.scoreboard.objectives.setdisplay.invalidSlot";
        strings[~0x3cc5 & 0xf1a] = "commands.scoreboard.objectives.setdisplay.successSet";
        strings[~0x3ce4 & 0xf1f] = "commands.scoreboard.objectives.setdisplay.successCleared";
        strings[0x433e & 0x3b1c] = "commands.scoreboard.players.list.player.empty";
        strings[0xf1f & 0x437d] = "commands.scoreboard.players.list.player.count";
        strings[0x371e & 0x33f] = "commands.scoreboard.players.list.player.entry";
        strings[~0x78e0 & 0x73bf] = "commands.scoreboard.players.list.empty";
        strings[0x1330 & ~0x7cd4] = "commands.scoreboard.players.list.count";
        strings[~0x6cce & 0x43ab] = "commands.scoreboard.players.name.tooLong";
        strings[0x4362 & 0x2722] = "commands.scoreboard.players.set.tagMismatch";
        strings[0x7b3 & 0x532b] = "commands.scoreboard.players.set.tagError";
        strings[0x6326 & 0xf6d] = "commands.scoreboard.players.set.success";
        strings[0xb77 & 0x27ad] = "commands.scoreboard.players.resetscore.success";
        strings[0x326 & 0x23a6] = "commands.scoreboard.players.reset.success";
        strings[0x7a7 & 0x1b27] = "commands.scoreboard.players.enable.noTrigger";
        strings[~0x34c3 & 0x2768] = "commands.scoreboard.players.enable.success";
        strings[~0x78d6 & 0x436d] = "commands.scoreboard.players.test.notFound";
        strings[~0x58d1 & 0x36b] = "commands.scoreboard.players.test.success";
        strings[0x36f & 0x433b] = "commands.scoreboard.players.test.failed";
        strings[~0x3cd3 & 0x17ec] = "commands.scoreboard.players.operation.notFound";
        // Seven operator tokens, five two-character compound forms and two single comparison
        // signs, each stored as exact text.
        strings[0x4b3d & 0x32d] = "+=";
        strings[~0xc41 & 0xb2e] = "-=";
        strings[0x272f & 0x32f] = "*=";
        strings[~0x34cd & 0x3339] = "/=";
        strings[~0x78c2 & 0x1bb1] = "%=";
        strings[0x37a & 0x37b2] = "<";
        strings[0x33b & ~0x48c8] = ">";
        strings[0x1fbc & 0x2374] = "commands.scoreboard.players.operation.invalidOperation";
        strings[0x6735 & 0x1375] = "commands.scoreboard.players.operation.success";
        // Ends with a colon and no space.
        strings[0x6336 & 0x133e] = "token:";
        strings[0x53f7 & ~0x7cc8] = "container.minecart";
        strings[0x17b9 & 0x2338] = "Could not save the list after adding a user.";
        strings[0xb39 & 0x4779] = "Could not save the list after removing a user.";
        strings[~0x7cc4 & 0x5b3e] = "mob.ghast.moan";
        strings[0x237b & 0x4f3f] = "mob.ghast.scream";
        strings[0x73c & ~0x1cc0] = "mob.ghast.death";
        strings[0x53bd & 0x37f] = "Cannot modify read-only score";
        strings[0x1b3f & ~0x7801] = "StoredEnchantments";
        strings[~0x74c0 & 0x73f] = "lvl";
        // The first key ends with a dot and the second is the same text without it. Type. + 1
        // gives item.fireworksCharge.type.1.
        strings[0xb46 & 0x6769] = "item.fireworksCharge.type.";
        strings[0x3e9 & 0x1341] = "item.fireworksCharge.type";
        strings[~0x7c35 & 0x367] = "item.fireworksCharge.";
        strings[0x343 & 0x2b5b] = "item.fireworksCharge.customColor";
        strings[~0x34ba & 0x3cc] = "item.fireworksCharge.fadeTo";
        strings[~0x78ba & 0x3f5] = "item.fireworksCharge.trail";
        strings[~0x839 & 0xb46] = "item.fireworksCharge.flicker";
        // Relative entity texture paths.
        strings[~0x5c28 & 0xb67] = "textures/entity/horse/mule.png";
        strings[0x474a & 0x1bd9] = "textures/entity/horse/donkey.png";
        strings[~0x426 & 0x34b] = "textures/entity/horse/horse_zombie.png";
        strings[0x63cb & 0x36a] = "textures/entity/horse/horse_skeleton.png";
        strings[0x34b & 0x4bdb] = "textures/entity/zombie/zombie_villager.png";
        strings[0x2fde & 0x434d] = "resourcePack.available.title";
        // Singular and plural pairs with a leading space, so 1 + ' subfolder' and 2 + '
        // subfolders' read correctly.
        strings[0x3ed & ~0x7cb0] = " subfolder";
        strings[0x4f4e & ~0x7c91] = " subfolders";
        strings[0x7cf & 0x234f] = " resource pack";
        strings[~0x302f & 0x2370] = " resource packs";
        strings[~0x2882 & 0x353] = "Back to Main Folder";
        strings[0x352 & 0x13f6] = "resourcepackmanager";
        // Relative texture path. The sound names after it share one dotted prefix.
        strings[0x4373 & ~0x74ac] = "textures/gui/folder.png";
        strings[~0x7c8b & 0x135d] = "mob.blaze.breathe";
        strings[0x43fd & 0x1355] = "mob.blaze.hit";
        strings[0x756 & 0x13df] = "mob.blaze.death";
        strings[0x2f57 & 0x4377] = "textures/entity/lead_knot.png";
        // An extension that includes its dot.
        strings[0x7359 & ~0x7ca5] = ".tga";
        // Resource names with no leading slash, the form ClassLoader.getResource takes.
        // Class.getResource would resolve them relative to the class's package instead.
        strings[~0x68a6 & 0x6b59] = "org/newdawn/slick/data/defaultfont.fnt";
        strings[0x175f & ~0x54a5] = "org/newdawn/slick/data/defaultfont.png";
        // The trailing space separates the bracketed prefix from appended text.
        strings[0x135b & ~0x5c00] = "[Shaders] ";
        strings[0x235c & 0x477d] = "Toast";
        // Eight relative texture paths that differ only in the file name.
        strings[~0x7822 & 0x4b5f] = "textures/entity/rabbit/brown.png";
        strings[0x47fe & 0x135f] = "textures/entity/rabbit/white.png";
        strings[0x3df & ~0x3080] = "textures/entity/rabbit/black.png";
        strings[0x2b78 & ~0x7c1f] = "textures/entity/rabbit/gold.png";
        strings[~0x3c96 & 0xff5] = "textures/entity/rabbit/salt.png";
        strings[0x76e & 0x3f2] = "textures/entity/rabbit/white_splotched.png";
        strings[~0x5c90 & 0xfe3] = "textures/entity/rabbit/toast.png";
        strings[0x777e & 0x3e4] = "textures/entity/rabbit/caerbannog.png";
        strings[~0x7c9a & 0x236d] = "Bossbar";
        strings[0x736f & ~0x7499] = "Ender Dragon";
        strings[0x4367 & 0x1be7] = "textures/entity/pig/pig_saddle.png";
        strings[~0x7416 & 0x136a] = "Unsupported mob type for FollowOwnerGoal";
        // Two angle-bracket tokens and two keys. profile. ends with a dot, so a name can be
        // appended.
        strings[0x2369 & 0x1369] = "<profile>";
        strings[0x436a & 0x3ea] = "<custom>";
        strings[~0x7880 & 0x236b] = "of.shaders.profile";
        strings[0x36e & ~0x5c92] = "of.general.custom";
        strings[0x1b6d & 0x43ef] = "profile.";
        strings[0xb6f & 0x436e] = "\u00a7a";
        // Thirty-two keys that share the potion.prefix. prefix and differ only in the final word.
        strings[0x137f & 0x47ef] = "potion.prefix.mundane";
        strings[0xb74 & 0x4772] = "potion.prefix.uninteresting";
        strings[0x67f3 & 0x375] = "potion.prefix.bland";
        strings[0x3f6 & 0x37a] = "potion.prefix.clear";
        strings[0x23f3 & 0x1373] = "potion.prefix.milky";
        strings[0x6377 & 0x137c] = "potion.prefix.diffuse";
        strings[0x7fd & ~0x548a] = "potion.prefix.artless";
        strings[0x3f7 & 0x376] = "potion.prefix.thin";
        strings[0x3377 & ~0x3c80] = "potion.prefix.awkward";
        strings[~0x6487 & 0x3f9] = "potion.prefix.flat";
        strings[0x379 & 0x5379] = "potion.prefix.bulky";
        strings[0x437e & ~0x7c85] = "potion.prefix.bungling";
        strings[~0x5884 & 0x5b7f] = "potion.prefix.buttered";
        strings[0x6b7c & 0x137c] = "potion.prefix.smooth";
        strings[0x1b7d & 0x437f] = "potion.prefix.suave";
        strings[0x137e & 0xb7e] = "potion.prefix.debonair";
        strings[0x437f & 0x3b7f] = "potion.prefix.thick";
        strings[~0x7c6f & 0x2388] = "potion.prefix.elegant";
        strings[0x3c3 & 0xb91] = "potion.prefix.fancy";
        strings[0x2f82 & 0x438e] = "potion.prefix.charming";
        strings[0x783 & 0x397] = "potion.prefix.dashing";
        strings[0xb84 & 0x3385] = "potion.prefix.refined";
        strings[0x1b85 & 0x4785] = "potion.prefix.cordial";
        strings[0x387 & 0x43a6] = "potion.prefix.sparkling";
        strings[0x6387 & 0x3a7] = "potion.prefix.potent";
        strings[0x53ae & ~0x5036] = "potion.prefix.foul";
        strings[0x238d & 0x17fb] = "potion.prefix.odorless";
        strings[0x338b & 0x3da] = "potion.prefix.rank";
        strings[0xbcf & ~0x7c74] = "potion.prefix.harsh";
        strings[0x2b9c & 0x78c] = "potion.prefix.acrid";
        strings[0xfdf & ~0x4c72] = "potion.prefix.gross";
        strings[0x238f & 0xb8e] = "potion.prefix.stinky";
        strings[0xf9f & 0x538f] = "0 & !1 & !2 & !3 & 0+6";
        strings[~0x6c6b & 0x3b8] = "!0 & 1 & !2 & !3 & 1+6";
        strings[0x3b9 & ~0x506e] = "0 & 1 & !2 & !3 & 0+6";
        strings[~0x3c6d & 0x27d3] = "0 & !1 & 2 & !3";
        strings[~0x784c & 0x2b93] = "!0 & !1 & 2 & !3 & 2+6";
        strings[~0x346b & 0x396] = "!0 & !1 & !2 & 3 & 3+6";
        strings[~0x6402 & 0x4397] = "!0 & !1 & 2 & 3";
        strings[~0x6441 & 0x397] = "!0 & 1 & !2 & 3 & 3+6";
        strings[0x23b7 & 0x4397] = "0 & !1 & !2 & 3 & 3+6";
        strings[0x3f9 & 0x2398] = "!0 & 1 & 2 & !3 & 2+6";
        strings[~0x2c42 & 0x23d9] = "!0 & 1 & 2 & 3 & 2+6";
        strings[0x3df & ~0x7c65] = "0 & !1 & 2 & 3 & 2+6";
        strings[0x79b & ~0x3c04] = "0 & 1 & !2 & 3 & 3+6";
        // A digit kept as text. Integer.parseInt turns it into 5.
        strings[0xb9c & 0x39c] = "5";
        // A thread name, then pairs of a key and a label of the form Name Type: letter. Most keys
        // end in Value, reach does not, and the final Reach Type: B label has no key before it.
        strings[~0xc62 & 0xf9f] = "AntiCheat thread";
        strings[~0x5c41 & 0x139f] = "speedOriginalValue";
        strings[0x79f & 0x1bff] = "Speed Type: A";
        strings[~0x3817 & 0x33a0] = "speedhackValue";
        strings[~0x701e & 0x53a5] = "Speed Type: B";
        strings[0x53ab & 0x3b2] = "timerValue";
        strings[0x3a3 & ~0x5c5c] = "Timer Type: A";
        strings[~0x3859 & 0xbe4] = "reach";
        strings[0x3e5 & 0x1ba5] = "Reach Type: A";
        strings[0x6fa7 & 0x13f6] = "xrayValue";
        strings[0x23a7 & 0x3a7] = "Xray Type: A";
        strings[0x1bac & 0x3e9] = "noSlowValue";
        strings[0x3a9 & 0x1fad] = "NoSlow Type: A";
        strings[~0x1c51 & 0x1bbb] = "nameTagValue";
        strings[0x43af & 0x17ab] = "NameTags Type: A";
        strings[0x3bf & ~0x6c53] = "hitBoxValue";
        strings[~0x7c42 & 0x3fad] = "HitBox Type: A";
        strings[~0x7c51 & 0xbae] = "timerV2Value";
        strings[0xbbf & ~0x2c50] = "Timer Type: B";
        strings[~0x5c0a & 0x43b0] = "timerV3Value";
        strings[0x23b1 & 0x4bb3] = "Timer Type: C";
        strings[0x7b2 & ~0x5c4d] = "speedV2Value";
        strings[0x13bf & 0xfb3] = "Speed Type: C";
        strings[0x3b6 & 0x57b4] = "nameTagV2Value";
        strings[~0x1c48 & 0xbfd] = "NameTags Type: B";
        strings[0x3f6 & ~0x7c41] = "tracerValue";
        strings[0xbf7 & 0x3b7] = "Tracer Type: A";
        strings[0x53f8 & 0x23b8] = "highJumpValue";
        strings[~0x7806 & 0x43b9] = "HighJump Type: A";
        strings[0x57fe & ~0x7444] = "antiKnockValue";
        strings[~0x6844 & 0x23bb] = "AntiKnock Type: A";
        strings[~0x7403 & 0x3bc] = "Reach Type: B";
        strings[0x43bf & 0x1bbd] = "Error in Anti Cheat";
        // Full error sentences that name the method involved.
        strings[~0x5c41 & 0x3fe] = "Invalid call to Particle.setTex, use coordinate methods";
        strings[0x3bf & ~0x7c40] = "Invalid call to Particle.setMiscTex";
        // Each fragment closes the previous parenthesis before opening the next, so values placed
        // between them end up bracketed.
        strings[0x3e3 & ~0x3c27] = ", Pos (";
        strings[~0x5c3e & 0x3c5] = "), RGBA (";
        strings[0x13e3 & ~0x1029] = "), Age ";
        // Five layer names numbered 0 to 4.
        strings[0x23c3 & ~0x6c18] = "layer0";
        strings[0xbcc & 0x3c4] = "layer1";
        strings[0x23d5 & 0x4bc5] = "layer2";
        strings[0x57e6 & ~0x7439] = "layer3";
        strings[~0x7838 & 0x43c7] = "layer4";
        strings[0xbe8 & 0x23cc] = "C";
        // Labels for time display options.
        strings[0x43cd & ~0x7c36] = "Time Display";
        strings[0x3fdb & ~0x7c11] = "24 hour time format";
        strings[0x53cb & 0x3cf] = "Show seconds";
        // SimpleDateFormat patterns. hh is a 12-hour clock used with the a marker, and HH is a
        // 24-hour clock, so 13:05 prints as 01:05 PM, with the marker text taken from the locale,
        // under the first and as 13:05 under the third.
        strings[0x3cc & 0x3ed] = "hh:mm a";
        strings[0x3cd & ~0x6412] = "hh:mm:ss a";
        strings[~0x7c31 & 0xfde] = "HH:mm";
        strings[~0x7420 & 0x43ef] = "HH:mm:ss";
        strings[0x43f2 & 0x3bd4] = "Potion Counter";
        // %v is not a Formatter conversion, so passing this text to String.format throws
        // UnknownFormatConversionException. Filling %value% needs a plain text replacement.
        strings[0x43d5 & 0x3d3] = "[%value% potions]";
        // Suffix, message prefix and error sentences. Failed to delete ends with a space.
        strings[0x7f2 & 0x13de] = "_tmp";
        strings[0x23df & 0x13d3] = "Failed to delete ";
        strings[0xbd5 & 0x27f6] = "Root tag must be a named compound tag";
        strings[0xbd5 & 0x57df] = "[UNNAMED TAG]";
        strings[0xbfe & 0x3d6] = "Converting... ";
        // Five upper-case state names.
        strings[0x3d7 & ~0x7028] = "UNINITIALIZED";
        strings[0x3da & 0x7dc] = "CONNECTING";
        strings[0x13fb & ~0x5422] = "CONNECTED";
        strings[0x7da & ~0x6424] = "CLOSED";
        strings[0x3df & 0x37db] = "DISCONNECTED";
        // Padded with a space on each side.
        strings[0x43dd & 0x2bdc] = " / ";
        // Arguments iron, 1 and an empty string give textures/models/armor/iron_layer_1.png. The
        // next pattern, formatted with overlay, gives _overlay, which could fill the final %s.
        strings[0x3fd & 0x7dd] = "textures/models/armor/%s_layer_%d%s.png";
        strings[~0x7421 & 0x3df] = "_%s";
        strings[0x7df & 0x13df] = "optifine/natural.properties";
        // This prefix ends with a double quote and the next fragment begins with one, so a name
        // placed between them appears quoted.
        strings[0x1bf4 & ~0x7c16] = "NaturalTextures: configuration \"";
        strings[0x53e1 & ~0x7010] = "\" not found";
        strings[0xbe2 & ~0x680d] = "Natural Textures: Parsing default configuration \"";
        strings[0x53eb & 0xfe3] = "Natural Textures: Valid only for textures from default resource pack";
        strings[0x43ed & 0x7f4] = "Natural Textures: Parsing configuration \"";
        // The quote-and-line fragment after this closes the quote, so it reads name, closing
        // quote, then line and a number.
        strings[0x3f5 & ~0x2012] = "Natural Textures: Invalid \"";
        strings[0x7e6 & ~0x6411] = "\" line: ";
        strings[0x1fff & 0x63e7] = "Natural Textures: Texture not found: \"";
        // Prefixes ending in ': ', so appended values follow after a space.
        strings[0x3ea & 0x3fe8] = "NaturalTextures: ";
        strings[0x27e9 & 0xbe9] = "Enabled: ";
        strings[0x3ea & 0x13fa] = "Type: ";
        // Waypoint labels with a trailing colon where a field follows.
        strings[0xbff & 0x53eb] = "Edit";
        strings[0x7ee & ~0x7c12] = "Create Waypoint";
        strings[~0x7c12 & 0x13ed] = "Name:";
        strings[0xfee & 0x63ef] = "Coordinates (X/Y/Z):";
        strings[0x7ef & 0x3ef] = "Color:";
        // The first ends with ': ', and ' != ' is padded with spaces for the two lengths on either
        // side of it.
        strings[0x23f4 & 0xbf0] = "Property and user values have different lengths: ";
        strings[0x23f3 & 0xbf1] = " != ";
        strings[0x3f6 & ~0x1c0d] = "Invalid default value: ";
        // Closes a bracket and introduces a value.
        strings[~0x7c0c & 0x1bfb] = "], value: ";
        // JSON keys such as characters, spacing, left and font, among messages whose -> arrows
        // spell a nesting path.
        strings[0x7f4 & ~0x240a] = "characters";
        strings[0x3f5 & 0x7f5] = "Invalid font->characters: expected object, was ";
        strings[~0x7c00 & 0x6bf6] = "Invalid font->characters->default: expected object, was ";
        strings[0x3f7 & 0x47f7] = "Invalid default width";
        strings[0x13fa & ~0x7403] = "spacing";
        strings[0xbf9 & 0x7fd] = "Invalid default spacing";
        strings[0x63fa & 0x7fe] = "left";
        strings[0x3fb & 0x47fb] = "Invalid default left";
        // Opens a bracket with no closing one, so an index appended after it must be followed by
        // its own closing bracket.
        strings[~0x6c03 & 0x47fe] = "characters[";
        strings[~0x5802 & 0x5bfd] = "Invalid spacing";
        strings[~0x5c00 & 0x3fe] = "Invalid left";
        // The last store: 0x6bff & 0x13ff keeps the shared low ten bits, 0x3ff, which is slot
        // 1023, the highest index of the 1024-element array.
        strings[0x6bff & 0x13ff] = "font";
    }
}
