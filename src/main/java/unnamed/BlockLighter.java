/*
 * Computes ambient-occlusion factors and packed brightness values for the four corners of one
 * block face. It samples the four blocks around the face, the diagonal blocks between them, and a
 * center block. Each corner's value averages two edge samples, one diagonal and the center. When
 * the smooth flag and the face allow it, those four averages are mixed again per corner, using
 * products of the caller's vertex weights. Results go into two four-element arrays that each
 * renderFace call overwrites, so they must be read before the next call.
 */
package unnamed;

import java.util.BitSet;

public class BlockLighter {

	/**
	 * AO factor for each face corner, written by renderFace at the index given by the face's
	 * FaceCorners mapping.
	 */
	final float[] cornerBrightness = new float[4];
	/**
	 * Packed brightness for each face corner, in the same index order as cornerBrightness, with
	 * channels at bits 16-23 and 0-7.
	 */
	final int[] cornerColors = new int[4];
	
	// Zero samples fall back to the center value before the packed channels are averaged
	private int averageColor(int col1, int col2, int col3, int col4) {
		if (col1 == 0) {
			col1 = col4;
		}
		if (col2 == 0) {
			col2 = col4;
		}
		if (col3 == 0) {
			col3 = col4;
		}
		// Addition binds before the shift and the shift before the mask, so this is (sum >> 2) &
		// 0xFF00FF. Example: inputs 0x00400010, 0, 0x00800030, 0x00C00050 become 0x00400010,
		// 0x00C00050, 0x00800030, 0x00C00050, which sum to 0x02C000E0 and give 0x00B00038. The
		// mask clears the bits that the shift moved down from the upper channel into bits 14-15.
		return col1 + col2 + col3 + col4 >> 2 & 0xFF00FF;
	}

	// Weights both packed channels of the four colors and packs the results again
	private int blendColor(int col1, int col2, int col3, int col4, float br1, float br2, float br3, float br4) {
		// Each channel is truncated and masked to 8 bits, so a weighted sum above 255 wraps
		// instead of clamping. Example: four inputs of 0x00B00038 with weights of 0.25 each return
		// 0x00B00038.
		int r = (int) ((float) (col1 >> 16 & 0xFF) * br1 + (float) (col2 >> 16 & 0xFF) * br2
				+ (float) (col3 >> 16 & 0xFF) * br3 + (float) (col4 >> 16 & 0xFF) * br4) & 0xFF;
		int g = (int) ((float) (col1 & 0xFF) * br1 + (float) (col2 & 0xFF) * br2 + (float) (col3 & 0xFF) * br3
				+ (float) (col4 & 0xFF) * br4) & 0xFF;
		return r << 16 | g;
	}

	/**
	 * Reads world state only through access and writes only the two corner arrays. Flag bit 0
	 * samples around the block in front of the face instead of the block itself. Flag bit 1
	 * requests the weighted path, which runs only if the face info also marks the face as smooth.
	 */
	public void renderFace(IBlockAccess access, Block block, BlockPos pos, Direction facing, float[] vertexWeights, BitSet flags) {
		BlockPos offsetPos = flags.get(0) ? pos.offset(facing) : pos;
		FaceInfo faceInfo = FaceInfo.forFace(facing);
		// The four edge neighbours of the sampling position, in the order of the face's corner
		// offsets; each diagonal below combines offset 0 or 1 with offset 2 or 3.
		BlockPos[] corners = new BlockPos[] { offsetPos.offset(faceInfo.cornerOffsets[0]),
				offsetPos.offset(faceInfo.cornerOffsets[1]), offsetPos.offset(faceInfo.cornerOffsets[2]),
				offsetPos.offset(faceInfo.cornerOffsets[3]) };

		int light0 = block.getMixedBrightness(access, corners[0]);
		int light1 = block.getMixedBrightness(access, corners[1]);
		int light2 = block.getMixedBrightness(access, corners[2]);
		int light3 = block.getMixedBrightness(access, corners[3]);

		float ao0 = BlockRenderer.computeAoFactor(access.getBlockState(corners[0]).getBlock().getAoLightValue());
		float ao1 = BlockRenderer.computeAoFactor(access.getBlockState(corners[1]).getBlock().getAoLightValue());
		float ao2 = BlockRenderer.computeAoFactor(access.getBlockState(corners[2]).getBlock().getAoLightValue());
		float ao3 = BlockRenderer.computeAoFactor(access.getBlockState(corners[3]).getBlock().getAoLightValue());

		// These flags check the block one step further along facing from each edge neighbour, and
		// decide below whether each diagonal is sampled.
		boolean opaque0 = access.getBlockState(corners[0].offset(facing)).getBlock().isNormalCube();
		boolean opaque1 = access.getBlockState(corners[1].offset(facing)).getBlock().isNormalCube();
		boolean opaque2 = access.getBlockState(corners[2].offset(facing)).getBlock().isNormalCube();
		boolean opaque3 = access.getBlockState(corners[3].offset(facing)).getBlock().isNormalCube();

		// Diagonal neighbours are sampled only when one of the adjacent sides is not a normal cube
		float aoDiag02;
		int lightDiag02;
		// When both sides block, the diagonal reuses the corner's own values, so that corner then
		// counts twice in its average
		if (!opaque2 || !opaque0) {
			BlockPos offset = corners[0].offset(faceInfo.cornerOffsets[2]);
			aoDiag02 = BlockRenderer.computeAoFactor(access.getBlockState(offset).getBlock().getAoLightValue());
			lightDiag02 = block.getMixedBrightness(access, offset);
		} else {
			aoDiag02 = ao0;
			lightDiag02 = light0;
		}

		float aoDiag03;
		int lightDiag03;
		if (!opaque3 || !opaque0) {
			BlockPos offset = corners[0].offset(faceInfo.cornerOffsets[3]);
			aoDiag03 = BlockRenderer.computeAoFactor(access.getBlockState(offset).getBlock().getAoLightValue());
			lightDiag03 = block.getMixedBrightness(access, offset);
		} else {
			aoDiag03 = ao0;
			lightDiag03 = light0;
		}

		float aoDiag12;
		int lightDiag12;
		if (!opaque2 || !opaque1) {
			BlockPos offset = corners[1].offset(faceInfo.cornerOffsets[2]);
			aoDiag12 = BlockRenderer.computeAoFactor(access.getBlockState(offset).getBlock().getAoLightValue());
			lightDiag12 = block.getMixedBrightness(access, offset);
		} else {
			aoDiag12 = ao1;
			lightDiag12 = light1;
		}

		float aoDiag13;
		int lightDiag13;
		if (!opaque3 || !opaque1) {
			BlockPos offset = corners[1].offset(faceInfo.cornerOffsets[3]);
			aoDiag13 = BlockRenderer.computeAoFactor(access.getBlockState(offset).getBlock().getAoLightValue());
			lightDiag13 = block.getMixedBrightness(access, offset);
		} else {
			aoDiag13 = ao1;
			lightDiag13 = light1;
		}

		// The center brightness starts at the block's own position. It switches to the block in
		// front of the face when flag bit 0 is set or when that block is not an opaque cube.
		int lightCenter = block.getMixedBrightness(access, pos);

		if (flags.get(0) || !access.getBlockState(pos.offset(facing)).getBlock().isOpaqueCube()) {
			lightCenter = block.getMixedBrightness(access, pos.offset(facing));
		}

		// The center AO uses the corner origin: the block in front with flag bit 0, otherwise the
		// block itself. Unlike lightCenter, it never switches because of opacity alone.
		float aoCenter = BlockRenderer.computeAoFactor(flags.get(0) ? access.getBlockState(offsetPos).getBlock().getAoLightValue()
				: access.getBlockState(pos).getBlock().getAoLightValue());
		FaceCorners faceCorners = FaceCorners.forFace(facing);
		if (flags.get(1) && faceInfo.smooth) {
			// Each corner average pairs one edge from each axis with their diagonal and the
			// center. Corner 0 uses edges 3 and 0, corner 1 uses edges 2 and 0, corner 2 uses
			// edges 2 and 1, and corner 3 uses edges 3 and 1. Example: 0.2, 1.0, 1.0 and 1.0
			// average to 0.8.
			float avgAo0 = (ao3 + ao0 + aoDiag03 + aoCenter) * 0.25F;
			float avgAo1 = (ao2 + ao0 + aoDiag02 + aoCenter) * 0.25F;
			float avgAo2 = (ao2 + ao1 + aoDiag12 + aoCenter) * 0.25F;
			float avgAo3 = (ao3 + ao1 + aoDiag13 + aoCenter) * 0.25F;
			// Each weight is the product of two vertexWeights entries picked by the face info.
			// weightSetK supplies the four weights for output corner K, one per corner average, so
			// vertexWeights must cover every index the face info uses.
			float weight10 = vertexWeights[faceInfo.weightSet1[0].index] * vertexWeights[faceInfo.weightSet1[1].index];
			float weight11 = vertexWeights[faceInfo.weightSet1[2].index] * vertexWeights[faceInfo.weightSet1[3].index];
			float weight12 = vertexWeights[faceInfo.weightSet1[4].index] * vertexWeights[faceInfo.weightSet1[5].index];
			float weight13 = vertexWeights[faceInfo.weightSet1[6].index] * vertexWeights[faceInfo.weightSet1[7].index];
			float weight20 = vertexWeights[faceInfo.weightSet2[0].index] * vertexWeights[faceInfo.weightSet2[1].index];
			float weight21 = vertexWeights[faceInfo.weightSet2[2].index] * vertexWeights[faceInfo.weightSet2[3].index];
			float weight22 = vertexWeights[faceInfo.weightSet2[4].index] * vertexWeights[faceInfo.weightSet2[5].index];
			float weight23 = vertexWeights[faceInfo.weightSet2[6].index] * vertexWeights[faceInfo.weightSet2[7].index];
			float weight30 = vertexWeights[faceInfo.weightSet3[0].index] * vertexWeights[faceInfo.weightSet3[1].index];
			float weight31 = vertexWeights[faceInfo.weightSet3[2].index] * vertexWeights[faceInfo.weightSet3[3].index];
			float weight32 = vertexWeights[faceInfo.weightSet3[4].index] * vertexWeights[faceInfo.weightSet3[5].index];
			float weight33 = vertexWeights[faceInfo.weightSet3[6].index] * vertexWeights[faceInfo.weightSet3[7].index];
			float weight40 = vertexWeights[faceInfo.weightSet4[0].index] * vertexWeights[faceInfo.weightSet4[1].index];
			float weight41 = vertexWeights[faceInfo.weightSet4[2].index] * vertexWeights[faceInfo.weightSet4[3].index];
			float weight42 = vertexWeights[faceInfo.weightSet4[4].index] * vertexWeights[faceInfo.weightSet4[5].index];
			float weight43 = vertexWeights[faceInfo.weightSet4[6].index] * vertexWeights[faceInfo.weightSet4[7].index];
			// An output corner is the sum of the four averages times its weights; weights of 1, 0,
			// 0, 0 would copy avgAo0 unchanged.
			cornerBrightness[faceCorners.corner0] = avgAo0 * weight10 + avgAo1 * weight11 + avgAo2 * weight12 + avgAo3 * weight13;
			cornerBrightness[faceCorners.corner1] = avgAo0 * weight20 + avgAo1 * weight21 + avgAo2 * weight22 + avgAo3 * weight23;
			cornerBrightness[faceCorners.corner2] = avgAo0 * weight30 + avgAo1 * weight31 + avgAo2 * weight32 + avgAo3 * weight33;
			cornerBrightness[faceCorners.corner3] = avgAo0 * weight40 + avgAo1 * weight41 + avgAo2 * weight42 + avgAo3 * weight43;
			// Brightness averages use the same corner pairing as the AO averages and are blended
			// with the same weights, so AO and light stay matched per corner.
			int avgLight0 = this.averageColor(light3, light0, lightDiag03, lightCenter);
			int avgLight1 = this.averageColor(light2, light0, lightDiag02, lightCenter);
			int avgLight2 = this.averageColor(light2, light1, lightDiag12, lightCenter);
			int avgLight3 = this.averageColor(light3, light1, lightDiag13, lightCenter);
			cornerColors[faceCorners.corner0] = this.blendColor(avgLight0, avgLight1, avgLight2, avgLight3, weight10, weight11, weight12, weight13);
			cornerColors[faceCorners.corner1] = this.blendColor(avgLight0, avgLight1, avgLight2, avgLight3, weight20, weight21, weight22, weight23);
			cornerColors[faceCorners.corner2] = this.blendColor(avgLight0, avgLight1, avgLight2, avgLight3, weight30, weight31, weight32, weight33);
			cornerColors[faceCorners.corner3] = this.blendColor(avgLight0, avgLight1, avgLight2, avgLight3, weight40, weight41, weight42, weight43);
		} else {
			// Without the weighted path, each output corner takes its own average directly: avgAo0
			// goes to corner0, and so on.
			float avgAo0 = (ao3 + ao0 + aoDiag03 + aoCenter) * 0.25F;
			float avgAo1 = (ao2 + ao0 + aoDiag02 + aoCenter) * 0.25F;
			float avgAo2 = (ao2 + ao1 + aoDiag12 + aoCenter) * 0.25F;
			float avgAo3 = (ao3 + ao1 + aoDiag13 + aoCenter) * 0.25F;
			cornerColors[faceCorners.corner0] = this.averageColor(light3, light0, lightDiag03, lightCenter);
			cornerColors[faceCorners.corner1] = this.averageColor(light2, light0, lightDiag02, lightCenter);
			cornerColors[faceCorners.corner2] = this.averageColor(light2, light1, lightDiag12, lightCenter);
			cornerColors[faceCorners.corner3] = this.averageColor(light3, light1, lightDiag13, lightCenter);
			cornerBrightness[faceCorners.corner0] = avgAo0;
			cornerBrightness[faceCorners.corner1] = avgAo1;
			cornerBrightness[faceCorners.corner2] = avgAo2;
			cornerBrightness[faceCorners.corner3] = avgAo3;
		}
	}
	
}
