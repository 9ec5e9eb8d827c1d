/*
 * Keeps two-way maps between names and classes for structure starts and structure pieces, so a
 * saved structure can be written by name and rebuilt from a tag. The static block creates all four
 * maps, registers the start classes and then calls the other registration methods. All of this
 * happens before any lookup. getStartName and getPieceName turn an object into its name. readStart
 * and readPiece go the other way: they create an instance by reflection and let it load its own
 * fields from the tag.
 */
package unnamed;

import com.google.common.collect.Maps;

import java.util.Map;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class EntityRegistry {
    private static final Map<Class<? extends StructureStart2>, String> startToName;
    private static final Logger LOGGER;
    private static final Map<Class<? extends StructurePiece>, String> pieceToName;
    private static final Map<String, Class<? extends StructureStart2>> nameToStart;
    private static final Map<String, Class<? extends StructurePiece>> nameToPiece;

    /**
     * Looks up the exact runtime class, so a subclass that was not registered itself gives null.
     */
    public static String getPieceName(StructurePiece piece) {
        return EntityRegistry.pieceToName.get(piece.getClass());
    }

    public static String getStartName(StructureStart2 start) {
        return EntityRegistry.startToName.get(start.getClass());
    }

    /**
     * Updates both maps together. Registering the same name or class again replaces the earlier
     * entry in the map keyed by it.
     */
    private static void registerStart(Class<? extends StructureStart2> clazz, String name) {
        EntityRegistry.nameToStart.put(name, clazz);
        EntityRegistry.startToName.put(clazz, name);
    }

    /**
     * Returns null when the tag's name is unregistered or the no-arg constructor throws. The first
     * case logs one warning; the second logs two warnings plus a stack trace.
     */
    public static StructurePiece readPiece(CompoundTag tag, World world) {
        StructurePiece piece = null;

        try {
            Class<? extends StructurePiece> pieceClass = EntityRegistry.nameToPiece.get(tag.getString(KeyTable.strings[0x8e6 & 0x10c6]));
            if (pieceClass != null) {
                piece = pieceClass.newInstance();
            }
        } catch (Exception ex) {
            EntityRegistry.LOGGER.warn(KeyTable.strings[~0x3068 & 0x2ff] + tag.getString(KeyTable.strings[0x1ac7 & 0x20c6]));
            ex.printStackTrace();
        }
        if (piece != null) {
            piece.readFromNbt(world, tag);
        } else {
            EntityRegistry.LOGGER.warn(KeyTable.strings[0x799 & 0x2b8] + tag.getString(KeyTable.strings[0x4c6 & ~0x6510]));
        }
        return piece;
    }

    /**
     * Package-private, so other classes in this package can call it, unlike registerStart.
     */
    static void registerPiece(Class<? extends StructurePiece> clazz, String name) {
        EntityRegistry.nameToPiece.put(name, clazz);
        EntityRegistry.pieceToName.put(clazz, name);
    }

    /**
     * Works like readPiece. The class needs an accessible no-arg constructor, such as the one
     * VillageStart has.
     */
    public static StructureStart2 readStart(CompoundTag tag, World world) {
        StructureStart2 start = null;

        try {
            Class<? extends StructureStart2> startClass = EntityRegistry.nameToStart.get(tag.getString(KeyTable.strings[0x10ce & ~0x7a39]));
            if (startClass != null) {
                start = startClass.newInstance();
            }
        } catch (Exception ex) {
            EntityRegistry.LOGGER.warn(KeyTable.strings[0x295 & 0x3dd] + tag.getString(KeyTable.strings[0x2cf & 0xc6]));
            ex.printStackTrace();
        }
        if (start != null) {
            start.readFromNBT(world, tag);
        } else {
            EntityRegistry.LOGGER.warn(KeyTable.strings[~0x5d29 & 0x5296] + tag.getString(KeyTable.strings[0x45c6 & 0x30cf]));
        }
        return start;
    }

    static {
        // The maps must exist before the registerStart calls below write into them.
        LOGGER = LogManager.getLogger();
        nameToStart = Maps.newHashMap();
        startToName = Maps.newHashMap();
        nameToPiece = Maps.newHashMap();
        pieceToName = Maps.newHashMap();
        registerStart(MineStart.class, KeyTable.strings[0x629d & 0xfb9]);
        registerStart(VillageStart.class, KeyTable.strings[0x1816 & 0x401d]);
        registerStart(NetherStart.class, NameTable.strings[0x32b & 0x5329]);
        registerStart(UndergroundStart.class, KeyTable.strings[0x223f & 0x137f]);
        registerStart(ScatteredStart.class, MessageKeys.strings[0x43e6 & ~0x7c18]);
        registerStart(FeatureStart.class, KeyTable.strings[0x28fd & ~0x3e01]);
        StructurePieces.registerPieces();
        PieceGenerator.registerPieces();
        NetherPieces.registerPieces();
        StructureGenerator.registerTypes();
        ScatteredPieces.registerPieces();
        ComponentRegistry.registerComponents();
    }
}
