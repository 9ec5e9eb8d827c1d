package unnamed;

import java.util.Set;
import java.util.TreeMap;

/**
 * The named rules of a world. Every value is kept as text and read back as a boolean or an int.
 */
public class GameRules {
   private final TreeMap<String, GameRules.Value> rules = new TreeMap<>();

   public GameRules() {
      this.addRule("doFireTick", "true", RuleType.BOOLEAN);
      this.addRule("mobGriefing", "true", RuleType.BOOLEAN);
      this.addRule("keepInventory", "false", RuleType.BOOLEAN);
      this.addRule("doMobSpawning", "true", RuleType.BOOLEAN);
      this.addRule("doMobLoot", "true", RuleType.BOOLEAN);
      this.addRule("doTileDrops", "true", RuleType.BOOLEAN);
      this.addRule("doEntityDrops", "true", RuleType.BOOLEAN);
      this.addRule("commandBlockOutput", "true", RuleType.BOOLEAN);
      this.addRule("naturalRegeneration", "true", RuleType.BOOLEAN);
      this.addRule("doDaylightCycle", "true", RuleType.BOOLEAN);
      this.addRule("logAdminCommands", "true", RuleType.BOOLEAN);
      this.addRule("showDeathMessages", "true", RuleType.BOOLEAN);
      this.addRule("randomTickSpeed", "3", RuleType.NUMERIC);
      this.addRule("sendCommandFeedback", "true", RuleType.BOOLEAN);
      this.addRule("reducedDebugInfo", "false", RuleType.BOOLEAN);
   }

   private void addRule(String key, String value, RuleType type) {
      this.rules.put(key, new GameRules.Value(value, type));
   }

   /**
    * Changes a rule, or adds it as a rule of any value when there is none of that name.
    */
   public void setRule(String key, String value) {
      GameRules.Value rule = this.rules.get(key);

      if (rule != null) {
         rule.set(value);
      } else {
         this.addRule(key, value, RuleType.ANY);
      }
   }

   public void set(String key, String value) {
      this.setRule(key, value);
   }

   /**
    * The empty string for an unknown rule.
    */
   public String getString(String key) {
      GameRules.Value rule = this.rules.get(key);
      return rule != null ? rule.text : "";
   }

   /**
    * False for an unknown rule.
    */
   public boolean getBoolean(String key) {
      GameRules.Value rule = this.rules.get(key);
      return rule != null && rule.booleanValue;
   }

   /**
    * 0 for an unknown rule or one that is not a number.
    */
   public int getInt(String key) {
      GameRules.Value rule = this.rules.get(key);
      return rule != null ? rule.intValue : 0;
   }

   public int getRuleValue(String key) {
      return this.getInt(key);
   }

   public CompoundTag writeToTag() {
      CompoundTag tag = new CompoundTag();

      for (String key : this.rules.keySet()) {
         tag.putString(key, this.rules.get(key).text);
      }

      return tag;
   }

   public void readFromTag(CompoundTag tag) {
      for (String key : tag.getKeys()) {
         this.setRule(key, tag.getString(key));
      }
   }

   public String[] getRuleNames() {
      Set<String> names = this.rules.keySet();
      return names.toArray(new String[names.size()]);
   }

   public boolean hasRule(String key) {
      return this.rules.containsKey(key);
   }

   /**
    * Every rule matches ANY; otherwise the types must be the same.
    */
   public boolean isOfType(String key, RuleType type) {
      GameRules.Value rule = this.rules.get(key);
      return rule != null && (rule.type == type || type == RuleType.ANY);
   }

   static class Value {
      private String text;
      private boolean booleanValue;
      private int intValue;
      private final RuleType type;

      Value(String text, RuleType type) {
         this.type = type;
         this.set(text);
      }

      void set(String text) {
         this.text = text;
         this.booleanValue = Boolean.parseBoolean(text);

         try {
            this.intValue = Integer.parseInt(text);
         } catch (NumberFormatException e) {
            this.intValue = 0;
         }
      }
   }
}
