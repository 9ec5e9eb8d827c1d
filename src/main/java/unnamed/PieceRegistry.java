package unnamed;

import com.google.common.collect.Maps;

import java.util.Map;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Names the structure piece and start classes, so that a saved structure can name the class of
 * each of its parts and be built again from that name.
 */
public class PieceRegistry {
    private static final Logger LOGGER = LogManager.getLogger();
    private static final Map<String, Class<? extends StructurePiece>> pieceClassesByName = Maps.newHashMap();
    private static final Map<Class<? extends StructurePiece>, String> pieceNamesByClass = Maps.newHashMap();
    private static final Map<Class<? extends StructureStart2>, String> startNamesByClass = Maps.newHashMap();

    public static void registerPiece(Class<? extends StructurePiece> pieceClass, String name) {
        pieceClassesByName.put(name, pieceClass);
        pieceNamesByClass.put(pieceClass, name);
    }

    public static void registerStart(Class<? extends StructureStart2> startClass, String name) {
        startNamesByClass.put(startClass, name);
    }

    public static String getPieceName(StructurePiece piece) {
        return pieceNamesByClass.get(piece.getClass());
    }

    public static String getStartName(StructureStart2 start) {
        return startNamesByClass.get(start.getClass());
    }

    /**
     * Builds the piece whose name the compound holds, under the key StructurePiece.writeToNbt
     * writes it to, and lets it read the rest. An unknown name, or a class that cannot be built,
     * gives null.
     */
    public static StructurePiece readPiece(CompoundTag nbt, World world) {
        String name = nbt.getString(StringPool.values[0x2ce & ~0x6729]);
        StructurePiece piece = null;

        try {
            Class<? extends StructurePiece> pieceClass = pieceClassesByName.get(name);

            if (pieceClass != null) {
                piece = pieceClass.newInstance();
            }
        } catch (Exception e) {
            LOGGER.warn("Failed Piece with id " + name, e);
        }

        if (piece != null) {
            piece.readFromNbt(world, nbt);
        } else {
            LOGGER.warn("Skipping Piece with id " + name);
        }

        return piece;
    }
}
