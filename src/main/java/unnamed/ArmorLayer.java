/*
 * Armor layer for an ArmoredMobRenderer: it builds inner and outer BoatModel instances with
 * arguments 0.5 and 1.0.
 */
package unnamed;

class ArmorLayer extends BoatLayerBase
{
	final ArmoredMobRenderer parent;

	@Override
	protected void initModels()
	{
		this.innerModel = new BoatModel(0.5F, true);
		this.outerModel = new BoatModel(1.0F, true);
	}

	ArmorLayer(ArmoredMobRenderer par1IEntityIcedRenderer, LayerOwner parent2)
	{
		super(parent2);
		this.parent = par1IEntityIcedRenderer;
	}
}
