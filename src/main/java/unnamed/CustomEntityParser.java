/*
 * Turns a player's JSON description into a CustomEntityList and fetches each layer's model, and
 * its texture when needed, over HTTP through the game's proxy. parse() reads an array of layer
 * objects. Each enabled entry must name a texture, from which the model path and image path are
 * built unless they are given explicitly. A layer whose model or image cannot be fetched or read
 * is logged and dropped, and the remaining layers still load.
 */
package unnamed;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

import javax.imageio.ImageIO;

public class CustomEntityParser {
	private final String sourceName;
	
	public CustomEntityParser(String sourceName) {
		this.sourceName = sourceName;
	}
	
	private CustomEntityLayer loadLayer(String modelPath) {
		String modelUrl = StringTable4.strings[0x39d] + modelPath;
		
		try {
			byte[] data = HttpClient.downloadVia(modelUrl,
					Minecraft.getMinecraft().getProxy());
			String modelStr = new String(data, StandardCharsets.US_ASCII);
			JsonObject object = (JsonObject) (new JsonParser()
					.parse(modelStr));
			return JsonModelParser.parseModel(object);
		} catch (Exception exception) {
			GameDisplay
					.logWarning((StringTable4.strings[0x39f])
							+ modelPath
							+ StringTableQ.strings[0x159]
							+ exception.getClass().getName()
							+ StringTableQ.strings[0x159]
							+ exception.getMessage());
			return null;
		}
	}
	
	public CustomEntityList parse(JsonElement data) {
		if (data == null) {
			// Thrown to the caller, where CustomEntityLoader catches and logs it; a root that is
			// not an object fails the cast below in the same way.
			throw new JsonParseException((StringTable4.strings[0x397]) + sourceName);
		}
		
		JsonObject obj = (JsonObject) data;
		CustomEntityList list = new CustomEntityList();
		JsonArray layersObj = (JsonArray) (obj.get(StringTable.strings[0]));
		// A missing layers array yields an empty list, which draws nothing even once enabled.
		if (layersObj == null) {
			return list;
		}
		
		for (int i = 0; i < layersObj.size(); ++i) {
			JsonObject layerObj = (JsonObject) (layersObj.get(i));
			// An entry is enabled unless its flag is explicitly false.
			boolean enabled = JsonUtil.getBoolean(layerObj,
					StringTable4.strings[0x398], true);
			if (enabled) {
				String textureName = JsonUtil.getString(layerObj,
						StringPool.strings[0x81]);
				if (textureName == null) {
					GameDisplay.logWarning((StringTable4.strings[0x399])
							+ sourceName);
				} else {
					String modelPath = JsonUtil.getString(layerObj,
							StringTable3.strings[0xaa]);
					if (modelPath == null) {
						modelPath = (StringTable.strings[0x2f])
								+ textureName
								+ (StringTable4.strings[0x39a]);
					}
					
					CustomEntityLayer layer = this.loadLayer(modelPath);
					if (layer != null) {
						// Layers that bind the player's own texture need no image download.
						if (!layer.usesEntityTexture()) {
							String imagePath = JsonUtil.getString(layerObj,
									StringTableQ.strings[0x1f]);
							if (imagePath == null) {
								imagePath = (StringTable.strings[0x2f])
										+ textureName
										+ (StringTable4.strings[0x39b])
										+ sourceName
										+ (StringTableQ.strings[0x134]);
							}
							
							BufferedImage image = this.loadImage(imagePath);
							// ImageIO.read returns null for data it cannot decode, and loadImage
							// returns null on an IOException; in either case the layer is skipped.
							if (image == null) {
								continue;
							}
							
							layer.setImage(image);
							layer.setTexturePath(new ResourceLocation(
									StringTable4.strings[0x39c],
									imagePath));
						}
						
						list.addEntity(layer);
					}
				}
			}
		}
		
		return list;
	}
	
	private BufferedImage loadImage(String imagePath) {
		String imageUrl = (StringTable4.strings[0x39d]) + imagePath;
		
		try {
			byte[] data = HttpClient.downloadVia(imageUrl,
					Minecraft.getMinecraft().getProxy());
			return ImageIO.read(new ByteArrayInputStream(data));
		} catch (IOException ioexception) {
			GameDisplay
					.logWarning((StringTable4.strings[0x39e])
							+ imagePath
							+ (StringTableQ.strings[0x159])
							+ ioexception.getClass().getName()
							+ (StringTableQ.strings[0x159])
							+ ioexception.getMessage());
			return null;
		}
	}
}
