/*
 * Builds a fixed pseudo-random RGB texture of a given size and uploads it to OpenGL, one byte per
 * channel from an integer hash of the pixel position and channel number. The texture id is
 * generated when the object is created, so construction must happen where GL calls are allowed;
 * destroy deletes it and leaves the id at 0.
 */
package unnamed;

import java.nio.ByteBuffer;

import org.lwjgl.BufferUtils;
import org.lwjgl.opengl.GL11;

public class NoiseTexture {
  public final int maxLevel;
  public int textureId = GL11.glGenTextures();

  private byte noiseByte(final int n, final int n2, final int n3) {
    // For pixel (0,0) the hashes of 0 are 0, so channel k gives -k and the bytes are -1, -2, -3.
    // The remainder keeps values between -127 and 127.
    return (byte) (hashStep((hashStep(n) + hashStep(n2 * 19)) * hashStep(n3 * 23) - n3) % 128);
  }

  public int getTextureId() {
    return this.textureId;
  }

  public NoiseTexture(final int n, final int n2) {
    maxLevel = 15;
    final byte[] generateBytes = this.generateBytes(n, n2);
    final ByteBuffer byteBuffer = BufferUtils.createByteBuffer(generateBytes.length);
    byteBuffer.put(generateBytes);
    byteBuffer.flip();
    // The texture is bound only for the upload and parameter calls and unbound again, so no
    // binding leaks to later drawing.
    GlStateCache.bindTextureId(textureId);
    GL11.glTexImage2D(3553, 0, 6407, n, n2, 0, 6407, 5121, byteBuffer);
    GL11.glTexParameteri(3553, 10242, 10497);
    GL11.glTexParameteri(3553, 10243, 10497);
    GL11.glTexParameteri(3553, 10240, 9729);
    GL11.glTexParameteri(3553, 10241, 9729);
    GlStateCache.bindTextureId(0);
  }

  // Three bytes (one per colour channel) for each pixel, row by row
  private byte[] generateBytes(final int n, final int n2) {
    final byte[] array = new byte[n * n2 * 3];
    int n3 = 0;
    for (int i = 0; i < n2; ++i) {
      for (int j = 0; j < n; ++j) {
        for (int k = 1; k < 4; ++k) {
          array[n3++] = this.noiseByte(j, i, k);
        }
      }
    }
    return array;
  }

  // Xorshift-style integer hash
  private int hashStep(final int n) {
    final int n2 = n ^ n << 13;
    final int n3 = n2 ^ n2 >> 17;
    return n3 ^ n3 << 5;
  }

  public void destroy() {
    GlStateCache.deleteTexture(textureId);
    // Zeroed so getTextureId no longer returns the deleted id.
    textureId = 0;
  }
}
