/*
 * Keeps a two-way registry that links entity classes, string names and numeric ids. The static
 * initializer fills it once, and lookup and factory methods read it. The five maps are written
 * together in register, so a name, id or class found in one map has matching entries in the
 * others. The factories find a class by id, by name, or by the name field of a saved tag. They
 * call its public constructor that takes a World, and return null after a logged or printed
 * failure. Spawn egg colors are kept by id, only for entries registered with an egg.
 */
package unnamed;

import com.google.common.collect.Lists;
import com.google.common.collect.Maps;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class EntityRegistry2 {
	/**
	 * These maps start empty and are filled only during class initialization; no method in this
	 * class removes entries.
	 */
	private static final Map<Integer, Class <? extends Entity >> idToClass;
	private static final Map<String, Class <? extends Entity >> nameToClass;
	private static final Logger LOGGER = LogManager.getLogger();
	/**
	 * Public and insertion-ordered, so iterating it yields eggs in the order of the
	 * registerWithEgg calls below.
	 */
	public static final Map<Integer, SpawnEggInfo> eggInfoById;
	private static final Map<Class <? extends Entity > , String > classToName;
	private static final Map<String, Integer> nameToId;
	private static final Map <Class <? extends Entity > , Integer > classToId;

	/**
	 * Unknown names fall back to 90, the id the static block gives to Pig, so a miss returns the
	 * same value as a real Pig lookup.
	 */
	public static int getIdFromName(String name) {
		Integer id = nameToId.get(name);
		return id == null ? 90 : id.intValue();
	}

	/**
	 * Builds the entity by reflection, so the registered class needs a public constructor that
	 * takes only a World, because getConstructor finds only public ones. An unknown id, a missing
	 * constructor or a throwing constructor all end with null and a warning that includes the id.
	 */
	public static Entity createById(int id, World world) {
		Entity entity = null;

		try {
			Class <? extends Entity > entityClass = getClassById(id);
			if (entityClass != null) {
				entity = entityClass.getConstructor(new Class[] {
					World.class
				}).newInstance(new Object[] {
					world
				});
			}
		} catch (Exception e) {
			// The exception is printed and swallowed, so the null check below handles every
			// failure path the same way.
			e.printStackTrace();
		}

		if (entity == null) {
			LOGGER.warn(StringTable3.strings[0x6951 & 0x1371] + id);
		}

		return entity;
	}

	/**
	 * Looks up the exact runtime class, so an unregistered subclass gets 0; register rejects id 0,
	 * so this value never matches a registered id.
	 */
	public static int getEntityId(Entity entity) {
		Integer id = classToId.get(entity.getClass());
		return id == null ? 0 : id.intValue();
	}

	/**
	 * Checks run in order: duplicate name, duplicate id, id 0, then null class. The first failing
	 * check throws before any map is touched.
	 */
	private static void register(Class <? extends Entity > entityClass, String name, int id) {
		if (nameToClass.containsKey(name)) {
			throw new IllegalArgumentException(StringTable3.strings[0x55e & ~0x7cb1] + name);
		} else if (idToClass.containsKey(id)) {
			throw new IllegalArgumentException(StringTable3.strings[0x54e & 0x214e] + id);
		} else if (id == 0) {
			throw new IllegalArgumentException(StringTable3.strings[0x1df & 0x214f] + id);
		} else if (entityClass == null) {
			throw new IllegalArgumentException(StringTable3.strings[0x95e & ~0x3a8f] + id);
		} else {
			// All five maps are written together, and every lookup method relies on them agreeing.
			nameToClass.put(name, entityClass);
			classToName.put(entityClass, name);
			idToClass.put(id, entityClass);
			classToId.put(entityClass, id);
			nameToId.put(name, id);
		}
	}

	public static Class <? extends Entity > getClassById(int id) {
		return idToClass.get(id);
	}

	public static Entity createFromNBT(CompoundTag nbttagcompound, World world) {
		Entity entity = null;
		// replace a stored numeric type by its name
		if (LiteralPool.values[0x2375 & 0x31e].equals(nbttagcompound.getString(StringPool.values[0x30d7 & 0x6ce]))) {
			// Mutates the caller's tag: the stored int goes through MinecartType.byId and its name
			// is stored as a string, which matches the minecart names registered in the static
			// block. The int key is then removed.
			nbttagcompound.putString(StringPool.values[0x1e7 & 0x58c6], MinecartType.byId(nbttagcompound.getInt(StringPool.values[0x41f1 & 0x27d1])).getName());
			nbttagcompound.remove(StringPool.values[0x43fb & 0xdd1]);
		}

		try {
			// The class is chosen only by the tag's name string; numeric ids are not consulted.
			Class <? extends Entity > entityClass = nameToClass.get(nbttagcompound.getString(StringPool.values[0x21c6 & 0x4e6]));
			if (entityClass != null) {
				entity = entityClass.getConstructor(new Class[] {
					World.class
				}).newInstance(new Object[] {
					world
				});
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		// Only a constructed entity reads the rest of the tag; on failure the tag's name field is
		// logged and null is returned.
		if (entity != null) {
			entity.readFromNBT(nbttagcompound);
		} else {
			LOGGER.warn(StringTable3.strings[0x2551 & ~0x76ae] + nbttagcompound.getString(StringPool.values[~0x5f19 & 0x1ece]));
		}

		return entity;
	}

	/**
	 * register runs first, so a rejected name or id throws before any egg entry is added; the egg
	 * is stored under the same id.
	 */
	private static void registerWithEgg(Class <? extends Entity > entityClass, String name, int id, int primaryColor, int secondaryColor) {
		register(entityClass, name, id);
		eggInfoById.put(id, new SpawnEggInfo(id, primaryColor, secondaryColor));
	}

	/**
	 * Uses fixed fallback names for players and lightning bolts when their class has no registered
	 * name. A null name argument throws NullPointerException, because equals is called on it.
	 */
	public static boolean isNamed(Entity entity, String name) {
		String entityName = getEntityName(entity);
		if (entityName == null && entity instanceof EntityPlayer) {
			entityName = StringTable3.strings[~0x6ead & 0xb56];
		} else if (entityName == null && entity instanceof LightningBolt) {
			entityName = StringPool.values[0x18f7 & 0x42c3];
		}

		return name.equals(entityName);
	}

	public static List<String> getEntityNames() {
		// Builds a new list on every call from the HashMap key set, so the order of names is
		// unspecified.
		Set names = nameToClass.keySet();
		ArrayList result = Lists.newArrayList();
		Iterator iterator = names.iterator();

		while (iterator.hasNext()) {
			String name = (String) iterator.next();
			Class entityClass = (Class) nameToClass.get(name);
			// skip abstract classes
			if ((entityClass.getModifiers() & 1024) != 1024) {
				result.add(name);
			}
		}

		// One extra fixed name is appended after the filtered names, whatever the map holds.
		result.add(StringPool.values[0x14e3 & ~0x7c20]);
		return result;
	}

	/**
	 * The body is empty, but calling it still triggers class initialization, which runs the static
	 * block and fills the maps.
	 */
	public static void initEntities() {
	}

	public static String getEntityName(Entity entity) {
		return classToName.get(entity.getClass());
	}

	/**
	 * Accepts one fixed name first, then falls back to getEntityNames, which rebuilds the whole
	 * list on each call, so the cost grows with the registry size.
	 */
	public static boolean isKnownName(String name) {
		return StringTable3.strings[~0x2aad & 0x15a].equals(name) || getEntityNames().contains(name);
	}

	/**
	 * Works like createById but is keyed by name, and logs no warning: a failure only prints a
	 * stack trace and returns null.
	 */
	public static Entity createByName(String name, World world) {
		Entity entity = null;

		try {
			Class <? extends Entity > entityClass = nameToClass.get(name);
			if (entityClass != null) {
				entity = entityClass.getConstructor(new Class[] {
					World.class
				}).newInstance(new Object[] {
					world
				});
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return entity;
	}

	/**
	 * For an unknown id, getClassById returns null, and classToName.get(null) then returns null,
	 * since register never stores a null class.
	 */
	public static String getNameById(int id) {
		return classToName.get(getClassById(id));
	}

	static {
		// The maps must exist before any register call below, because register reads them; the
		// logger is already set, because its field initializer runs earlier in textual order.
		nameToClass = Maps.newHashMap();
		classToName = Maps.newHashMap();
		idToClass = Maps.newHashMap();
		classToId = Maps.newHashMap();
		nameToId = Maps.newHashMap();
		eggInfoById = Maps.newLinkedHashMap();
		// A duplicate name or id, or id 0, anywhere in this list throws from register and fails
		// initialization of the whole class. Ids are not contiguous; for example 3 to 6 and 23 to
		// 29 are unused.
		register(ItemEntity.class, LiteralPool.values[0x28c1 & 0x40c3], 1);
		register(ExperienceOrb.class, StringTable3.strings[~0x1eac & 0x973], 2);
		register(RegisteredEntity.class, StringTable3.strings[~0x3eab & 0x2157], 7);
		register(LeashKnot.class, StringTable3.strings[0x4155 & ~0x5aa2], 8);
		register(Painting.class, StringTable3.strings[0xb57 & ~0x4aa9], 9);
		register(ProjectileArrow.class, StringPool.values[0x43f4 & 0x7e4], 10);
		register(ThrownEgg.class, StringTable3.strings[0x9f7 & ~0x7aa8], 11);
		register(ExplosiveProjectile.class, StringTable3.strings[0x15c & 0x778], 12);
		register(ThrownSnowball.class, StringTable3.strings[0x959 & 0x317b], 13);
		register(ThrownEnderPearl.class, StringTable3.strings[~0x2ea5 & 0x23db], 14);
		register(EnderEye.class, StringTable3.strings[0x415b & 0xb5f], 15);
		register(ThrownPotion.class, StringTable3.strings[0x515f & ~0x7ea3], 16);
		register(ThrownExpBottle.class, StringTable3.strings[~0x7c22 & 0x495f], 17);
		register(ItemFrame.class, StringTable3.strings[0x97f & 0x31de], 18);
		register(Arrow.class, StringTable3.strings[0x5ff & 0x215f], 19);
		register(Grenade.class, StringTable3.strings[0x4171 & 0x1ea], 20);
		register(EntityFallingBlock.class, StringTable3.strings[0x163 & 0x11e9], 21);
		register(FireworkRocketEntity.class, StringTable3.strings[0x5162 & 0x966], 22);
		register(ItemHolderEntity.class, StringTable3.strings[0xd63 & 0x1e7], 30);
		register(Boat.class, StringTable3.strings[~0x5e91 & 0x3e4], 41);
		// Minecart entries take their names from MinecartType, the same names createFromNBT writes
		// when it converts a numeric type, so converted tags resolve here.
		register(Minecart2.class, MinecartType.RIDEABLE.getName(), 42);
		register(Donkey.class, MinecartType.CHEST.getName(), 43);
		register(Boat2.class, MinecartType.FURNACE.getName(), 44);
		register(Creeper.class, MinecartType.TNT.getName(), 45);
		register(Ocelot.class, MinecartType.HOPPER.getName(), 46);
		register(BrainEntity.class, MinecartType.SPAWNER.getName(), 47);
		register(MinecartTNTVariant.class, MinecartType.COMMAND_BLOCK.getName(), 40);
		register(LivingEntity.class, StringTable3.strings[~0x3e92 & 0x2775], 48);
		register(AbstractSkeletonMob.class, StringTable3.strings[~0x7c10 & 0x576], 49);
		// Only entries added through registerWithEgg get a SpawnEggInfo; the two ints are passed
		// straight through as the primary and secondary color.
		registerWithEgg(Creeper2.class, StringTable3.strings[0x167 & ~0x4618], 50, 894731, 0);
		registerWithEgg(SkeletonTrap.class, LiteralPool.values[0x1939 & 0x2179], 51, 12698049, 4802889);
		registerWithEgg(Spider.class, LiteralPool.values[0x4dbb & 0x33b], 52, 3419431, 11013646);
		register(HeavyMob.class, StringTable3.strings[0x1ec & ~0x4c95], 53);
		registerWithEgg(Zombie.class, LiteralPool.values[0x717a & 0x33a], 54, 44975, 7969893);
		registerWithEgg(SlimeBase.class, StringTable3.strings[0x169 & ~0x5012], 55, 5349438, 8306542);
		registerWithEgg(Ghast.class, StringTable3.strings[~0x7e95 & 0x4d6a], 56, 16382457, 12369084);
		registerWithEgg(OwnedAngerableMonster.class, StringTable3.strings[0x3ef & 0x596b], 57, 15373203, 5009705);
		registerWithEgg(Enderman.class, StringTable3.strings[0x2d6c & ~0x3c90], 58, 1447446, 0);
		registerWithEgg(CaveSpider.class, WordPool.values[0x267 & ~0x7518], 59, 803406, 11013646);
		registerWithEgg(Silverfish.class, StringTable3.strings[0x256d & ~0x3680], 60, 7237230, 3158064);
		registerWithEgg(Blaze.class, StringTable3.strings[0x11ff & 0x216e], 61, 16167425, 16775294);
		registerWithEgg(SlimeEntity.class, StringTable3.strings[~0x5880 & 0x196f], 62, 3407872, 16579584);
		register(DragonEntity.class, StringTable3.strings[0x1571 & ~0x1689], 63);
		register(WitherBoss.class, StringTable3.strings[0x5f1 & ~0x68e], 64);
		registerWithEgg(Bat2.class, StringTable3.strings[~0x7e08 & 0x5772], 65, 4996656, 986895);
		registerWithEgg(Witch.class, LiteralPool.values[0x2af & 0xa8f], 66, 3407872, 5349438);
		registerWithEgg(Endermite.class, StringTable3.strings[~0x7c8c & 0x5177], 67, 1447446, 7237230);
		registerWithEgg(SwarmMonster.class, StringTable3.strings[0x4974 & 0x1175], 68, 5931634, 15826224);
		// Id 90 is also the value getIdFromName returns for unknown names.
		registerWithEgg(Pig.class, StringTable3.strings[0x2175 & 0x1575], 90, 15771042, 14377823);
		registerWithEgg(DyeableAnimal.class, StringTable3.strings[~0x3a89 & 0x2b76], 91, 15198183, 16758197);
		registerWithEgg(Cow.class, StringTable3.strings[0x41ff & ~0x5e88], 92, 4470310, 10592673);
		registerWithEgg(Chicken.class, StringTable3.strings[~0x4606 & 0x57e], 93, 10592673, 16711680);
		registerWithEgg(Bat.class, StringTable3.strings[0x1f9 & 0x5979], 94, 2243405, 7375001);
		registerWithEgg(Wolf.class, StringTable3.strings[0x417a & 0x3fa], 95, 14144467, 13545366);
		registerWithEgg(MushroomCow.class, StringTable3.strings[0x17b & ~0x4e84], 96, 10489616, 12040119);
		register(RangedMob.class, StringTable3.strings[0x257e & ~0x7e83], 97);
		registerWithEgg(EntityPlayer2.class, StringTable3.strings[~0x7e02 & 0x157f], 98, 15720061, 5653556);
		register(VillageDefender.class, StringTable3.strings[~0x7681 & 0x77f], 99);
		registerWithEgg(Horse.class, StringTable3.strings[0x31fb & 0x4ab], 100, 12623485, 15656192);
		registerWithEgg(PanickyAnimal.class, StringTable3.strings[0x37f & 0x157f], 101, 10051392, 7555121);
		registerWithEgg(TradingVillager.class, StringTable3.strings[0x380 & 0x15a9], 120, 5651507, 12422002);
		register(PrimedTnt.class, StringTable3.strings[0x1c7 & 0x21a1], 200);
	}
}
