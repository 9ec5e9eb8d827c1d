package unnamed;

/**
 * Sets the time of day of the client's world in the time packet's form: a negative time is held
 * still at its magnitude (World2.setWorldTime).
 */
public class WorldTimeHandler {
    public void apply(int time) {
        Minecraft mc = Minecraft.getMinecraft();
        if (mc.world != null) {
            mc.world.setWorldTime(time);
        }
    }
}
