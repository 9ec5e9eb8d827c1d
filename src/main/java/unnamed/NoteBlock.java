/*
 * Wooden block backed by a SpinnerBlockEntity. A rising redstone signal, a left click or a right
 * click calls updateSignal on the entity, with a right click first advancing its rotation, and
 * clicks also award a stat. When the block event arrives, the block plays a sound chosen by
 * instrument index at a pitch-derived speed and shows a note particle.
 */
package unnamed;

import com.google.common.collect.Lists;

import java.util.List;

public class NoteBlock extends ConnectingBlock {

   /**
    * Five sound-name suffixes, indexed by instrument and filled in the static block.
    */
   private static final List<String> NOTE_NAMES;


   @Override
   public void neighborChanged(World world, BlockPos blockPos, final BlockState2 blockState, Block block) {
      boolean powered = world.isBlockPowered(blockPos);
      TileEntity tileEntity = world.getTileEntity(blockPos);
      if(tileEntity instanceof SpinnerBlockEntity) {
         SpinnerBlockEntity spinnerBlockEntity = (SpinnerBlockEntity)tileEntity;
         // flagged remembers the last power state, so updateSignal runs once per off-to-on change
         // and not again while the power stays on.
         if(spinnerBlockEntity.flagged != powered) {
            if(powered) {
               spinnerBlockEntity.updateSignal(world, blockPos);
            }

            spinnerBlockEntity.flagged = powered;
         }
      }

   }

   @Override
   public void onBlockClicked(World world, BlockPos blockPos, EntityPlayer playerEntity) {
      if(!world.isRemote) {
         TileEntity tileEntity = world.getTileEntity(blockPos);
         if(tileEntity instanceof SpinnerBlockEntity) {
            ((SpinnerBlockEntity)tileEntity).updateSignal(world, blockPos);
            playerEntity.addStat(NodeRegistry.plainNodeG);
         }
      }

   }

   @Override
   public int getRenderType() {
      return 3;
   }

   // Unknown indices fall back to the first name.
   private String getNoteName(int index) {
      if(index < 0 || index >= NOTE_NAMES.size()) {
         index = 0;
      }

      return NOTE_NAMES.get(index);
   }

   public NoteBlock() {
      super(Material.wood);
      this.setCreativeTab(Biome2.TYPE_H);
   }

   @Override
   public TileEntity createTileEntity(World world, int meta) {
      return new SpinnerBlockEntity();
   }

   @Override
   public boolean eventReceived(World world, BlockPos blockPos, final BlockState2 blockState, int instrument, int pitch) {
      // Pitch steps are semitones: 2^((pitch - 12) / 12) gives 0.5 at pitch 0, 1.0 at 12 and 2.0
      // at 24.
      float f = (float)Math.pow(2.0D, (double)(pitch - 12) / 12.0D);
      world.playSound((double)blockPos.getX() + 0.5D, (double)blockPos.getY() + 0.5D, (double)blockPos.getZ() + 0.5D, StringTable2.strings[~23927 & 21461] + this.getNoteName(instrument), 3.0F, f);
      // The particle's first speed argument carries pitch / 24, so pitches 0 to 24 map to 0 to 1.
      world.spawnParticle(EnumParticleTypes.NOTE, (double)blockPos.getX() + 0.5D, (double)blockPos.getY() + 1.2D, (double)blockPos.getZ() + 0.5D, (double)pitch / 24.0D, 0.0D, 0.0D, new int[0]);
      return true;
   }

   @Override
   public boolean onBlockActivated(World world, BlockPos blockPos, final BlockState2 blockState, EntityPlayer playerEntity, Direction side, float hitX, float hitY, float hitZ) {
      // The client reports true without touching the entity; only the server advances the rotation
      // and calls updateSignal.
      if(world.isRemote) {
         return true;
      } else {
         TileEntity tileEntity = world.getTileEntity(blockPos);
         if(tileEntity instanceof SpinnerBlockEntity) {
            SpinnerBlockEntity spinnerBlockEntity = (SpinnerBlockEntity)tileEntity;
            spinnerBlockEntity.advanceRotation();
            spinnerBlockEntity.updateSignal(world, blockPos);
            playerEntity.addStat(NodeRegistry.plainNodeX);
         }

         return true;
      }
   }

   static {
      NOTE_NAMES = Lists.newArrayList(new String[]{StringTable2.strings[~6494 & 7041], StringTable2.strings[643 & 4026], StringTable2.strings[675 & ~7464], MessageKeys.strings[17338 & 7086], StringTable2.strings[~28027 & 9182]});
   }
}
