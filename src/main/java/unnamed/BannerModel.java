package unnamed;

/**
 * A banner: a tall cloth board hanging from a cross bar, on a pole for a standing banner. The
 * renderer hides the pole on walls and swings the board.
 */
public class BannerModel extends ModelBase {
    public ModelRenderer board;
    public ModelRenderer pole;
    public ModelRenderer bar;

    public BannerModel() {
        this.textureWidth = 64;
        this.textureHeight = 64;
        this.board = new ModelRenderer(this, 0, 0);
        this.board.addBox(-8.0F, 0.0F, -2.0F, 16, 32, 1, 0.0F);
        this.pole = new ModelRenderer(this, 40, 0);
        this.pole.addBox(-1.0F, -24.0F, -1.0F, 2, 36, 2, 0.0F);
        this.bar = new ModelRenderer(this, 0, 34);
        this.bar.addBox(-8.0F, -26.0F, -1.0F, 16, 2, 2, 0.0F);
    }

    /**
     * Draws the board hanging from the bar, then the pole and bar.
     */
    public void renderBoard() {
        this.board.rotationPointY = -26.0F;
        this.board.render(0.0625F);
        this.pole.render(0.0625F);
        this.bar.render(0.0625F);
    }
}
