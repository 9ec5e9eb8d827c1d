/*
 * Holds a fixed lookup table from entity classes to an EntityCategory, filled once in the static
 * initializer when the class loads and read through getCategory. Lookups use the exact Class
 * object as the key, so a subclass of a listed class, or any unlisted class, gets null rather than
 * a parent's category. The field is private and written only in the static block, so the table
 * never changes after loading.
 */
package unnamed;

import com.google.common.collect.Maps;

import java.util.HashMap;

public class ClassCategoryMap
{
    /**
     * Keyed by raw Class; every entry is CREATURE except Bat and SwarmMonster, which are AMBIENT.
     */
    private static final HashMap<Class, EntityCategory> categoryByClass;
    
    static {
        // Each class below is put exactly once, so no later line overwrites an earlier one.
        categoryByClass = Maps.newHashMap();
        ClassCategoryMap.categoryByClass.put(Bat2.class, EntityCategory.CREATURE);
        ClassCategoryMap.categoryByClass.put(Chicken.class, EntityCategory.CREATURE);
        ClassCategoryMap.categoryByClass.put(Cow.class, EntityCategory.CREATURE);
        ClassCategoryMap.categoryByClass.put(Horse.class, EntityCategory.CREATURE);
        ClassCategoryMap.categoryByClass.put(MushroomCow.class, EntityCategory.CREATURE);
        ClassCategoryMap.categoryByClass.put(EntityPlayer2.class, EntityCategory.CREATURE);
        ClassCategoryMap.categoryByClass.put(Pig.class, EntityCategory.CREATURE);
        ClassCategoryMap.categoryByClass.put(PanickyAnimal.class, EntityCategory.CREATURE);
        ClassCategoryMap.categoryByClass.put(DyeableAnimal.class, EntityCategory.CREATURE);
        ClassCategoryMap.categoryByClass.put(RangedMob.class, EntityCategory.CREATURE);
        ClassCategoryMap.categoryByClass.put(Bat.class, EntityCategory.AMBIENT);
        ClassCategoryMap.categoryByClass.put(VillageDefender.class, EntityCategory.CREATURE);
        ClassCategoryMap.categoryByClass.put(Wolf.class, EntityCategory.CREATURE);
        ClassCategoryMap.categoryByClass.put(TradingVillager.class, EntityCategory.CREATURE);
        ClassCategoryMap.categoryByClass.put(DragonEntity.class, EntityCategory.CREATURE);
        ClassCategoryMap.categoryByClass.put(WitherBoss.class, EntityCategory.CREATURE);
        ClassCategoryMap.categoryByClass.put(Blaze.class, EntityCategory.CREATURE);
        ClassCategoryMap.categoryByClass.put(CaveSpider.class, EntityCategory.CREATURE);
        ClassCategoryMap.categoryByClass.put(Creeper2.class, EntityCategory.CREATURE);
        ClassCategoryMap.categoryByClass.put(Enderman.class, EntityCategory.CREATURE);
        ClassCategoryMap.categoryByClass.put(Endermite.class, EntityCategory.CREATURE);
        ClassCategoryMap.categoryByClass.put(Ghast.class, EntityCategory.CREATURE);
        ClassCategoryMap.categoryByClass.put(HeavyMob.class, EntityCategory.CREATURE);
        ClassCategoryMap.categoryByClass.put(SwarmMonster.class, EntityCategory.AMBIENT);
        ClassCategoryMap.categoryByClass.put(SlimeEntity.class, EntityCategory.CREATURE);
        ClassCategoryMap.categoryByClass.put(OwnedAngerableMonster.class, EntityCategory.CREATURE);
        ClassCategoryMap.categoryByClass.put(Silverfish.class, EntityCategory.CREATURE);
        ClassCategoryMap.categoryByClass.put(FlyingMob.class, EntityCategory.CREATURE);
        ClassCategoryMap.categoryByClass.put(SlimeBase.class, EntityCategory.CREATURE);
        ClassCategoryMap.categoryByClass.put(Spider.class, EntityCategory.CREATURE);
        ClassCategoryMap.categoryByClass.put(Witch.class, EntityCategory.CREATURE);
        ClassCategoryMap.categoryByClass.put(Zombie.class, EntityCategory.CREATURE);
    }
    
    /**
     * Plain HashMap lookup on the exact class, with no walk up the hierarchy: Zombie.class gives
     * CREATURE, but a class that only extends Zombie gets null, and so does a null argument, since
     * no null key is stored. Callers must handle the null result.
     */
    public static EntityCategory getCategory(final Class entityClass) {
        return ClassCategoryMap.categoryByClass.get(entityClass);
    }
}
