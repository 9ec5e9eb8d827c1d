/*
 * Captures Map<String, RenderState> as a runtime Type so Gson can deserialize named render states.
 */
package unnamed;

import com.google.common.reflect.TypeToken;

import java.util.Map;

class ChannelStateMapType extends TypeToken<Map<String, RenderState>> {
    final ProfileDeserializer outer;

    ChannelStateMapType(ProfileDeserializer outer) {
        super();
        this.outer = outer;
    }
}
