package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * The particle kinds a server can ask for, by id and by name. A kind with arguments reads that
 * many ints after its id (an item id and damage, or a block state id); a far kind is shown even
 * beyond the usual particle range.
 */
public enum EnumParticleTypes
{
    EXPLOSION_NORMAL(ShaderStringTable.strings[~0x5a21 & 0x13f6], 0, true),
    EXPLOSION_LARGE(ShaderStringTable.strings[~0x7d92 & 0x32ed], 1, true),
    EXPLOSION_HUGE(ShaderStringTable.strings[0xa6f & 0x566f], 2, true),
    FIREWORKS_SPARK(ShaderStringTable.strings[0xaf5 & 0x279], 3, true),
    WATER_BUBBLE(ShaderStringTable.strings[0x6af3 & 0x277], 4, false),
    WATER_SPLASH(ShaderStringTable.strings[~0x708a & 0x22fd], 5, false),
    WATER_WAKE(ShaderStringTable.strings[0x277 & ~0x7c80], 6, false),
    SUSPENDED(ShaderStringTable.strings[~0x7884 & 0x3279], 7, false),
    SUSPENDED_DEPTH(ShaderStringTable.strings[0x127f & ~0x3084], 8, false),
    CRIT(ShaderStringTable.strings[0x2a7d & 0x46ff], 9, false),
    CRIT_MAGIC(ShaderStringTable.strings[0x42ff & 0x77f], 10, false),
    SMOKE_NORMAL(ShaderStringTable.strings[0x783 & 0x2a1], 11, false),
    SMOKE_LARGE(ShaderStringTable.strings[0x438b & 0x287], 12, false),
    SPELL(ShaderStringTable.strings[0x385 & 0x36a5], 13, false),
    SPELL_INSTANT(ShaderStringTable.strings[0x42c7 & 0xaa7], 14, false),
    SPELL_MOB(ShaderStringTable.strings[0x1289 & 0xf89], 15, false),
    SPELL_MOB_AMBIENT(ShaderStringTable.strings[0x13ab & ~0x1d64], 16, false),
    SPELL_WITCH(ShaderStringTable.strings[0x26cd & 0xb8f], 17, false),
    DRIP_WATER(ShaderStringTable.strings[0x52df & ~0x7570], 18, false),
    DRIP_LAVA(ShaderStringTable.strings[0x299 & 0x2b3], 19, false),
    VILLAGER_ANGRY(ShaderStringTable.strings[0xa9b & ~0xc4c], 20, false),
    VILLAGER_HAPPY(ShaderStringTable.strings[~0x6528 & 0x26b5], 21, false),
    TOWN_AURA(ShaderStringTable.strings[0x2af7 & 0x797], 22, false),
    NOTE(null, 23, false),
    PORTAL(null, 24, false),
    ENCHANTMENT_TABLE(ShaderStringTable.strings[0x2fb & ~0xd64], 25, false),
    FLAME(ShaderStringTable.strings[0x129f & 0x29d], 26, false),
    LAVA(null, 27, false),
    FOOTSTEP(ShaderStringTable.strings[0x2a2 & 0x2a0], 28, false),
    CLOUD(ShaderStringTable.strings[0x1bba & 0x6a3], 29, false),
    REDSTONE(ShaderStringTable.strings[0x46a4 & 0x2a4], 30, false),
    SNOWBALL(ShaderStringTable.strings[~0x7c59 & 0x4aa6], 31, false),
    SNOW_SHOVEL(ShaderStringTable.strings[0xea8 & 0x32a8], 32, false),
    SLIME(null, 33, false),
    HEART(ShaderStringTable.strings[~0x5444 & 0x12af], 34, false),
    BARRIER(null, 35, false),
    ITEM_CRACK(ShaderStringTable.strings[0x22ee & 0x12af], 36, false, 2),
    BLOCK_CRACK(ShaderStringTable.strings[0x4eba & ~0x6c4b], 37, false, 1),
    BLOCK_DUST(ShaderStringTable.strings[0xab2 & ~0x7901], 38, false, 1),
    WATER_DROP(ShaderStringTable.strings[0x12b4 & 0x22b4], 39, false),
    ITEM_TAKE(ShaderStringTable.strings[0x52b6 & ~0x5d49], 40, false),
    MOB_APPEARANCE(ShaderStringTable.strings[0x27b9 & 0x42be], 41, true);

    public static final EnumParticleTypes SMOKE = SMOKE_NORMAL;
    public static final EnumParticleTypes LARGE_SMOKE = SMOKE_LARGE;
    public static final EnumParticleTypes SMALL_EXPLOSION = EXPLOSION_NORMAL;
    public static final EnumParticleTypes poof = EXPLOSION_NORMAL;
    public static final EnumParticleTypes LARGE_EXPLOSION = EXPLOSION_LARGE;
    public static final EnumParticleTypes explosionLarge = EXPLOSION_LARGE;
    public static final EnumParticleTypes criticalHit = CRIT;
    public static final EnumParticleTypes waterBubble = WATER_BUBBLE;
    /** The particles along a charging beam and behind a charging swimmer. */
    public static final EnumParticleTypes beam = WATER_BUBBLE;
    public static final EnumParticleTypes MOB_SPELL = SPELL_MOB;
    public static final EnumParticleTypes heart = HEART;
    public static final EnumParticleTypes BREEDING = HEART;
    public static final EnumParticleTypes DEFAULT = EXPLOSION_NORMAL;
    /** The smoke a fireball leaves behind it each tick. */
    public static final EnumParticleTypes TRAIL = SMOKE_NORMAL;
    /** The dust the lit ore gives off on its open sides. */
    public static final EnumParticleTypes SIDE_DUST = REDSTONE;
    /** The golem-building block's names: snow for the pillar's mob, snowballs for the full pattern's. */
    public static final EnumParticleTypes SPAWN_PARTICLE_A = SNOW_SHOVEL;
    public static final EnumParticleTypes SPAWN_PARTICLE_B = SNOWBALL;
    /** The world's name for the particle the hidden marker blocks show in creative mode. */
    public static final EnumParticleTypes MARKER = BARRIER;

    /**
     * The kinds in the order the particle manager registers its factories, each the kind that its
     * factory makes.
     */
    public static final EnumParticleTypes PARTICLE_1 = EXPLOSION_NORMAL;
    public static final EnumParticleTypes PARTICLE_2 = WATER_BUBBLE;
    public static final EnumParticleTypes PARTICLE_3 = WATER_SPLASH;
    public static final EnumParticleTypes PARTICLE_4 = WATER_WAKE;
    public static final EnumParticleTypes PARTICLE_5 = WATER_DROP;
    public static final EnumParticleTypes PARTICLE_6 = SUSPENDED;
    public static final EnumParticleTypes PARTICLE_7 = SUSPENDED_DEPTH;
    public static final EnumParticleTypes PARTICLE_8 = CRIT;
    public static final EnumParticleTypes PARTICLE_9 = CRIT_MAGIC;
    public static final EnumParticleTypes PARTICLE_10 = SMOKE_NORMAL;
    public static final EnumParticleTypes PARTICLE_11 = SMOKE_LARGE;
    public static final EnumParticleTypes PARTICLE_12 = SPELL;
    public static final EnumParticleTypes PARTICLE_13 = SPELL_INSTANT;
    public static final EnumParticleTypes PARTICLE_14 = SPELL_MOB;
    public static final EnumParticleTypes PARTICLE_15 = SPELL_MOB_AMBIENT;
    public static final EnumParticleTypes PARTICLE_16 = SPELL_WITCH;
    public static final EnumParticleTypes PARTICLE_17 = DRIP_WATER;
    public static final EnumParticleTypes PARTICLE_18 = DRIP_LAVA;
    public static final EnumParticleTypes PARTICLE_19 = VILLAGER_ANGRY;
    public static final EnumParticleTypes PARTICLE_20 = VILLAGER_HAPPY;
    public static final EnumParticleTypes PARTICLE_21 = TOWN_AURA;
    public static final EnumParticleTypes PARTICLE_22 = NOTE;
    public static final EnumParticleTypes PARTICLE_23 = PORTAL;
    public static final EnumParticleTypes PARTICLE_24 = ENCHANTMENT_TABLE;
    public static final EnumParticleTypes PARTICLE_25 = FLAME;
    public static final EnumParticleTypes PARTICLE_26 = LAVA;
    public static final EnumParticleTypes PARTICLE_27 = FOOTSTEP;
    public static final EnumParticleTypes PARTICLE_28 = CLOUD;
    public static final EnumParticleTypes PARTICLE_29 = REDSTONE;
    public static final EnumParticleTypes PARTICLE_30 = SNOWBALL;
    public static final EnumParticleTypes PARTICLE_31 = SNOW_SHOVEL;
    public static final EnumParticleTypes PARTICLE_32 = SLIME;
    public static final EnumParticleTypes PARTICLE_33 = HEART;
    public static final EnumParticleTypes PARTICLE_34 = BARRIER;
    public static final EnumParticleTypes PARTICLE_35 = ITEM_CRACK;
    public static final EnumParticleTypes PARTICLE_36 = BLOCK_CRACK;
    public static final EnumParticleTypes PARTICLE_37 = BLOCK_DUST;
    public static final EnumParticleTypes PARTICLE_38 = EXPLOSION_HUGE;
    public static final EnumParticleTypes PARTICLE_39 = EXPLOSION_LARGE;
    public static final EnumParticleTypes PARTICLE_40 = FIREWORKS_SPARK;
    public static final EnumParticleTypes PARTICLE_41 = MOB_APPEARANCE;

    private static final Map<Integer, EnumParticleTypes> BY_ID = new HashMap<Integer, EnumParticleTypes>();
    private static final String[] NAMES;
    private final String particleName;
    private final int particleId;
    private final boolean ignoreRange;
    private final int argumentCount;

    private EnumParticleTypes(String particleName, int particleId, boolean ignoreRange, int argumentCount)
    {
        // Kinds whose name has no table slot go by their constant name in lower case.
        this.particleName = particleName != null ? particleName : this.name().toLowerCase();
        this.particleId = particleId;
        this.ignoreRange = ignoreRange;
        this.argumentCount = argumentCount;
    }

    private EnumParticleTypes(String particleName, int particleId, boolean ignoreRange)
    {
        this(particleName, particleId, ignoreRange, 0);
    }

    public static String[] getParticleNames()
    {
        return NAMES;
    }

    public String getParticleName()
    {
        return this.particleName;
    }

    public int getParticleId()
    {
        return this.particleId;
    }

    public int getId()
    {
        return this.particleId;
    }

    public int getArgumentCount()
    {
        return this.argumentCount;
    }

    public boolean shouldIgnoreRange()
    {
        return this.ignoreRange;
    }

    public boolean isIgnoreRange()
    {
        return this.ignoreRange;
    }

    public boolean hasArguments()
    {
        return this.argumentCount > 0;
    }

    /**
     * Null for an unknown id.
     */
    public static EnumParticleTypes getParticleFromId(int particleId)
    {
        return BY_ID.get(particleId);
    }

    static
    {
        NAMES = new String[values().length];
        int i = 0;

        for (EnumParticleTypes type : values())
        {
            BY_ID.put(type.getParticleId(), type);
            NAMES[i++] = type.getParticleName();
        }
    }
}
