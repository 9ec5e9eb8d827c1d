/*
 * Mutable RGBA value with public components that GlStateCache writes in place. The no-argument
 * form is opaque white, which is also the colour the cache starts from.
 */
package unnamed;

class Color4f {

    public float red;
    public float green;
    public float blue;
    public float alpha;

    public Color4f(final float redIn, final float greenIn, final float blueIn, final float alphaIn) {
        this.red = 1.0f;
        this.green = 1.0f;
        this.blue = 1.0f;
        this.alpha = 1.0f;
        this.red = redIn;
        this.green = greenIn;
        this.blue = blueIn;
        this.alpha = alphaIn;
    }

    public Color4f() {
        this.red = 1.0f;
        this.green = 1.0f;
        this.blue = 1.0f;
        this.alpha = 1.0f;
    }
}
