package unnamed;

/**
 * Draws the first-person hand for one frame; RenderPasses.renderOverlay runs it once for the
 * shader hand pass and once for the normal pass.
 */
public interface HandRenderer
{
    void render(float partialTicks);
}
