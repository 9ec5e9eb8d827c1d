package unnamed;

import com.google.common.collect.Iterables;
import com.google.common.collect.Lists;

import java.util.Arrays;
import java.util.Collection;

/**
 * Flowers of both flower blocks. Each belongs to one block type and has a metadata that is unique
 * within that type: the yellow block (RenderType.TILE_ENTITY) holds only DANDELION, the red block
 * (RenderType.RED) holds the other nine.
 */
public enum FlowerType implements IStringSerializable
{
    DANDELION(RenderType.TILE_ENTITY, 0, "dandelion"),
    POPPY(RenderType.RED, 0, "poppy"),
    BLUE_ORCHID(RenderType.RED, 1, "blue_orchid"),
    ALLIUM(RenderType.RED, 2, "allium"),
    HOUSTONIA(RenderType.RED, 3, "houstonia"),
    RED_TULIP(RenderType.RED, 4, "red_tulip"),
    ORANGE_TULIP(RenderType.RED, 5, "orange_tulip"),
    WHITE_TULIP(RenderType.RED, 6, "white_tulip"),
    PINK_TULIP(RenderType.RED, 7, "pink_tulip"),
    OXEYE_DAISY(RenderType.RED, 8, "oxeye_daisy");

    private final RenderType variantType;
    private final int meta;
    private final String name;

    private FlowerType(RenderType variantType, int meta, String name)
    {
        this.variantType = variantType;
        this.meta = meta;
        this.name = name;
    }

    public RenderType getVariantType()
    {
        return this.variantType;
    }

    /** getVariantType, under the name the grass block's bonemeal growth reads it by. */
    public RenderType getPlantType()
    {
        return this.getVariantType();
    }

    public int getMeta()
    {
        return this.meta;
    }

    /**
     * The flowers of one type, in declaration order.
     */
    public static Collection<FlowerType> getAllOfType(RenderType type)
    {
        return Lists.newArrayList(Iterables.filter(Arrays.asList(values()), new VariantTypePredicate(type)));
    }

    /**
     * A metadata that no flower of the type has gives the type's first flower.
     */
    public static FlowerType fromMeta(RenderType type, int meta)
    {
        FlowerType first = null;

        for (FlowerType flower : values())
        {
            if (flower.variantType == type)
            {
                if (flower.meta == meta)
                {
                    return flower;
                }

                if (first == null)
                {
                    first = flower;
                }
            }
        }

        return first;
    }

    public static FlowerType lookup(RenderType type, int meta)
    {
        return fromMeta(type, meta);
    }

    @Override
    public String toString()
    {
        return this.name;
    }

    @Override
    public String getName()
    {
        return this.name;
    }
}
