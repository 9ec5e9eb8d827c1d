/*
 * Tracks a player's hunger: a food level capped at 20, saturation capped by the food level, and
 * exhaustion capped at 40. Eating goes through addFood and actions add exhaustion. Each
 * onPlayerUpdate call turns exhaustion into lost saturation and then lost food. It also drives a
 * shared timer that either heals a well-fed hurt player or starves one at zero food. writeNbt and
 * readNbt store the four values under keys taken from a string table.
 */
package unnamed;

public class FoodStats {
   private int prevFoodLevel;
   private int healTimer;
   private int foodLevel = 20;
   private float foodExhaustion;
   private float foodSaturation = 5.0F;

   public void addFromItem(FoodItem item, ItemStack stack) {
      this.addFood(item.getNutrition(stack), item.getSaturation(stack));
   }

   public void addStats(FoodItem item, ItemStack stack) {
      this.addFromItem(item, stack);
   }

   public void addStats(int food, float saturationModifier) {
      this.addFood(food, saturationModifier);
   }

   public void addExhaustion(float exhaustion) {
      // Exhaustion stops at 40, so 38 plus 5 gives 40.
      this.foodExhaustion = Math.min(this.foodExhaustion + exhaustion, 40.0F);
   }

   public int getPrevFoodLevel() {
      return this.prevFoodLevel;
   }

   public float getFoodSaturation() {
      return this.foodSaturation;
   }

   public float getSaturationLevel() {
      return this.getFoodSaturation();
   }

   public void writeNbt(CompoundTag tag) {
      tag.putInt(TextBank.strings[0x1ec & 0x1cc], this.foodLevel);
      tag.putInt(TextBank.strings[0x53dd & 0xdcf], this.healTimer);
      tag.putFloat(TextBank.strings[0x53ce & ~0x5a10], this.foodSaturation);
      tag.putFloat(TextBank.strings[0x21cf & 0x19cf], this.foodExhaustion);
   }

   public boolean needsFood() {
      return this.foodLevel < 20;
   }

   public FoodStats() {
      this.prevFoodLevel = 20;
   }

   public void readNbt(CompoundTag tag) {
      // 99 matches any numeric tag type
      if (tag.hasType(TextBank.strings[0x21de & 0x1cc], 99)) {
         // The fields are read only when the checked key holds a number; otherwise all four keep
         // their current values.
         this.foodLevel = tag.getInt(TextBank.strings[~0x3433 & 0x5cd]);
         this.healTimer = tag.getInt(TextBank.strings[0x55cd & 0x1ed]);
         this.foodSaturation = tag.getFloat(TextBank.strings[~0x7c11 & 0x5ce]);
         this.foodExhaustion = tag.getFloat(TextBank.strings[~0x7e30 & 0x1ff]);
      }
   }

   public void setFoodLevel(int foodLevel) {
      this.foodLevel = foodLevel;
   }

   public void addFood(int food, float saturationModifier) {
      // Worked example: at food 18 and saturation 5, addFood(4, 0.6F) gives food min(22, 20) = 20
      // and saturation min(5 + 4 * 0.6 * 2, 20) = 9.8.
      this.foodLevel = Math.min(food + this.foodLevel, 20);
      this.foodSaturation = Math.min(this.foodSaturation + (float) food * saturationModifier * 2.0F, (float) this.foodLevel);
   }

   public void setFoodSaturation(float foodSaturation) {
      this.foodSaturation = foodSaturation;
   }

   public void onPlayerUpdate(EntityPlayer player) {
      Difficulty difficulty = player.world.getDifficulty();
      this.prevFoodLevel = this.foodLevel;
      // At most 4 exhaustion is spent per call, so 9 exhaustion takes two calls to drop to 1.
      // Saturation is used up before food, and food is never lost on peaceful.
      if (this.foodExhaustion > 4.0F) {
         this.foodExhaustion -= 4.0F;
         if (this.foodSaturation > 0.0F) {
            this.foodSaturation = Math.max(this.foodSaturation - 1.0F, 0.0F);
         } else if (difficulty != Difficulty.PEACEFUL) {
            this.foodLevel = Math.max(this.foodLevel - 1, 0);
         }
      }
      // Healing and starving share healTimer, which counts calls, acts on the 80th and then
      // resets. With the game rule on, a hurt player with food 18 or more heals 1 point per 80
      // calls at a cost of 3 exhaustion.
      if (player.world.getGameRules().getBoolean(LiteralTable.strings[0x4b3f & ~0x5d88]) && this.foodLevel >= 18 && player.isHurtButAlive()) {
         ++this.healTimer;
         if (this.healTimer >= 80) {
            player.heal(1.0F);
            this.addExhaustion(3.0F);
            this.healTimer = 0;
         }
      } else if (this.foodLevel <= 0) {
         ++this.healTimer;
         if (this.healTimer >= 80) {
            // Starvation damage applies at any health on hard, while health is above 1 on normal,
            // and on other difficulties only while health is above 10.
            if (player.getHealth() > 10.0F || difficulty == Difficulty.HARD || player.getHealth() > 1.0F && difficulty == Difficulty.NORMAL) {
               player.attackEntityFrom(ActionType.STARVE, 1.0F);
            }
            this.healTimer = 0;
         }
      } else {
         // Any other state clears the timer, so progress toward healing or starving starts over.
         this.healTimer = 0;
      }
   }

   public int getFoodLevel() {
      return this.foodLevel;
   }
}
