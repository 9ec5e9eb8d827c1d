/*
 * Builds the fixed research tree as static Tech fields, each made with its grid position, icon and
 * parent and then registered into allTechs. rootTech and tech31 are set by field initializers and
 * the rest by the static block; Java runs these in textual order, so every parent exists before
 * its children. The Tech constructor widens maxRow, maxColumn, minColumn and minRow as each node
 * is built.
 */
package unnamed;

import com.google.common.collect.Lists;

import java.util.List;

public class Techs {
    /**
     * Filled in registration order: rootTech, tech31, then the static block from tech19 to tech33.
     */
    public static List<Tech> allTechs = Lists.newArrayList();

    public static Tech tech1;
    public static Tech tech10;
    public static Tech tech11;
    public static Tech tech12;
    public static Tech tech13;
    public static Tech tech14;
    public static Tech tech15;
    public static Tech tech16;
    public static Tech tech17;
    public static Tech tech18;
    public static Tech tech19;
    public static Tech tech2;
    public static Tech tech20;
    public static Tech tech21;
    public static Tech tech22;
    /**
     * Column 0, row 0, no parent, marked terminal; built before the static block, so the nodes
     * there can point to it.
     */
    public static Tech rootTech = new Tech(StringTable4.strings[0x6fd5 & 0x3d1],
            StringTable4.strings[0x6bf6 & 0x17d2], 0, 0, Items.rootTechIcon, null).markTerminal().registerTech();
    public static Tech tech23;
    public static Tech tech24;
    public static Tech tech25;
    public static Tech tech26;
    public static Tech tech27;
    public static Tech tech28;
    public static Tech tech29;
    public static Tech tech3;
    public static Tech tech30;
    /**
     * Under rootTech at column 2, row 1, and parent of tech19.
     */
    public static Tech tech31 = new Tech(StringTable4.strings[0xfd7 & 0x73f3], StringTable4.strings[0x2bf4 & ~0x682b],
            2, 1, Blocks.tech31Icon, rootTech).registerTech();
    public static Tech tech32;
    public static Tech tech33;
    public static Tech tech4;
    public static Tech tech5;
    public static Tech tech6;
    public static Tech tech7;
    public static Tech tech8;
    public static Tech tech9;

    /**
     * Empty; calling it forces the class to load, which runs every initializer and the static
     * block.
     */
    public static void init() {
    }

    /**
     * Declared with no initializer, so the values the Tech constructors set while building
     * rootTech and tech31 above are kept; adding an initializer here would erase them. After
     * loading the bounds span rows -5 to 13 and columns -4 to 9.
     */
    public static int maxRow;

    public static int maxColumn;

    public static int minColumn;

    public static int minRow;

    static {
        // Each parent is assigned earlier in this block; a child built before its parent would get
        // null and become a root.
        tech19 = new Tech(StringTable4.strings[0x3d7 & 0x63d5], StringTable4.strings[0x23d6 & ~0x7828], 4, -1,
                Blocks.tech19Icon, tech31).registerTech();
        // tech19 is parent of tech11, tech25 and tech22.
        tech11 = new Tech(StringTable4.strings[0x33d7 & 0xbd7], StringTable4.strings[0x17d8 & ~0x3c21], 4, 2,
                Items.tech11Icon, tech19).registerTech();
        tech30 = new Tech(StringTable4.strings[0x1bf9 & ~0x7c22], StringTable4.strings[0x3fa & 0x3da], 3, 4,
                Blocks.tech30Icon, tech11).registerTech();
        // tech30 leads to tech10 and tech1, and tech10 in turn to tech32 and tech29.
        tech10 = new Tech(StringTable4.strings[~0x6c24 & 0x7df], StringTable4.strings[0x3dc & 0x7de],
                1, 4, Items.tech10Icon, tech30).registerTech();
        tech25 = new Tech(StringTable4.strings[0x17fd & 0x43dd], StringTable4.strings[0x3de & 0xbde],
                2, -3, Items.tech25Icon, tech19).registerTech();
        tech28 = new Tech(StringTable4.strings[0x63df & 0x17df], StringTable4.strings[~0x7c1f & 0x37f4],
                -1, -3, Items.tech28Icon, tech25).registerTech();
        tech27 = new Tech(StringTable4.strings[0x27e5 & ~0x6c16], StringTable4.strings[~0x341d & 0x3f3],
                0, -5, Items.tech27Icon, tech25).registerTech();
        tech6 = new Tech(StringTable4.strings[0x3bfb & ~0x7c1c], StringTable4.strings[~0x1c08 & 0x3ec],
                6, 2, Items.tech6Icon, tech11).registerTech();
        tech1 = new Tech(StringTable4.strings[~0x781a & 0x23f7], StringTable4.strings[0x3ee & ~0x2819],
                2, 6, Items.tech1Icon, tech30).registerTech();
        // markResearched, used on ten nodes here, sets the flag that Tech.toTemplate turns into
        // the RESEARCHED colour.
        tech32 = new Tech(StringTable4.strings[0x7f7 & ~0x6c18], StringTable4.strings[~0x7c17 & 0x6bf8],
                2, 3, Blocks.tech32Icon, tech10).markResearched().registerTech();
        tech22 = new Tech(StringTable4.strings[0x7eb & 0x3e9], StringTable4.strings[~0x7c15 & 0x2ffb],
                6, -1, Items.tech22Icon, tech19).registerTech();
        tech21 = new Tech(StringTable4.strings[~0x6c14 & 0x3fb], StringTable4.strings[0x43ec & 0x3fc],
                8, -1, Items.tech21Icon, tech22).registerTech();
        tech18 = new Tech(StringTable4.strings[~0x3c10 & 0x3ed], StringTable4.strings[0x33fe & 0x43ef],
                7, -3, Items.tech18Icon, tech22).registerTech();
        tech24 = new Tech(StringTable4.strings[0x3ef & 0x7ff], StringTable4.strings[0x3f8 & 0x77f3],
                9, -3, Items.tech24Icon, tech18).markResearched().registerTech();
        tech12 = new Tech(StringTable4.strings[~0x7406 & 0x17f5], StringTable4.strings[0x37f2 & 0x3ff],
                7, 0, Items.tech12Icon, tech21).markResearched().registerTech();
        // tech29 is parent of tech26, tech8 and tech5.
        tech29 = new Tech(StringTable4.strings[0x5bf3 & 0x3fb], StringTable4.strings[0x53f4 & ~0x780b],
                -1, 5, Blocks.tech29Icon, tech10).registerTech();
        tech26 = new Tech(StringTable4.strings[0x3f7 & 0x43f5], StringTable4.strings[~0x5c09 & 0x3f6],
                -1, 2, Items.tech26Icon, tech29) .registerTech();
        tech8 = new Tech(StringTable4.strings[0x6bf7 & 0x3ff], StringTable5.strings[~0x3944 & 0x10af],
                -1, 7, Blocks.tech8Icon, tech29).registerTech();
        tech13 = new Tech(StringTable4.strings[~0x5c00 & 0x53f8], StringTable4.strings[~0x3c06 & 0x3f9],
                -4, 8, Items.tech13Icon, tech8).markResearched().registerTech();
        tech3 = new Tech(StringTable4.strings[0x7fe & 0x43fb], StringTable4.strings[~0x58f2 & 0x4b13],
                0, 9, Items.tech3Icon, tech8).registerTech();
        tech20 = new Tech(StringTable4.strings[0x3fb & 0x27fb], StringTable7.strings[0x4254 & 0x13d4],
                2, 8, Items.tech20Icon, tech3).registerTech();
        tech17 = new Tech(StringTable4.strings[0x3fc & 0x43fc], StringTable4.strings[~0x7402 & 0x23fd],
                3, 10, Items.tech17Icon, tech3).markResearched().registerTech();
        tech7 = new Tech(StringTable4.strings[0x4ffe & 0x3ff], StringTable4.strings[0x6fff & ~0x6c00],
                4, 13, Blocks.tech7Icon, tech17).markResearched().registerTech();
        tech5 = new Tech(ShaderStringTable.strings[0x406 & 0x50], ShaderStringTable.strings[0x2623 & ~0x6fe6],
                -4, 4, Blocks.tech5Icon, tech29).registerTech();
        tech16 = new Tech(ShaderStringTable.strings[0x52e6 & 0x102], ShaderStringTable.strings[~0x2fb0 & 0xea3],
                -4, 1, Items.tech16Icon, tech5).markResearched().registerTech();
        tech23 = new Tech(ShaderStringTable.strings[0x944 & ~0x7f63], ShaderStringTable.strings[~0x7ffa & 0x207],
                -3, 6, Blocks.tech23Icon, tech5).registerTech();
        tech14 = new Tech(ShaderStringTable.strings[~0x3321 & 0x206], ShaderStringTable.strings[0xc07 & 0x1007],
                7, -5, Items.tech14Icon, tech18).registerTech();
        // tech15 and tech33 pass an ItemStack with count 1 and third argument 1, where the other
        // nodes hand over the bare icon.
        tech15 = new Tech(ShaderStringTable.strings[0x5e08 & 0x2088], ShaderStringTable.strings[0x1b & ~0x19d6],
                7, 12, new ItemStack(Items.tech15Icon, 1, 1), tech7).registerTech();
        // tech15, tech4 and tech9 form a chain beneath tech7, each under the one before.
        tech4 = new Tech(ShaderStringTable.strings[0x3a & 0x1cce], ShaderStringTable.strings[~0x6bd4 & 0xa8f],
                7, 10, Items.tech4Icon, tech15).registerTech();
        tech9 = new Tech(ShaderStringTable.strings[~0x73d0 & 0x531c], ShaderStringTable.strings[~0x5ba0 & 0x32d],
                7, 8, Blocks.tech9Icon, tech4).markResearched().registerTech();
        // The only node given a component class, JsonStringSet, through withComponent.
        tech2 = new Tech(ShaderStringTable.strings[0xf & 0xe2e], ShaderStringTable.strings[~0x7fb0 & 0x4c8f],
                4, 8, Items.tech2Icon, tech17).withComponent(JsonStringSet.class)
                .markResearched().registerTech();
        // tech33 hangs from tech6, assigned near the top of this block.
        tech33 = new Tech(ShaderStringTable.strings[0x2113 & ~0x77eb], ShaderStringTable.strings[~0x7fa2 & 0x131],
                6, 4, new ItemStack(Items.tech33Icon, 1, 1), tech6).markResearched().registerTech();
    }

    // Names that game events award by. They must stay below the static block, which assigns
    // the techs they point at.
    public static final Tech brewPotion = tech20;
    public static final Tech diamondsToYou = tech26;

}
