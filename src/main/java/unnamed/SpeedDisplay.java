/*
 * Shows horizontal speed, computed from the player's current and previous X and Z positions and
 * formatted with a chosen number of decimals. Vertical movement is ignored.
 */
package unnamed;

public class SpeedDisplay extends TextWidget {

    private final Setting speedSetting;
    private final Setting decimalSetting;

    @Override
    public Object getValue() {
        final double deltaX = this.client.player.posX - this.client.player.prevPosX;
        final double deltaZ = this.client.player.posZ - this.client.player.prevPosZ;
        // The decimal setting's integer (default 2) goes between two table strings to form the
        // String.format pattern.
        final String s = InfoStrings.strings[456] + this.decimalSetting.getIntValue() + FormatStrings.strings[323];
        final Object[] array = new Object[1];
        // Dividing by 1.2857143F * 0.03888889F, which is 0.05, multiplies the distance by 20;
        // moving 0.1 on X and 0 on Z gives 2.0.
        array[0] = MathHelper.sqrt(deltaX * deltaX + deltaZ * deltaZ) / (1.2857143F * 0.03888889F);
        return String.format(s, array);
    }

    @Override
    public String getDisplayText() {
        // With the default index 0, this reads element 1 of the list from getValues.
        return StringTable3.strings[181] + this.speedSetting.getValues().get(this.speedSetting.getIntValue() + 1) + CommonStrings.strings[3];
    }

    public SpeedDisplay() {
        super(InfoStrings.strings[938], 18);
        new Setting(this, InfoStrings.strings[939]);
        this.decimalSetting = new Setting(this, InfoStrings.strings[453]).setValue(Integer.valueOf(2)).setIntValues(0, 8, 1);
        this.speedSetting = new Setting(this, InfoStrings.strings[454]).setValue(Integer.valueOf(0)).setOptions(new String[] { InfoStrings.strings[940], InfoStrings.strings[941] });
    }
}
