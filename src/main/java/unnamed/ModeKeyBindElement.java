/*
 * A wider key tile that shows a hold or toggle label instead of a key name, reusing the parent's
 * press tracking, box and text drawing.
 */
package unnamed;

public class ModeKeyBindElement extends KeyBindElement {
  private KeyBindState mode;

  /**
   * Both mode setters return this for chaining; if neither runs, mode stays null and the non-hold
   * label and count are used.
   */
  public ModeKeyBindElement setHoldMode() {
    this.mode = KeyBindState.HOLD;
    return this;
  }

  @Override
  public float getWidth() {
    float base = super.getWidth();
    // Half as wide again plus one: a base of 20 gives 31.
    return base + (base / 2.0f) + 1;
  }

  public ModeKeyBindElement(RegistryEntry keyBinding, ToolbarPanel context) {
    super(keyBinding, context);
  }

  public ModeKeyBindElement setToggleMode() {
      this.mode = KeyBindState.TOGGLE;
    return this;
  }

  @Override
  public void render() {
    boolean pressed = this.updatePressState();
    float factor = Math.min(1.0F, (float) (System.currentTimeMillis() - pressStartTime) / context.itemPadding.getIntValue());
    float intensity = pressed ? factor : 1.0F - factor;
    this.drawBox(pressed, intensity * (0.96428573F * 0.8296296F));

    String label = mode == KeyBindState.HOLD ? StringTableQ.strings[647] : StringTableQ.strings[648];
    boolean tooltip = context.showTooltips.getBoolean();
    float labelX = (this.getWidth() - Minecraft.getMinecraft().fontRenderer.getStringWidth(label)) / 2.0f;
    // With tooltips on, the label moves up to leave room for a second line beneath it.
    float labelY = tooltip ? this.getHeight() / (1.5675676F * 3.189655F) : this.getHeight() / 2.0f - Minecraft.getMinecraft().fontRenderer.fontHeight / 2.0f;

    drawKeyText(label, labelX, labelY, pressed);

    if (tooltip) {
      GlStateCache.pushMatrix();
      float scale = 0.2580645F * 2.51875F;
      // Inside the scaled matrix, positions are divided by scale so the second line still centres
      // on the unscaled tile.
      GlStateCache.scale3f(scale, scale, 1.0F);
      float step = this.getHeight() / (71.0F * 0.07042254F);
      float bottomMargin = -step;
      // The count comes from the texture registry in hold mode and from the sound registry
      // otherwise.
      String detail = (mode == KeyBindState.HOLD ? Client.textureRegistry.getCount() : Client.soundRegistry.getCount()) + StringTableQ.strings[649];
      drawKeyText(detail, (this.getWidth() / scale - Minecraft.getMinecraft().fontRenderer.getStringWidth(detail)) / 2.0f, this.getHeight() / scale + bottomMargin - Minecraft.getMinecraft().fontRenderer.fontHeight, pressed);
      GlStateCache.popMatrix();
    }
  }

  @Override
  public float getHeight() {
    float base = super.getHeight();
    return base + (base / (7.7777777F * 0.64285713F));
  }
}
