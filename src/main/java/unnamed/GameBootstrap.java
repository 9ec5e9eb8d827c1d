package unnamed;

import java.io.PrintStream;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Runs one-time startup. initialize must be called before anything uses Blocks.
 */
public class GameBootstrap {
	private static boolean initialized = false;
	private static final Logger log = LogManager.getLogger();
	/**
	 * Captured when the class loads, before redirectStreams replaces System.out. printLine
	 * therefore always writes to the original stream and never passes through LoggingPrintStream.
	 */
	private static final PrintStream stdOut = System.out;

	public static boolean isInitialized() {
		return initialized;
	}

	private static void redirectStreams() {
		System.setErr(new LoggingPrintStream(
				StringTableU.strings[~0x6aac & 0x61c1],
				System.err));
		System.setOut(
				new LoggingPrintStream(StringTableU.strings[0xf42 & 0x31df],
						stdOut));
	}

	public static void initialize() {
		if (!initialized) {
			// Set before the work starts, so a second call returns at once and the Blocks static
			// check passes while registerHandlers touches Blocks. If any step throws, the flag
			// stays true and the steps are not run again.
			initialized = true;
			if (log.isDebugEnabled()) {
				redirectStreams();
			}
			Block.initBlocks();
			FireBlock2.init();
			Item.init();
			NodeRegistry.init();
			registerHandlers();
		}
	}

	public static void printLine(String message) {
		stdOut.println(message);
	}

	/**
	 * Reads Blocks.blockTn and Blocks.blockSB, which loads Blocks. Called before initialize, that
	 * load throws.
	 */
	static void registerHandlers() {
		BlockComparator.signalCache.register(Items.arrow, new SpawnHandler());
		BlockComparator.signalCache.register(Items.itemVF,
				new SpawnEntityHandlerEa());
		BlockComparator.signalCache.register(Items.itemXH,
				new SpawnEntityHandlerEg());
		BlockComparator.signalCache.register(Items.itemUG,
				new SpawnEntityHandlerBn());
		BlockComparator.signalCache.register(Items.itemXU,
				new ProjectileDispenseBehaviorHandler());
		BlockComparator.signalCache.register(Items.spawnEgg,
				new MobEggDispenseBehaviorHandler());
		BlockComparator.signalCache.register(Items.potion,
				new SplashPotionDispenseBehaviorHandler());
		BlockComparator.signalCache.register(Items.fireCharge,
				new FireballDispenseBehaviorHandler());
		BlockComparator.signalCache.register(Items.boat,
				new BoatDispenseBehaviorHandler());
		InteractHandler interactHandler;
		// One InteractHandler instance is registered for both itemXW and itemUQ.
		BlockComparator.signalCache.register(Items.lavaBucket, interactHandler = new InteractHandler());
		BlockComparator.signalCache.register(Items.waterBucket, interactHandler);
		BlockComparator.signalCache.register(Items.bucket,
				new BreakHandler());
		BlockComparator.signalCache.register(Items.flintAndSteel,
				new SneakHandler());
		BlockComparator.signalCache.register(Items.dye, new PlaceAction());
		BlockComparator.signalCache.register(Item.getItemFromBlock(Blocks.blockTn),
				new SpawnEntityAction());
		BlockComparator.signalCache.register(Items.skull, new PlaceSkullAction());
		BlockComparator.signalCache.register(Item.getItemFromBlock(Blocks.blockSB),
				new PlaceBlockAction());
	}
}
