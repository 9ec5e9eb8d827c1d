/*
 * Bakes one block-model face into a packed int array of four vertices and wraps it in a BakedQuad.
 * bakeQuad converts the element's 0–16 corners to 0–1 bounds and builds each vertex through
 * bakeVertex: corner lookup, element rotation, model rotation, shade colour and texture
 * coordinates. It then derives the face direction from the resulting positions. Every method takes
 * the per-vertex stride as the array length divided by four and reads position at offsets 0–2,
 * colour at 3 and U/V at 4–5. UV recomputation and corner snapping run only once the array is
 * complete, because both read back the positions already written.
 */
package unnamed;

import org.lwjgl.util.vector.Matrix4f;
import org.lwjgl.util.vector.Vector3f;
import org.lwjgl.util.vector.Vector4f;

public class BakedQuadBuilder
{

    /**
     * Extra scale for a 45-degree element rotation: 1/cos(45°) − 1 ≈ 0.4142. Once applyRotation
     * adds 1, the two perpendicular axes stretch by about 1.4142.
     */
    private static final float DIAGONAL_SCALE_45 = 1f / (float) Math.cos((Math.PI / 4d)) - 1f;
  /**
   * The same for 22.5 degrees, given here as π/8 radians: 1/cos(22.5°) − 1 ≈ 0.0824.
   */
  private static final float DIAGONAL_SCALE_22 = 1f / (float) Math.cos(0.39269909262657166) - 1f;

    /**
     * Without shaders the brightness is fixed at 0.5 for down, 0.8 for north/south and 0.6 for
     * east/west. With shaders those three come from FormatText, and up or any other value stays
     * 1.0.
     */
    private float getShade(Direction facing) {
            switch (facing)
            {
                case DOWN:
                    return GameDisplay.useShaders() ? FormatText.shadeDown : 0.5F;
                case UP:
                    return 1.0F;
                case NORTH:
                case SOUTH:
                    return GameDisplay.useShaders() ? FormatText.shadeNorthSouth : 0.8F;
                case WEST:
                case EAST:
                    return GameDisplay.useShaders() ? FormatText.shadeEastWest : 0.6F;
                default:
                    return 1.0F;
            }
    }

    /**
     * vertex picks the destination slot, which the model transform may have remapped, while
     * uvIndex picks which UV corner to sample, so positions and texture coordinates can end up in
     * different orders. With a 28-int array the stride is 7, so vertex 2 starts at index 14.
     */
    private void putVertex(int[] data, int vertex, int uvIndex, Vector3f position, int color, AtlasSprite sprite, BlockFaceUv uv)
    {
      int baseIndex = vertex * (data.length / 4);
      data[baseIndex] = Float.floatToRawIntBits(position.x);
      data[baseIndex + 1] = Float.floatToRawIntBits(position.y);
      data[baseIndex + 2] = Float.floatToRawIntBits(position.z);
      data[baseIndex + 3] = color;
      data[baseIndex + 4] = Float.floatToRawIntBits(sprite.getInterpolatedU(uv.getU(uvIndex)));
      data[baseIndex + 4 + 1] = Float.floatToRawIntBits(sprite.interpolateV(uv.getV(uvIndex)));
    }

    /**
     * Recomputes texture coordinates for all four vertices from their final positions, so the
     * positions must already be written; bakeQuad calls it only when scale is set.
     */
    public void putVertices(int[] data, Direction facing, BlockFaceUv uv, AtlasSprite sprite)
    {
        for (int i = 0; i < 4; ++i)
        {
            this.putVertexUvs(i, data, facing, uv, sprite);
        }
    }

    /**
     * Rotates position in place about the block centre (0.5, 0.5, 0.5) by the Rotation's matrix at
     * unit scale. It then returns the slot that transform.evaluate assigns to the vertex index.
     * The transform is checked against IDENTITY by reference; if it matches, the position is
     * untouched and the index comes back as given.
     */
    public int applyLighting(Vector3f position, Direction facing, int vertices, ModelTransform transform, boolean scale)
    {
        if (transform == Rotation.IDENTITY)
            return vertices;
      Rotation transformRotation = (Rotation)transform;
      transformVertex(position, new Vector3f(0.5F, 0.5F, 0.5F), transformRotation.getMatrix(), new Vector3f(1.0F, 1.0F, 1.0F));
      return transform.evaluate(facing, vertices);
    }

    /**
     * The direction stored in the quad is recomputed from the baked positions rather than taken
     * from facing, since rotations can turn the face. With scale set, UVs are rebuilt from
     * positions. With no element rotation, positions are snapped to the box corners. Both steps
     * use the recomputed direction.
     */
    public BakedQuad bakeQuad(Vector3f start, Vector3f end, BlockFace faceSettings, AtlasSprite sprite, Direction facing, Rotation modelFace, BlockPartRotation rotationOfFace, boolean scale, boolean shade)
    {
		float[] vertexBounds = this.toBounds(start, end);
		int[] vertexData = buildVertexData(faceSettings, sprite, facing, vertexBounds, modelFace, rotationOfFace, scale, shade);
        Direction enumfacing = getFacing(vertexData);

        if (scale)
        {
            this.putVertices(vertexData, enumfacing, faceSettings.uv, sprite);
        }

        // Only unrotated elements are snapped: fixUvs moves every corner onto the axis-aligned
        // bounding box, which would flatten a rotated element's shape.
        if (rotationOfFace == null)
        {
            this.fixUvs(vertexData, enumfacing);
        }

        return new BakedQuad(vertexData, faceSettings.tintIndex, enumfacing, sprite);
    }

    /**
     * Picks this corner's x, y and z from the six-entry bounds using the FaceVertexOrder triplet.
     * It rotates the corner by the element rotation, then by the model transform, and writes it to
     * the slot the transform returns. Shade uses the direction after the model rotation, so a face
     * turned to point up gets the up brightness. Without shade the colour is -1, the same value
     * packLightColor gives for a shade of 1.0.
     */
    private void bakeVertex(int[] vertData, int vertData_offset, Direction enumfacing, BlockFace blockpart_face, float[] afloat, AtlasSprite textureatlassprite, ModelTransform modelrotation, BlockPartRotation rotation, boolean rescale, boolean shade)
    {
        Direction enumfacing1 = modelrotation.transform(enumfacing);
        int i = shade ? this.packLightColor(enumfacing1) : -1;
        IntTriplet cornerIndices = FaceVertexOrder.forFacing(enumfacing).getVertex(vertData_offset);
        Vector3f vector3f = new Vector3f(afloat[cornerIndices.partA], afloat[cornerIndices.partB], afloat[cornerIndices.partC]);
        // The element rotation turns around the element's own origin, which is given in unrotated
        // coordinates, so it has to run before the model transform moves the corner.
        this.applyRotation(vector3f, rotation);
        int j = this.applyLighting(vector3f, enumfacing, vertData_offset, modelrotation, rescale);
        this.putVertex(vertData, j, vertData_offset, vector3f, i, textureatlassprite, blockpart_face.uv);
    }

    /**
     * Packs the brightness into a grey colour with full alpha. A shade of 0.5 gives 127 (0x7F) per
     * channel, so 0xFF7F7F7F. The clamp keeps shader-supplied values within 0–255.
     */
    private int packLightColor(Direction facing)
    {
        int part = MathHelper.clamp((int) (this.getShade(facing) * 255.0F), 0, 255);
        return 0xFF000000 | part << 16 | part << 8 | part;
    }

    private Matrix4f newIdentityMatrix() {
        Matrix4f matrix4f = new Matrix4f();
        matrix4f.setIdentity();
        return matrix4f;
    }

    /**
     * Every reader derives the stride from the array length, so choosing 28 or 56 ints needs no
     * other bookkeeping.
     */
    private int[] buildVertexData(BlockFace face, AtlasSprite sprite, Direction facing, float[] bounds, ModelTransform transform, BlockPartRotation partRotation, boolean scale, boolean shade)
    {
            // the shader vertex format uses twice as many ints per quad
            int[] buildData = new int[GameDisplay.useShaders() ? 56 : 28];

        for (int i = 0; i < 4; ++i)
        {
            this.bakeVertex(buildData, i, facing, face, bounds, sprite, transform, partRotation, scale, shade);
        }

        return buildData;
    }
    /**
     * Takes the normal (v2 − v1) × (v0 − v1) from the first three vertices, normalises it, and
     * picks the direction with the largest non-negative dot product; a normal of (0, 1, 0) scores
     * 1 for UP. If the best score is below 0.719, a side direction falls back to NORTH and
     * anything else, including no match, to UP. A zero-area triangle divides by zero, gives NaN,
     * matches nothing and so returns UP.
     */
    public static Direction getFacing(int[] data)
    {
      int i = data.length / 4;
      int j = i * 2;
        Vector3f vector3f = new Vector3f(Float.intBitsToFloat(data[0]), Float.intBitsToFloat(data[0 + 1]), Float.intBitsToFloat(data[0 + 2]));
        Vector3f vector3f1 = new Vector3f(Float.intBitsToFloat(data[i]), Float.intBitsToFloat(data[i + 1]), Float.intBitsToFloat(data[i + 2]));
        Vector3f vector3f2 = new Vector3f(Float.intBitsToFloat(data[j]), Float.intBitsToFloat(data[j + 1]), Float.intBitsToFloat(data[j + 2]));
        Vector3f vector3f3 = new Vector3f();
        Vector3f vector3f4 = new Vector3f();
        Vector3f vector3f5 = new Vector3f();
        Vector3f.sub(vector3f, vector3f1, vector3f3);
        Vector3f.sub(vector3f2, vector3f1, vector3f4);
        Vector3f.cross(vector3f4, vector3f3, vector3f5);
        float f = (float) Math.sqrt(vector3f5.x * vector3f5.x + vector3f5.y * vector3f5.y + vector3f5.z * vector3f5.z);
        vector3f5.x /= f;
        vector3f5.y /= f;
        vector3f5.z /= f;
        Direction enumfacing = null;
        float f1 = 0.0F;

        for (Direction enumfacing1 : Direction.values())
        {
            Vec3i vec3i = enumfacing1.getVector();
            Vector3f vector3f6 = new Vector3f(vec3i.getX(), vec3i.getY(), vec3i.getZ());
            float f2 = Vector3f.dot(vector3f5, vector3f6);

            // The comparison is strict, so on a tie the direction that comes earlier in values()
            // order is kept.
            if (f2 >= 0.0F && f2 > f1)
            {
                f1 = f2;
                enumfacing = enumfacing1;
            }
        }

        if (f1 < 0.719F)
        {
            if (enumfacing == Direction.EAST || enumfacing == Direction.WEST || enumfacing == Direction.SOUTH || enumfacing == Direction.NORTH)
                return Direction.NORTH;
            return Direction.UP;
        }
        return enumfacing;
    }

    /**
     * Snaps the four positions to the corners of their axis-aligned bounding box, in the order
     * FaceVertexOrder gives for facing. Each new corner takes the U and V of the original vertex
     * lying within epsilon of it. A corner that matches no original vertex keeps whatever UV was
     * already in its slot. The method reads from a copy because data is overwritten while the
     * original positions are still needed.
     */
    private void fixUvs(int[] data, Direction facing)
    {
        int[] unfixedData = new int[data.length];
        System.arraycopy(data, 0, unfixedData, 0, data.length);
        // Six slots indexed as in toBounds. Minima start at 999 and maxima at -999, so for
        // coordinates within ±999 the first vertex replaces all of them.
        float[] afloat = new float[Direction.values().length];
      afloat[RenderTypeIds.westIndex] = 999.0F;
      afloat[RenderTypeIds.downIndex] = 999.0F;
      afloat[RenderTypeIds.northIndex] = 999.0F;
      afloat[RenderTypeIds.eastIndex] = -999.0F;
      afloat[RenderTypeIds.upIndex] = -999.0F;
      afloat[RenderTypeIds.southIndex] = -999.0F;

      int length = data.length / 4;

      for (int i = 0; i < 4; ++i)
        {
            int baseIndex = length * i;
            float x = Float.intBitsToFloat(unfixedData[baseIndex]);
            float y = Float.intBitsToFloat(unfixedData[baseIndex + 1]);
            float z = Float.intBitsToFloat(unfixedData[baseIndex + 2]);
            if (x < afloat[RenderTypeIds.westIndex])
            {
                afloat[RenderTypeIds.westIndex] = x;
            }

            if (y < afloat[RenderTypeIds.downIndex])
            {
                afloat[RenderTypeIds.downIndex] = y;
            }

            if (z < afloat[RenderTypeIds.northIndex])
            {
                afloat[RenderTypeIds.northIndex] = z;
            }

            if (x > afloat[RenderTypeIds.eastIndex])
            {
                afloat[RenderTypeIds.eastIndex] = x;
            }

            if (y > afloat[RenderTypeIds.upIndex])
            {
                afloat[RenderTypeIds.upIndex] = y;
            }

            if (z > afloat[RenderTypeIds.southIndex])
            {
                afloat[RenderTypeIds.southIndex] = z;
            }
        }

        FaceVertexOrder indicies = FaceVertexOrder.forFacing(facing);

        for (int k = 0; k < 4; ++k)
        {
            int baseIndex = length * k;
            IntTriplet corner = indicies.getVertex(k);
            float x = afloat[corner.partA];
            float y = afloat[corner.partB];
            float z = afloat[corner.partC];
            data[baseIndex] = Float.floatToRawIntBits(x);
            data[baseIndex + 1] = Float.floatToRawIntBits(y);
            data[baseIndex + 2] = Float.floatToRawIntBits(z);

            for (int vertex = 0; vertex < 4; ++vertex)
            {
                int i2 = length * vertex;
                float x2 = Float.intBitsToFloat(unfixedData[i2]);
                float y2 = Float.intBitsToFloat(unfixedData[i2 + 1]);
                float z2 = Float.intBitsToFloat(unfixedData[i2 + 2]);
                // If several original vertices match, the last one's UV wins.
                if (MathHelper.epsilonEquals(x, x2) && MathHelper.epsilonEquals(y, y2) && MathHelper.epsilonEquals(z, z2))
                {
                    data[baseIndex + 4] = unfixedData[i2 + 4];
                    data[baseIndex + 4 + 1] = unfixedData[i2 + 4 + 1];
                }
            }
        }
    }

    /**
     * Makes position relative to origin, applies the matrix with w = 1, scales the rotated offset
     * per axis, then adds origin back. The change is written into position.
     */
    private void transformVertex(Vector3f position, Vector3f origin, Matrix4f matrix, Vector3f scale) {
            Vector4f vector4f = new Vector4f(position.x - origin.x, position.y - origin.y, position.z - origin.z, 1.0F);
            Matrix4f.transform(matrix, vector4f, vector4f);
            vector4f.x *= scale.x;
            vector4f.y *= scale.y;
            vector4f.z *= scale.z;
            position.set(vector4f.x + origin.x, vector4f.y + origin.y, vector4f.z + origin.z);
    }

    /**
     * Converts 0–16 model units to 0–1 and files them by direction. start fills the
     * west/down/north minima and end the east/up/south maxima; start (4, 0, 4) gives 0.25, 0 and
     * 0.25.
     */
    private float[] toBounds(Vector3f start, Vector3f end) {
            float[] afloat = new float[Direction.values().length];
            afloat[RenderTypeIds.westIndex] = start.x / 16.0F;
            afloat[RenderTypeIds.downIndex] = start.y / 16.0F;
            afloat[RenderTypeIds.northIndex] = start.z / 16.0F;
            afloat[RenderTypeIds.eastIndex] = end.x / 16.0F;
            afloat[RenderTypeIds.upIndex] = end.y / 16.0F;
            afloat[RenderTypeIds.southIndex] = end.z / 16.0F;
        return afloat;
    }

    /**
     * Projects this vertex's position onto the face plane in 0–16 units, flipping axes according
     * to the direction. The result goes to the slot chosen by uv.unrotateIndex(vertex), so a UV
     * rotation changes which vertex receives it. Only U and V are written.
     */
    private void putVertexUvs(int vertex, int[] data, Direction facing, BlockFaceUv uv, AtlasSprite sprite)
    {
      int length = data.length / 4;
      int i = length * vertex;
      float f = Float.intBitsToFloat(data[i]);
      float f1 = Float.intBitsToFloat(data[i + 1]);
      float f2 = Float.intBitsToFloat(data[i + 2]);

      // Coordinates well outside the block wrap into 0–1 by subtracting the floor: 1.25 becomes
      // 0.25 and -0.5 becomes 0.5. Values in [-0.1, 1.1) are kept, so an edge at exactly 1.0 is
      // not wrapped to 0.
      if (f < -0.1F || f >= 1.1F)
        {
            f -= (float) MathHelper.floor(f);
        }

        if (f1 < -0.1F || f1 >= 1.1F)
        {
            f1 -= (float) MathHelper.floor(f1);
        }

        if (f2 < -0.1F || f2 >= 1.1F)
        {
            f2 -= (float) MathHelper.floor(f2);
        }

        float f3 = 0.0F;
        float f4 = 0.0F;

        switch (facing)
        {
            case DOWN:
                f3 = f * 16.0F;
                // On DOWN, x = 0.25 and z = 0.75 give U = 4 and V = 4.
                f4 = (1.0F - f2) * 16.0F;
                break;
            case UP:
                f3 = f * 16.0F;
                f4 = f2 * 16.0F;
                break;
            case NORTH:
                f3 = (1.0F - f) * 16.0F;
                f4 = (1.0F - f1) * 16.0F;
                break;
            case SOUTH:
                f3 = f * 16.0F;
                f4 = (1.0F - f1) * 16.0F;
                break;
            case WEST:
                f3 = f2 * 16.0F;
                f4 = (1.0F - f1) * 16.0F;
                break;
            case EAST:
                f3 = (1.0F - f2) * 16.0F;
                f4 = (1.0F - f1) * 16.0F;
        }

      int j = uv.unrotateIndex(vertex) * length;
      data[j + 4] = Float.floatToRawIntBits(sprite.getInterpolatedU(f3));
      data[j + 4 + 1] = Float.floatToRawIntBits(sprite.interpolateV(f4));
    }

    /**
     * Rotates position about the element origin by angle degrees (0.017453292 is π/180); a null
     * rotation leaves it alone. The scale vector starts at 1 on the two axes perpendicular to the
     * rotation axis and 0 on that axis. With rescale the perpendicular axes become 1 + factor
     * while the rotation axis stays 1; without rescale all three axes are 1.
     */
    private void applyRotation(Vector3f position, BlockPartRotation rotation)
    {
      if (rotation != null)
        {
            Matrix4f matrix4f = this.newIdentityMatrix();
            Vector3f vector3f1 = new Vector3f();

            switch (rotation.axis)
            {
                case X:
                    Matrix4f.rotate(rotation.angle * 0.017453292F, new Vector3f(1.0F, 0.0F, 0.0F), matrix4f, matrix4f);
                    vector3f1.set(0.0F, 1.0F, 1.0F);
                    break;
                case Y:
                    Matrix4f.rotate(rotation.angle * 0.017453292F, new Vector3f(0.0F, 1.0F, 0.0F), matrix4f, matrix4f);
                    vector3f1.set(1.0F, 0.0F, 1.0F);
                    break;
                case Z:
                    Matrix4f.rotate(rotation.angle * 0.017453292F, new Vector3f(0.0F, 0.0F, 1.0F), matrix4f, matrix4f);
                    vector3f1.set(1.0F, 1.0F, 0.0F);
            }

            if (rotation.rescale)
            {
                // Only exactly ±22.5 uses the smaller factor, and every other angle, 0 included,
                // gets the 45-degree one. X at 45 degrees scales by (1, 1.4142, 1.4142).
                if (Math.abs(rotation.angle) == 22.5F)
                {
                    vector3f1.scale(DIAGONAL_SCALE_22);
                }
                else
                {
                    vector3f1.scale(DIAGONAL_SCALE_45);
                }

                Vector3f.add(vector3f1, new Vector3f(1.0F, 1.0F, 1.0F), vector3f1);
            }
            else
            {
                vector3f1.set(1.0F, 1.0F, 1.0F);
            }

            this.transformVertex(position, new Vector3f(rotation.origin), matrix4f, vector3f1);
        }
    }
}
