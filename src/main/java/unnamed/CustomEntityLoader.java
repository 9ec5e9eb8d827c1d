/*
 * Receives a player's downloaded JSON, parses it with CustomEntityParser, enables the resulting
 * list and stores it in CustomEntityCache in place of the disabled placeholder.
 */
package unnamed;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;

public class CustomEntityLoader implements EntryWriter {
	private final String sourceName;
	
	public CustomEntityLoader(String sourceName) {
		this.sourceName = sourceName;
	}
	
	@Override
	public void write(String url, byte[] data) {
		// Null data, or any exception while parsing, leaves the placeholder list disabled; an
		// exception is only logged together with the url.
		if (data != null) {
			try {
				String text = new String(data, StandardCharsets.US_ASCII);
				JsonElement element = (new JsonParser()).parse(text);
				CustomEntityParser entityParser = new CustomEntityParser(
						sourceName);
				CustomEntityList entityList = entityParser.parse(element);
				if (entityList != null) {
					entityList.setEnabled(true);
					CustomEntityCache.put(sourceName, entityList);
				}
			} catch (Exception exception) {
				GameDisplay.logInfo((StringPool.strings[0x6a])
								+ url
								+ (StringTableQ.strings[0xcb])
								+ exception.getClass().getName()
								+ (StringTableQ.strings[0x159])
								+ exception.getMessage());
			}
		}
	}
}
