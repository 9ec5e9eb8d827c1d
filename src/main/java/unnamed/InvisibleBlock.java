package unnamed;

/**
 * Rock-material block in creative tab TYPE_J that shows as NETHER on maps.
 */
public class InvisibleBlock extends Block
{

    @Override
    public MapColor getMapColor(BlockState2 state)
    {
        return MapColor.NETHER;
    }

    public InvisibleBlock()
    {

        super(Material.rock);
        this.setCreativeTab(Biome2.TYPE_J);
    }
}
