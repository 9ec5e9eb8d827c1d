/*
 * A text widget that shows a count taken from the client's texture and sound registries. The
 * constructor sets up a mode setting with four options, disables the widget and anchors it near
 * the bottom-right corner. getValue switches on the mode index to return the texture count, the
 * sound count, both joined by a separator string, or the larger of the two.
 */
package unnamed;

public class TimeDisplayModule extends TextWidget {
   private final Setting modeSetting;

   public TimeDisplayModule() {
      super(CounterStrings.strings[0x67fb & 0x67fb & (0x3f7b & 0x1b6b)], 0x621e & 0x198f);
      new Setting(this, LabelStrings.strings[~0x994 & 0x436d & (~0x5414 & ~0x4d94)]);
      Setting setting = new Setting(this, SharedStrings.strings[~0x4819 & ~0x6808 & (0x63f0 & 0x7bf5)]).setNumberValue(Integer.valueOf(0x440a & 0x362));
      String[] options = new String[~0x7f78 & 0x7014];
      options[~0x7cbf & 0x2408] = OptionStrings.strings[~0x1c4d & ~0x5c04 & (0x4be6 & ~0x4412)];
      options[1 & 0x49f3] = LabelStrings.strings[0x1ef7 & ~0x250a & (~0x988 & ~0x1108)];
      options[0x402a & ~0x4b28] = CounterStrings.strings[~0x4c83 & ~0x5c11 & (~0x6411 & 0x57ef)];
      options[0x5373 & 7] = CounterStrings.strings[0x53ed & 0x1ffd & (0x476f & 0x67ed)];
      // setOptions returns the setting itself, and that returned object is kept as the field.
      this.modeSetting = setting.setOptions(options);
      this.setEnabled((0x4189 & 0x2013) != 0);
      this.setPosition(new ElementPosition(Anchor.BOTTOM_RIGHT, 1.0595238F * 6.6067414F, 6.2F * -0.96774197F));
   }

   @Override
   public String getDisplayText() {
      return CounterStrings.strings[0x637f & 0x67ee & (~0x1401 & ~0x6c01)];
   }

   @Override
   public Object getValue() {
      // Any index outside 0 to 3 falls to the default and returns null.
      switch (this.modeSetting.getIntValue()) {
         case 0:
            return Client.textureRegistry.getCount();
         case 1:
            return Client.soundRegistry.getCount();
         case 2:
            // Concatenation makes this case a String, while the other cases return integer counts,
            // so callers can only rely on the result being an Object.
            return Client.textureRegistry.getCount() + ChatStrings.strings[0x45b8 & ~0x264e & (0x49bd & ~0x7646)] + Client.soundRegistry.getCount();
         case 3:
            return Math.max(Client.textureRegistry.getCount(), Client.soundRegistry.getCount());
         default:
            return null;
      }
   }
}
