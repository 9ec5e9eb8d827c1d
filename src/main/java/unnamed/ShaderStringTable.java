/*
 * Builds a fixed lookup table of text: a single public static array of 1024 String slots, which a
 * static initializer fills with messages, names, regular-expression patterns, format strings and
 * dotted keys. Each slot index is written as a bitwise AND of two hexadecimal literals, one of
 * them sometimes complemented. Java folds these to plain int constants at compile time. The
 * initializer runs once, when the class is initialized, and the array is public and not final, so
 * any code can read or overwrite a slot by index. The entries range from shader loading and GL
 * diagnostics, patterns for lines of shader source, uniform, program and texture format names, to
 * game, network and login strings.
 */
package unnamed;

/**
 * The class has no instance members. The static field and the static block are all it holds, so an
 * instance made through the implicit constructor gives access to nothing that the class itself
 * does not.
 */
public class ShaderStringTable
{
    /**
     * The size is 0x2508 & 0x481. The only bit the two literals share is 0x400, so the array has
     * 1024 slots, indexed 0 to 1023. Java runs static initializers in source order, so this
     * declaration must stay above the block that writes into it. Any slot that no assignment below
     * touches stays null. A new entry must use an index below 1024, or class initialization fails.
     */
    public static String strings[] = new String[0x2508 & 0x481];

    /**
     * Java runs this block once, the first time the class is initialized, for example on the first
     * outside read of strings, and every assignment finishes before that read returns. An index
     * outside 0 to 1023 would throw ArrayIndexOutOfBoundsException here. That surfaces as
     * ExceptionInInitializerError, and the class cannot be used for the rest of the run. Each
     * index expression ANDs with a non-negative literal on one side, so the result can never be
     * negative.
     */
    static
    {
        // Worked index: 0x8e0 has bits 5, 6, 7 and 11 set, and 6 has bits 1 and 2 set. They share
        // none, so this label lands in slot 0.
        strings[0x8e0 & 6] = "Always critical";
        // 0x7ef6 is even and has bit 12 set, so its complement keeps bit 0 and clears bit 12.
        // ANDed with 0x1001, that leaves 1, the second slot.
        strings[~0x7ef6 & 0x1001] = "Always sharpness";
        // 0x5dd4 sets bits 7, 8 and 11, and its complement clears them from 0x982, leaving only
        // bit 1: slot 2. The next entry works out to 3 the same way, so these four
        // particle-multiplier labels fill slots 0 to 3 in source order.
        strings[0x982 & ~0x5dd4] = "Critical particle multiplier";
        strings[~0x3fcc & 0x12c3] = "Sharpness particle multiplier";

        // 0xc55 & 4 keeps bit 2 and gives slot 4, so the blank line above does not skip a slot. In
        // the stretches checked, the count rises by one per assignment: 0x3f & ~0x7fc0 is 63, and
        // the last entry, ~0x5c00 & 0x3ff, is 1023.
        strings[0xc55 & 4] = "Load ShadersMod configuration.";
        // This message ends in a colon and a space, like many below, so a path or value can be
        // concatenated straight after it. Trimming such strings would run the message into the
        // appended text.
        strings[0x6ed & 0x4005] = "Failed to open the shaderpacks directory: ";
        strings[0x206 & 0x6466] = "Unknown option: ";
        strings[0x4207 & 0x30ef] = "Save ShadersMod configuration.";
        strings[0x2408 & ~0x3767] = "Error saving configuration: ";
        strings[0x120d & ~0x1ee6] = "Error while loading shader: ";
        strings[0x2d2b & 0x29a] = "Make sure the shaders you are trying to load are for version 1.8";
        // These three refusal messages differ at the end. The first two end in ': ' so a setting
        // value can be appended. The Fast Render one ends with a full stop and reads as complete
        // without an argument.
        strings[0x104b & 0xe0f] = "Shaders can not be loaded, Antialiasing is enabled: ";
        strings[0x113e & 0x48d] = "Shaders can not be loaded, Anisotropic Filtering is enabled: ";
        strings[0x4ad & 0x781f] = "Shaders can not be loaded, Fast Render is enabled.";
        strings[0x10e & 0x3e1f] = "Loaded shaderpack: ";
        strings[0x1f & 0x460f] = "No shaderpack loaded.";
        // This entry starts with a slash and has none at the end. The 'shaders/' entry a few slots
        // later is the reverse, so joining either to other path text must account for which side
        // already carries the separator.
        strings[~0x398d & 0x11] = "/shaders/world";
        strings[0x1835 & ~0x1be4] = "[Shaders] Worlds: ";
        strings[0x40d6 & 0x532] = "/shaders/shaders.properties";
        strings[0x4257 & ~0x7fc4] = "Invalid texture name: ";
        strings[0x54 & ~0x7f6a] = "shaders/";
        strings[~0x5b8a & 0x91d] = "Texture not found: ";
        strings[~0x67e1 & 0x417] = "Error loading texture: ";
        // 0x17 & 0x1857 keeps bits 0, 1, 2 and 4, giving slot 23. From here to the depthtex2 entry
        // the values are bare sampler names with no spaces or punctuation, and many of them are
        // spelled out again inside the uniform patterns further down.
        strings[0x17 & 0x1857] = "lightmap";
        strings[0x105a & 0x2038] = "specular";
        strings[0x163d & ~0x7ea6] = "shadowtex0";
        strings[0xc3a & ~0x5ce5] = "watershadow";
        strings[0xb5b & 0x701f] = "shadow";
        strings[0x101e & 0x41d] = "shadowtex1";
        strings[~0x7ac2 & 0x425d] = "depthtex0";
        strings[0x501f & 0x5e] = "gaux1";
        strings[0x255f & ~0x3fc0] = "gaux2";
        strings[0x58b0 & 0x6d] = "gaux3";
        strings[~0x3dde & 0xb7] = "gaux4";
        strings[0x4133 & 0x20e2] = "depthtex1";
        strings[0x86b & 0x423] = "shadowcolor0";
        // The plain shadowcolor sits between shadowcolor0 and shadowcolor1 as its own entry. It is
        // a prefix of both numbered names, so String.startsWith on it would accept all three.
        strings[0x4524 & ~0x7711] = "shadowcolor";
        strings[0x265 & 0x402d] = "shadowcolor1";
        strings[~0x36d9 & 0x636] = "noisetex";
        strings[0x827 & 0x137] = "colortex0";
        strings[0x83c & ~0x3bd6] = "colortex1";
        strings[~0x46d6 & 0x6d] = "gdepth";
        strings[0x42ba & 0x82e] = "colortex2";
        strings[0x172b & 0x68eb] = "gnormal";
        strings[0xc2c & 0x30ae] = "colortex3";
        strings[0x422f & 0x12d] = "composite";
        strings[0x6e & 0x222e] = "gdepthtex";
        strings[0x3a3f & ~0x3e90] = "colortex4";
        strings[0x4671 & ~0x77c1] = "colortex5";
        strings[0x31 & 0x3ab1] = "colortex6";
        strings[~0x75cd & 0x32] = "colortex7";
        strings[~0x4acc & 0x233] = "depthtex2";
        // This message starts with the [Shaders] tag and ends in 'for ' so that a name can follow.
        // The '.txt' entry just after it is a file suffix that already includes its dot.
        strings[0x41fd & 0x636] = "[Shaders] Error saving configuration for ";
        strings[0x9b7 & 0x263d] = ".txt";
        // This message and ', value: ' after it are two halves. Concatenating option name and
        // value in that order gives text such as '[Shaders] Invalid value, option: x, value: 5'.
        strings[~0x4fc1 & 0xb36] = "[Shaders] Invalid value, option: ";
        strings[0x3437 & ~0x7fc0] = ", value: ";
        strings[0x617a & ~0x67c7] = "[Shaders] Error reading configuration for ";
        strings[0x6439 & 0x18bb] = "shaders";
        // A java.util.Formatter pattern. %04X prints an int in upper-case hex, zero-padded to four
        // digits, so 1286 becomes 0506, and %s takes any object through String.valueOf. The
        // trailing \n is a real newline character, so the formatted text ends its own line.
        strings[0x107f & 0x223a] = "FramebufferStatus 0x%04X at %s\n";
        // This pattern needs four arguments in order: code, text, status, location. Both %04X
        // conversions require an integral value. A String in either place throws
        // IllegalFormatConversionException, and too few arguments throw
        // MissingFormatArgumentException.
        strings[0x14bb & ~0x5fc0] = "GL error 0x%04X: %s (Fb status 0x%04X) at %s\n";
        strings[0x33c & 0x187c] = "GL error 0x%04X: %s at %s\n";
        // This has the same shape as the entries above but uses lower-case %04x, so 0x0B0A prints
        // as 0b0a. This pattern takes four arguments and the next takes five, each extra %s adding
        // one more context string.
        strings[~0x73c2 & 0x203d] = "GL error 0x%04x: %s at %s %s\n";
        strings[0x8fe & ~0x2fc1] = "GL error 0x%04x: %s at %s %s %s\n";
        // 0x3f & ~0x7fc0 is 63. The complement clears bit 6 and everything above it, which leaves
        // all of 0x3f.
        strings[0x3f & ~0x7fc0] = "ShadersMod version: 2.4.12";
        strings[0x4046 & 0x1660] = "Vendor:  ";
        strings[0xc41 & 0x507b] = "Renderer: ";
        strings[0x4456 & 0x3143] = "Capabilities: ";
        // The version labels keep a space on each side, and ' - ' sits between them. These are
        // fragments for building a line piece by piece, and the surrounding spaces are part of
        // each value.
        strings[0x4267 & 0x1c3] = " 2.0 ";
        strings[0x5175 & ~0x7f39] = " - ";
        strings[~0x7e3a & 0xa65] = " 2.1 ";
        strings[0x2ac7 & 0x17e] = " 3.0 ";
        strings[0x41cf & ~0x5388] = " 3.2 ";
        strings[0xa4b & 0x558] = " 4.0 ";
        strings[0x1bcf & ~0x7bb6] = "GL_MAX_DRAW_BUFFERS: ";
        strings[0xca & ~0x3081] = "GL_MAX_COLOR_ATTACHMENTS_EXT: ";
        strings[0x544b & ~0x7eb4] = "GL_MAX_TEXTURE_IMAGE_UNITS: ";
        // A single N. It is the same letter that the DRAWBUFFERS pattern further down allows next
        // to the digits 0 to 7.
        strings[0x4e & ~0x6593] = "N";
        strings[0x4d & 0x247d] = "Shaders.init pre";
        strings[~0x7d31 & 0x244f] = "No OpenGL 2.0";
        strings[0x285f & ~0x7cb0] = "No EXT_framebuffer_object";
        strings[0x1170 & 0x56] = "world";
        strings[0x759 & ~0x27a8] = "debug";
        strings[0x473 & 0x395e] = "Program disabled: ";
        strings[~0x670c & 0x2053] = "<disabled>";
        // '.vsh' and '.fsh' carry their leading dot, so they join directly onto a program name
        // such as composite to give composite.fsh.
        strings[0x4254 & 0x285c] = ".vsh";
        strings[0x2155 & ~0x6b2a] = ".fsh";
        strings[0x4056 & 0x47e] = "Program loaded: ";
        strings[0x28d7 & 0x507f] = "usedColorBuffers: ";
        strings[~0x7d83 & 0x4858] = "usedDepthBuffers: ";
        strings[0x2959 & ~0x7fa2] = "usedShadowColorBuffers: ";
        strings[0xc5e & ~0x3c85] = "usedShadowDepthBuffers: ";
        strings[0x25b & 0x7c5b] = "usedColorAttachs: ";
        strings[0x5d & ~0x6f83] = "usedDrawBuffers: ";
        // This message pairs with ', available: ' in the next slot. The needed count goes after
        // this text and the available count after the next, for example '... needed: 9, available:
        // 8'.
        strings[0x48ff & 0x345d] = "[Shaders] Error: Not enough draw buffers, needed: ";
        strings[~0x33a1 & 0x2fe] = ", available: ";
        strings[0x405f & ~0x6fa0] = "Shaders.init";
        strings[0x547c & 0x2060] = "Reset world renderers";
        strings[~0x7b8e & 0x36f] = "Reset model renderers";
        strings[~0x7495 & 0x1066] = "pre setupProgram";
        strings[~0x7f8c & 0x1163] = "create";
        strings[0x5675 & 0x2164] = "attach";
        // These are vertex attribute names. The three attribute patterns below look for these same
        // names after the attribute keyword and a type token.
        strings[0x3867 & 0x475] = "mc_Entity";
        strings[0x10e7 & 0x26e] = "mc_midTexCoord";
        strings[0x4f7 & 0x67] = "at_tangent";
        strings[0xec & 0x169] = "Error linking program: ";
        strings[0x479 & 0x6169] = "[Shaders] Error: Invalid program ";
        // As a java.util.regex pattern, this matches the word attribute, one space, a run of
        // letters, digits or underscores as the type, one space, then mc_Entity and anything after
        // it. Only single spaces are allowed between tokens, so 'attribute  vec4 mc_Entity;' with
        // two spaces fails. Because .* accepts any tail, a longer name such as mc_EntityX still
        // matches.
        strings[~0x3d95 & 0x1ea] = "attribute [_a-zA-Z0-9]+ mc_Entity.*";
        strings[0x466b & ~0x7e80] = "attribute [_a-zA-Z0-9]+ mc_midTexCoord.*";
        // Under String.matches, which needs the whole input to match, the leading and trailing .*
        // make this true for any line that contains gl_MultiTexCoord3 anywhere.
        strings[0x6c & ~0x6f92] = ".*gl_MultiTexCoord3.*";
        strings[~0x7f02 & 0x106d] = "attribute [_a-zA-Z0-9]+ at_tangent.*";
        strings[0x6e & 0x17f] = "Couldn't read ";
        strings[~0x7c90 & 0x86f] = "Error compiling vertex shader: ";
        // This matches input that starts exactly with '#version ' and continues with anything. As
        // a whole-input pattern, it rejects a line with spaces before the hash, because nothing
        // may come before #.
        strings[~0x7805 & 0x3874] = "#version .*";
        // The uniform patterns differ from the attribute ones. The class [ _a-zA-Z0-9]+ includes a
        // space, so qualifiers and type can run together, as in 'uniform lowp sampler2D shadow;'.
        // The name must then be followed directly by a semicolon, so 'shadow ;' fails, and
        // 'shadowtex0;' does not match this particular entry.
        strings[0x2873 & 0x527d] = "uniform [ _a-zA-Z0-9]+ shadow;.*";
        strings[0x8f2 & ~0x4f84] = "uniform [ _a-zA-Z0-9]+ watershadow;.*";
        strings[~0x1788 & 0x12f3] = "uniform [ _a-zA-Z0-9]+ shadowtex0;.*";
        strings[0x11f4 & 0xa75] = "uniform [ _a-zA-Z0-9]+ shadowtex1;.*";
        strings[~0x2f8a & 0x87d] = "uniform [ _a-zA-Z0-9]+ shadowcolor;.*";
        strings[~0x7681 & 0x477] = "uniform [ _a-zA-Z0-9]+ shadowcolor0;.*";
        strings[~0x2288 & 0x277] = "uniform [ _a-zA-Z0-9]+ shadowcolor1;.*";
        strings[0x26f8 & ~0x3e87] = "uniform [ _a-zA-Z0-9]+ depthtex0;.*";
        strings[0x79 & ~0x5c82] = "uniform [ _a-zA-Z0-9]+ depthtex1;.*";
        strings[~0x7f85 & 0x23fe] = "uniform [ _a-zA-Z0-9]+ depthtex2;.*";
        strings[~0x1f84 & 0x127f] = "uniform [ _a-zA-Z0-9]+ gdepth;.*";
        strings[0x7d & 0x227e] = "uniform [ _a-zA-Z0-9]+ gaux1;.*";
        strings[0x7d & ~0x5582] = "uniform [ _a-zA-Z0-9]+ gaux2;.*";
        strings[~0x3f81 & 0x317f] = "uniform [ _a-zA-Z0-9]+ gaux3;.*";
        strings[0x417f & ~0x7f80] = "uniform [ _a-zA-Z0-9]+ gaux4;.*";
        strings[0x2080 & 0x12a4] = "uniform [ _a-zA-Z0-9]+ colortex4;.*";
        strings[0xc81 & 0x20a7] = "uniform [ _a-zA-Z0-9]+ colortex5;.*";
        strings[0x6286 & 0x14ba] = "uniform [ _a-zA-Z0-9]+ colortex6;.*";
        strings[0xc3 & 0x52bf] = "uniform [ _a-zA-Z0-9]+ colortex7;.*";
        // This has the same uniform shape as the sampler entries above, here for
        // centerDepthSmooth, a name that also appears later among the plain uniform names.
        strings[~0x7e6b & 0x8c] = "uniform [ _a-zA-Z0-9]+ centerDepthSmooth;.*";
        strings[0x2caf & ~0x6f7a] = "/\\* SHADOWRES:[0-9]+ \\*/.*";
        strings[0x2a7 & 0x2086] = "(:| )";
        strings[0xe7 & 0x408f] = "Shadow map resolution: ";
        // Any run of spaces or tabs, including none, is allowed around each token. 'const int
        // shadowMapResolution = 2048;' matches, and so does a tab-indented '=2048f;' form. The
        // value class -?[0-9.]+ accepts digits and dots in any order, so '1.2.3' also passes, and
        // the trailing .* ignores anything after the semicolon.
        strings[0x6b8 & 0x388d] = "[ \t]*const[ \t]*int[ \t]*shadowMapResolution[ \t]*=[ \t]*-?[0-9.]+f?;.*";
        // This pattern matches either '=' followed by any spaces or tabs, or a semicolon. In
        // 'const int x = 512;' it finds '= ' and ';'. Splitting there gives 'const int x ' and
        // '512', and the trailing empty piece is dropped.
        strings[0xb89 & 0x50d9] = "(=[ \t]*|;)";
        strings[0x609e & 0x14cb] = "/\\* SHADOWFOV:[0-9\\.]+ \\*/.*";
        strings[~0x7960 & 0x49eb] = "Shadow map field of view: ";
        strings[0x48c & 0xcd] = "/\\* SHADOWHPL:[0-9\\.]+ \\*/.*";
        strings[~0x7b42 & 0x418d] = "Shadow map half-plane: ";
        strings[~0x7e40 & 0x5a8e] = "[ \t]*const[ \t]*float[ \t]*shadowDistance[ \t]*=[ \t]*-?[0-9.]+f?;.*";
        strings[0xcef & 0x209f] = "Shadow map distance: ";
        strings[0x8b0 & 0x50db] = "[ \t]*const[ \t]*float[ \t]*shadowDistanceRenderMul[ \t]*=[ \t]*-?[0-9.]+f?;.*";
        strings[0x27b1 & 0x91] = "Shadow distance render mul: ";
        strings[0xfbb & 0x1096] = "[ \t]*const[ \t]*float[ \t]*shadowIntervalSize[ \t]*=[ \t]*-?[0-9.]+f?;.*";
        strings[0x1093 & ~0x3728] = "Shadow map interval size: ";
        // These boolean patterns match only when the value is written as true. 'const bool
        // generateShadowMipmap = true;' matches, while '= false;' or '= 1;' does not, so a missing
        // line and a false one look the same to these patterns.
        strings[0x996 & 0x2bc] = "[ \t]*const[ \t]*bool[ \t]*generateShadowMipmap[ \t]*=[ \t]*true[ \t]*;.*";
        strings[~0x7f28 & 0x24b5] = "Generate shadow mipmap";
        strings[0x196 & ~0x3d69] = "[ \t]*const[ \t]*bool[ \t]*generateShadowColorMipmap[ \t]*=[ \t]*true[ \t]*;.*";
        strings[0x10d7 & ~0x7d68] = "Generate shadow color mipmap";
        strings[~0x7b61 & 0x2b98] = "[ \t]*const[ \t]*bool[ \t]*shadowHardwareFiltering[ \t]*=[ \t]*true[ \t]*;.*";
        strings[0x5199 & 0x20bf] = "Hardware shadow filtering enabled.";
        strings[0x129a & 0x60ba] = "[ \t]*const[ \t]*bool[ \t]*shadowHardwareFiltering0[ \t]*=[ \t]*true[ \t]*;.*";
        strings[0xe9b & 0xdb] = "shadowHardwareFiltering0";
        strings[~0x4762 & 0x69e] = "[ \t]*const[ \t]*bool[ \t]*shadowHardwareFiltering1[ \t]*=[ \t]*true[ \t]*;.*";
        strings[~0x2d22 & 0x2c9f] = "shadowHardwareFiltering1";
        // The group (shadowtex0Mipmap|shadowtexMipmap) accepts either spelling. The plain name in
        // the next slot gives one fixed label, whichever spelling the source used.
        strings[0x8de & 0x109e] = "[ \t]*const[ \t]*bool[ \t]*(shadowtex0Mipmap|shadowtexMipmap)[ \t]*=[ \t]*true[ \t]*;.*";
        strings[~0x4860 & 0x9f] = "shadowtex0Mipmap";
        strings[0x4a8 & ~0x7f5b] = "[ \t]*const[ \t]*bool[ \t]*(shadowtex1Mipmap)[ \t]*=[ \t]*true[ \t]*;.*";
        strings[~0x7e1c & 0xb1] = "shadowtex1Mipmap";
        strings[0x38e6 & 0x41aa] = "[ \t]*const[ \t]*bool[ \t]*(shadowcolor0Mipmap|shadowColor0Mipmap)[ \t]*=[ \t]*true[ \t]*;.*";
        strings[0x33f3 & ~0x7f5c] = "shadowcolor0Mipmap";
        strings[0xce6 & ~0x3f5b] = "[ \t]*const[ \t]*bool[ \t]*(shadowcolor1Mipmap|shadowColor1Mipmap)[ \t]*=[ \t]*true[ \t]*;.*";
        strings[0x4ad & 0x8a7] = "shadowcolor1Mipmap";
        // Here three spellings share one group. Whichever one appears, the label in the next slot
        // is the same.
        strings[0x61b6 & ~0x6718] = "[ \t]*const[ \t]*bool[ \t]*(shadowtex0Nearest|shadowtexNearest|shadow0MinMagNearest)[ \t]*=[ \t]*true[ \t]*;.*";
        strings[0x12a7 & ~0x7b50] = "shadowtex0Nearest";
        strings[0xcac & ~0x7e45] = "[ \t]*const[ \t]*bool[ \t]*(shadowtex1Nearest|shadow1MinMagNearest)[ \t]*=[ \t]*true[ \t]*;.*";
        strings[0x12e9 & ~0x7e52] = "shadowtex1Nearest";
        strings[0xffb & 0x50aa] = "[ \t]*const[ \t]*bool[ \t]*(shadowcolor0Nearest|shadowColor0Nearest|shadowColor0MinMagNearest)[ \t]*=[ \t]*true[ \t]*;.*";
        strings[0x42bb & 0x8ab] = "shadowcolor0Nearest";
        strings[~0x5f41 & 0xac] = "[ \t]*const[ \t]*bool[ \t]*(shadowcolor1Nearest|shadowColor1Nearest|shadowColor1MinMagNearest)[ \t]*=[ \t]*true[ \t]*;.*";
        strings[0x4fd & 0x40ad] = "shadowcolor1Nearest";
        strings[0x11af & ~0x5d41] = "/\\* WETNESSHL:[0-9\\.]+ \\*/.*";
        strings[0x3bf & ~0x7b50] = "Wetness halflife: ";
        strings[0xf0 & 0x30b6] = "[ \t]*const[ \t]*float[ \t]*wetnessHalflife[ \t]*=[ \t]*-?[0-9.]+f?;.*";
        strings[0x10b5 & 0x2cf3] = "/\\* DRYNESSHL:[0-9\\.]+ \\*/.*";
        strings[~0x3e45 & 0x14b2] = "Dryness halflife: ";
        strings[~0x690c & 0x40bb] = "[ \t]*const[ \t]*float[ \t]*drynessHalflife[ \t]*=[ \t]*-?[0-9.]+f?;.*";
        strings[0x48be & 0x10b5] = "[ \t]*const[ \t]*float[ \t]*eyeBrightnessHalflife[ \t]*=[ \t]*-?[0-9.]+f?;.*";
        strings[0xb5 & 0x21f5] = "Eye brightness halflife: ";
        strings[0x1b6 & 0x14fe] = "[ \t]*const[ \t]*float[ \t]*centerDepthHalflife[ \t]*=[ \t]*-?[0-9.]+f?;.*";
        strings[0x8b7 & 0x12b7] = "Center depth halflife: ";
        strings[~0x6947 & 0x48bf] = "[ \t]*const[ \t]*float[ \t]*sunPathRotation[ \t]*=[ \t]*-?[0-9.]+f?;.*";
        strings[0x9f9 & ~0x5d42] = "Sun path rotation: ";
        strings[~0x7c45 & 0x28fa] = "[ \t]*const[ \t]*float[ \t]*ambientOcclusionLevel[ \t]*=[ \t]*-?[0-9.]+f?;.*";
        strings[0x28bb & 0x12bb] = "AO Level: ";
        // The type here is int, but the value part is the shared -?[0-9.]+f? form. Text such as
        // '2.0f' therefore passes, so the matched value is not guaranteed to be a plain integer
        // literal.
        strings[0x42bd & 0x8bc] = "[ \t]*const[ \t]*int[ \t]*superSamplingLevel[ \t]*=[ \t]*-?[0-9.]+f?;.*";
        strings[0x8bd & 0x32bf] = "Super sampling level: ";
        strings[0xbf & 0x2abe] = "[ \t]*const[ \t]*int[ \t]*noiseTextureResolution[ \t]*=[ \t]*-?[0-9.]+f?;.*";
        strings[0x44bf & 0x10ff] = "Noise texture enabled";
        strings[0x28c2 & ~0x6d2f] = "Noise texture resolution: ";
        // [RGBA0123456789FUI_SNORM]* is a set of single characters, not a list of format names.
        // Any mix of those letters matches, for example 'RGBA16', 'AAAA' or nothing at all.
        // \\w+Format needs at least one word character before Format.
        strings[0x4d9 & ~0x673c] = "[ \t]*const[ \t]*int[ \t]*\\w+Format[ \t]*=[ \t]*[RGBA0123456789FUI_SNORM]*[ \t]*;.*";
        // This pattern has two %s slots, a buffer name and then a format name. ('colortex0',
        // 'RGBA16') gives 'colortex0 format: RGBA16'.
        strings[0x10d2 & 0x41c2] = "%s format: %s";
        strings[0x15eb & 0x42d3] = "[ \t]*const[ \t]*bool[ \t]*\\w+Clear[ \t]*=[ \t]*false[ \t]*;.*";
        // The dot before fsh is not escaped, so it matches any character. 'composite.fsh',
        // 'composite2.fsh' and 'composite2_fsh' all match. [0-9]? allows at most one digit, so
        // 'composite10.fsh' does not match.
        strings[0x13c4 & ~0x1f0b] = ".*composite[0-9]?.fsh";
        strings[0x20c7 & 0x8f5] = "%s clear disabled";
        strings[0x1c6 & 0x40c6] = "/\\* GAUX4FORMAT:RGBA32F \\*/.*";
        strings[0x24e7 & ~0x2638] = "gaux4 format : RGB32AF";
        strings[0x22c8 & 0xe8] = "/\\* GAUX4FORMAT:RGB32F \\*/.*";
        strings[0x64c9 & 0x8db] = "gaux4 format : RGB32F";
        strings[~0x7515 & 0x50da] = "/\\* GAUX4FORMAT:RGB16 \\*/.*";
        strings[0x10cb & ~0x5724] = "gaux4 format : RGB16";
        // This has the same shape as the Clear pattern before it, but the value must be true, and
        // at least one word character must come before MipmapEnabled.
        strings[0x40cc & 0x9de] = "[ \t]*const[ \t]*bool[ \t]*\\w+MipmapEnabled[ \t]*=[ \t]*true[ \t]*;.*";
        strings[~0x5f32 & 0xcd] = ".*final.fsh";
        strings[~0x7431 & 0xce] = "%s mipmap enabled";
        strings[~0x5930 & 0x48cf] = "/\\* DRAWBUFFERS:[0-7N]* \\*/.*";
        strings[0x11f4 & 0x2d0] = "Error compiling fragment shader: ";
        strings[0x45d1 & 0x8df] = "debug/";
        strings[0x48f7 & 0x12d2] = "Error saving: ";
        strings[0x29d3 & 0x4d7] = "Info log: ";
        strings[~0x3d09 & 0x18d4] = "File: ";
        strings[0x44f5 & 0x10d5] = "Shader info log: ";
        strings[0x4ade & 0x4f6] = "pre-useProgram";
        strings[0x21d7 & 0x2f7] = "useProgram ";
        // The spaces at both ends are part of the value, so it reads correctly when concatenated
        // between a program name and a count.
        strings[0x50d8 & ~0x7707] = " draw buffers = ";
        // From here to atlasSize the entries are bare identifiers with no spaces or punctuation.
        // GLSL names are case-sensitive, so 'worldtime' would not name the same uniform as
        // 'worldTime'.
        strings[~0x7f06 & 0x40dd] = "gcolor";
        strings[~0x6221 & 0xda] = "tex";
        strings[0x4adf & ~0x7b24] = "heldItemId";
        strings[0x10dd & ~0x7f03] = "heldBlockLightValue";
        strings[~0x2f02 & 0x2adf] = "fogMode";
        strings[0x8fe & 0x5de] = "fogColor";
        strings[0x29ff & 0xdf] = "skyColor";
        strings[0x50f0 & 0x8e4] = "worldTime";
        strings[0x40eb & ~0x7f1e] = "worldDay";
        strings[0xf2 & 0xae6] = "moonPhase";
        strings[0x41e7 & ~0x6d14] = "frameCounter";
        strings[0x50e4 & 0xe4] = "frameTime";
        strings[0x44ed & 0x12e7] = "frameTimeCounter";
        strings[0x30e6 & 0x40ee] = "sunAngle";
        strings[0xaff & ~0x7b18] = "shadowAngle";
        strings[0x65ec & 0xfb] = "rainStrength";
        strings[0x44f9 & 0xe9] = "aspectRatio";
        strings[0x20fa & ~0x3711] = "viewWidth";
        strings[0x24ef & ~0x6d14] = "viewHeight";
        strings[0x50ec & 0x1ed] = "near";
        strings[0x12fd & 0x5ed] = "far";
        strings[~0x2e11 & 0x6fe] = "sunPosition";
        strings[0x30ef & ~0x7a10] = "moonPosition";
        strings[~0x7e0e & 0x16f2] = "shadowLightPosition";
        strings[0xf1 & 0x9f3] = "upPosition";
        strings[0x12f7 & 0xdf2] = "previousCameraPosition";
        strings[~0x7708 & 0x11f3] = "cameraPosition";
        strings[0x44f7 & 0x20f4] = "gbufferModelView";
        strings[0x2f5 & ~0x4b0a] = "gbufferModelViewInverse";
        strings[~0x3309 & 0x10f6] = "gbufferPreviousProjection";
        strings[0x4f7 & ~0x4608] = "gbufferProjection";
        strings[~0x5d01 & 0xf9] = "gbufferProjectionInverse";
        strings[~0x3c06 & 0x20fd] = "gbufferPreviousModelView";
        strings[0x6fa & 0x29fa] = "shadowProjection";
        strings[~0x4f04 & 0x1fb] = "shadowProjectionInverse";
        strings[0xff & ~0x2e03] = "shadowModelView";
        strings[0x21fd & 0x4ff] = "shadowModelViewInverse";
        strings[0x11fe & 0x24fe] = "wetness";
        strings[0x21ff & 0x46ff] = "eyeAltitude";
        strings[0x908 & 0x383] = "eyeBrightness";
        strings[0x349 & ~0x3a58] = "eyeBrightnessSmooth";
        strings[0x23a2 & 0x94f] = "terrainTextureSize";
        strings[~0x7ef4 & 0x4193] = "terrainIconSize";
        strings[0x324 & 0x504] = "isEyeInWater";
        strings[0x725 & ~0x16ea] = "nightVision";
        strings[0x192e & 0x746] = "blindness";
        strings[0x307 & 0x147] = "screenBrightness";
        strings[~0x7ef5 & 0x5d2d] = "hideGUI";
        strings[0x4119 & 0x3109] = "centerDepthSmooth";
        strings[0x290a & 0x470b] = "atlasSize";
        // This path has a leading slash like the other pack paths above. 'Unknown block name %s'
        // and 'unmatched %s\n' after it each take one argument, and the second ends its own line.
        strings[0x550b & 0x2b0f] = "/mc_Entity_x.txt";
        strings[0x352f & 0x3cc] = "Unknown block name %s";
        strings[0x11d & 0x5ad] = "unmatched %s\n";
        strings[0x150f & ~0x7ee1] = "Error parsing mc_Entity_x.txt";
        strings[0x232f & 0x11f] = "Shaders.uninit pre";
        // These short step labels name each resource being deleted. They contain no % specifiers,
        // so they need no arguments.
        strings[~0x4ee7 & 0x4113] = "del programRef";
        strings[0x4991 & ~0x58c8] = "del dfb";
        strings[0x397 & 0x3132] = "del sfb";
        strings[~0x7ee4 & 0x6933] = "del dfbDepthTextures";
        strings[0x1b5 & 0x2916] = "del dfbTextures";
        strings[0x5115 & 0x1b5] = "del shadow depth";
        strings[0x1976 & 0x4197] = "del shadow color";
        strings[0x39f & ~0x7ae8] = "Uninit";
        strings[~0x7666 & 0x215a] = "Shaders.uninit";
        strings[0x2119 & ~0x7ea4] = "FT d";
        strings[0x51a & 0x611a] = "FT c";
        strings[0x11b & 0x57bf] = "FT ca";
        // The two framebuffer error prefixes here end in '(Status ' with no closing parenthesis,
        // so the status value and a ')' have to follow for the message to read correctly.
        strings[~0x5683 & 0x11c] = "[Shaders] Error: Failed framebuffer incomplete formats";
        strings[0x15bd & ~0x5ee2] = "complete";
        strings[~0x7ee1 & 0x557f] = "[Shaders] Error: Failed creating framebuffer! (Status ";
        strings[0x11f & 0x37f] = "Framebuffer created.";
        strings[~0x72d5 & 0x13e0] = "FT sd";
        strings[~0x36de & 0x112f] = "FT sc";
        strings[0x162 & 0x412b] = "[Shaders] Error: Failed creating shadow framebuffer! (Status ";
        strings[0x69a7 & 0x173] = "Shadow framebuffer created.";
        strings[0x92c & 0x1527] = "pre beginRender";
        strings[0x1365 & 0x21a5] = "init";
        strings[0x1a6 & 0xb2e] = "Function is not supported";
        // 0x16f & 0x4527 shares bits 0, 1, 2, 5 and 8, which is 1 + 2 + 4 + 32 + 256 = 295. That
        // is one slot per assignment counting on from slot 4, the first entry after the blank
        // line.
        strings[0x16f & 0x4527] = "[Shaders] Error: ";
        strings[~0x1c93 & 0x9a9] = "beginRender";
        strings[0x1569 & 0x413d] = "end beginRender";
        strings[0x71aa & ~0x7685] = "end beginRenderPass";
        strings[0x5b2b & 0x16b] = "beginRenderPass";
        strings[~0x7c53 & 0x12f] = "shadow clear pre";
        strings[0x116d & 0x412d] = "shadow clear";
        strings[0x21af & 0x112e] = "clear pre";
        strings[~0x7650 & 0x53f] = "setCamera";
        strings[0x59f0 & 0x338] = "preCelestialRotate";
        strings[0x1171 & 0x4b35] = "postCelestialRotate";
        strings[0x1b2 & ~0x3ac5] = "pre-renderCompositeFinal";
        strings[~0x76cc & 0x1737] = "pre-composite";
        strings[0x574 & ~0x4ecb] = "pre-final";
        strings[0x41f5 & 0x535] = "final";
        strings[~0x6ec9 & 0x2136] = "renderCompositeFinal";
        strings[~0x56c0 & 0x177] = "shadow endRender";
        strings[0x4138 & 0x33b] = "endRender end";
        strings[~0x2e86 & 0x3bf] = "beginUpdateChunks1";
        strings[0x57f & 0x2bba] = "beginUpdateChunks2";
        strings[0x113b & 0x53f] = "endUpdateChunks1";
        strings[0x113d & 0x13c] = "endUpdateChunks2";
        strings[0x93f & ~0x6ec2] = "shouldRenderClouds";
        strings[~0x46c1 & 0x45be] = "beginBlockEntities";
        strings[0x53f & 0x3bf] = "nextBlockEntity";
        strings[~0x5636 & 0x570] = "endBlockEntities";
        strings[0x47c5 & 0x1151] = "pre copy depth";
        strings[0x2942 & 0x1147] = "copy depth";
        strings[0x21eb & ~0x3ab8] = "beginHand";
        strings[0x2144 & ~0x2490] = "pre endHand";
        strings[0x294d & 0x165] = "endHand";
        // These are path pieces: a folder with slashes at both ends, a locale name, and '.lang'
        // with its dot. In that order they join to '/shaders/lang/en_US.lang'.
        strings[0x9ce & 0x1166] = "/shaders/lang/";
        strings[0x2347 & ~0x7eb8] = "en_US";
        strings[0x149 & ~0x7a97] = ".lang";
        strings[~0x7eb4 & 0x294d] = "entityColor";
        strings[~0x7ea4 & 0x794a] = "entityId";
        strings[0x794b & ~0x7c30] = "blockEntityId";
        // These are program base names without an extension. Adding '.vsh' or '.fsh' gives a
        // shader file name such as gbuffers_water.fsh.
        strings[0x61cd & 0x15c] = "gbuffers_basic";
        strings[0x457d & 0x14d] = "gbuffers_textured";
        strings[0x14e & 0xb4e] = "gbuffers_textured_lit";
        strings[~0x3e80 & 0xd4f] = "gbuffers_skybasic";
        strings[0x41d1 & 0x1d5e] = "gbuffers_skytextured";
        strings[0x4151 & 0x2759] = "gbuffers_clouds";
        strings[0x3fb & 0x552] = "gbuffers_terrain";
        strings[~0x3ca4 & 0x573] = "gbuffers_terrain_solid";
        strings[~0x7ea0 & 0x9f4] = "gbuffers_terrain_cutout_mip";
        strings[0x155 & ~0x368a] = "gbuffers_terrain_cutout";
        strings[0x1976 & 0x23de] = "gbuffers_damagedblock";
        strings[~0x36a8 & 0x757] = "gbuffers_water";
        strings[0x178 & ~0x46a7] = "gbuffers_block";
        strings[0x2159 & 0x159] = "gbuffers_beaconbeam";
        strings[0x495a & 0x215a] = "gbuffers_item";
        strings[0x115b & 0x57b] = "gbuffers_entities";
        strings[0xd5c & 0x537d] = "gbuffers_armor_glint";
        strings[~0x7420 & 0x215d] = "gbuffers_spidereyes";
        strings[0x95e & 0x77f] = "gbuffers_hand";
        strings[0xb7f & ~0x6ea0] = "gbuffers_weather";
        strings[0xde2 & ~0x3e97] = "composite1";
        strings[~0x789e & 0x1961] = "composite2";
        strings[0x176 & ~0x6c1d] = "composite3";
        strings[0x9e7 & 0x4363] = "composite4";
        strings[0x16e & 0x63e5] = "composite5";
        strings[0x3b67 & 0x16d] = "composite6";
        strings[~0x4e99 & 0x166] = "composite7";
        strings[0x6977 & ~0x7c18] = "shadow_solid";
        strings[~0x3a87 & 0x11ec] = "shadow_cutout";
        // These are filter labels: one single name, then two-word pairs joined by a hyphen, then a
        // single name again.
        strings[0x156d & 0x179] = "Nearest";
        strings[0x9ea & 0x137f] = "Nearest-Nearest";
        strings[~0x7e10 & 0x57b] = "Nearest-Linear";
        strings[0xf6e & ~0xe93] = "Linear";
        strings[0x9ed & 0x317d] = "(internal)";
        strings[0x6b6e & 0x1ee] = "shaderscp";
        strings[0x497f & 0x336f] = "shaderscp.txt";
        strings[0x4371 & ~0x720f] = "dynamicHandLight";
        strings[0x1171 & 0x6d71] = "shadowTranslucent";
        strings[~0x788c & 0x41f6] = "underwaterOverlay";
        strings[~0x1e84 & 0xd77] = "sun";
        strings[0x1fc & 0x3174] = "moon";
        strings[0x297d & 0x175] = "vignette";
        // These option keys are dotted, with the part after the dot naming a render layer, so
        // backFace.solid and backFace.cutout are distinct keys that share the prefix backFace.
        strings[0x4177 & 0x576] = "backFace.solid";
        strings[0x4177 & 0x377] = "backFace.cutout";
        strings[0xb79 & ~0x1e87] = "backFace.cutoutMipped";
        strings[0x3979 & ~0x7e06] = "backFace.translucent";
        strings[0x17b & 0x557a] = "gbuffers";
        strings[0x297f & 0x37b] = "shaders.debug.save";
        // These are capturing versions of the Format, Clear and MipmapEnabled patterns above. For
        // 'const int colortex0Format = RGBA16;', group 1 is 'colortex0' because the greedy \\w+
        // backs off until 'Format' can match, and group 2 is 'RGBA16'. An empty format still
        // matches, with group 2 empty.
        strings[~0x7402 & 0x117c] = "[ \t]*const[ \t]*int[ \t]*(\\w+)Format[ \t]*=[ \t]*([RGBA0123456789FUI_SNORM]*)[ \t]*;.*";
        strings[0x17d & ~0x7c00] = "[ \t]*const[ \t]*bool[ \t]*(\\w+)Clear[ \t]*=[ \t]*false[ \t]*;.*";
        strings[0x1ff & ~0x6c81] = "[ \t]*const[ \t]*bool[ \t]*(\\w+)MipmapEnabled[ \t]*=[ \t]*true[ \t]*;.*";
        // These are format names spelled as OpenGL internal-format suffixes without the GL_
        // prefix. Every one uses only characters from the class in the format patterns above, down
        // to R11F_G11F_B10F, so any of them can appear as group 2 there.
        strings[0x477f & 0x39ff] = "R8";
        strings[0x1188 & 0x2b92] = "RG8";
        strings[0x45c5 & 0x983] = "RGB8";
        strings[0x29e2 & ~0x7e7c] = "RGBA8";
        strings[0x1a3 & 0x9d3] = "R8_SNORM";
        strings[~0x6a3b & 0x4185] = "RG8_SNORM";
        strings[0x387 & 0x1585] = "RGB8_SNORM";
        strings[0x1786 & ~0x7e30] = "RGBA8_SNORM";
        strings[0x4387 & ~0x7670] = "R16";
        strings[0x2d8e & 0x1a9] = "RG16";
        strings[0x1ab & ~0x3226] = "RGB16";
        strings[0x1aa & 0x438a] = "RGBA16";
        strings[~0x3e74 & 0x2d8b] = "R16_SNORM";
        strings[0x49dc & ~0x7e52] = "RG16_SNORM";
        strings[0x499d & 0x18f] = "RGB16_SNORM";
        strings[0x1de & 0x198e] = "RGBA16_SNORM";
        strings[0x1df & ~0x6270] = "R32F";
        strings[0x49b5 & 0x1d0] = "RG32F";
        strings[0x9bd & 0x191] = "RGB32F";
        strings[0x392 & ~0x462c] = "RGBA32F";
        strings[0x41d3 & 0x59f] = "R32I";
        strings[~0x766b & 0x39d] = "RG32I";
        strings[0x49d5 & ~0x7e62] = "RGB32I";
        strings[~0x2829 & 0x19e] = "RGBA32I";
        strings[0x997 & 0x61f7] = "R32UI";
        strings[0x39b & 0x1bc] = "RG32UI";
        strings[0x759f & 0x999] = "RGB32UI";
        strings[0x19e & 0x359a] = "RGBA32UI";
        strings[0x279b & 0x51db] = "R3_G3_B2";
        strings[0x1dd & 0x57bc] = "RGB5_A1";
        strings[0x539f & ~0x7a22] = "RGB10_A2";
        strings[0x399f & ~0x3a61] = "R11F_G11F_B10F";
        // Group 1 takes word characters and colons, and group 2 takes an optional minus sign and
        // digits, with whitespace allowed around both. '  a:b = -12 ' gives 'a:b' and '-12'. '1.5'
        // fails because group 2 allows no dot.
        strings[~0x6e60 & 0x639f] = "\\s*([\\w:]+)\\s*=\\s*([-]?\\d+)\\s*";
        strings[0x1e5 & ~0x3c57] = "item.brewingStand.name";
        strings[0x43a1 & 0x21fb] = "has_bottle_0";
        strings[0x1a2 & 0x9aa] = "has_bottle_1";
        strings[0x27a3 & ~0x664c] = "has_bottle_2";
        strings[0x3ac & 0x65e4] = "activity";
        strings[0x3da7 & ~0x3c1a] = "pid";
        strings[0xba6 & 0x15ef] = "cmd";
        // These are upper-case command names and short field names. String.equals is
        // case-sensitive, so 'set_activity' would not equal the entry here.
        strings[0x51e7 & ~0x7258] = "SET_ACTIVITY";
        strings[~0x7e43 & 0x1e9] = "args";
        strings[0x15e9 & 0x1ab] = "SEND_ACTIVITY_JOIN_INVITE";
        strings[0x5bb & 0x49aa] = "CLOSE_ACTIVITY_JOIN_REQUEST";
        strings[0x1eb & 0x9ab] = "user_id";
        strings[0x1ae & ~0x5e03] = "Cannot subscribe to ";
        strings[0x1bbd & 0x1ad] = " event!";
        strings[~0x5651 & 0x47ef] = "SUBSCRIBE";
        strings[0x29af & 0x1af] = "evt";
        // %d accepts only integral values such as int or long. Passing a String throws
        // IllegalFormatConversionException.
        strings[0x1b9 & ~0x2e0f] = "IPCClient (ID: %d) is not connected!";
        strings[0x23f1 & 0x41b3] = "IPCClient (ID: %d) is already connected!";
        strings[~0x764d & 0x45f2] = "nonce";
        strings[~0x3e0c & 0x2db3] = "data";
        strings[0x15f4 & ~0x3e4b] = "message";
        strings[~0x5a0a & 0x13b5] = "DISPATCH";
        strings[0x41f6 & 0xbb6] = "secret";
        strings[0x11f7 & 0xdbf] = "user";
        strings[~0x7c45 & 0x5b9] = "username";
        strings[0x43bd & 0x9bb] = "discriminator";
        strings[0x5be & 0x21bb] = "avatar";
        strings[~0x6c44 & 0x1bb] = "textures/map/map_icons.png";
        strings[~0x4643 & 0x1bc] = "effect";
        // These dotted keys are separate strings even where one extends another.
        // 'commands.effect.success' is a prefix of 'commands.effect.success.removed', so prefix
        // tests would not tell them apart.
        strings[0x3bf & 0x79bd] = "commands.effect.usage";
        strings[0x43fe & ~0x5e40] = "commands.effect.failure.notActive.all";
        strings[~0x5a40 & 0xbbf] = "commands.effect.success.removed.all";
        strings[~0x5636 & 0x3d6] = "commands.effect.success";
        strings[0x11e9 & 0x7d3] = "commands.effect.success.removed";
        strings[0x15cf & ~0x7e1d] = "commands.effect.failure.notActive";
        strings[~0x682c & 0x41c3] = "commands.effect.notFound";
        // 0x15c4 & 0x41c5 shares bits 2, 6, 7 and 8, which is 4 + 64 + 128 + 256 = 452. The error
        // marker after this entry keeps its trailing space.
        strings[0x15c4 & 0x41c5] = "~~NULL~~";
        strings[0x1dd & 0x1dc7] = "~~ERROR~~ ";
        strings[0x1e6 & ~0x7a29] = "Invalid animated texture length: ";
        strings[0x41d7 & ~0x5638] = ", frameWidth: ";
        strings[~0x7637 & 0x27da] = ", frameHeight: ";
        strings[0x11c9 & 0x27cb] = "tile.0";
        strings[0x11ca & 0x21ee] = "duration.";
        strings[0x23cb & 0x15ef] = "[CHAT] ";
        strings[0x25dd & ~0x6c33] = "https://api.sampleclient.example/textures/bandanas/bandana";
        strings[0x25ed & ~0x7e32] = "moisture";
        strings[0x1ce & ~0x5e01] = "(null)";
        // The value starts with the section sign, then 'c-'. That character is not ASCII, so javac
        // must read the source file in the encoding it was saved in, or this value changes.
        strings[0x55cf & 0x29cf] = "§c-";
        strings[0x35d0 & 0x41d8] = "mob.silverfish.say";
        strings[0x9d1 & 0x33dd] = "mob.silverfish.hit";
        strings[0x1df & 0x3f2] = "mob.silverfish.kill";
        strings[0x21f7 & 0x9d3] = "mob.silverfish.step";
        strings[0x21d5 & ~0x7e23] = "Lifetime";
        strings[~0x3628 & 0x1d5] = "PlayerSpawned";
        strings[~0x5a21 & 0x13f6] = "explode";
        strings[~0x7e28 & 0x11f7] = ":0";
        // The backslash before u is itself escaped, so javac does not treat it as a Unicode
        // escape. The string keeps all six characters, and the regex engine then reads them as the
        // section sign. (?i) makes the match case-insensitive, so the pattern accepts the section
        // sign followed by 0-9, A-F, K-O or R in either case, for example '§a' or '§L'.
        strings[0x3fe & 0x41d8] = "(?i)\\u00A7[0-9A-FK-OR]";
        strings[0x23fd & ~0x7626] = "textures/particle/footprint.png";
        strings[~0x7a21 & 0x5bdb] = "commands.generic.num.invalid";
        strings[~0x7820 & 0x1fb] = "commands.generic.num.tooSmall";
        strings[0x47dc & 0x31de] = "commands.generic.num.tooBig";
        strings[0x17dd & 0x29dd] = "commands.generic.double.tooSmall";
        strings[0x31de & 0x1de] = "commands.generic.double.tooBig";
        strings[0x53df & 0x1ff] = "commands.generic.boolean.invalid";
        strings[~0x7218 & 0x41e8] = "You must specify which player you wish to perform this action on.";
        strings[0x59e1 & ~0x5e10] = "commands.generic.entity.invalidUuid";
        strings[0x39f2 & ~0x3e1d] = "~";
        strings[~0x7c1c & 0x15e3] = "commands.give.item.notFound";
        strings[0x1f5 & 0x5e4] = "commands.give.block.notFound";
        strings[0x1e5 & 0x51e5] = " and ";
        // These are short lower-case fragments rather than full platform names. 'sunos' and
        // 'solaris' sit side by side, and 'unix' comes last.
        strings[~0x6e19 & 0x7ee] = "win";
        strings[~0x7618 & 0x65e7] = "mac";
        strings[~0x5617 & 0x57e8] = "solaris";
        strings[0x43eb & ~0x7606] = "sunos";
        strings[0x43fa & 0x29ee] = "linux";
        strings[0xbfb & ~0x5a14] = "unix";
        strings[0x9ec & ~0x6e13] = "Error executing task";
        // This pattern joins two strings with a question mark: ('base', 'a=1') gives 'base?a=1'.
        strings[~0x7a02 & 0x23ef] = "%s?%s";
        strings[~0x6e11 & 0x1ee] = "https://login.live.com/oauth20_authorize.srf";
        // These are plain field names with no '=' or '&' of their own.
        strings[0x3def & ~0x3e10] = "refresh_token";
        strings[0x1f6 & 0xdf1] = "grant_type";
        strings[~0x7c00 & 0x21f1] = "https://login.live.com/oauth20_token.srf";
        strings[0x29f2 & 0x53f3] = "https://api.minecraftservices.com/entitlements/mcstore";
        strings[0x29fb & ~0x3c08] = "Player didn't buy Minecraft Java Edition or did not migrate its account";
        strings[0x1dfd & ~0x5c09] = "https://api.minecraftservices.com/minecraft/profile";
        strings[0x11f7 & ~0x5c0a] = "RPS";
        strings[0x21f6 & 0x11fe] = "user.auth.xboxlive.com";
        strings[0x11ff & 0x4ff7] = "http://auth.xboxlive.com";
        strings[~0x7e07 & 0x45fd] = "JWT";
        strings[~0x7604 & 0x1fd] = "https://user.auth.xboxlive.com/user/authenticate";
        strings[0x3fb & ~0x5e05] = "RETAIL";
        strings[~0x3004 & 0x21fb] = "rp://api.minecraftservices.com/";
        strings[~0x5a02 & 0xbfe] = "https://xsts.auth.xboxlive.com/xsts/authorize";
        // This puts two %s slots around a semicolon after the fixed 'XBL3.0 x=' prefix: ('u', 't')
        // gives 'XBL3.0 x=u;t'.
        strings[~0x7e02 & 0x41ff] = "XBL3.0 x=%s;%s";
        strings[0x25fe & 0x41ff] = "https://api.minecraftservices.com/authentication/login_with_xbox";
        strings[0x63ff & ~0x7e00] = "client_id";
        strings[~0x75f5 & 0x4735] = "YOUR_CLIENT_ID";
        strings[0x4221 & ~0x40fc] = "redirect_uri";
        strings[~0x7ded & 0xe02] = "client-login://signin";
        strings[0x130f & 0x2c3] = "scope";
        strings[~0x79fb & 0x6224] = "service::user.auth.xboxlive.com::MBI_SSL";
        strings[0xa05 & 0x215] = "response_type";
        strings[~0x5571 & 0x227] = "token";
        strings[0x3a1f & 0x4307] = "access_token";
        // Group 1 is everything after an '=' up to the next '&' or the end. In 'a=xyz&b=1', the
        // first find() returns 'xyz'. An empty value, as in 'a=&b', gives an empty group.
        strings[~0x3dd3 & 0xb09] = "=([^&]*)";
        strings[0x422d & 0x349] = "Invalid credentials or tokens";
        strings[~0x3555 & 0x224a] = "game_minecraft";
        // These are upper-case constant-style names, with armor slots listed under a common ARMOR_
        // prefix.
        strings[0x161b & 0xa8f] = "ALL";
        strings[0xa8f & ~0x2ce3] = "ARMOR";
        strings[~0x7dd0 & 0x370d] = "ARMOR_FEET";
        strings[0x20e & 0x2e6e] = "ARMOR_LEGS";
        strings[0x1e8f & 0x433f] = "ARMOR_TORSO";
        strings[0x310 & ~0x698e] = "ARMOR_HEAD";
        strings[0x1291 & 0x4a5f] = "WEAPON";
        strings[~0x6c4d & 0xe5a] = "DIGGER";
        strings[~0x7da0 & 0x313] = "FISHING_ROD";
        strings[0x1236 & 0x254] = "BREAKABLE";
        strings[0x21d & 0x2215] = "sampleclient/";
        // %d takes one integer, so passing 3 gives '... IO #3'. A non-integral argument throws
        // IllegalFormatConversionException.
        strings[0x4316 & 0x321e] = "Netty Epoll Client IO #%d";
        strings[0x75f & 0x1217] = "Netty Local Client IO #%d";
        strings[0x2618 & 0x5a3e] = "Shader Options";
        strings[0x4a59 & 0x1399] = "of.options.shaderOptionsTitle";
        // The source text is a Unicode escape for the section sign followed by the digit 8, so the
        // string is two characters long.
        strings[0x65e & 0x423a] = "\u00a78";
        strings[0xf1b & 0x27f] = "of.general.id";
        strings[0x1b5c & ~0x3d43] = "of.general.from";
        strings[0x21d & 0x531d] = "of.general.ambiguous";
        // The first entry is two slashes. The next holds a backslash, a dot and a space, which as
        // a regex matches a literal dot followed by a space, so splitting 'a. b' gives 'a' and
        // 'b'.
        strings[0x329e & 0xa7e] = "//";
        strings[0x2ff & 0x231f] = "\\. ";
        strings[0x260 & 0x720] = "Netty Client IO #%d";
        strings[0xa27 & 0x361] = "packet_handler";
        strings[0x2a22 & 0x43aa] = "timeout";
        strings[0x22b & 0x1223] = "splitter";
        strings[0x5264 & 0x2b26] = "decoder";
        strings[0x1227 & 0x265] = "prepender";
        strings[0xa26 & 0x222e] = "encoder";
        strings[0x1a37 & 0x627] = "Chroma";
        strings[0x26a & 0xe38] = "Chroma Speed";
        // This pattern takes three ints and prints each as two lower-case hex digits: (255, 128,
        // 0) gives '#ff8000'. A value above 255 prints more than two digits.
        strings[0x4ebb & ~0x6dd6] = "#%02x%02x%02x";
        strings[0x63bb & ~0x69d1] = "container.inventory";
        strings[0x522f & ~0x5dd4] = "MC|TrSel";
        strings[0x23bc & 0x422c] = "merchant.deprecated";
        strings[0x42ad & 0x22f] = "textures/gui/container/villager.png";
        strings[0x2a7f & 0x432e] = "MOVE_UP";
        strings[0x1f2f & ~0x7d80] = "MOVE_DOWN";
        strings[0x3a78 & 0x4231] = "MOVE_BACK";
        strings[0x1237 & ~0x5cc6] = "lower";
        strings[0x73a & 0x2f2] = "UPPER";
        strings[0x1237 & 0x6273] = "LOWER";
        strings[0x62f5 & ~0x6cc3] = "keepInventory";
        strings[0x1fb5 & 0x237] = "doMobLoot";
        strings[0x12b7 & ~0x7dc1] = "commandBlockOutput";
        strings[~0x3dc8 & 0x23b7] = "naturalRegeneration";
        strings[~0x5d86 & 0xa3c] = "logAdminCommands";
        strings[0x1239 & 0x26b9] = "showDeathMessages";
        strings[~0x75c5 & 0x6ff] = "randomTickSpeed";
        // '3' is a digit held as a String, not a number. Integer.parseInt turns it into the int 3.
        strings[~0x6c84 & 0x63b] = "3";
        strings[~0x3dc2 & 0x263e] = "reducedDebugInfo";
        strings[0x633d & 0x1a3d] = "Couldn't load layered image";
        strings[0x67e & 0x633e] = "FULL";
        strings[~0x35c0 & 0x223f] = "options.chat.visibility.full";
        strings[0x356 & 0xec0] = "SYSTEM";
        strings[~0x1d1a & 0xe43] = "options.chat.visibility.system";
        strings[~0x5d3d & 0xb42] = "HIDDEN";
        strings[0x243 & ~0x3db4] = "options.chat.visibility.hidden";
        strings[0x4ae5 & ~0x59bb] = "lanServer.title";
        strings[0x2d7 & ~0x7d9a] = "selectServer.hiddenAddress";
        strings[0xe47 & 0x32c6] = "INTEGER";
        strings[0x3257 & ~0x7db8] = "integer";
        strings[0x2a4c & 0x56c9] = "HEARTS";
        strings[0x26f & ~0x65b6] = "hearts";
        strings[0x234a & 0x52ca] = "textures/painting/paintings_kristoffer_zetterstrand.png";
        strings[~0x1db0 & 0x1e4b] = "b";
        strings[0x624c & 0xa4d] = "Error calling Chunk.hasEntities";
        strings[0x66d & ~0x7da2] = "Error finding Chunk.hasEntities";
        strings[0x64e & 0x125e] = "s";
        strings[0x74f & 0x5a5f] = "func";
        // These blend names are lower case and include two spellings of reverse subtract. The
        // hyphen in the '1-' forms such as 1-srcalpha is part of each name.
        strings[~0x25a9 & 0x251] = "srcrgb";
        strings[0x72d5 & 0x351] = "dstrgb";
        strings[0x253 & ~0x78ad] = "srcalpha";
        strings[0x2d3 & ~0x1dac] = "dstalpha";
        strings[0x4a74 & 0x2d4] = "reversesubtract";
        strings[0x4a5f & ~0x5d0a] = "reverse_subtract";
        strings[0xa56 & 0x7f6] = "min";
        strings[0x27f & ~0x35a8] = "one";
        strings[~0x3da7 & 0x225a] = "zero";
        strings[0x65b & 0x2279] = "minus";
        strings[0x4a5a & 0x16da] = "srccolor";
        strings[0x4f5b & 0x2db] = "1-srccolor";
        strings[~0x7120 & 0x25c] = "dstcolor";
        strings[0xaff & 0x625d] = "1-dstcolor";
        strings[0x325e & ~0x75a1] = "1-srcalpha";
        strings[~0x6d20 & 0x35f] = "1-dstalpha";
        strings[0x2a66 & 0x3e0] = "Fetching addPacket for removed entity";
        strings[0x6e1 & 0x3269] = "Don't know how to add ";
        strings[~0x5d1d & 0x1273] = "map_is_scaling";
        // The value starts with a space so it can follow a number directly: '45' plus this gives
        // '45 found, only ...'.
        strings[0x2aeb & 0x1263] = " found, only 0/90/180/270 allowed";
        strings[0x27c & 0x3666] = "uv";
        strings[0x4a6d & 0x3667] = "Expected 4 uv values, found: ";
        // 'uv[' leaves the bracket open for an index and a closing bracket, as in 'uv[' + 2 + ']'.
        strings[0x276 & 0x7ae7] = "uv[";
        strings[0x236f & 0xa77] = "shaders/program/";
        strings[~0x7817 & 0x4a6b] = "Couldn't compile ";
        strings[0x1369 & 0x226d] = " program: ";
        strings[~0x5c84 & 0x46ea] = "Repair";
        // Particle entries mostly alternate between an upper-case constant and a lower-case short
        // name, but not strictly. EXPLOSION_NORMAL, NOTE, PORTAL, LAVA, SLIME and BARRIER have no
        // lower-case partner here, so the two kinds do not line up by slot parity.
        strings[0x226f & ~0x7c84] = "EXPLOSION_NORMAL";
        strings[0xa6e & 0x336c] = "EXPLOSION_LARGE";
        strings[~0x7d92 & 0x32ed] = "largeexplode";
        strings[0x67e & 0x5aef] = "EXPLOSION_HUGE";
        strings[0xa6f & 0x566f] = "hugeexplosion";
        strings[0x1bfa & 0x2674] = "FIREWORKS_SPARK";
        strings[0xaf5 & 0x279] = "fireworksSpark";
        strings[0x676 & 0x3b73] = "WATER_BUBBLE";
        strings[0x6af3 & 0x277] = "bubble";
        strings[0x4374 & 0x2f4] = "WATER_SPLASH";
        strings[~0x708a & 0x22fd] = "splash";
        strings[0x3f6 & 0x527e] = "WATER_WAKE";
        strings[0x277 & ~0x7c80] = "wake";
        strings[0x379 & 0x1efc] = "SUSPENDED";
        strings[~0x7884 & 0x3279] = "suspended";
        strings[~0x7d81 & 0xa7b] = "SUSPENDED_DEPTH";
        strings[0x127f & ~0x3084] = "depthsuspend";
        strings[0x177e & 0xa7c] = "CRIT";
        strings[0x2a7d & 0x46ff] = "crit";
        strings[~0x6581 & 0x637f] = "CRIT_MAGIC";
        strings[0x42ff & 0x77f] = "magicCrit";
        strings[~0x796a & 0x13ca] = "SMOKE_NORMAL";
        strings[0x783 & 0x2a1] = "smoke";
        strings[0x23b2 & 0x687] = "SMOKE_LARGE";
        strings[0x438b & 0x287] = "largesmoke";
        strings[0x3284 & ~0x3978] = "SPELL";
        strings[0x385 & 0x36a5] = "spell";
        strings[0xa97 & 0x628e] = "SPELL_INSTANT";
        strings[0x42c7 & 0xaa7] = "instantSpell";
        strings[~0x7573 & 0x3298] = "SPELL_MOB";
        strings[0x1289 & 0xf89] = "mobSpell";
        strings[0x2e8e & 0x52aa] = "SPELL_MOB_AMBIENT";
        strings[0x13ab & ~0x1d64] = "mobSpellAmbient";
        strings[0x129f & 0x278c] = "SPELL_WITCH";
        strings[0x26cd & 0xb8f] = "witchMagic";
        strings[0x16af & 0x22ce] = "DRIP_WATER";
        strings[0x52df & ~0x7570] = "dripWater";
        strings[0x2d8 & 0x297] = "DRIP_LAVA";
        strings[0x299 & 0x2b3] = "dripLava";
        strings[0x2293 & 0x4ab2] = "VILLAGER_ANGRY";
        strings[0xa9b & ~0xc4c] = "angryVillager";
        strings[0x12de & 0xe94] = "VILLAGER_HAPPY";
        strings[~0x6528 & 0x26b5] = "happyVillager";
        strings[0x4297 & ~0x5d69] = "TOWN_AURA";
        strings[0x2af7 & 0x797] = "townaura";
        strings[0x69a & 0x5adc] = "NOTE";
        strings[~0x7c66 & 0x2dd] = "PORTAL";
        strings[~0x2d64 & 0x26da] = "ENCHANTMENT_TABLE";
        strings[0x2fb & ~0xd64] = "enchantmenttable";
        strings[~0x4d42 & 0x469c] = "FLAME";
        strings[0x129f & 0x29d] = "flame";
        strings[0x4a9e & 0x139e] = "LAVA";
        strings[~0x3d60 & 0x229f] = "FOOTSTEP";
        strings[0x2a2 & 0x2a0] = "footstep";
        strings[~0x1d08 & 0x7a9] = "CLOUD";
        strings[0x1bba & 0x6a3] = "cloud";
        strings[~0x5154 & 0x3e7] = "REDSTONE";
        strings[0x46a4 & 0x2a4] = "reddust";
        strings[0x12bd & 0x26a5] = "SNOWBALL";
        strings[~0x7c59 & 0x4aa6] = "snowballpoof";
        strings[0x6aaf & 0x2b7] = "SNOW_SHOVEL";
        strings[0xea8 & 0x32a8] = "snowshovel";
        strings[~0x6d54 & 0x22b9] = "SLIME";
        strings[0x22ab & 0x47aa] = "HEART";
        strings[~0x5444 & 0x12af] = "heart";
        strings[~0x7d43 & 0x16ee] = "BARRIER";
        strings[~0x7552 & 0x27bd] = "ITEM_CRACK";
        // The trailing underscore expects an appended number: 'iconcrack_' + 256 gives
        // 'iconcrack_256'.
        strings[0x22ee & 0x12af] = "iconcrack_";
        strings[0x3af & 0x2bf] = "BLOCK_CRACK";
        strings[0x4eba & ~0x6c4b] = "blockcrack_";
        strings[0x17b1 & ~0x7d4e] = "BLOCK_DUST";
        strings[0xab2 & ~0x7901] = "blockdust_";
        strings[0xab3 & 0x2b3] = "WATER_DROP";
        strings[0x12b4 & 0x22b4] = "droplet";
        strings[0x2ab5 & 0x46b5] = "ITEM_TAKE";
        strings[0x52b6 & ~0x5d49] = "take";
        strings[0x42b7 & 0x2bff] = "MOB_APPEARANCE";
        strings[0x27b9 & 0x42be] = "mobappearance";
        strings[~0x1406 & 0x2b9] = "Mega Spruce Taiga";
        strings[0x22fb & 0x1aba] = "textures/entity/slime/magmacube.png";
        strings[~0x7544 & 0x22fb] = "org.newdawn.slick.pngloader";
        strings[0x2fc & 0x4bbc] = "textures/entity/creeper/creeper_armor.png";
        strings[0x23bd & 0x6bf] = "blur";
        strings[0x53bf & ~0x5541] = "clamp";
        strings[0x12bf & 0x42bf] = "mipmaps";
        // Joined in order with an index and a value, these give, for example, 'Invalid
        // texture->mipmap->2: expected number, was true'.
        strings[~0x3d38 & 0x3d8] = "Invalid texture->mipmap->";
        strings[~0x6d3c & 0x2f5] = ": expected number, was ";
        strings[0x3ace & 0x42c2] = "Invalid texture->mipmaps: expected array, was ";
        strings[~0x7d3c & 0x1ac3] = "client/cosmetic/hat/santa.png";
        strings[0x13c7 & ~0x3d3b] = "jeb_";
        strings[0x3df & 0x2c5] = "textures/entity/sheep/sheep_fur.png";
        // The stat keys come in pairs: one ends with a dot for an appended name and one does not,
        // so 'stat.craftItem.' + 'stone' gives 'stat.craftItem.stone'. The kill pair is worded
        // differently, with 'stat.killEntity.' carrying the dot and 'stat.entityKill' without it.
        strings[0xade & ~0x7d38] = "stat.craftItem.";
        strings[0x6cf & ~0x1d38] = "stat.craftItem";
        strings[0x4ec8 & 0x2c9] = "stat.mineBlock.";
        strings[~0x7d16 & 0x16c9] = "stat.mineBlock";
        strings[0x5ade & ~0x5d35] = "stat.useItem.";
        strings[0x2cf & ~0x7d24] = "stat.useItem";
        strings[~0x3931 & 0xbcd] = "stat.breakItem.";
        strings[~0x6432 & 0x66cd] = "stat.breakItem";
        strings[~0x6921 & 0x2ef] = "stat.killEntity.";
        strings[0xbcf & ~0x7900] = "stat.entityKill";
        strings[0x53d0 & 0x6d8] = "stat.entityKilledBy.";
        strings[0x32d1 & ~0x3d0c] = "stat.entityKilledBy";
        // From here the stat keys stand alone, without a dotted form for an appended name.
        strings[~0x2d2c & 0x26d2] = "stat.leaveGame";
        strings[0x2d3 & ~0x550c] = "stat.playOneMinute";
        strings[0x1afd & 0x42d6] = "stat.timeSinceDeath";
        strings[0x2d5 & 0x17d5] = "stat.walkOneCm";
        strings[0x5ad6 & 0x7fe] = "stat.crouchOneCm";
        strings[0x2d7 & 0x52df] = "stat.sprintOneCm";
        strings[0xbd8 & 0x32df] = "stat.swimOneCm";
        strings[0x13d9 & 0x42dd] = "stat.fallOneCm";
        strings[~0x3124 & 0x13de] = "stat.climbOneCm";
        strings[0xadb & 0x62ff] = "stat.flyOneCm";
        strings[0x62fc & 0x12df] = "stat.diveOneCm";
        strings[0x2ff & 0x42dd] = "stat.minecartOneCm";
        strings[0x7fe & 0x62de] = "stat.boatOneCm";
        strings[~0x7d20 & 0x5adf] = "stat.pigOneCm";
        strings[0x5be8 & 0x2e5] = "stat.horseOneCm";
        strings[~0x2d1c & 0x23e5] = "stat.jump";
        strings[~0x7d1d & 0x3eea] = "stat.drop";
        strings[0x2eb & 0x17f3] = "stat.damageDealt";
        strings[0x4be7 & ~0x6d1b] = "stat.damageTaken";
        strings[~0x7d1a & 0x26f5] = "stat.deaths";
        strings[~0x7d19 & 0x33fe] = "stat.mobKills";
        strings[0x3ef & 0x2e7] = "stat.animalsBred";
        strings[0xefd & ~0x6d17] = "stat.playerKills";
        strings[0x42f9 & 0x37e9] = "stat.fishCaught";
        strings[0x3ea & 0x6ea] = "stat.junkFished";
        strings[0x2eb & ~0x1d14] = "stat.treasureFished";
        strings[0x42fc & ~0x7d12] = "stat.talkedToVillager";
        strings[~0x7d02 & 0x23ed] = "stat.tradedWithVillager";
        strings[~0x7d01 & 0x52ee] = "stat.cakeSlicesEaten";
        strings[0x33ff & ~0x7910] = "stat.cauldronFilled";
        strings[0x12f6 & ~0x740f] = "stat.cauldronUsed";
        strings[0xaf3 & ~0x5d02] = "stat.armorCleaned";
        strings[0x42fb & 0x33f2] = "stat.bannerCleaned";
        strings[0x6f3 & 0x4af3] = "stat.brewingstandInteraction";
        strings[0x4af6 & ~0x6c0b] = "stat.beaconInteraction";
        strings[0x46fd & 0x13f7] = "stat.dropperInspected";
        strings[0x13f6 & 0x46f6] = "stat.hopperInspected";
        strings[0x46f7 & ~0x5408] = "stat.dispenserInspected";
        strings[0xaf8 & 0x6f9] = "stat.noteblockPlayed";
        strings[0x2f9 & ~0x3c04] = "stat.noteblockTuned";
        strings[~0x6505 & 0x26fa] = "stat.flowerPotted";
        strings[~0x7804 & 0x2aff] = "stat.trappedChestTriggered";
        strings[~0x3902 & 0xbfc] = "stat.enderchestOpened";
        strings[0x22ff & ~0x3d02] = "stat.itemEnchanted";
        strings[0x2fe & ~0x3900] = "stat.recordPlayed";
        strings[0x66ff & 0x2ff] = "stat.furnaceInteraction";
        strings[~0x2cf3 & 0x2710] = "stat.craftingTableInteraction";
        strings[0xfd9 & 0x2301] = "stat.workbenchInteraction";
        strings[0xb03 & 0x730a] = "stat.chestOpened";
        strings[~0x78e8 & 0x3383] = "There must be one duration per frame";
        strings[0xb0d & ~0x7c0b] = "Invalid duration: ";
        // '[Animation (' and ') ' bracket a name: '[Animation (' + 'x' + ') ' gives '[Animation
        // (x) '.
        strings[0x6345 & 0xb3d] = "[Animation (";
        strings[0x3cf & 0x1f06] = ") ";
        // {} is not a java.util.Formatter specifier, so String.format would leave it unchanged.
        strings[0x34f & 0x3337] = "Removed selected resource pack {} because it's no longer compatible";
        strings[~0x5c77 & 0x4b48] = "Unable to recreate resourcepack folder, it exists but is not a directory: ";
        strings[0x13cb & ~0x3cd2] = "Unable to create resourcepack folder: ";
        strings[0x535e & 0xf0a] = "Unable to recreate server resourcepack folder, it exists but is not a directory: ";
        strings[~0x74e0 & 0x43ab] = "Unable to create server resourcepack folder: ";
        // ^ and $ anchor the pattern, so the whole input must be exactly 40 characters from 0-9
        // and a-f. Any upper-case hex letter makes it fail.
        strings[~0x5cf3 & 0x132d] = "^[a-f0-9]{40}$";
        strings[0x470d & ~0x44e2] = "legacy";
        // Joined in order, 'File ' + name + ' had wrong hash (expected ' + a + ', found ' + b +
        // '). Deleting it.' closes the parenthesis the second piece opens.
        strings[0x5f0e & 0x230e] = "File ";
        strings[~0x7cf0 & 0x5b4f] = " had wrong hash (expected ";
        strings[0x750 & ~0x3467] = ", found ";
        strings[0xb75 & ~0x5ce6] = "). Deleting it.";
        strings[0x4712 & 0x352] = " couldn't be hashed. Deleting it.";
        strings[0x35f & 0x2313] = "Deleting old server resource pack ";
        strings[0xb14 & ~0x586a] = "S";
        strings[~0x5cea & 0x737] = "T";
        strings[~0x7cc9 & 0xb1f] = "R";
        strings[0x2317 & 0x131f] = "Q";
        // These pieces open and close single quotes around an inserted name: 'The objective name
        // '' + n + '' is too long!'.
        strings[0x1318 & ~0x7846] = "The objective name '";
        strings[~0x7c66 & 0x2339] = "' is too long!";
        strings[0xb5a & 0x31b] = "An objective with the name '";
        strings[0x431b & 0x233f] = "' already exists!";
        strings[0x3f7c & 0x31e] = "The player name '";
        strings[~0x3c82 & 0xb1f] = "The team name '";
        strings[~0x74a1 & 0x79f] = "A team with the name '";
        strings[0x4f9f & ~0x5ca0] = "sidebar";
        strings[0x6374 & 0x1320] = "belowName";
        strings[0x1bab & ~0x3cda] = "sidebar.team.";
        strings[0x533b & 0x7a2] = "testforblocks";
        strings[0x5bb3 & 0x363] = "commands.compare.usage";
        strings[0x432c & ~0x7c5b] = "commands.compare.tooManyBlocks";
        strings[0x132d & ~0x58da] = "commands.compare.failed";
        strings[0x23a6 & 0x337] = "commands.compare.success";
        strings[0x327 & 0x133f] = "commands.compare.outOfWorld";
        strings[0x5368 & ~0x7cc7] = "textures/gui/container/crafting_table.png";
        strings[0x4ba9 & 0x2729] = "Fortress";
        strings[0x432e & 0x2b2a] = "container.dropper";
        strings[0x536b & ~0x5cd4] = "minecraft:dropper";
        // Block variant names come as an upper-case constant plus lower-case aliases. Some
        // constants have two aliases, such as mossy_brick and mossybrick.
        strings[0x333e & ~0x70d2] = "STONE";
        strings[0x473d & ~0x54d2] = "COBBLESTONE";
        strings[0x237f & ~0x6cd1] = "cobble";
        strings[0x13ef & 0x672f] = "STONEBRICK";
        strings[0x372 & ~0x584b] = "stone_brick";
        strings[0x335 & ~0x78ce] = "MOSSY_STONEBRICK";
        strings[0x1fb6 & ~0x7ccc] = "mossy_brick";
        strings[0x5373 & ~0x7ccc] = "mossybrick";
        strings[0x2336 & 0x774] = "CRACKED_STONEBRICK";
        strings[~0x3cc0 & 0x13b5] = "cracked_brick";
        strings[0x53f7 & 0x2336] = "crackedbrick";
        strings[0xbb7 & 0x377] = "CHISELED_STONEBRICK";
        strings[0x73e & ~0x1cc7] = "chiseled_brick";
        strings[~0x3c44 & 0x339] = "chiseledbrick";
        // 'TE(' and '),' open and close a parenthesis around inserted text.
        strings[0xb3b & 0x7fa] = "TE(";
        strings[~0x3c40 & 0x33b] = "),";
        strings[~0x7c80 & 0x47bc] = "mob.sheep.shear";
        strings[~0x7cc2 & 0x673d] = "ip";
        strings[0x73e & 0x2b3f] = "icon";
        strings[0x23bf & 0xf3f] = "acceptTextures";
        strings[0x344 & ~0x30bf] = "MISC_TEXTURE";
        strings[0x371 & 0x374d] = "TERRAIN_TEXTURE";
        strings[0x27c2 & ~0x7ca0] = "Unknown - ";
        strings[0x343 & 0x7c3] = "Someone's been tampering with the universe!";
        strings[0x364 & ~0x78ba] = "HORIZONTAL";
        strings[0xb45 & 0x2745] = "VERTICAL";
        strings[~0x58a8 & 0x1366] = "ENTITY_PARTICLE_TEXTURE";
        strings[~0x7c38 & 0x4347] = "textures/environment/end_sky.png";
        strings[0x348 & 0x1f6d] = "textures/entity/end_portal.png";
        strings[0x3c9 & 0x369] = "Profession";
        strings[0xbda & ~0x38b5] = "Riches";
        strings[0x136b & 0x47cf] = "Career";
        strings[0xb5c & 0x636d] = "CareerLevel";
        strings[~0x7c10 & 0x4f4d] = "Willing";
        strings[~0x7831 & 0x6b4e] = "Offers";
        strings[0x47ef & 0x235f] = "Inventory";
        strings[0x4354 & 0x3758] = "mob.villager.haggle";
        strings[0x6bd1 & ~0x7c84] = "mob.villager.idle";
        strings[0x7da & ~0x5c8d] = "mob.villager.hit";
        strings[0x3d3 & 0x6377] = "mob.villager.death";
        strings[0x7ff & 0x4354] = "mob.villager.yes";
        strings[0x23dd & 0x1757] = "mob.villager.no";
        strings[~0x3421 & 0x1756] = "farmer";
        strings[0xb57 & 0x777] = "fisherman";
        strings[~0x5ca2 & 0x437a] = "shepherd";
        strings[0x1759 & 0x2bfb] = "fletcher";
        strings[~0x7c80 & 0x35a] = "librarian";
        strings[~0x824 & 0xb5f] = "cleric";
        strings[~0x7c81 & 0x35c] = "weapon";
        strings[0x35d & 0x177f] = "tool";
        strings[0xb5e & 0x3fe] = "butcher";
        strings[0x35f & 0x27df] = "entity.Villager.";
        strings[0x4761 & ~0x549d] = "Name cannot be null";
        strings[0x6367 & 0x371] = "Prefix cannot be null";
        strings[~0x5c91 & 0xb62] = "minecraft:container";
        strings[0x2767 & ~0x749c] = "minecraft:brewing_stand";
        strings[0x4f74 & ~0x7c1b] = "minecraft:crafting_table";
        strings[0x365 & 0x5b7d] = "minecraft:enchanting_table";
        strings[0x636e & 0x366] = "portal.trigger";
        strings[0x2b6f & 0x4767] = "TNT Timer";
        strings[0x4369 & ~0x6417] = "SelectorComponent{pattern='";
        strings[~0x7c14 & 0x136d] = ", siblings=";
        strings[0x63eb & ~0x6485] = ", style=";
        strings[0x436b & ~0x6890] = "resourcePack.selected.title";
        strings[0x237c & 0x17ef] = "textures/gui/resource_packs.png";
        strings[0x37d & ~0x3892] = "assets/";
        strings[0x4b7e & 0x23ee] = "LINUX";
        strings[0x4bef & ~0x5c90] = "SOLARIS";
        strings[~0x3c8e & 0x7f2] = "WINDOWS";
        strings[0x53f9 & 0x2371] = "OSX";
        strings[0x372 & 0x4773] = "Modifier is already applied on this attribute!";
        strings[~0x7c8c & 0x5b7b] = "item.comparator.name";
        strings[0x2375 & ~0x648b] = "random.click";
        strings[0x2ff7 & ~0x7c8a] = "mode";
        strings[0x376 & ~0x4c89] = "thirdperson";
        strings[~0x7c08 & 0xb7f] = "firstperson";
        strings[0x7bfc & ~0x7884] = "gui";
        strings[0x5379 & 0x3f9] = "ground";
        strings[0x37e & 0x7f7a] = "minecraft:blocks/planks_oak";
        strings[0x7fb & 0x437b] = "minecraft:blocks/obsidian";
        strings[~0x5883 & 0xb7d] = "minecraft:blocks/lava_still";
        strings[0xb7d & 0x737d] = "minecraft:blocks/water_still";
        strings[0x637e & 0x13fe] = "minecraft:blocks/soul_sand";
        strings[0x3ff & ~0x7080] = "minecraft:items/barrier";
        strings[0xba4 & 0x2390] = "_leaves";
        strings[0x1795 & 0x2381] = "_wall";
        strings[0x1383 & 0x43d2] = "_double_slab";
        strings[0x1383 & ~0x3460] = "_slab";
        strings[0x1384 & 0x43d4] = "_wool";
        strings[0x4385 & 0x7b5] = "_carpet";
        strings[0x39e & 0x4be7] = "_stained_hardened_clay";
        strings[0x3b87 & 0x7e7] = "_stained_glass_pane";
        strings[0x78a & 0x63cd] = "_stained_glass";
        strings[0x678b & 0xb9d] = "_monster_egg";
        strings[0x1bca & 0x38a] = "_log";
        strings[0x3db & 0x4b8b] = "_planks";
        strings[0x438d & 0x3cc] = "_sapling";
        strings[0x139d & 0x3ed] = "textures/gui/widgets.png";
        strings[~0x7c61 & 0x63ae] = "textures/entity/ghast/ghast.png";
        strings[0xbcf & 0x438f] = "textures/entity/ghast/ghast_shooting.png";
        strings[0x4ff1 & 0x239c] = "tile.piston.out";
        strings[0x2393 & 0x5bd5] = "tile.piston.in";
        strings[0x27ba & 0x393] = "extended";
        strings[0x39b & ~0x5048] = "Invalid forwards & up combination";
        strings[0x339f & 0xb94] = "CONSTANT";
        strings[~0x7842 & 0x395] = "LINEAR";
        strings[0x1bb6 & 0x2796] = "BEZIER";
        strings[0x797 & ~0x7c28] = "VarInt too big";
        strings[~0x5c67 & 0x13b8] = "VarLong too big";
        // Each of these size messages ends mid-sentence so that numbers can be appended. ' > '
        // sits between two values inside the parenthesis that the first message opens.
        strings[0x399 & 0x239b] = "The received encoded string buffer length is longer than maximum allowed (";
        strings[0x33da & ~0x7061] = " > ";
        strings[0x79b & 0x239b] = "The received encoded string buffer length is less than zero! Weird string!";
        strings[0xf9c & 0x33fd] = "The received string length is longer than maximum allowed (";
        strings[~0x6c22 & 0x3bf] = "String too big (was ";
        strings[0x2b9f & ~0x7c41] = " bytes encoded, max ";
        strings[0x39f & 0x239f] = "Features";
        strings[0xba5 & ~0x6c1d] = "Left";
        strings[0x6ba3 & 0x3a5] = "Delete";
        strings[0x4baa & 0x13a2] = "Cancel";
        strings[0x13af & 0x63e3] = "Create";
        strings[0x3b6 & 0x5bed] = "survival";
        strings[0x3fe5 & 0x43b5] = "selectWorld.newWorld";
        strings[0x13a7 & 0x7be] = "selectWorld.create";
        strings[~0x7448 & 0x67af] = "selectWorld.gameMode";
        strings[0x23ea & 0x17a8] = "selectWorld.moreWorldOptions";
        strings[0x2ba9 & 0x43f9] = "selectWorld.mapFeatures";
        strings[~0x2455 & 0x23ea] = "selectWorld.bonusItems";
        strings[0xbeb & 0x53ab] = "selectWorld.mapType";
        strings[0x3bc & ~0x3452] = "selectWorld.allowCommands";
        strings[0x5bad & 0x23af] = "selectWorld.customizeType";
        strings[0x3ae & 0x7fe] = "World";
        strings[0x2baf & 0x3af] = "selectWorld.gameMode.";
        strings[0x5fb4 & 0x3b0] = ".line1";
        strings[0x3f1 & 0x47b9] = ".line2";
        strings[0x3b2 & ~0x7c4d] = "options.on";
        strings[~0x744c & 0x7ff] = "options.off";
        // This is a character class matching a single dot, slash or double quote. The \\. inside
        // the brackets is a literal dot.
        strings[0x3fc & 0xfb4] = "[\\./\"]";
        strings[~0x780a & 0x4bb5] = "hardcore";
        strings[0x3fe & 0x7b6] = "creative";
        strings[0x3b7 & 0x5bb7] = "spectator";
        strings[0x43b9 & ~0x7c03] = "selectWorld.enterSeed";
        strings[0x63b9 & 0x3b9] = "selectWorld.seedInfo";
        strings[0x3ba & ~0x6045] = "selectWorld.mapFeatures.info";
        strings[~0x7c40 & 0x2bbb] = "selectWorld.allowCommands.info";
        strings[0x3bc & ~0x1c43] = "selectWorld.enterName";
        strings[0x2bbd & 0x3bd] = "selectWorld.resultFolder";
        strings[0x27be & ~0x6441] = "selectWorld.newWorld.copyOf";
        // CON, PRN, AUX, NUL, COM1 to COM9 and LPT1 to LPT9 are device names on Windows and cannot
        // be used there as file names. The list here also holds CLOCK$ and a bare COM.
        strings[0x3bf & ~0x6c00] = "CON";
        strings[0x7c0 & 0x3bc3] = "COM";
        strings[0x67e5 & 0x3c3] = "PRN";
        strings[0x3e2 & 0x67d6] = "AUX";
        strings[~0x81c & 0x3db] = "CLOCK$";
        strings[0x3c5 & ~0x1833] = "NUL";
        strings[0xbc5 & ~0x783a] = "COM1";
        strings[0xbc6 & 0x7e6] = "COM2";
        strings[0x33c7 & 0xbd7] = "COM3";
        strings[~0x6c13 & 0x3c8] = "COM4";
        strings[0x63cb & ~0x7002] = "COM5";
        strings[0x3df & 0xbca] = "COM6";
        strings[0x17cf & 0x43eb] = "COM7";
        strings[0xfcc & 0x3de] = "COM8";
        strings[0xfdd & 0x3cd] = "COM9";
        strings[0x3de & ~0x7c30] = "LPT1";
        strings[~0x7c30 & 0x23ef] = "LPT2";
        strings[0x17f0 & ~0x5c2e] = "LPT3";
        strings[0x1bf5 & 0x43db] = "LPT4";
        strings[0xff6 & ~0x7c2c] = "LPT5";
        strings[0x7db & 0x43d3] = "LPT6";
        strings[0x3f4 & ~0x6423] = "LPT7";
        strings[0x4fd5 & ~0x4c22] = "LPT8";
        strings[~0x3c29 & 0x2bd6] = "LPT9";
        strings[0x13f7 & 0x43d7] = "tp";
        strings[0x7d8 & 0x3bf8] = "commands.tp.usage";
        strings[0x33d9 & 0x4fdd] = "commands.tp.success.coordinates";
        strings[0x53da & 0xbdf] = "commands.tp.notSameDimension";
        strings[0x7fb & ~0x3c24] = "commands.tp.success";
        // Rail shape names come in pairs, an upper-case constant followed by its lower-case form
        // with the same underscores.
        strings[0x43dd & 0xbdc] = "NORTH_SOUTH";
        strings[~0x3c20 & 0x17dd] = "north_south";
        strings[0x13de & 0x3de] = "EAST_WEST";
        strings[0x3df & 0x3fdf] = "east_west";
        strings[0x43e1 & 0x37e0] = "ASCENDING_EAST";
        strings[~0x780e & 0x43e9] = "ascending_east";
        strings[~0x7811 & 0x23e2] = "ASCENDING_WEST";
        strings[0x3e3 & 0x5be7] = "ascending_west";
        strings[0x37fc & 0xbe7] = "ASCENDING_NORTH";
        strings[0x3e7 & ~0x381a] = "ascending_north";
        strings[0x4be6 & 0x7f6] = "ASCENDING_SOUTH";
        strings[0x13e7 & 0x43e7] = "ascending_south";
        strings[0x7ec & ~0x2c06] = "SOUTH_EAST";
        strings[~0x816 & 0xbeb] = "south_east";
        strings[0x3ea & 0x5bfe] = "SOUTH_WEST";
        strings[~0xc14 & 0x3ff] = "south_west";
        strings[0x17ec & 0x3ec] = "NORTH_WEST";
        strings[0x17ed & 0x23ef] = "north_west";
        strings[~0x3c10 & 0xbee] = "NORTH_EAST";
        strings[0x3ff & 0xbef] = "north_east";
        strings[~0x780c & 0x43fc] = "Ping Display";
        strings[0x17f1 & 0x23f7] = "Ping Options";
        strings[0xbf6 & ~0x7c05] = "Ping calculate method";
        strings[~0xc0c & 0xbf3] = "TCP Socket";
        strings[0x17f5 & 0xbfe] = "Minecraft Built-in";
        strings[0x43ff & 0xff5] = "[%value% ms]";
        strings[0x53f6 & 0x3fe] = "min: ";
        strings[~0x7c08 & 0x67f7] = ", max: ";
        strings[0x3f8 & 0x63fa] = "Please avoid temperatures in the range 0.1 - 0.2 because of snow";
        // Joined with an ID, this and the next entry read 'Biome ID is out of bounds: 300,
        // defaulting to 0 (Ocean)'. 'Ocean' is also the first of the biome names that follow.
        strings[0x7f9 & ~0x7c00] = "Biome ID is out of bounds: ";
        strings[0x23fa & 0x4bfb] = ", defaulting to 0 (Ocean)";
        strings[~0x7c04 & 0x77ff] = "Ocean";
        strings[0x67fc & 0x3fc] = "Plains";
        strings[~0x1c02 & 0xffd] = "Desert";
        strings[~0x7801 & 0xbff] = "Extreme Hills";
        // 0x5c00 has no bits below 0x400, so its complement keeps all of 0x3ff. That makes this
        // slot 1023, the last index the 1024-slot array allows.
        strings[~0x5c00 & 0x3ff] = "Forest";
    }
}
