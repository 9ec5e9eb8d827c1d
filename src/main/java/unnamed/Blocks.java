package unnamed;

/**
 * Holds direct references to registered blocks, so other code can use them without a registry
 * lookup each time. Every field is final and is assigned only in the static initializer below.
 * That initializer runs once, the first time the class is touched, for example when
 * GameBootstrap.registerHandlers reads blockTn.
 */
public class Blocks {
	/**
	 * The static registry of Blocks initialized here.
	 */
	
	public static final Block blockQv;
	/**
	 * Most fields are plain Block, but some are declared as a subclass so callers can use subclass
	 * members without a cast. The static initializer casts each looked-up value to its declared
	 * type, so that type must match the class actually registered under that name.
	 */
	public static final Block blockQw;
	public static final LeavesBlock blockQx;
	public static final Block blockQy;
	public static final Block blockQz;
	public static final Block blockQA;
	public static final BlockPressurePlate blockQB;
	public static final Block blockQC;
	public static final Block blockQD;
	public static final Block blockQE;
	public static final Block blockQF;
	public static final Block blockQG;
	public static final Block blockQH;
	public static final BlockSlab blockQI;
	public static final Block blockQJ;
	public static final Block blockQK;
	public static final Block blockQL;
	public static final Block blockQM;
	public static final Block blockQN;
	public static final SurfacePlantBlock blockQO;
	public static final DaylightDetector blockQP;
	public static final BlockSlab blockQQ;
	public static final Block blockQR;
	public static final Block blockQS;
	public static final VariantPlantBlock blockQT;
	public static final Block blockQU;
	public static final VariantBlock3 blockQV;
	public static final FireBlock2 blockQW;
	public static final Block blockQX;
	public static final Block blockQY;
	public static final Block blockQZ;
	public static final PlantBlock3 blockRa;	
	public static final Block blockRb;
	public static final Block blockRc;
	public static final Block blockRd;
	public static final LevelActiveBlock blockRe;
	public static final ColoredMultiBlock blockRf;
	public static final Block blockRg;
	public static final Block blockRh;
	public static final Block blockRi;
	public static final SurfacePlantBlock blockRj;
	public static final Block blockRk;
	public static final Block blockRl;
	public static final BlockSlab blockRm;
	public static final Block blockRn;
	public static final Block blockRo;
	public static final BlockCauldron blockRp;
	public static final Block blockRq;
	public static final Block blockRr;
	public static final Block blockRs;
	public static final Block blockRt;
	public static final Block blockRu;
	public static final Block blockRv;
	public static final Block blockRw;
	public static final Block blockRx;
	public static final Block blockRy;
	public static final Block blockRz;
	public static final Block blockRA;
	public static final Block blockRB;
	public static final Block blockRC;
	public static final Block blockRD;
	public static final Block blockRE;
	public static final Block blockRF;
	public static final Block blockRG;
	public static final Block blockRH;
	public static final Block blockRI;
	public static final BlockSlab blockRJ;
	public static final FungusBlock blockRK;
	public static final SpreadingBlock blockRL;
	public static final Block blockRM;
	public static final Block blockRN;
	public static final Block blockRO;
	public static final Block blockRP;
	public static final Block blockRQ;
	public static final Block blockRR;
	public static final Block blockRS;
	public static final Block blockRT;
	public static final LevelActiveBlock blockRU;
	public static final BlockPistonBase blockRV;
	public static final Block blockRW;
	public static final Block blockRX;
	public static final Block blockRY;
	public static final Block blockRZ;
	public static final Block blockSa;
	public static final Block blockSb;
	public static final Block blockSc;
	public static final VariantPlantBlock blockSd;
	public static final Block blockSe;
	public static final Block blockSf;
	public static final Block blockSg;
	public static final Block blockSh;
	public static final LeavesBlock blockSi;
	public static final Block blockSj;
	public static final Block blockSk;
	public static final Block blockSl;
	public static final SugarCane blockSm;
	public static final Block blockSn;
	public static final Block blockSo;
	public static final Block blockSp;
	public static final Block blockSq;
	public static final Block blockSr;
	public static final Block blockSs;
	public static final BlockPistonHead blockSt;
	public static final Block blockSu;
	public static final Block blockSv;
	public static final Block blockSw;
	public static final Block blockSx;
	public static final Block blockSy;
	public static final Block blockSz;
	public static final Block blockSA;
	public static final Block blockSB;
	public static final BlockTripWireHook blockSC;
	public static final Block blockSD;
	public static final BlockPortal blockSE;
	public static final Block blockSF;
	public static final Block blockSG;
	public static final Block blockSH;
	public static final DaylightDetector blockSI;
	public static final Block blockSJ;
	public static final Block blockSK;
	public static final DoorBlock blockSL;
	public static final Block blockSM;
	public static final Block blockSN;
	public static final BlockPistonBase blockSO;
	public static final Block blockSP;
	public static final Block blockSQ;
	public static final GateBlock blockSR;
	public static final Block blockSS;
	public static final Block blockST;
	public static final Block blockSU;
	public static final ColoredBlock blockSV;
	public static final Block blockSW;
	public static final BossSpawnerBlock2 blockSX;
	public static final Block blockSY;
	public static final BlockRedstoneComparator blockSZ;
	public static final Block blockTa;
	public static final Block blockTb;
	public static final Block blockTc;
	public static final Block blockTd;
	public static final Block blockTe;
	public static final Block blockTf;
	public static final Block blockTg;
	public static final Block blockTh;
	public static final Block blockTi;
	public static final RedstoneWire blockTj;
	public static final Block blockTk;
	public static final Block blockTl;
	public static final Block blockTm;
	public static final Block blockTn;
	public static final SpreadingBlock blockTo;
	public static final Block blockTp;
	public static final Block blockTq;
	public static final Block blockTr;
	public static final Block blockTs;	
	public static final Block blockTt;
	public static final Block blockTu;
	public static final TileEntityBlock blockTv;
	public static final Block blockTw;
	public static final Block blockTx;
	public static final Block blockTy;
	public static final Block blockTz;
	public static final BlockSlab blockTA;
	public static final Block blockTB;	
	public static final Block blockTC;
	public static final DoorBlock blockTD;
	public static final BlockRedstoneComparator blockTE;
	public static final Block blockTF;
	public static final Block blockTG;
	public static final Block blockTH;
	public static final Block blockTI;
	public static final Block blockTJ;
	public static final FlatBlock blockTK;
	public static final Block blockTL;
	public static final Block blockTM;
	public static final BlockSugarCane blockTN;
	public static final Block blockTO;
	public static final Block blockTP;
	public static final Block blockTQ;
	public static final Block blockTR;
	public static final LitBlock blockTS;
	public static final Block blockTT;
	public static final Block blockTU;
	public static final Block blockTV;
	public static final Block blockTW;
	public static final Block blockTX;
	public static final Block blockTY;
	public static final RedstoneWire2 blockTZ;
	public static final Block blockUa;
	public static final Block blockUb;
	public static final Block blockUc;
	public static final Block blockUd;
	public static final BlockPistonMoving blockUe;
	public static final Block blockUf;
	public static final Block blockUg;
	public static final BlockSlab blockUh;
	public static final Block blockUi;
	public static final Block blockUj;
	public static final Block blockUk;

	static {
		// GameBootstrap.initialize sets its flag before calling Block.initBlocks, so this check
		// rejects any access that happens before initialize has started. A throw from a static
		// initializer makes the JVM raise ExceptionInInitializerError. Every later use of the
		// class then fails with NoClassDefFoundError, so the class cannot be retried in the same
		// run.
		if(!GameBootstrap.isInitialized())
			throw new RuntimeException(BootstrapMessages.strings[0x6a8 & ~0x3c43]);
	
		// Each index is an int constant expression built from literals, so it is folded at compile
		// time into one fixed array position. An index outside a table's bounds throws
		// ArrayIndexOutOfBoundsException here and fails class initialization, just like the
		// bootstrap check.
		blockTX = lookup(BlockNames.strings[0x24f7 & 0x52af]);
		// Names come from two tables, BlockNames and StringTableQ. An index only has meaning in
		// the table it is written against, so moving a line to the other table needs a new index.
		blockQK = lookup(StringTableQ.strings[~0x4524 & 0x2f3]);
		// A cast to the declared subclass throws ClassCastException if the registered block is of
		// another class, which fails the whole class initialization. If lookup returns null, the
		// cast passes it through and the field holds null.
		blockRK = (FungusBlock) lookup(BlockNames.strings[0x1a8 & 0x18f9]);
		// Because every field is final, Java requires each one to be assigned exactly once in this
		// block. Adding a field without an assignment here, or assigning one twice, does not
		// compile.
		blockTk = lookup(StringTableQ.strings[0x421b & ~0x752c]);
		blockQD = lookup(BlockNames.strings[0xb9 & 0x42a9]);
		blockTG = lookup(BlockNames.strings[0xbb & 0x22af]);
		blockRn = lookup(BlockNames.strings[0x50ae & 0x1ed]);
		blockRq = lookup(BlockNames.strings[0x21bd & 0x6af]);
		blockSL = (DoorBlock) lookup(BlockNames.strings[0xae & ~0x7d51]);
		blockTo = (SpreadingBlock) lookup(BlockNames.strings[~0x6f50 & 0x23bf]);
		blockTD = (DoorBlock) lookup(BlockNames.strings[~0xf46 & 0xb2]);
		blockRL = (SpreadingBlock) lookup(BlockNames.strings[0x48b7 & ~0x6d06]);
		blockQV = (VariantBlock3) lookup(StringTableQ.strings[0xae6 & 0x2e6]);
		blockRl = lookup(BlockNames.strings[~0x2b4d & 0x9b6]);
		blockTz = lookup(BlockNames.strings[0x4b3 & ~0x4f4c]);
		blockTg = lookup(BlockNames.strings[0x8b5 & 0x24b5]);
		blockSh = lookup(BlockNames.strings[0x4cb7 & ~0x7f00]);
		blockTO = lookup(BlockNames.strings[0x21fd & ~0x7d46]);
		blockQz = lookup(BlockNames.strings[0x63d7 & 0x99c]);
		// Two fields may share a subclass type, as blockQx and blockSi do. Each cast is checked
		// separately against its own registry entry.
		blockQx = (LeavesBlock) lookup(BlockNames.strings[~0x6741 & 0x40fb]);
		blockSi = (LeavesBlock) lookup(BlockNames.strings[0x1b3 & 0x11d3]);
		blockTb = lookup(StringTableQ.strings[0x23f5 & 0xaf8]);
		blockQZ = lookup(StringTableQ.strings[0xad & 0x65ee]);
		blockTL = lookup(BlockNames.strings[0x9fb & ~0x5f44]);
		blockTm = lookup(BlockNames.strings[0x24bf & 0x12bd]);
		blockRG = lookup(BlockNames.strings[0x4bf & 0x3abf]);
		blockSv = lookup(StringTableQ.strings[0x42f7 & 0x2ff2]);
		blockSy = lookup(BlockNames.strings[0x5c3 & 0x2c5]);
		blockUj = lookup(BlockNames.strings[0x12c7 & 0x41c3]);
		blockTa = lookup(BlockNames.strings[0x28c6 & ~0x7f2a]);
		blockSM = lookup(BlockNames.strings[0x1ac6 & 0x41c6]);
		blockRV = (BlockPistonBase) lookup(BlockNames.strings[~0x7f33 & 0x4dc8]);
		blockST = lookup(BlockNames.strings[0x48db & ~0x7a35]);
		blockRa = (PlantBlock3) lookup(BlockNames.strings[0x4cf & 0x18cb]);
		blockTK = (FlatBlock) lookup(BlockNames.strings[0xcd & ~0x3431]);
		blockSO = (BlockPistonBase) lookup(BlockNames.strings[0x8df & 0x2cd]);
		blockSt = (BlockPistonHead) lookup(BlockNames.strings[0x60ef & ~0x6f30]);
		blockSo = lookup(BlockNames.strings[~0x732f & 0x12d3]);
		blockUe = (BlockPistonMoving) lookup(BlockNames.strings[0x24d2 & 0x41f3]);
		blockSd = (VariantPlantBlock) lookup(BlockNames.strings[0x2db & ~0x532c]);
		blockQT = (VariantPlantBlock) lookup(BlockNames.strings[0x2d7 & 0x45f5]);
		blockQO = (SurfacePlantBlock) lookup(BlockNames.strings[0xcfc & ~0x7e27]);
		blockRj = (SurfacePlantBlock) lookup(BlockNames.strings[0x1fb & ~0x6326]);
		blockRF = lookup(BlockNames.strings[0x8db & 0x10fa]);
		blockUa = lookup(BlockNames.strings[0x1dd & 0x1edc]);
		blockRJ = (BlockSlab) lookup(BlockNames.strings[0x55de & 0xde]);
		blockQI = (BlockSlab) lookup(StringTableQ.strings[0x138b & 0x37b]);
		blockUg = lookup(BlockNames.strings[0x12e1 & 0x44eb]);
		blockTn = lookup(BlockNames.strings[0xf2 & 0x46e2]);
		blockQM = lookup(BlockNames.strings[0x75eb & 0x2e3]);
		blockRQ = lookup(BlockNames.strings[0x58ee & 0x20e5]);
		blockSs = lookup(BlockNames.strings[0x2f6 & 0xce6]);
		blockTd = lookup(BlockNames.strings[0xff & ~0x3718]);
		blockQW = (FireBlock2) lookup(BlockNames.strings[0xcfa & ~0xf17]);
		blockRr = lookup(BlockNames.strings[0xfb & 0x4e9]);
		blockTq = lookup(BlockNames.strings[0x42eb & 0x5eb]);
		blockTj = (RedstoneWire) lookup(BlockNames.strings[0x45fd & 0x30ef]);
		blockTZ = (RedstoneWire2) lookup(BlockNames.strings[~0x5e00 & 0xaee]);
		blockSW = lookup(BlockNames.strings[0xaf2 & ~0x5b0e]);
		blockTt = lookup(BlockNames.strings[0x8f3 & 0x21f2]);
		blockRH = lookup(BlockNames.strings[0x44f5 & ~0x650b]);
		blockSa = lookup(BlockNames.strings[0x3f6 & ~0x3f08]);
		blockSJ = lookup(BlockNames.strings[0x43f8 & ~0x7301]);
		blockQv = lookup(BlockNames.strings[~0x7c06 & 0x24ff]);
		blockTF = lookup(BlockNames.strings[0x20fa & 0x54fb]);
		blockTC = lookup(BlockNames.strings[0xfb & 0x9fb]);
		blockSf = lookup(BlockNames.strings[~0x7f02 & 0x11fd]);
		blockSD = lookup(BlockNames.strings[0x41ca & 0x1c9]);
		blockRs = lookup(BlockNames.strings[~0x6a20 & 0x9ea]);
		blockRE = lookup(BlockNames.strings[0x1dc & 0x5ed]);
		blockRx = lookup(BlockNames.strings[0x53ce & 0x9ce]);
		blockTe = lookup(BlockNames.strings[0x11d9 & 0x25d2]);
		blockSK = lookup(BlockNames.strings[0x1ff & ~0x3500]);
		blockRZ = lookup(BlockNames.strings[0x232c & 0x1c3]);
		blockTH = lookup(BlockNames.strings[0x4181 & 0x1755]);
		blockTh = lookup(BlockNames.strings[0x183 & ~0x6eb8]);
		blockRX = lookup(BlockNames.strings[0x2306 & ~0x7e9b]);
		blockRk = lookup(BlockNames.strings[0x632f & ~0x6eea]);
		blockQG = lookup(BlockNames.strings[0x1107 & ~0x72a0]);
		blockRt = lookup(BlockNames.strings[0x2129 & 0x119d]);
		blockTM = lookup(BlockNames.strings[0x5bb & ~0x26b4]);
		blockTI = lookup(BlockNames.strings[0x319d & 0x414d]);
		blockQE = lookup(BlockNames.strings[~0x68b0 & 0x13e]);
		blockSg = lookup(BlockNames.strings[0x11b8 & 0x4514]);
		blockQR = lookup(BlockNames.strings[~0x3e66 & 0x173]);
		blockSk = lookup(BlockNames.strings[0x1533 & ~0x5ce8]);
		blockTs = lookup(BlockNames.strings[~0x1ca9 & 0x1d35]);
		blockRy = lookup(StringTableQ.strings[0x22a5 & 0x19a3]);
		blockTN = (BlockSugarCane) lookup(BlockNames.strings[0x517 & 0x2b35]);
		blockSz = lookup(BlockNames.strings[0x6316 & 0x5be]);
		blockSm = (SugarCane) lookup(BlockNames.strings[0x215f & 0x5317]);
		blockSQ = lookup(BlockNames.strings[0x11a & 0x11f9]);
		blockSn = lookup(BlockNames.strings[~0x6e22 & 0x2919]);
		blockUi = lookup(BlockNames.strings[0x27fe & 0x9be]);
		blockRP = lookup(BlockNames.strings[0x21eb & 0x5c4]);
		blockTx = lookup(BlockNames.strings[0x41d2 & 0x5cf]);
		blockRB = lookup(BlockNames.strings[0x23f4 & 0x51cd]);
		blockSP = lookup(BlockNames.strings[0x1c6 & 0x3d6]);
		blockSB = lookup(BlockNames.strings[0x251a & 0x95a]);
		blockRD = lookup(BlockNames.strings[~0x7ee4 & 0x6d7b]);
		blockQA = lookup(BlockNames.strings[0x111f & ~0x3662]);
		blockTP = lookup(BlockNames.strings[0x539f & 0x91f]);
		blockSE = (BlockPortal) lookup(StringTableQ.strings[0x28af & ~0x2b04]);
		blockUk = lookup(BlockNames.strings[~0x5e96 & 0x7a5]);
		blockTQ = lookup(BlockNames.strings[~0x7ed8 & 0x4323]);
		blockRU = (LevelActiveBlock) lookup(BlockNames.strings[0x1d24 & ~0x7eda]);
		blockRe = (LevelActiveBlock) lookup(BlockNames.strings[0x9ef & ~0x5ed9]);
		blockTu = lookup(BlockNames.strings[0x92b & 0x15a9]);
		blockSj = lookup(BlockNames.strings[~0xc45 & 0x92e]);
		blockTT = lookup(StringTableQ.strings[~0x4cd4 & 0x4369]);
		blockRS = lookup(BlockNames.strings[0x717d & 0x5ad]);
		blockSl = lookup(BlockNames.strings[~0x6ec0 & 0x496e]);
		blockTc = lookup(BlockNames.strings[~0x3e00 & 0x92f]);
		blockRv = lookup(BlockNames.strings[0x971 & 0x13d]);
		blockRb = lookup(BlockNames.strings[0x13c & 0x4ff4]);
		blockRd = lookup(BlockNames.strings[0x11f5 & ~0x76ca]);
		blockSe = lookup(BlockNames.strings[0x257f & 0x1937]);
		blockRI = lookup(BlockNames.strings[0x1b8 & 0x433e]);
		blockQN = lookup(BlockNames.strings[0x13b & 0x1b9]);
		blockSY = lookup(BlockNames.strings[0x1b6 & ~0x5c4b]);
		blockQF = lookup(BlockNames.strings[~0x7e40 & 0xfb6]);
		blockTr = lookup(BlockNames.strings[~0x5407 & 0x15b8]);
		blockRO = lookup(BlockNames.strings[~0x5a05 & 0x41be]);
		blockUf = lookup(BlockNames.strings[0x15bc & ~0x5403]);
		blockQC = lookup(BlockNames.strings[0x5bb & 0x2b7f]);
		blockRw = lookup(BlockNames.strings[0x213d & 0x113d]);
		blockTS = (LitBlock) lookup(BlockNames.strings[0x33f & ~0x5ec0]);
		blockRC = lookup(BlockNames.strings[0x7169 & ~0x7aac]);
		blockTJ = lookup(BlockNames.strings[0x143 & ~0x2ab4]);
		blockQJ = lookup(BlockNames.strings[0x1166 & 0x1c4]);
		blockTp = lookup(BlockNames.strings[0x1546 & 0x1c6]);
		blockSp = lookup(BlockNames.strings[0x1c8 & ~0x66a4]);
		blockTl = lookup(BlockNames.strings[0x554a & 0xbce]);
		blockSb = lookup(BlockNames.strings[0x495c & 0x14d]);
		blockRp = (BlockCauldron) lookup(BlockNames.strings[0x214e & 0x435e]);
		blockTY = lookup(BlockNames.strings[0x214f & 0x136f]);
		blockSA = lookup(BlockNames.strings[0x2159 & ~0x228f]);
		blockTw = lookup(BlockNames.strings[0x552 & ~0x6c09]);
		blockRT = lookup(BlockNames.strings[0x4557 & 0xbfc]);
		blockTi = lookup(BlockNames.strings[0x7356 & ~0x7a81]);
		blockSu = lookup(BlockNames.strings[~0x1a25 & 0x359]);
		blockRm = (BlockSlab) lookup(BlockNames.strings[~0x1aa6 & 0x137d]);
		blockUh = (BlockSlab) lookup(BlockNames.strings[0x4d5b & 0x217b]);
		blockSx = lookup(BlockNames.strings[0x15f & 0x95c]);
		blockRz = lookup(BlockNames.strings[~0x6ca2 & 0x15d]);
		blockUd = lookup(BlockNames.strings[0x75f & ~0x3e80]);
		blockSH = lookup(BlockNames.strings[0x169 & 0x365]);
		blockSC = (BlockTripWireHook) lookup(BlockNames.strings[0x1ef & ~0x389c]);
		blockRo = lookup(BlockNames.strings[0xb75 & 0x1ef]);
		blockRi = lookup(BlockNames.strings[~0x7c88 & 0x6167]);
		blockSw = lookup(BlockNames.strings[~0x7e94 & 0x49e9]);
		blockTW = lookup(BlockNames.strings[0x16b & 0x3ef]);
		blockTU = lookup(BlockNames.strings[0x41ed & 0x3d6f]);
		blockQw = lookup(BlockNames.strings[~0x4a90 & 0xbef]);
		blockTv = (TileEntityBlock) lookup(BlockNames.strings[0x5173 & 0x375]);
		blockRR = lookup(StringTableQ.strings[0x23bb & 0x5773]);
		blockSN = lookup(BlockNames.strings[0x173 & ~0x7a8c]);
		blockQU = lookup(BlockNames.strings[0x55f5 & 0x37f]);
		blockRu = lookup(BlockNames.strings[0x576 & ~0x6e81]);
		blockSF = lookup(BlockNames.strings[~0x5c88 & 0x11f7]);
		blockSX = (BossSpawnerBlock2) lookup(BlockNames.strings[0xd7b & 0x23f8]);
		blockRh = lookup(BlockNames.strings[0x417d & ~0x4c86]);
		blockRN = lookup(BlockNames.strings[0x37e & ~0x5a85]);
		blockRg = lookup(BlockNames.strings[0x437d & 0x1d7c]);
		blockRW = lookup(BlockNames.strings[0x157f & 0x417e]);
		blockSZ = (BlockRedstoneComparator) lookup(BlockNames.strings[~0x6e7e & 0xfb0]);
		blockTE = (BlockRedstoneComparator) lookup(BlockNames.strings[0x4dca & 0x1183]);
		blockQP = (DaylightDetector) lookup(BlockNames.strings[~0x5e7c & 0x5a3]);
		blockSI = (DaylightDetector) lookup(BlockNames.strings[0x1fed & ~0x3e52]);
		blockRA = lookup(BlockNames.strings[0x45e5 & 0x318e]);
		blockTV = lookup(BlockNames.strings[0x218e & ~0x7c68]);
		blockSR = (GateBlock) lookup(BlockNames.strings[~0x7a33 & 0x69a8]);
		blockSU = lookup(StringTableQ.strings[~0x7887 & 0x3b9]);
		blockTy = lookup(BlockNames.strings[0x38a & ~0x5a74]);
		blockRc = lookup(BlockNames.strings[0x98f & 0x43cc]);
		blockRY = lookup(BlockNames.strings[0x99e & ~0x7a31]);
		blockQL = lookup(BlockNames.strings[0x4f8f & 0x18f]);
		blockSq = lookup(BlockNames.strings[~0x6a61 & 0x39a]);
		blockUc = lookup(BlockNames.strings[0x1fb & 0x259b]);
		blockQy = lookup(BlockNames.strings[0x6ddf & 0x139f]);
		blockQY = lookup(BlockNames.strings[0xba5 & 0x5b1]);
		blockSc = lookup(BlockNames.strings[0x5b3 & 0x11ab]);
		blockTf = lookup(BlockNames.strings[0xbb5 & 0x35a7]);
		blockQH = lookup(BlockNames.strings[0x55ff & ~0x7c58]);
		blockSr = lookup(BlockNames.strings[0x1195 & 0x41f7]);
		blockSS = lookup(BlockNames.strings[0x219f & ~0x3a48]);
		blockUb = lookup(BlockNames.strings[0x2199 & 0x5ff]);
		blockQB = (BlockPressurePlate) lookup(BlockNames.strings[0x5a9 & 0x79bd]);
		blockSV = (ColoredBlock) lookup(BlockNames.strings[0x432f & 0x9e7]);
		blockRf = (ColoredMultiBlock) lookup(BlockNames.strings[~0x286c & 0x21d9]);
		blockTR = lookup(StringTableQ.strings[0x63ff & ~0x70a0]);
		blockRM = lookup(BlockNames.strings[~0x5a40 & 0x19d]);
		blockSG = lookup(BlockNames.strings[~0x2e41 & 0x1aa]);
		blockTB = lookup(BlockNames.strings[0x5bc & 0x13ef]);
		blockQS = lookup(StringTableQ.strings[~0x390a & 0x2fd]);
		blockQX = lookup(BlockNames.strings[0x11af & 0x5bf]);
		blockQQ = (BlockSlab) lookup(BlockNames.strings[0x41b9 & 0x1f3]);
		blockTA = (BlockSlab) lookup(BlockNames.strings[0x13f3 & ~0x7e44]);
	}

	/**
	 * Blocks named by their fixed ids in Block.registerBlocks. These are taken after the static
	 * block above, from the same filled registry.
	 */
	public static final Block air = Block.getById(0);
	public static final Block AIR = air;
	public static final Block stone = Block.getById(1);
	public static final Block grass = Block.getById(2);
	public static final Block GRASS = grass;
	public static final Block dirt = Block.getById(3);
	public static final Block DIRT = dirt;
	public static final Block cobblestone = Block.getById(4);
	public static final Block fire = Block.getById(51);
	public static final Block FIRE = fire;
	public static final Block glass = Block.getById(20);
	public static final Block obsidian = Block.getById(49);
	public static final Block glowstone = Block.getById(89);
	public static final Block stainedGlass = Block.getById(95);
	public static final Block cobblestoneWall = Block.getById(139);
	public static final Block farmland = Block.getById(60);
	public static final Block FARMLAND = farmland;

	/**
	 * Wraps the name in a new ResourceLocation and returns whatever Block.registry maps it to at
	 * call time. The fields above take that value once and never see later registry changes.
	 */
	private static Block lookup(String name) {
		return Block.registry.get(new ResourceLocation(name));
	}
}
