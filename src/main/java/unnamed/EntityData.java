package unnamed;

/**
 * Moves the player to a new dimension: its id, the difficulty, the game mode and the level type.
 */
public class EntityData implements Packet {
   private int dimension;
   private Difficulty difficulty;
   private GameMode gameMode;
   private GeneratorType levelType;

   public EntityData() {
   }

   public EntityData(int dimension, Difficulty difficulty, GeneratorType levelType, GameMode gameMode) {
      this.dimension = dimension;
      this.difficulty = difficulty;
      this.gameMode = gameMode;
      this.levelType = levelType;
   }

   @Override
   public void read(PacketBuffer buf) {
      this.dimension = buf.readInt();
      this.difficulty = Difficulty.byId(buf.readUnsignedByte());
      this.gameMode = GameMode.byId(buf.readUnsignedByte());
      this.levelType = GeneratorType.fromName(buf.readString(16));

      if (this.levelType == null) {
         this.levelType = GeneratorType.normal;
      }
   }

   @Override
   public void write(PacketBuffer buf) {
      buf.writeInt(this.dimension);
      buf.writeByte(this.difficulty.getId());
      buf.writeByte(this.gameMode.getId());
      buf.writeString(this.levelType.getName());
   }

   public void accept(PacketHandler visitor) {
      visitor.visit(this);
   }

   @Override
   public void handle(PacketListener listener) {
      accept((PacketHandler) listener);
   }

   public int getDimension() {
      return this.dimension;
   }

   public Difficulty getDifficulty() {
      return this.difficulty;
   }

   public GameMode getGameMode() {
      return this.gameMode;
   }

   public GeneratorType getLevelType() {
      return this.levelType;
   }
}
