/*
 * Holds the crafting recipes in one eagerly built registry and answers lookups against a crafting
 * Grid. The private constructor fills the shared recipes list in four steps. It hands itself to a
 * chain of registrar objects, appends several recipe objects directly, registers many built-in
 * shaped and shapeless recipes through addShapedRecipe and addShapelessRecipe, and finally sorts
 * the list with RecipePriorityComparator. findMatchingRecipe and getRemainingItems then walk that
 * list in order and act on the first recipe whose matches returns true, so list position decides
 * which recipe wins when several fit. addRecipe and getRecipes expose the same list after
 * construction, and neither re-sorts it.
 */
package unnamed;

import com.google.common.collect.Lists;
import com.google.common.collect.Maps;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * The constructor is private and only the static field below calls it, so a single registry exists
 * for the class and all access goes through getInstance.
 */
public class RecipeRegistry2 {
	 /**
	  * Gives the scan order for every lookup. It is filled during construction and sorted once at
	  * the end of the constructor; anything appended later through addRecipe lands after the
	  * sorted block.
	  */
	 private final List<IRecipe> recipes = Lists.newArrayList();
	 /**
	  * Built in the static initializer, so the whole registration runs when the class is first
	  * initialized. This field stays null until the constructor returns, so code reached from the
	  * constructor has to use the registry passed to it rather than getInstance.
	  */
	 private static final RecipeRegistry2 instance = new RecipeRegistry2();

	 /**
	  * The static initializer has already built the registry, so no lazy creation or locking is
	  * needed here.
	  */
	 public static RecipeRegistry2 getInstance() {
	  return instance;

	  }

	 /**
	  * Normalises each ingredient to an ItemStack and stores them, in argument order, in a
	  * ShapelessRecipe appended to the list. ItemStack arguments are copied, so later changes by
	  * the caller do not reach the recipe, and Item and Block arguments are wrapped in new stacks.
	  * Any other type aborts with IllegalArgumentException naming its class. Nothing is added in
	  * that case, because the recipe is only created after the loop. A null ingredient fails every
	  * instanceof test and throws NullPointerException at getClass. With no ingredients, an empty
	  * ShapelessRecipe is still added.
	  */
	 public void addShapelessRecipe(ItemStack output, Object... ingredients) {
	  // Raw list that holds only the ItemStack objects built in the loop.
	  List members = Lists.newArrayList();
	  Object[] ingredientArray = ingredients;
	  // j is the argument count; the loop walks the varargs array by index.
	  int j = ingredientArray.length;
	  for (int i = 0; i < j; i++) {
	   Object ingredient = ingredientArray[i];
	   if ((ingredient instanceof ItemStack)) {
	    members.add(((ItemStack) ingredient).copy());
	   	} else if ((ingredient instanceof Item)) {
	    members.add(new ItemStack((Item) ingredient));
	   	} else {
	    // Block is tested last, so a value of none of the three types reaches the throw before the
	    // Block wrap could run.
	    if (!(ingredient instanceof Block)) {
	     // The message is assembled from two string table entries placed around the class name;
	     // only the class name changes from call to call.
	     throw new IllegalArgumentException(
	       StringTable2.strings[0x663 & ~0x4f5c] + ingredient.getClass().getName() + StringTable.strings[0x33f & 0x608f]);
	    	}
	    members.add(new ItemStack((Block) ingredient));
	   	}
	  	}
	  // During construction, the sort at the end of the constructor decides where this recipe ends
	  // up; after construction it stays at the tail of the list.
	  this.recipes.add(new ShapelessRecipe(output, members));
	 }

	 /**
	  * Returns the live list, not a copy. Adding, removing or reordering through it changes what
	  * findMatchingRecipe and getRemainingItems see, and nothing synchronises access to it.
	  */
	 public List<IRecipe> getRecipes() {
	  return this.recipes;
	 }

	 /**
	  * Parses a pattern-plus-legend argument list into a flat grid of ItemStacks, read row by row,
	  * then appends the resulting ShapedRecipe and returns it so the caller keeps a handle. The
	  * components must begin with the pattern rows, followed by pairs of a Character key and its
	  * ingredient. For example, two rows "##" and "##" give a width of 2 and a height of 2, so the
	  * grid gets 4 cells.
	  */
	 public ShapedRecipe addShapedRecipe(ItemStack output, Object... components) {
	  // chrCheck collects the pattern text: rows are appended after this starting table entry, and
	  // the grid loop reads it from index 0 for width times height characters.
	  String chrCheck = StringTable.strings[~0x3fe2 & 0x215];
	  // index is the cursor into components and is shared by the pattern and legend phases, so the
	  // legend loop starts right after the last row.
	  int index = 0;
	  // top ends as the length of the last row read, because each row overwrites it; bottom counts
	  // the rows. Together they are the width and height.
	  int top = 0;
	  int bottom = 0;
	  // pattern rows come first, either as one String[] or as separate strings
	  if ((components[index] instanceof String[])) {
	   // The array form uses up a single component slot, however many rows the array holds.
	   String[] rows = (String[]) components[(index++)];
	   for (int rowIndex = 0; rowIndex < rows.length; rowIndex++) {
	    String row = rows[rowIndex];
	    bottom++;
	    // Only the last row's length survives as the width.
	    top = row.length();
	    chrCheck = chrCheck + row;
	   	}
	   	} else {
	    // The separate-string form consumes consecutive String components until the first
	    // non-String, which must be the first legend Character.
	    while ((components[index] instanceof String)) {
	     String row = (String) components[(index++)];
	     bottom++;
	     top = row.length();
	     chrCheck = chrCheck + row;
	  		}
	   	}

	  // the rest are pairs of a pattern character and its ingredient
	  Map legend = Maps.newHashMap();
	  // Each pass reads a key at index and its ingredient at index + 1, then advances by 2, so
	  // everything after the pattern must come in key-ingredient pairs.
	  while (index < components.length) {
	   // The key must be a Character object; any other type fails the cast with
	   // ClassCastException.
	   Character chr = (Character) components[index];
	   ItemStack result = null;
	   // An Item becomes a fresh stack built with the single-argument constructor.
	   if ((components[(index + 1)] instanceof Item)) {
	    result = new ItemStack((Item) components[(index + 1)]);
	   	} else if ((components[(index + 1)] instanceof Block)) {
	    // A bare Block becomes a stack with count 1 and damage 32767, unlike an Item, which gets
	    // the single-argument constructor.
	    result = new ItemStack((Block) components[(index + 1)], 1, 32767);
	   	} else if ((components[(index + 1)] instanceof ItemStack)) {
	    // An ItemStack is stored in the legend as given. The grid loop copies it for each cell, so
	    // the caller's stack object is never placed in the grid itself.
	    result = (ItemStack) components[(index + 1)];
	   	}

	   // A repeated key replaces the earlier entry, so the last pair given for a character wins.
	   legend.put(chr, result);
	   index += 2;
	  	}

	  // One cell per pattern position, in row-major order: cell i is column i % top of row i /
	  // top. With a width of 3, cell 4 is row 1, column 1.
	  ItemStack[] grid = new ItemStack[top * bottom];

	  for (int i = 0; i < top * bottom; i++) {
	   // A character with no legend entry leaves its cell null.
	   char chr = chrCheck.charAt(i);
	   if (legend.containsKey(Character.valueOf(chr))) {
	    // Each cell gets its own copy, so no two cells share a stack object, and no cell shares
	    // one with the legend.
	    grid[i] = ((ItemStack) legend.get(Character.valueOf(chr))).copy();
	   	} else {
	    grid[i] = null;
	   	}
	  	}

	  // Width is passed before height.
	  ShapedRecipe recipe = new ShapedRecipe(top, bottom, grid, output);
	  this.recipes.add(recipe);
	  return recipe;
	 }

	 /**
	  * Uses the same first-match scan as findMatchingRecipe. When no recipe matches, it returns a
	  * new array of grid.getSizeInventory() entries holding whatever getStackInSlot returns for each slot,
	  * in slot order.
	  */
	 public ItemStack[] getRemainingItems(Grid grid, World worldIn) {
	  // Walks recipes in the same order as findMatchingRecipe, so both methods settle on the same
	  // recipe for a given grid.
	  Iterator<IRecipe> iterator = this.recipes.iterator();
	  IRecipe recipe;
	  // The do-while checks for exhaustion before taking each element, then repeats until a recipe
	  // matches, leaving the winner in recipe.
	  do {
	   if (!iterator.hasNext()) {
	    // The array is new, but its entries are the objects getStackInSlot returns; no copies are
	    // made here.
	    ItemStack[] stacks = new ItemStack[grid.getSizeInventory()];
	    for (int i = 0; i < stacks.length; i++) {
	     stacks[i] = grid.getStackInSlot(i);
	    	}
	    return stacks;
	   	}
	  	 recipe = iterator.next();
	  }
	  while (!recipe.matches(grid, worldIn));
	  // The matched recipe alone decides what stays behind; no later recipe is consulted.
	  return recipe.getRemainingItems(grid);
	 }

	 /**
	  * Builds the full recipe set in a fixed order and sorts it once at the end. Each registrar
	  * receives this registry and adds through it, so it runs against a partly filled list.
	  */
	 private RecipeRegistry2() {
	  new GridRecipes().registerGridRecipes(this);
	  new GridRecipesB().registerGridRecipesB(this);
	  new StorageBlockRecipes().registerStorageRecipes(this);
	  new BlockRecipes().registerBlockRecipes(this);
	  new RecipeRegistry().registerRecipes(this);
	  new RecipeGridRegistrar().register(this);
	  new BasicRecipes().registerRecipes(this);
	  // These recipe objects are appended directly rather than built from a pattern; each brings
	  // its own matching logic.
	  this.recipes.add(new RecipeColorMix());
	  this.recipes.add(new RecipeSimpleCombine());
	  this.recipes.add(new ItemWithDyesRecipe());
	  this.recipes.add(new TaggedGridRecipe());
	  this.recipes.add(new RecipeComplexCombine());
	  this.recipes.add(new RecipePairCombine());
	  // Runs after the directly added objects and before the built-in recipes below. Because of
	  // the final sort, this order only matters among recipes the comparator ranks as equal.
	  new RecipeRegistrar().register(this);
	  // A single pattern row: three paper from reeds keyed by '#'.
	  addShapedRecipe(new ItemStack(Items.paper, 3), StringTable.strings[0x11a0 & 0x1a9], Character.valueOf('#'),
	    Items.reeds);
	  // Each ingredient is an Item, so each becomes a new stack.
	  addShapelessRecipe(new ItemStack(Items.book, 1), Items.paper, Items.paper, Items.paper, Items.leather);

	  // The dye is passed as a stack with the damage from DyeColor.BLACK.getDyeDamage, so a
	  // specific damage value is stored for it, unlike the plain Item arguments beside it.
	  addShapelessRecipe(new ItemStack(Items.writableBook, 1), Items.book,
	    new ItemStack(Items.dye, 1, DyeColor.BLACK.getDyeDamage()), Items.feather);

	  // Each wood type's fence uses two rows with the same keys: '#' for a stick and 'W' for a
	  // planks stack carrying that wood's PlantType metadata. Each yields three fences.
	  addShapedRecipe(new ItemStack(Blocks.oakFence, 3), StringTable2.strings[0x1492 & ~0x17f9],
	    StringTable2.strings[~0x59fd & 0x846], Character.valueOf('#'), Items.stick, Character.valueOf('W'),
	    new ItemStack(Blocks.planks, 1, PlantType.OAK.getMetadata()));

	  addShapedRecipe(new ItemStack(Blocks.birchFence, 3), StringTable2.strings[0x510a & ~0x7ffd],
	    StringTable2.strings[0x8b6 & ~0x7efd], Character.valueOf('#'), Items.stick, Character.valueOf('W'),
	    new ItemStack(Blocks.planks, 1, PlantType.BIRCH.getMetadata()));

	  addShapedRecipe(new ItemStack(Blocks.spruceFence, 3), StringTable2.strings[0x5003 & ~0x7bb5],
	    StringTable2.strings[0x130a & 0x68e3], Character.valueOf('#'), Items.stick, Character.valueOf('W'),
	    new ItemStack(Blocks.planks, 1, PlantType.SPRUCE.getMetadata()));

	  addShapedRecipe(new ItemStack(Blocks.jungleFence, 3), StringTable2.strings[~0x557c & 0x12],
	    StringTable2.strings[0x82 & ~0x2fc4], Character.valueOf('#'), Items.stick, Character.valueOf('W'),
	    new ItemStack(Blocks.planks, 1, PlantType.JUNGLE.getMetadata()));

	  // 4 + m - 4 evaluates to m, so acacia and dark oak pass their metadata unchanged, just like
	  // the earlier woods.
	  addShapedRecipe(new ItemStack(Blocks.acaciaFence, 3), StringTable2.strings[~0x13ed & 0x2a3],
	    StringTable2.strings[0x3102 & ~0x73b4], Character.valueOf('#'), Items.stick, Character.valueOf('W'),
	    new ItemStack(Blocks.planks, 1, 4 + PlantType.ACACIA.getMetadata() - 4));

	  addShapedRecipe(new ItemStack(Blocks.darkOakFence, 3), StringTable2.strings[0x4012 & ~0x67b1],
	    StringTable2.strings[~0x7df1 & 0x2032], Character.valueOf('#'), Items.stick, Character.valueOf('W'),
	    new ItemStack(Blocks.planks, 1, 4 + PlantType.DARK_OAK.getMetadata() - 4));

	  // The output metadata comes from ShapeType; the mossy wall differs only in ingredient and
	  // output metadata, and each gives six walls.
	  addShapedRecipe(new ItemStack(Blocks.cobblestoneWall, 6, ShapeType.NORMAL.getMetadata()), StringTable.strings[0x21e5 & ~0x3a5d],
	    StringTable.strings[0x1e8 & 0x21b6], Character.valueOf('#'), Blocks.cobblestone);
	  addShapedRecipe(new ItemStack(Blocks.cobblestoneWall, 6, ShapeType.MOSSY.getMetadata()), StringTable.strings[0x25a8 & 0x3a2],
	    StringTable.strings[0x1ae & 0x73b1], Character.valueOf('#'), Blocks.mossyCobblestone);
	  // The same two-row form with the bare netherBrick block, so its '#' entry carries damage
	  // 32767.
	  addShapedRecipe(new ItemStack(Blocks.netherBrickFence, 6), StringTable.strings[0x1e0 & 0x4fa5],
	    StringTable.strings[~0x3616 & 0x5b2], Character.valueOf('#'), Blocks.netherBrick);

	  // Gates reuse the fence keys and planks metadata with different rows and an output count of
	  // one.
	  addShapedRecipe(new ItemStack(Blocks.oakFenceGate, 1), StringTable2.strings[7 & 0x2033], StringTable2.strings[~0x7bbc & 0x1b03],
	    Character.valueOf('#'), Items.stick, Character.valueOf('W'),
	    new ItemStack(Blocks.planks, 1, PlantType.OAK.getMetadata()));

	  addShapedRecipe(new ItemStack(Blocks.birchFenceGate, 1), StringTable2.strings[0x913 & 0xe7],
	    StringTable2.strings[0x1ff & ~0x27fc], Character.valueOf('#'), Items.stick, Character.valueOf('W'),
	    new ItemStack(Blocks.planks, 1, PlantType.BIRCH.getMetadata()));

	  addShapedRecipe(new ItemStack(Blocks.spruceFenceGate, 1), StringTable2.strings[0x4527 & 3], StringTable2.strings[~0x5fdc & 0x4b],
	    Character.valueOf('#'), Items.stick, Character.valueOf('W'),
	    new ItemStack(Blocks.planks, 1, PlantType.SPRUCE.getMetadata()));

	  addShapedRecipe(new ItemStack(Blocks.jungleFenceGate, 1), StringTable2.strings[0x693 & ~0x3efc],
	    StringTable2.strings[0x2043 & 0x1183], Character.valueOf('#'), Items.stick, Character.valueOf('W'),
	    new ItemStack(Blocks.planks, 1, PlantType.JUNGLE.getMetadata()));

	  addShapedRecipe(new ItemStack(Blocks.acaciaFenceGate, 1), StringTable2.strings[0x3803 & 0x193],
	    StringTable2.strings[0x4203 & 0x21c3], Character.valueOf('#'), Items.stick, Character.valueOf('W'),
	    new ItemStack(Blocks.planks, 1, 4 + PlantType.ACACIA.getMetadata() -

	      4));

	  addShapedRecipe(new ItemStack(Blocks.darkOakFenceGate, 1), StringTable2.strings[0x283 & 0x97f],
	    StringTable2.strings[0x4233 & 0x184b], Character.valueOf('#'), Items.stick, Character.valueOf('W'),
	    new ItemStack(Blocks.planks, 1, 4 + PlantType.DARK_OAK.getMetadata() -

	      4));

	  // Three rows keyed by '#' and 'X'. Blocks.planks is a bare Block here, so its legend entry
	  // takes damage 32767 rather than a specific wood metadata.
	  addShapedRecipe(new ItemStack(Blocks.jukebox, 1), StringTable.strings[0x9b0 & ~0x7e5b],
	    StringBank.strings[0x134a & 0x62cf], StringTable.strings[0x57a6 & 0x9e0], Character.valueOf('#'), Blocks.planks,
	    Character.valueOf('X'), Items.diamond);
	  // '~' and 'O' work as keys too; any Character can be a legend key.
	  addShapedRecipe(new ItemStack(Items.lead, 2), StringTable2.strings[0x1034 & ~0x57fb],
	    StringTable2.strings[0x455 & 0x4005], StringTable2.strings[0xe06 & 0x401e], Character.valueOf('~'),
	    Items.string, Character.valueOf('O'), Items.slimeBall);
	  addShapedRecipe(new ItemStack(Blocks.noteblock, 1), StringTable.strings[0x49a8 & 0x3a4],
	    StringBank.strings[0xa7a & ~0xdb5], StringTable.strings[0x21a0 & ~0x665f], Character.valueOf('#'),
	    Blocks.planks, Character.valueOf('X'), Items.redstone);
	  addShapedRecipe(new ItemStack(Blocks.bookshelf, 1), StringTable.strings[~0x1657 & 0x3a1],
	    StringBank.strings[0x74c & 0x41cf], StringTable.strings[0x79a2 & ~0x7a5a], Character.valueOf('#'),
	    Blocks.planks, Character.valueOf('X'), Items.book);
	  // Snow, clay, brick, glowstone, quartz and wool below all use two rows with '#' as the only
	  // key.
	  addShapedRecipe(new ItemStack(Blocks.snow, 1), StringBank.strings[0x3cb & ~0x7da4],
	    StringBank.strings[0x234b & ~0x2514], Character.valueOf('#'), Items.snowball);
	  // One row turns snow blocks into six snow layers.
	  addShapedRecipe(new ItemStack(Blocks.snowLayer, 6), StringTable.strings[0x9f0 & ~0x7e55],
	    Character.valueOf('#'), Blocks.snow);
	  addShapedRecipe(new ItemStack(Blocks.clay, 1), StringBank.strings[0x334b & 0x4a5f],
	    StringBank.strings[0x6e4b & ~0x7cb4], Character.valueOf('#'), Items.clayBall);
	  addShapedRecipe(new ItemStack(Blocks.brickBlock, 1), StringBank.strings[~0x7434 & 0x124b],
	    StringBank.strings[0x25b & 0xa4f], Character.valueOf('#'), Items.brick);
	  addShapedRecipe(new ItemStack(Blocks.glowstone, 1), StringBank.strings[~0x6990 & 0x624b],
	    StringBank.strings[0xa4b & ~0x4930], Character.valueOf('#'), Items.glowstoneDust);
	  addShapedRecipe(new ItemStack(Blocks.quartzBlock, 1), StringBank.strings[0x24b & 0x2beb],
	    StringBank.strings[0x65f & 0x424b], Character.valueOf('#'), Items.quartz);
	  addShapedRecipe(new ItemStack(Blocks.wool, 1), StringBank.strings[0x24f & ~0x5cb4],
	    StringBank.strings[~0x3834 & 0x226b], Character.valueOf('#'), Items.string);
	  // The rows come from two different string tables; the pattern phase only checks that each
	  // component is a String, so mixing sources is accepted.
	  addShapedRecipe(new ItemStack(Blocks.tnt, 1), StringTable2.strings[0x17 & ~0x7dd8],
	    StringBank.strings[~0x75a1 & 0x476a], StringTable2.strings[0xf & 0x1a17], Character.valueOf('X'), Items.gunpowder,
	    Character.valueOf('#'), Blocks.sand);
	  // Stone slab variants: the output metadata comes from PistonVariant, with six slabs from one
	  // pattern row each.
	  addShapedRecipe(new ItemStack(Blocks.stoneSlab, 6, PistonVariant.COBBLESTONE.getMetadata()), StringTable.strings[0x29e0 & ~0x3c5d],
	    Character.valueOf('#'), Blocks.cobblestone);
	  addShapedRecipe(new ItemStack(Blocks.stoneSlab, 6, PistonVariant.STONE.getMetadata()), StringTable.strings[~0x764e & 0x13a6],
	    Character.valueOf('#'), new ItemStack(Blocks.stone, Variant.STONE.getMetadata()));
	  addShapedRecipe(new ItemStack(Blocks.stoneSlab, 6, PistonVariant.SAND.getMetadata()), StringTable.strings[~0x6a09 & 0x1a1],
	    Character.valueOf('#'), Blocks.sandstone);
	  addShapedRecipe(new ItemStack(Blocks.stoneSlab, 6, PistonVariant.BRICK.getMetadata()), StringTable.strings[0x21e1 & 0x3a6],
	    Character.valueOf('#'), Blocks.brickBlock);
	  addShapedRecipe(new ItemStack(Blocks.stoneSlab, 6, PistonVariant.STONE_BRICK.getMetadata()), StringTable.strings[~0x7e5f & 0x5a1],
	    Character.valueOf('#'), Blocks.stonebrick);
	  addShapedRecipe(new ItemStack(Blocks.stoneSlab, 6, PistonVariant.NETHER_BRICK.getMetadata()), StringTable.strings[~0x7e4f & 0x5fea],
	    Character.valueOf('#'), Blocks.netherBrick);
	  addShapedRecipe(new ItemStack(Blocks.stoneSlab, 6, PistonVariant.QUARTZ.getMetadata()), StringTable.strings[0x11a0 & 0xdb4],
	    Character.valueOf('#'), Blocks.quartzBlock);
	  // The red sandstone slab uses stoneSlab2 with metadata from DirectionVariant, not the
	  // stoneSlab block used above.
	  addShapedRecipe(new ItemStack(Blocks.stoneSlab2, 6, DirectionVariant.RED_SANDSTONE.getMetadata()), StringTable.strings[0x1a0 & 0x61f3],
	    Character.valueOf('#'), Blocks.redSandstone);

	  // The oak output metadata is written as the literal 0. The other woods use PlantType
	  // metadata for both the output and the plank ingredient.
	  addShapedRecipe(new ItemStack(Blocks.woodenSlab, 6, 0), StringTable.strings[0x29a0 & 0x15f0],
	    Character.valueOf('#'), new ItemStack(Blocks.planks, 1, PlantType.OAK.getMetadata()));
	  addShapedRecipe(new ItemStack(Blocks.woodenSlab, 6, PlantType.BIRCH.getMetadata()), StringTable.strings[0x1e2 & 0x69b4],
	    Character.valueOf('#'), new ItemStack(Blocks.planks, 1, PlantType.BIRCH.getMetadata()));
	  addShapedRecipe(new ItemStack(Blocks.woodenSlab, 6, PlantType.SPRUCE.getMetadata()), StringTable.strings[0x2ba1 & 0x45e2],
	    Character.valueOf('#'), new ItemStack(Blocks.planks, 1, PlantType.SPRUCE.getMetadata()));
	  addShapedRecipe(new ItemStack(Blocks.woodenSlab, 6, PlantType.JUNGLE.getMetadata()), StringTable.strings[0x3a0 & 0x25b2],
	    Character.valueOf('#'), new ItemStack(Blocks.planks, 1, PlantType.JUNGLE.getMetadata()));
	  addShapedRecipe(new ItemStack(Blocks.woodenSlab, 6, 4 + PlantType.ACACIA.getMetadata() - 4),
	    StringTable.strings[0xbe0 & ~0x7e5d], Character.valueOf('#'),
	    new ItemStack(Blocks.planks, 1, 4 + PlantType.ACACIA.getMetadata() - 4));
	  addShapedRecipe(new ItemStack(Blocks.woodenSlab, 6, 4 + PlantType.DARK_OAK.getMetadata() - 4),
	    StringTable.strings[~0x5e4f & 0x5baa], Character.valueOf('#'),
	    new ItemStack(Blocks.planks, 1, 4 + PlantType.DARK_OAK.getMetadata() - 4));

	  // '#' maps to a bare stick Item; the rows come from StringBank and StringTable.
	  addShapedRecipe(new ItemStack(Blocks.ladder, 3), StringBank.strings[0xbf & 0x10df],
	    StringTable.strings[0x25e0 & 0x51a8], StringBank.strings[0x64bf & 0x99f], Character.valueOf('#'), Items.stick);

	  // Doors use three rows with '#' keyed to a planks stack of the matching wood, and each
	  // yields three doors.
	  addShapedRecipe(new ItemStack(Items.oakDoor, 3), StringBank.strings[~0x6594 & 0x47db],
	    StringBank.strings[0x2df & 0x224b], StringBank.strings[0x26b & 0x26cf], Character.valueOf('#'),
	    new ItemStack(Blocks.planks, 1, PlantType.OAK.getMetadata()));

	  addShapedRecipe(new ItemStack(Items.spruceDoor, 3), StringBank.strings[0x22fb & 0x34b],
	    StringBank.strings[0xfcb & ~0x4db0], StringBank.strings[0x25b & 0xa4f], Character.valueOf('#'),
	    new ItemStack(Blocks.planks, 1, PlantType.SPRUCE.getMetadata()));

	  addShapedRecipe(new ItemStack(Items.birchDoor, 3), StringBank.strings[0x226b & ~0x78b4],
	    StringBank.strings[~0x7594 & 0x6cb], StringBank.strings[0x724f & 0xa6b], Character.valueOf('#'),
	    new ItemStack(Blocks.planks, 1, PlantType.BIRCH.getMetadata()));

	  addShapedRecipe(new ItemStack(Items.jungleDoor, 3), StringBank.strings[0x2eb & 0x224b], StringBank.strings[0x36b & 0x624b],
	    StringBank.strings[0x24b & 0x134b], Character.valueOf('#'),
	    new ItemStack(Blocks.planks, 1, PlantType.JUNGLE.getMetadata()));

	  addShapedRecipe(new ItemStack(Items.acaciaDoor, 3), StringBank.strings[0x2e4f & ~0x6ca4],
	    StringBank.strings[0xacb & 0x134b], StringBank.strings[0x25b & ~0x2d30], Character.valueOf('#'),
	    new ItemStack(Blocks.planks, 1, PlantType.ACACIA.getMetadata()));

	  addShapedRecipe(new ItemStack(Items.darkOakDoor, 3), StringBank.strings[~0x50b0 & 0x126b],
	    StringBank.strings[~0x75a4 & 0x23eb], StringBank.strings[0x2ef & ~0x75a4], Character.valueOf('#'),
	    new ItemStack(Blocks.planks, 1, PlantType.DARK_OAK.getMetadata()));

	  // Blocks.planks is bare here, so the '#' entry carries damage 32767 instead of one wood
	  // type.
	  addShapedRecipe(new ItemStack(Blocks.trapdoor, 2), StringTable.strings[0x61a0 & 0x5a0], StringTable.strings[0x5e1 & 0x19a0],
	    Character.valueOf('#'), Blocks.planks);
	  addShapedRecipe(new ItemStack(Items.ironDoor, 3), StringBank.strings[0x26b & 0x7acb], StringBank.strings[~0x7d94 & 0x125b],
	    StringBank.strings[0x235b & ~0x79b0], Character.valueOf('#'), Items.ironIngot);
	  addShapedRecipe(new ItemStack(Blocks.ironTrapdoor, 1), StringBank.strings[~0x3db4 & 0x134b], StringBank.strings[0xbdb & ~0x6db4],
	    Character.valueOf('#'), Items.ironIngot);
	  // Rows come from both StringTable and StringTable2; '#' is planks and 'X' is a stick.
	  addShapedRecipe(new ItemStack(Items.sign, 3), StringTable.strings[~0x7457 & 0x51e1], StringTable.strings[0x13a8 & ~0x7a4e],
	    StringTable2.strings[8 & ~0x5d73], Character.valueOf('#'), Blocks.planks, Character.valueOf('X'), Items.stick);
	  // Four keys, A, B, C and E, map to four different Items; any pattern character outside them
	  // leaves a null cell.
	  addShapedRecipe(new ItemStack(Items.cake, 1), StringTable2.strings[0x1409 & 0x31d], StringTable2.strings[0x100a & ~0x3c20],
	    StringTable2.strings[~0x77b0 & 0x321b], Character.valueOf('A'), Items.milkBucket, Character.valueOf('B'), Items.sugar,
	    Character.valueOf('C'), Items.wheat, Character.valueOf('E'), Items.egg);
	  addShapedRecipe(new ItemStack(Items.sugar, 1), StringTable.strings[0x6ba5 & 0x1a1], Character.valueOf('#'),
	    Items.reeds);

	  // Four planks per log, with the log ingredient carrying the same PlantType metadata as the
	  // output planks.
	  addShapedRecipe(new ItemStack(Blocks.planks, 4, PlantType.OAK.getMetadata()), StringTable.strings[0x51f1 & ~0x7e5e],
	    Character.valueOf('#'), new ItemStack(Blocks.log, 1, PlantType.OAK.getMetadata()));
	  addShapedRecipe(new ItemStack(Blocks.planks, 4, PlantType.SPRUCE.getMetadata()), StringTable.strings[0x3e3 & 0x9a9],
	    Character.valueOf('#'), new ItemStack(Blocks.log, 1, PlantType.SPRUCE.getMetadata()));
	  addShapedRecipe(new ItemStack(Blocks.planks, 4, PlantType.BIRCH.getMetadata()), StringTable.strings[0x35b5 & ~0x765e],
	    Character.valueOf('#'), new ItemStack(Blocks.log, 1, PlantType.BIRCH.getMetadata()));
	  addShapedRecipe(new ItemStack(Blocks.planks, 4, PlantType.JUNGLE.getMetadata()), StringTable.strings[0x29e3 & ~0x7e5e],
	    Character.valueOf('#'), new ItemStack(Blocks.log, 1, PlantType.JUNGLE.getMetadata()));

	  // Acacia and dark oak planks come from log2, whose ingredient metadata is the PlantType
	  // value minus 4, while the output planks keep the full PlantType value.
	  addShapedRecipe(new ItemStack(Blocks.planks, 4, 4 + PlantType.ACACIA.getMetadata() - 4),
	    StringTable.strings[0x21b1 & 0x15a9], Character.valueOf('#'),
	    new ItemStack(Blocks.log2, 1, PlantType.ACACIA.getMetadata() - 4));
	  addShapedRecipe(new ItemStack(Blocks.planks, 4, 4 + PlantType.DARK_OAK.getMetadata() - 4),
	    StringTable.strings[~0x7e1e & 0x63a1], Character.valueOf('#'),
	    new ItemStack(Blocks.log2, 1, PlantType.DARK_OAK.getMetadata() - 4));
	  // Two rows of bare planks give four sticks.
	  addShapedRecipe(new ItemStack(Items.stick, 4), StringTable.strings[~0x5e5e & 0x49e1],
	    StringTable.strings[0x17ab & 0x41f5], Character.valueOf('#'), Blocks.planks);

	  // Two torch recipes share this shape: the first takes coal as an Item, and the second takes
	  // a coal stack with damage 1. Both give four torches.
	  addShapedRecipe(new ItemStack(Blocks.torch, 4), StringTable.strings[0x409d & ~0x7332],
	    StringTable.strings[0x1a5 & 0x61a9], Character.valueOf('X'), Items.coal,
	    Character.valueOf('#'), Items.stick);

	  addShapedRecipe(new ItemStack(Blocks.torch, 4), StringTable.strings[0x78d & ~0x5f72],
	    StringTable.strings[0x1b9 & 0x29e5], Character.valueOf('X'), new ItemStack(Items.coal, 1, 1),
	    Character.valueOf('#'), Items.stick);

	  addShapedRecipe(new ItemStack(Items.bowl, 4), StringBank.strings[0xa9f & ~0x5f60], StringBank.strings[0x93 & 0x32df],
	    Character.valueOf('#'), Blocks.planks);
	  addShapedRecipe(new ItemStack(Items.glassBottle, 3), StringBank.strings[0x529f & 0x89f], StringBank.strings[0x497 & 0x93],
	    Character.valueOf('#'), Blocks.glass);
	  // Sixteen rails per craft, from 'X' iron ingots and '#' sticks.
	  addShapedRecipe(new ItemStack(Blocks.rail, 16), StringTable2.strings[0xc2f & 0x515c], StringTable2.strings[~0x7328 & 0x5207],
	    StringTable2.strings[0x90e & ~0x7bb3], Character.valueOf('X'), Items.ironIngot, Character.valueOf('#'), Items.stick);
	  // Golden, activator and detector rails each add a third key to a three-row shape and yield
	  // six.
	  addShapedRecipe(new ItemStack(Blocks.goldenRail, 6), StringTable2.strings[0x1c9d & 0x20c], StringTable2.strings[~0x7fc8 & 0x4107],
	    StringTable2.strings[~0xe72 & 0x81d], Character.valueOf('X'), Items.goldIngot, Character.valueOf('R'), Items.redstone,
	    Character.valueOf('#'), Items.stick);
	  addShapedRecipe(new ItemStack(Blocks.activatorRail, 6), StringTable2.strings[0x202e & 0x4c4e], StringTable2.strings[0x200f & ~0x79f8],
	    StringTable2.strings[0x5a4e & 0x25ae], Character.valueOf('X'), Items.ironIngot, Character.valueOf('#'), Blocks.redstoneTorch,
	    Character.valueOf('S'), Items.stick);
	  addShapedRecipe(new ItemStack(Blocks.detectorRail, 6), StringTable2.strings[0x410c & 0x242c], StringTable2.strings[~0x7bf8 & 0x390f],
	    StringTable2.strings[0x8d & ~0x75f2], Character.valueOf('X'), Items.ironIngot, Character.valueOf('R'), Items.redstone,
	    Character.valueOf('#'), Blocks.stonePressurePlate);
	  // The first row comes from StringBank and the second from StringTable, with iron ingots as
	  // the only key.
	  addShapedRecipe(new ItemStack(Items.minecart, 1), StringBank.strings[0xfbf & 0x60df], StringTable.strings[0x61a1 & ~0x705b],
	    Character.valueOf('#'), Items.ironIngot);
	  addShapedRecipe(new ItemStack(Items.cauldron, 1), StringBank.strings[0x109f & 0xdf], StringBank.strings[0x30bf & ~0x7f20],
	    StringTable.strings[~0x465d & 0x3a8], Character.valueOf('#'), Items.ironIngot);
	  addShapedRecipe(new ItemStack(Items.brewingStand, 1), StringTable2.strings[~0x77f0 & 0x411f], StringTable.strings[0x45a0 & ~0x4e5f],
	    Character.valueOf('#'), Blocks.cobblestone, Character.valueOf('B'), Items.blazeRod);
	  // This and the minecart variants below pair an 'A' ingredient with a 'B' ingredient over two
	  // rows.
	  addShapedRecipe(new ItemStack(Blocks.litPumpkin, 1), StringTable2.strings[0x1312 & 0x850], StringTable2.strings[~0x79ee & 0x19],
	    Character.valueOf('A'), Blocks.pumpkin, Character.valueOf('B'), Blocks.torch);
	  addShapedRecipe(new ItemStack(Items.chestMinecart, 1), StringTable2.strings[0xc11 & 0x5116], StringTable2.strings[0x491 & 0x4871],
	    Character.valueOf('A'), Blocks.chest, Character.valueOf('B'), Items.minecart);
	  addShapedRecipe(new ItemStack(Items.furnaceMinecart, 1), StringTable2.strings[0x3810 & ~0x3fe1], StringTable2.strings[0x2011 & 0x1211],
	    Character.valueOf('A'), Blocks.furnace, Character.valueOf('B'), Items.minecart);
	  addShapedRecipe(new ItemStack(Items.tntMinecart, 1), StringTable2.strings[0x37 & 0x250], StringTable2.strings[0x2851 & 0x4011],
	    Character.valueOf('A'), Blocks.tnt, Character.valueOf('B'), Items.minecart);
	  addShapedRecipe(new ItemStack(Items.hopperMinecart, 1), StringTable2.strings[0x20d2 & 0x10], StringTable2.strings[~0x6bc6 & 0x2053],
	    Character.valueOf('A'), Blocks.hopper, Character.valueOf('B'), Items.minecart);
	  addShapedRecipe(new ItemStack(Items.boat, 1), StringBank.strings[~0x7d60 & 0x3c9f], StringTable.strings[~0x5e5e & 0x13bc],
	    Character.valueOf('#'), Blocks.planks);
	  addShapedRecipe(new ItemStack(Items.bucket, 1), StringBank.strings[0xa9f & 0x25bf], StringBank.strings[0x293 & 0x8b3],
	    Character.valueOf('#'), Items.ironIngot);
	  addShapedRecipe(new ItemStack(Items.flowerPot, 1), StringBank.strings[~0x3860 & 0x89f], StringBank.strings[0x193 & 0x3893],
	    Character.valueOf('#'), Items.brick);

	  // Both ingredients are ItemStacks, so addShapelessRecipe stores copies of them, not these
	  // objects.
	  addShapelessRecipe(new ItemStack(Items.flintAndSteel, 1), new ItemStack(Items.ironIngot, 1),
	    new ItemStack(Items.flint, 1));

	  addShapedRecipe(new ItemStack(Items.bread, 1), StringTable.strings[0x15a3 & 0x9a8], Character.valueOf('#'),
	    Items.wheat);
	  // Stairs take two StringBank rows and one StringTable row keyed to a planks stack of the
	  // matching wood, yielding four.
	  addShapedRecipe(new ItemStack(Blocks.oakStairs, 4), StringBank.strings[0x10f9 & 0x27d],
	    StringBank.strings[0x21f4 & ~0x3743], StringTable.strings[~0x7e46 & 0x21a2], Character.valueOf('#'),
	    new ItemStack(Blocks.planks, 1, PlantType.OAK.getMetadata()));

	  addShapedRecipe(new ItemStack(Blocks.birchStairs, 4), StringBank.strings[0x2af9 & ~0x7e86],
	    StringBank.strings[0x35b4 & ~0x7f49], StringTable.strings[0x1a6 & 0x1b1], Character.valueOf('#'),
	    new ItemStack(Blocks.planks, 1, PlantType.BIRCH.getMetadata()));

	  addShapedRecipe(new ItemStack(Blocks.spruceStairs, 4), StringBank.strings[0x1179 & 0xe79], StringBank.strings[0xb4 & 0x59b4],
	    StringTable.strings[0x19a5 & 0x65a8], Character.valueOf('#'),
	    new ItemStack(Blocks.planks, 1, PlantType.SPRUCE.getMetadata()));

	  addShapedRecipe(new ItemStack(Blocks.jungleStairs, 4), StringBank.strings[~0x7b82 & 0x87b], StringBank.strings[~0x674b & 0x40fc],
	    StringTable.strings[0x23a8 & 0x1a0], Character.valueOf('#'),
	    new ItemStack(Blocks.planks, 1, PlantType.JUNGLE.getMetadata()));

	  addShapedRecipe(new ItemStack(Blocks.acaciaStairs, 4), StringBank.strings[0x3279 & 0x47d],
	    StringBank.strings[~0x5e0b & 0x40bc], StringTable.strings[0x9a8 & ~0xc5c], Character.valueOf('#'),
	    new ItemStack(Blocks.planks, 1, 4 + PlantType.ACACIA.getMetadata() - 4));

	  addShapedRecipe(new ItemStack(Blocks.darkOakStairs, 4), StringBank.strings[~0x3f80 & 0x12f9], StringBank.strings[0xb4 & 0x16f4],
	    StringTable.strings[0x65a8 & ~0x6c09], Character.valueOf('#'),
	    new ItemStack(Blocks.planks, 1, 4 + PlantType.DARK_OAK.getMetadata() - 4));

	  // Rows come from StringBank and TextPool; '#' is a stick and 'X' is string.
	  addShapedRecipe(new ItemStack(Items.fishingRod, 1), StringBank.strings[0xafd & ~0x3f80], TextPool.strings[0x374 & 0x437d],
	    TextPool.strings[0x3f5 & 0x377], Character.valueOf('#'), Items.stick, Character.valueOf('X'), Items.string);
	  // Uses the fishing rod Item as an ingredient, which only needs the Item reference, not the
	  // recipe registered just above.
	  addShapedRecipe(new ItemStack(Items.carrotOnAStick, 1), StringBank.strings[0x555 & 0x4172], StringTable2.strings[0x3812 & 0x4f3],
	    Character.valueOf('#'), Items.fishingRod, Character.valueOf('X'), Items.carrot);

	  // These stairs pass bare Blocks, so each '#' entry takes damage 32767.
	  addShapedRecipe(new ItemStack(Blocks.stoneStairs, 4), StringBank.strings[0x5179 & 0x22fb], StringBank.strings[0x3fe & 0x6cb5],
	    StringTable.strings[0x1a0 & 0x51f4], Character.valueOf('#'), Blocks.cobblestone);
	  addShapedRecipe(new ItemStack(Blocks.brickStairs, 4), StringBank.strings[~0x7f86 & 0x279], StringBank.strings[0x16be & ~0x774b],
	    StringTable.strings[0x25a2 & 0x3a0], Character.valueOf('#'), Blocks.brickBlock);
	  addShapedRecipe(new ItemStack(Blocks.stoneBrickStairs, 4), StringBank.strings[0x4479 & 0x8ff], StringBank.strings[0xb6 & 0x1b4],
	    StringTable.strings[~0x7e1f & 0x1b1], Character.valueOf('#'), Blocks.stonebrick);
	  addShapedRecipe(new ItemStack(Blocks.netherBrickStairs, 4), StringBank.strings[0x107d & ~0x7c84], StringBank.strings[0x1b5 & ~0x7f0b],
	    StringTable.strings[~0x5e5f & 0x5a2], Character.valueOf('#'), Blocks.netherBrick);
	  addShapedRecipe(new ItemStack(Blocks.sandstoneStairs, 4), StringBank.strings[0x879 & ~0x2f86], StringBank.strings[0x30f4 & 0x49b6],
	    StringTable.strings[0xda4 & 0x3a9], Character.valueOf('#'), Blocks.sandstone);
	  addShapedRecipe(new ItemStack(Blocks.redSandstoneStairs, 4), StringBank.strings[0x38f9 & 0x407d], StringBank.strings[0xb4 & 0x51b4],
	    StringTable.strings[~0x3e5f & 0x7a1], Character.valueOf('#'), Blocks.redSandstone);
	  addShapedRecipe(new ItemStack(Blocks.quartzStairs, 4), StringBank.strings[~0x3f86 & 0x1f9], StringBank.strings[0x40b4 & ~0x7f4b],
	    StringTable.strings[0x9b4 & 0x13e8], Character.valueOf('#'), Blocks.quartzBlock);
	  addShapedRecipe(new ItemStack(Items.painting, 1), StringTable.strings[0x51a4 & 0x21a0], StringBank.strings[0x64a & 0x52ce],
	    StringTable.strings[0x1b8 & 0x51e5], Character.valueOf('#'), Items.stick, Character.valueOf('X'), Blocks.wool);
	  addShapedRecipe(new ItemStack(Items.itemFrame, 1), StringTable.strings[0x11b2 & 0x41a0], StringBank.strings[0x424b & 0x2b6a],
	    StringTable.strings[0x1a2 & 0x19b0], Character.valueOf('#'), Items.stick, Character.valueOf('X'), Items.leather);
	  // The two golden apple outputs differ by output damage, 0 and 1; the second takes a gold
	  // block instead of gold ingots.
	  addShapedRecipe(new ItemStack(Items.goldenApple, 1, 0), StringTable.strings[~0x7e52 & 0x11e2], StringBank.strings[0x265e & ~0x6494],
	    StringTable.strings[0x3ec & ~0x5e4e], Character.valueOf('#'), Items.goldIngot, Character.valueOf('X'), Items.apple);
	  addShapedRecipe(new ItemStack(Items.goldenApple, 1, 1), StringTable.strings[0x1a9 & ~0x5e0d], StringBank.strings[~0x4195 & 0x42da],
	    StringTable.strings[0xda0 & 0x21e5], Character.valueOf('#'), Blocks.goldBlock, Character.valueOf('X'), Items.apple);
	  addShapedRecipe(new ItemStack(Items.goldenCarrot, 1, 0), StringTable.strings[0x3a2 & 0x1e0], StringBank.strings[0x124a & 0x4f4e],
	    StringTable.strings[0x1a0 & ~0x725e], Character.valueOf('#'), Items.goldNugget, Character.valueOf('X'), Items.carrot);
	  addShapedRecipe(new ItemStack(Items.speckledMelon, 1), StringTable.strings[0x41a7 & ~0x7457], StringBank.strings[~0x3994 & 0x135e],
	    StringTable.strings[~0x3a5f & 0x13b3], Character.valueOf('#'), Items.goldNugget, Character.valueOf('X'), Items.melon);
	  addShapedRecipe(new ItemStack(Blocks.lever, 1), StringTable.strings[0x4a8f & 0xbd], StringTable.strings[0x41f5 & ~0x7454],
	    Character.valueOf('#'), Blocks.cobblestone, Character.valueOf('X'), Items.stick);
	  // Rows come from three tables, with three keys: planks, stick and iron ingot. Two hooks are
	  // made per craft.
	  addShapedRecipe(new ItemStack(Blocks.tripwireHook, 2), StringTable2.strings[~0x3dcc & 0x2117], StringConstants.strings[0x316 & ~0x64a3],
	    StringTable.strings[0x29a1 & 0x41a7], Character.valueOf('#'), Blocks.planks, Character.valueOf('S'), Items.stick,
	    Character.valueOf('I'), Items.ironIngot);
	  addShapedRecipe(new ItemStack(Blocks.redstoneTorch, 1), StringTable.strings[~0x7732 & 0x8f], StringTable.strings[~0x3e5c & 0x7bd],
	    Character.valueOf('#'), Items.stick, Character.valueOf('X'), Items.redstone);
	  // The stone ingredient is built with the three-argument constructor and Variant.STONE
	  // metadata; the comparator below does the same.
	  addShapedRecipe(new ItemStack(Items.repeater, 1), StringBank.strings[~0x6db5 & 0x464a], StringTable2.strings[0xa1c & ~0x5b4a],
	    Character.valueOf('#'), Blocks.redstoneTorch, Character.valueOf('X'), Items.redstone, Character.valueOf('I'),
	    new ItemStack(Blocks.stone, 1, Variant.STONE.getMetadata()));

	  addShapedRecipe(new ItemStack(Items.comparator, 1), StringBank.strings[0x2c97 & 0x129b], StringBank.strings[0x64a & ~0x2535],
	    StringTable2.strings[0x254 & ~0x36b], Character.valueOf('#'), Blocks.redstoneTorch, Character.valueOf('X'), Items.quartz,
	    Character.valueOf('I'), new ItemStack(Blocks.stone, 1, Variant.STONE.getMetadata()));

	  addShapedRecipe(new ItemStack(Items.clock, 1), StringBank.strings[0x97 & 0x2093], StringBank.strings[0x24a & ~0x7924],
	    StringBank.strings[0x7893 & 0x1d3], Character.valueOf('#'), Items.goldIngot, Character.valueOf('X'), Items.redstone);
	  addShapedRecipe(new ItemStack(Items.compass, 1), StringBank.strings[0x93 & 0x27df], StringBank.strings[0x24e & 0x734a],
	    StringBank.strings[0x1b9f & ~0x5f4c], Character.valueOf('#'), Items.ironIngot, Character.valueOf('X'), Items.redstone);
	  addShapedRecipe(new ItemStack(Items.map, 1), StringTable.strings[0x1a0 & ~0x7e17], StringBank.strings[0x26a & 0x6edb],
	    StringTable.strings[0x1b2 & 0x1da0], Character.valueOf('#'), Items.paper, Character.valueOf('X'), Items.compass);
	  // The buttons and pressure plates below each use a single pattern row and a single key.
	  addShapedRecipe(new ItemStack(Blocks.stoneButton, 1), StringTable.strings[~0xc56 & 0x1e1], Character.valueOf('#'),
	    new ItemStack(Blocks.stone, 1, Variant.STONE.getMetadata()));
	  addShapedRecipe(new ItemStack(Blocks.woodenButton, 1), StringTable.strings[~0x5e5e & 0x15e3], Character.valueOf('#'),
	    Blocks.planks);
	  addShapedRecipe(new ItemStack(Blocks.stonePressurePlate, 1), StringBank.strings[0x137b & ~0x79b4], Character.valueOf('#'),
	    new ItemStack(Blocks.stone, 1, Variant.STONE.getMetadata()));

	  addShapedRecipe(new ItemStack(Blocks.woodenPressurePlate, 1), StringBank.strings[0xa4b & 0x424b], Character.valueOf('#'),
	    Blocks.planks);
	  addShapedRecipe(new ItemStack(Blocks.heavyWeightedPressurePlate, 1), StringBank.strings[0xe4b & 0x325b], Character.valueOf('#'),
	    Items.ironIngot);
	  addShapedRecipe(new ItemStack(Blocks.lightWeightedPressurePlate, 1), StringBank.strings[0xa4f & ~0x3c34], Character.valueOf('#'),
	    Items.goldIngot);
	  // Three keys: cobblestone, a bow and redstone.
	  addShapedRecipe(new ItemStack(Blocks.dispenser, 1), StringTable.strings[~0x7a59 & 0x53a8], StringBank.strings[~0x6d95 & 0xacb],
	    StringTable2.strings[0x455 & ~0x37e2], Character.valueOf('#'), Blocks.cobblestone, Character.valueOf('X'), Items.bow,
	    Character.valueOf('R'), Items.redstone);
	  addShapedRecipe(new ItemStack(Blocks.dropper, 1), StringTable.strings[0x41a0 & ~0x6a57], StringBank.strings[~0x7760 & 0x49f],
	    StringTable2.strings[0x315 & 0x605d], Character.valueOf('#'), Blocks.cobblestone, Character.valueOf('R'), Items.redstone);

	  // Four keys, from cobblestone, iron ingot, redstone and bare planks.
	  addShapedRecipe(new ItemStack(Blocks.piston, 1), StringTable2.strings[0x23e & 0x1016], StringBank.strings[0x46de & 0x234a],
	    StringTable2.strings[0xa15 & ~0x7bea], Character.valueOf('#'), Blocks.cobblestone, Character.valueOf('X'), Items.ironIngot,
	    Character.valueOf('R'), Items.redstone, Character.valueOf('T'), Blocks.planks);

	  // The piston ingredient is a bare Block, so its 'P' entry carries damage 32767.
	  addShapedRecipe(new ItemStack(Blocks.stickyPiston, 1), StringConstants.strings[0x354 & 0x339c], StringTable2.strings[~0x7fa8 & 0x4437],
	    Character.valueOf('S'), Items.slimeBall, Character.valueOf('P'), Blocks.piston);
	  addShapedRecipe(new ItemStack(Items.bed, 1), StringTable.strings[~0x6a5f & 0x9a0], StringBank.strings[0x59cd & 0x55c],
	    Character.valueOf('#'), Blocks.wool, Character.valueOf('X'), Blocks.planks);
	  addShapedRecipe(new ItemStack(Blocks.enchantingTable, 1), StringTable2.strings[0x149f & ~0x76f0], StringTable2.strings[~0x7f23 & 0xe1b],
	    StringTable.strings[0x21a8 & ~0x7e1f], Character.valueOf('#'), Blocks.obsidian, Character.valueOf('B'), Items.book,
	    Character.valueOf('D'), Items.diamond);
	  // Keys are case-sensitive: 'I' is an iron block and 'i' an iron ingot.
	  addShapedRecipe(new ItemStack(Blocks.anvil, 1), StringTable2.strings[0x35f & 0x1094], StringTable2.strings[~0x66c6 & 0x421b],
	    StringTable2.strings[~0x4744 & 0x401e], Character.valueOf('I'), Blocks.ironBlock, Character.valueOf('i'),
	    Items.ironIngot);
	  // The output uses the single-argument ItemStack constructor; the two rows map '#' to rabbit
	  // hide.
	  addShapedRecipe(new ItemStack(Items.leather), StringBank.strings[0xacf & 0x35b], StringBank.strings[0xa4f & 0x234b],
	    Character.valueOf('#'), Items.rabbitHide);

	  // A shapeless pair of Items, so both become new stacks.
	  addShapelessRecipe(new ItemStack(Items.enderEye, 1), Items.enderPearl, Items.blazePowder);
	  addShapelessRecipe(new ItemStack(Items.fireCharge, 3), Items.gunpowder, Items.blazePowder, Items.coal);
	  // Differs from the recipe above only in using coal with damage 1.
	  addShapelessRecipe(new ItemStack(Items.fireCharge, 3), Items.gunpowder, Items.blazePowder,
	    new ItemStack(Items.coal, 1, 1));
	  // Blocks.woodenSlab is bare, so the 'W' entry takes damage 32767.
	  addShapedRecipe(new ItemStack(Blocks.daylightDetector), StringTable2.strings[0x6a9b & ~0x7be4], StringTable2.strings[0x1e & 0x521c],
	    StringTable2.strings[0x89d & ~0x3ae2], Character.valueOf('G'), Blocks.glass, Character.valueOf('Q'), Items.quartz,
	    Character.valueOf('W'), Blocks.woodenSlab);
	  addShapedRecipe(new ItemStack(Blocks.hopper), StringTable2.strings[~0x7fe0 & 0x4c3e], StringTable2.strings[~0xfc0 & 0x25f],
	    StringTable2.strings[~0x7b5d & 0x606c], Character.valueOf('I'), Items.ironIngot, Character.valueOf('C'),
	    Blocks.chest);
	  // '/' and '_' are keys: a stick and a stone slab stack with PistonVariant.STONE metadata.
	  addShapedRecipe(new ItemStack(Items.armorStand, 1), StringTable2.strings[0x1021 & ~0x5e40], TextConstants.strings[0x13df & 0x3dc],
	    StringTable2.strings[~0x4edd & 0xabe], Character.valueOf('/'), Items.stick, Character.valueOf('_'),
	    new ItemStack(Blocks.stoneSlab, 1, PistonVariant.STONE.getMetadata()));

	  // Sorting last means every recipe added above, whether by registrars, directly or through
	  // the helpers, is ordered by RecipePriorityComparator before any lookup. Collections.sort is
	  // stable, so recipes the comparator ranks as equal keep their registration order.
	  Collections.sort(this.recipes, new RecipePriorityComparator(this));
	 }

	 /**
	  * Returns the crafting result of the first recipe, in list order, whose matches accepts the
	  * grid, or null when none does, so callers must handle null. Only that one recipe's
	  * getCraftingResult is called, so overlaps between recipes are settled purely by sort
	  * position.
	  */
	 public ItemStack findMatchingRecipe(Grid grid, World world) {
	  Iterator<IRecipe> iterator = this.recipes.iterator();
	  while (iterator.hasNext()) {
	   IRecipe recipe = iterator.next();
	   if (recipe.matches(grid, world)) {
	    return recipe.getCraftingResult(grid);
	   	}
	  	}
	  return null;
	 }

	 /**
	  * Appends without re-sorting, so a recipe added after construction is checked after every
	  * built-in one and wins only when none of those match.
	  */
	 public void addRecipe(IRecipe recipe) {
	  this.recipes.add(recipe);
	 }
	}
