/*
 * Builds and holds the registry of statistic nodes for a game. The static initializer creates a
 * fixed set of named nodes. init() then fills four id-indexed arrays, one per category: blocks,
 * items, items with subtypes, and crafted or converted items. It then starts Techs and the entity
 * registry. After each array is filled, linkAliases makes fixed pairs of block ids share one node.
 * All state is static and shared, so init() should run once, after the block and item registries
 * are filled, because it iterates both of them.
 */
package unnamed;

import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.google.common.collect.Sets;

import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class NodeRegistry
{
	public static List<Stat> allNodes = Lists.newArrayList();
	/**
	 * Entries here are removed by mergeAlias when an aliased node replaces them; nothing in this
	 * class adds to this list or to removableNodesB.
	 */
	public static List<Stat> removableNodesA = Lists.newArrayList();
	public static List<Stat> removableNodesB = Lists.newArrayList();
	/**
	 * Filled by buildMethodNodes with the node of every item that has a registry key, except
	 * ItemHead instances.
	 */
	public static List<TypedEntity> itemTypedNodes = Lists.newArrayList();
	/**
	 * Filled by buildClassNodes; mergeAlias takes a node out again when that node is replaced by
	 * its alias.
	 */
	public static List<TypedEntity> blockTypedNodes = Lists.newArrayList();
	public static Stat plainNodeY;
	public static Stat durationNodeA;
	public static Stat durationNodeB;
	public static Stat secondsNodeA;
	public static Stat secondsNodeB;
	public static Stat secondsNodeC;
	public static Stat secondsNodeD;
	public static Stat secondsNodeE;
	public static Stat secondsNodeF;
	public static Stat secondsNodeG;
	public static Stat secondsNodeH;
	public static Stat secondsNodeI;
	public static Stat secondsNodeJ;
	public static Stat secondsNodeK;
	public static Stat secondsNodeL;
	public static Stat terminalNodeA;
	public static Stat terminalNodeB;
	public static Stat tenthsNodeA;
	public static Stat tenthsNodeB;
	public static Stat plainNodeD;
	public static Stat plainNodeV;
	public static Stat plainNodeK;
	public static Stat plainNodeC;
	public static Stat plainNodeT;
	public static Stat plainNodeR;
	public static Stat plainNodeA;
	public static Stat plainNodeE;
	public static Stat plainNodeQ;
	public static Stat plainNodeJ;
	public static Stat plainNodeP;
	public static Stat plainNodeAD;
	public static Stat plainNodeO;
	public static Stat plainNodeAA;
	public static Stat plainNodeL;
	public static Stat plainNodeH;
	public static Stat plainNodeM;
	public static Stat plainNodeI;
	public static Stat plainNodeN;
	public static Stat plainNodeG;
	public static Stat plainNodeX;
	public static Stat plainNodeAC;
	public static Stat plainNodeB;
	public static Stat plainNodeZ;
	public static Stat plainNodeF;
	public static Stat plainNodeS;
	public static Stat plainNodeAB;
	public static Stat plainNodeU;
	public static Stat plainNodeW;
	/**
	 * Indexed by block or item id, so an id at or beyond the array length throws
	 * ArrayIndexOutOfBoundsException. Slots for skipped ids stay null, and after linkAliases two
	 * slots may hold the same object.
	 */
	public static final Stat[] blockNodes = new Stat[4096];
	public static final Stat[] recipeItemNodes = new Stat[32000];
	public static final Stat[] itemNodes = new Stat[32000];
	public static final Stat[] variantItemNodes = new Stat[32000];
	/**
	 * Read by getByName; nothing in this class writes to it.
	 */
	protected static Map<String, Stat> nodesByName = Maps.newHashMap();
	
	/**
	 * Each node gets a key and a chat message from ShaderStringTable. register() returns the node,
	 * which lets the calls be chained and assigned. The first seventeen nodes are also marked
	 * terminal. Those passed a formatter display their value through it instead of the default.
	 */
	static 
	{	
		plainNodeY = new ListedEntity(ShaderStringTable.strings[0x22D3 & 0x4BF6], new ChatMessage(ShaderStringTable.strings[0xADA & ~0x6D2C])).setTerminal().register();
		durationNodeA = new ListedEntity(ShaderStringTable.strings[0x2D3 & 0x12F3], new ChatMessage(ShaderStringTable.strings[0x42DB & ~0x7528]), Stat.durationFormatter).setTerminal().register();
		durationNodeB = new ListedEntity(ShaderStringTable.strings[0x22FC & 0x1AD4], new ChatMessage(ShaderStringTable.strings[~0x1429 & 0x2D4]), Stat.durationFormatter).setTerminal().register();
		secondsNodeA = new ListedEntity(ShaderStringTable.strings[0x16F5 & ~0x3D28], new ChatMessage(ShaderStringTable.strings[~0x782A & 0xAD7]), Stat.secondsFormatter).setTerminal().register();
		secondsNodeB = new ListedEntity(ShaderStringTable.strings[0x32F6 & 0x2D7], new ChatMessage(ShaderStringTable.strings[0x2AD6 & 0x16F7]), Stat.secondsFormatter).setTerminal().register();
		secondsNodeC = new ListedEntity(ShaderStringTable.strings[~0x3C28 & 0x32DF], new ChatMessage(ShaderStringTable.strings[0x2D7 & 0x62DF]), Stat.secondsFormatter).setTerminal().register();
		secondsNodeD = new ListedEntity(ShaderStringTable.strings[~0x6927 & 0x42DD], new ChatMessage(ShaderStringTable.strings[0x2DF & ~0x5827]), Stat.secondsFormatter).setTerminal().register();
		secondsNodeE = new ListedEntity(ShaderStringTable.strings[0x3D9 & ~0x5124], new ChatMessage(ShaderStringTable.strings[0x12D9 & ~0x5122]), Stat.secondsFormatter).setTerminal().register();
		secondsNodeF = new ListedEntity(ShaderStringTable.strings[0x2FA & 0x16DA], new ChatMessage(ShaderStringTable.strings[~0x5D24 & 0xEDA]), Stat.secondsFormatter).setTerminal().register();
		secondsNodeG = new ListedEntity(ShaderStringTable.strings[0x3DB & 0x4ADF], new ChatMessage(ShaderStringTable.strings[0x13DB & 0x2DB]), Stat.secondsFormatter).setTerminal().register();
		secondsNodeH = new ListedEntity(ShaderStringTable.strings[0x57DD & ~0x5503], new ChatMessage(ShaderStringTable.strings[0x42DC & 0xADE]), Stat.secondsFormatter).setTerminal().register();
		secondsNodeI = new ListedEntity(ShaderStringTable.strings[0x2DD & 0x22FD], new ChatMessage(ShaderStringTable.strings[0x6DD & 0xBFF]), Stat.secondsFormatter).setTerminal().register();
		secondsNodeJ = new ListedEntity(ShaderStringTable.strings[0x3DF & ~0x5521], new ChatMessage(ShaderStringTable.strings[~0x7D20 & 0x52DE]), Stat.secondsFormatter).setTerminal().register();
		secondsNodeK = new ListedEntity(ShaderStringTable.strings[0x5FDF & 0x2FF], new ChatMessage(ShaderStringTable.strings[0x32DF & ~0x7820]), Stat.secondsFormatter).setTerminal().register();
		secondsNodeL = new ListedEntity(ShaderStringTable.strings[0x1AE4 & 0x7E0], new ChatMessage(ShaderStringTable.strings[0x32EA & ~0x711F]), Stat.secondsFormatter).setTerminal().register();
		terminalNodeA = new ListedEntity(ShaderStringTable.strings[0x23E1 & 0xEF1], new ChatMessage(ShaderStringTable.strings[0x2E1 & ~0x6112])).setTerminal().register();
		terminalNodeB = new ListedEntity(ShaderStringTable.strings[~0x7515 & 0x12F3], new ChatMessage(ShaderStringTable.strings[0x27E2 & 0x12E2])).setTerminal().register();
		tenthsNodeA = new ListedEntity(ShaderStringTable.strings[0xBE3 & 0x72E3], new ChatMessage(ShaderStringTable.strings[~0x5D1C & 0x42EF]), Stat.tenthsFormatter).register();
		tenthsNodeB = new ListedEntity(ShaderStringTable.strings[0x1AE4 & 0x47E5], new ChatMessage(ShaderStringTable.strings[0x26EE & ~0x3D1B]), Stat.tenthsFormatter).register();
		plainNodeD = new ListedEntity(ShaderStringTable.strings[0x5AE7 & 0x6F5], new ChatMessage(ShaderStringTable.strings[0x53E7 & 0x2AED])).register();
		plainNodeV = new ListedEntity(ShaderStringTable.strings[0x12F6 & ~0x7C18], new ChatMessage(ShaderStringTable.strings[0x2EE & 0x56E6])).register();
		plainNodeK = new ListedEntity(ShaderStringTable.strings[0x12E7 & ~0x3D08], new ChatMessage(ShaderStringTable.strings[~0x7918 & 0x13EF])).register();
		plainNodeC = new ListedEntity(ShaderStringTable.strings[0x2AEA & 0x7E8], new ChatMessage(ShaderStringTable.strings[0x2F8 & 0x27E8])).register();
		plainNodeT = new ListedEntity(ShaderStringTable.strings[0xBEB & ~0x3D06], new ChatMessage(ShaderStringTable.strings[~0x7D16 & 0x12E9])).register();
		plainNodeR = new ListedEntity(ShaderStringTable.strings[0xAFA & 0x2EB], new ChatMessage(ShaderStringTable.strings[0x12FA & 0x47EE])).register();
		plainNodeA = new ListedEntity(ShaderStringTable.strings[0xAFB & 0x23EB], new ChatMessage(ShaderStringTable.strings[0x72EB & 0x3EF])).register();
		plainNodeE = new ListedEntity(ShaderStringTable.strings[0x16EC & 0xAEE], new ChatMessage(ShaderStringTable.strings[~0x7D11 & 0xAED])).register();
		plainNodeQ = new ListedEntity(ShaderStringTable.strings[0x42EF & ~0x7D12], new ChatMessage(ShaderStringTable.strings[0x17FD & 0x2ED])).register();
		plainNodeJ = new ListedEntity(ShaderStringTable.strings[0x5AEE & ~0x7900], new ChatMessage(ShaderStringTable.strings[0x7EF & 0x2FE])).register();
		plainNodeP = new ListedEntity(ShaderStringTable.strings[0x6FF & ~0x7410], new ChatMessage(ShaderStringTable.strings[0x23FF & ~0x2510])).register();
		plainNodeAD = new ListedEntity(ShaderStringTable.strings[0x12F2 & ~0x7803], new ChatMessage(ShaderStringTable.strings[0x46F8 & 0x2F0])).register();
		plainNodeO = new ListedEntity(ShaderStringTable.strings[0x42F1 & 0x16F3], new ChatMessage(ShaderStringTable.strings[0x32F5 & ~0x7D0E])).register();
		plainNodeAA = new ListedEntity(ShaderStringTable.strings[0x6F2 & ~0x7505], new ChatMessage(ShaderStringTable.strings[0x13F3 & 0x42F2])).register();
		plainNodeL = new ListedEntity(ShaderStringTable.strings[0x1EF3 & ~0x7D04], new ChatMessage(ShaderStringTable.strings[0xEFB & 0x12F3])).register();
		plainNodeH = new ListedEntity(ShaderStringTable.strings[0x2F4 & 0x13F4], new ChatMessage(ShaderStringTable.strings[~0x2909 & 0x3F4])).register();
		plainNodeM = new ListedEntity(ShaderStringTable.strings[~0x7C0A & 0x2F5], new ChatMessage(ShaderStringTable.strings[0x33F5 & 0xAF5])).register();
		plainNodeI = new ListedEntity(ShaderStringTable.strings[0x33F7 & ~0x7101], new ChatMessage(ShaderStringTable.strings[0x4AF7 & 0x12FE])).register();
		plainNodeN = new ListedEntity(ShaderStringTable.strings[~0x7100 & 0x2F7], new ChatMessage(ShaderStringTable.strings[0x12F7 & 0x4EFF])).register();
		plainNodeG = new ListedEntity(ShaderStringTable.strings[~0x6C04 & 0x42FC], new ChatMessage(ShaderStringTable.strings[0x6F8 & ~0x5504])).register();
		plainNodeX = new ListedEntity(ShaderStringTable.strings[0x22FB & 0x4AF9], new ChatMessage(ShaderStringTable.strings[0x22FB & 0xAF9])).register();
		plainNodeAC = new ListedEntity(ShaderStringTable.strings[~0x7005 & 0x22FB], new ChatMessage(ShaderStringTable.strings[0xAFA & ~0x7901])).register();
		plainNodeB = new ListedEntity(ShaderStringTable.strings[0x12FB & ~0x3D04], new ChatMessage(ShaderStringTable.strings[0x52FB & 0xAFB])).register();
		plainNodeZ = new ListedEntity(ShaderStringTable.strings[0xEFE & ~0x4D03], new ChatMessage(ShaderStringTable.strings[0x2FC & ~0x6101])).register();
		plainNodeF = new ListedEntity(ShaderStringTable.strings[0x23FD & ~0x7902], new ChatMessage(ShaderStringTable.strings[0xAFD & 0x12FD])).register();
		plainNodeS = new ListedEntity(ShaderStringTable.strings[~0x6C01 & 0x2FE], new ChatMessage(ShaderStringTable.strings[0x33FE & ~0x7501])).register();
		plainNodeAB = new ListedEntity(ShaderStringTable.strings[0x22FF & 0x5AFF], new ChatMessage(ShaderStringTable.strings[0xEFF & 0x23FF])).register();
		plainNodeU = new ListedEntity(ShaderStringTable.strings[0x1302 & 0x2301], new ChatMessage(ShaderStringTable.strings[0x4B09 & 0x321])).register();
		plainNodeW = new ListedEntity(ShaderStringTable.strings[~0x2C5D & 0xB13], new ChatMessage(ShaderStringTable.strings[0x2302 & 0x170A])).register();
	}
	
	/**
	 * Gives a node only to items whose hasSubtypes() is true, keyed by the qualified item name,
	 * and stores it at the item's id in variantItemNodes.
	 */
	private static void buildFieldNodes()
	{
		Iterator<Item> iter = Item.registry.iterator();
		
		while(iter.hasNext())
		{
			Item item = iter.next();
			
			if(item != null)
			{
				int id = Item.getIdFromItem(item);
				String key = qualifiedName(item);
				
				if(key != null && item.hasSubtypes())
				{
					variantItemNodes[id] = new TypedEntity(ShaderStringTable.strings[0x2CF & 0x12CC], key, 
							new ChatMessage(ShaderStringTable.strings[0x36CF & ~0x3D12], new ItemStack(item).getTextComponent()), item).register();
				}
			}
		}
		
		// Runs after the loop so that the alias pairs copy nodes that already exist.
		linkAliases(variantItemNodes);
	}
	
	/**
	 * Applies fourteen fixed block pairs in order, and the order matters for the last two, which
	 * both target blockTk. Trace: if blockRK has a node and blockTk has none, blockTk gets
	 * blockRK's node. The next call then finds blockTk filled, so blockSJ's own node is pruned
	 * from the lists. blockSJ then takes blockTk's node, leaving all three ids sharing blockRK's
	 * node.
	 */
	private static void linkAliases(Stat[] array)
	{
		mergeAlias(array, Blocks.blockTo, Blocks.blockSL);
		mergeAlias(array, Blocks.blockRL, Blocks.blockTD);	
		mergeAlias(array, Blocks.blockUk, Blocks.blockSB);	
		mergeAlias(array, Blocks.blockTF, Blocks.blockQv);
		mergeAlias(array, Blocks.blockTI, Blocks.blockTM);	
		mergeAlias(array, Blocks.blockRe, Blocks.blockRU);	
		mergeAlias(array, Blocks.blockTE, Blocks.blockSZ);	
		mergeAlias(array, Blocks.blockQE, Blocks.blockSg);	
		mergeAlias(array, Blocks.blockSu, Blocks.blockTi);	
		mergeAlias(array, Blocks.blockRJ, Blocks.blockQI);
		mergeAlias(array, Blocks.blockRm, Blocks.blockUh);
		mergeAlias(array, Blocks.blockQQ, Blocks.blockTA);	
		mergeAlias(array, Blocks.blockRK, Blocks.blockTk);
		mergeAlias(array, Blocks.blockSJ, Blocks.blockTk);
	}
	
	/**
	 * Fills the block, item, subtype and recipe arrays in that order, each followed by its own
	 * alias pass, before Techs and entities are set up.
	 */
	public static void init()
	{
		buildClassNodes();
		buildMethodNodes();
		buildFieldNodes();
		buildMemberNodes();
		Techs.init();
		EntityRegistry2.initEntities();
	}

	/**
	 * Returns null when the entity id has no registered name; otherwise it registers a node whose
	 * key is a table prefix followed by that name.
	 */
	public static Stat createNode(SpawnEggInfo info)
	{
		String name = EntityRegistry2.getNameById(info.entityId);
		
		return name == null ? null : new Stat(ShaderStringTable.strings[0x4ECE & ~0x7D21] + name, 
				new ChatMessage(ShaderStringTable.strings[0x3ECF & 0x2EF], new ChatMessage(UnicodeTable.strings[0x4CBE & 0x22FF] + name + UnicodeTable.strings[0xFD & ~0x7B42]))).register();
	}
	
	/**
	 * Returns null for an unknown key; NodeStateFile.fromJson relies on that null to skip entries
	 * it cannot match.
	 */
	public static Stat getByName(String key)
	{
		return nodesByName.get(key);
	}
	
	/**
	 * Same construction as createNode but with different table strings, so the two nodes for one
	 * entity get distinct keys.
	 */
	public static Stat createNodeAlt(SpawnEggInfo info)
	{
		String name = EntityRegistry2.getNameById(info.entityId);
		
		return name == null ? null : new Stat(ShaderStringTable.strings[0x2DC & 0x12D3] + name, 
				new ChatMessage(ShaderStringTable.strings[0xAD1 & ~0x7C2C], new ChatMessage(UnicodeTable.strings[0x40BF & 0x16FE] + name + UnicodeTable.strings[0x10BD & ~0x7E42]))).register();
	}
	
	private static void buildMemberNodes()
	{
		// A set, so an item produced by several recipes or conversions gets only one node.
		Set<Item> registered = Sets.newHashSet();
		
		for(IRecipe recipe : RecipeRegistry2.getInstance().getRecipes())
		{
			// Recipes with a null output are skipped here; a null item from a conversion output is
			// filtered later by the null check in the loop.
			if(recipe.getRecipeOutput() != null)
			{
				registered.add(recipe.getRecipeOutput().getItem());
			}
		}
		
		for(ItemStack output : ConversionRegistry.getInstance().getOutputs().values())
		{
			registered.add(output.getItem());
		}
		
		Iterator<Item> iter = registered.iterator();
		
		while(iter.hasNext())
		{
			Item item = iter.next();
			
			if(item != null)
			{
				int id = Item.getIdFromItem(item);
				String key = qualifiedName(item);
				
				if(key != null)
				{
					// Stored at the item id, so recipeItemNodes uses the same indexing as
					// itemNodes.
					recipeItemNodes[id] = new TypedEntity(ShaderStringTable.strings[0xAC6 & 0x6C6], key, 
							new ChatMessage(ShaderStringTable.strings[0x26CF & 0x4AC7], new ItemStack(item).getTextComponent()), item).register();
				}
			}
		}
		
		linkAliases(recipeItemNodes);
	}
	
	/**
	 * Makes the slots for two blocks share one node. If a has a node and b is empty, b copies a's
	 * node. In every other case a's current node is taken out of three lists and a takes b's
	 * value. For example, with both slots empty a stays null. With both slots filled, a's own node
	 * is dropped and both ids point to b's node.
	 */
	private static void mergeAlias(Stat[] array, Block a, Block b)
	{			
		int idA = Block.getIdFromBlock(a);
		int idB = Block.getIdFromBlock(b);
		
		if(array[idA] != null && array[idB] == null)
		{
			array[idB] = array[idA];
		}
		else
		{
			// Reached when a is empty or b already has a node; removing a's node first keeps the
			// lists from holding a node no slot uses.
			removableNodesA.remove(array[idA]);
			blockTypedNodes.remove(array[idA]);
			removableNodesB.remove(array[idA]);

			array[idA] = array[idB];
		}
	}
	
	private static void buildClassNodes()
	{
		Iterator<Block> iter = Block.registry.iterator();
		
		while(iter.hasNext())
		{
			Block block = iter.next();
			// Blocks without an item form are skipped, and so are those set with setNoDrops.
			Item item = Item.getItemFromBlock(block);
			
			if(item != null)
			{
				int id = Block.getIdFromBlock(block);
				String key = qualifiedName(item);
				
				// Only blocks whose dropsSelf() is true get a node.
				if(key != null && block.dropsSelf())
				{
					blockNodes[id] = new TypedEntity(ShaderStringTable.strings[0x42D8 & 0x2EA], key, 
							new ChatMessage(ShaderStringTable.strings[0x2CD & 0x22C9], new ItemStack(block).getTextComponent()), item).register();
					
					// The cast is needed because blockNodes is typed Stat[] while the list holds
					// TypedEntity.
					blockTypedNodes.add((TypedEntity)blockNodes[id]);
				}
			}
		}
		
		linkAliases(blockNodes);
	}

	/**
	 * Every item with a registry key gets a node in itemNodes, indexed by item id.
	 */
	private static void buildMethodNodes()
	{
		Iterator<Item> iter = Item.registry.iterator();
		
		while(iter.hasNext())
		{
			Item item = iter.next();
			
			if(item != null)
			{
				int id = Item.getIdFromItem(item);
				String key = qualifiedName(item);

				if(key != null)
				{
					itemNodes[id] = new TypedEntity(ShaderStringTable.strings[0x12CA & ~0x7D05], key, 
							new ChatMessage(ShaderStringTable.strings[0x2DF & 0x4BCB], new ItemStack(item).getTextComponent()), item).register();
					
					// ItemHead items keep their node in itemNodes but are left out of
					// itemTypedNodes.
					if(!(item instanceof ItemHead))
					{
						itemTypedNodes.add((TypedEntity)itemNodes[id]);
					}
				}
			}
		}
		
		linkAliases(itemNodes);
	}

	/**
	 * Returns null when the item has no registry key, which makes every builder skip that item.
	 */
	private static String qualifiedName(Item item)
	{
		ResourceLocation location = Item.registry.getKeyByValue(item);
		// A key such as "mod:thing" becomes "mod.thing".
		return location != null ? location.toString().replace(':', '.') : null;
	}
}
