/*
 * Holds the effect id chosen at spawn; randomizeEffect maps rolls 0 and 1 to movement speed (two
 * in five) and gives strength, regeneration and invisibility one in five each.
 */
package unnamed;

import java.util.Random;

public class SpiderEffectData implements IBooleanPair
{
	public int effectId;
	
	public void randomizeEffect(final Random rand)
	{
		final int i = rand.nextInt(5);
		if (i <= 1)
		{
			this.effectId = Effect2.movementSpeed.id;
		}
		else if (i <= 2)
		{
			this.effectId = Effect2.strength.id;
		}
		else if (i <= 3)
		{
			this.effectId = Effect2.regeneration.id;
		}
		else if (i <= 4)
		{
			this.effectId = Effect2.invisibility.id;
		}
	}
}
