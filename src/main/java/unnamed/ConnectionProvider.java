/*
 * Opens a client connection to a local service over numbered endpoints 0–9. For each endpoint,
 * connect builds an OS-specific transport (FileStore or UnixSocketConnection), sends a HANDSHAKE
 * carrying protocol 1 and the asset id, and reads the reply's Extension type and PlayerRecord. It
 * keeps the first endpoint matching the preferred type. Other endpoints are parked by type for a
 * fallback, and unused ones are closed. sendRequest tags every message with a fresh random id and
 * files any callback under that id in the cache map the caller supplies.
 */
package unnamed;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public abstract class ConnectionProvider {
    /**
     * These four environment variables are tried in order to find the base of the endpoint name.
     */
    private static final String[] environmentKeys = new String[4];
    private static final int protocolVersion = 1;
    CommandListener listener;
    private Extension type;
    final Connection key;
    public PlayerRecord info;
    ConnectionState state;
    /**
     * This map goes from request id to callback. It comes from the caller and is passed to every
     * candidate transport.
     */
    private final HashMap<String,CallbackPair> cache;
    static {
        environmentKeys[0] = StringTable5.strings[439];
        environmentKeys[1] = StringTable5.strings[440];
        environmentKeys[2] = StringTable5.strings[441];
        environmentKeys[3] = StringTable5.strings[442];
    }
    private static String resolveName(final int pipeIndex) {
        // When a system property contains a marker string, the name is a fixed prefix plus the
        // index and the environment lookup is skipped.
        if (System.getProperty(StringTableQ.strings[276]).contains(StringTable5.strings[435])) return StringTable5.strings[436] + pipeIndex;
        String envName = null;
        // The first variable that is set wins; if none is set, a fixed fallback base is used.
        for (final String key : ConnectionProvider.environmentKeys) {
            envName = System.getenv(key);
            if (envName != null) {
                break;
            }
        }
        if (envName == null) {
            envName = StringTable5.strings[437];
        }
        return envName + StringTable5.strings[438] + pipeIndex;
    }
    private static ConnectionProvider createCandidate(final Connection key, final HashMap<String, CallbackPair> cache, final String address) {
        // An unrecognised OS name throws a RuntimeException naming the OS. An IOException from the
        // socket transport is wrapped in a RuntimeException.
        final String osName = System.getProperty(StringTableQ.strings[276]).toLowerCase();
        if (osName.contains(ShaderStringTable.strings[486])) {
            return new FileStore(key, cache, address);
        }
        else if (osName.contains(ShaderStringTable.strings[490]) || osName.contains(ShaderStringTable.strings[487])) {
            try {
                return new UnixSocketConnection(key, cache, address);
            }
            catch (IOException ex){
                throw new RuntimeException(ex);
            }
        }
        else {
            throw new RuntimeException(StringTable5.strings[434] + osName);
        }
    }
    public void setState(final ConnectionState state) {
        this.state = state;
    }
    private static String randomId() {
        return UUID.randomUUID().toString();
    }
    public static ConnectionProvider connect(final Connection key, final long assetId, final HashMap<String, CallbackPair> cache, final Extension... types) {
        try {
            Extension[] extTypes;
            // A null or empty preference list means any type is accepted.
            if (types == null || types.length == 0) {
                extTypes = new Extension[1];
                extTypes[0] = Extension.ANY;
            }
            else {
                extTypes = types;
            }
            ConnectionProvider candidate = null;
            // This array is indexed by Extension ordinal and holds parked candidates; the ANY slot
            // always holds the most recently parked one.
            final ConnectionProvider[] candidates = new ConnectionProvider[Extension.values().length];
            // Probe the numbered endpoints until one matches the preferred type
            for (int i = 0; i < 10; ++i) {
                try {
                    candidate = createCandidate(key, cache, resolveName(i));
                    final JsonObject infoRequest = new JsonObject();
                    infoRequest.addProperty(StringTable6.strings[319], 1);
                    infoRequest.addProperty(ShaderStringTable.strings[511], Long.toString(assetId));
                    // A null callback means no cache entry is kept for the handshake.
                    candidate.sendRequest(MessageType.HANDSHAKE, infoRequest, null);
                    final Message infoResponse = candidate.read();
                    candidate.type = Extension.fromName(infoResponse.getJson().get(ShaderStringTable.strings[435]).getAsJsonObject().get(StringTable5.strings[432]).getAsJsonObject().get(StringTable5.strings[433]).getAsString());
                    final JsonObject infoJson = (JsonObject)infoResponse.getJson().get(ShaderStringTable.strings[435]);
                    final JsonObject infoInnerJson = (JsonObject)infoJson.get(ShaderStringTable.strings[439]);
                    // The last field may be JSON null, which is stored as a null string.
                    candidate.info = new PlayerRecord(infoInnerJson.get(ShaderStringTable.strings[440]).getAsString(), infoInnerJson.get(ShaderStringTable.strings[441]).getAsString(), Long.parseLong(infoInnerJson.get(StringTableQ.strings[198]).getAsString()), infoInnerJson.get(ShaderStringTable.strings[442]).isJsonNull() ? null : infoInnerJson.get(ShaderStringTable.strings[442]).getAsString());
                    // A candidate left non-null ends the loop and is the one returned.
                    if (candidate.type == extTypes[0]) {
                        break;
                    }
                    if (Extension.ANY == extTypes[0]) {
                        break;
                    }
                    // The candidate is parked in its type slot and in the ANY slot. It is then
                    // cleared so probing continues. A displaced holder is closed only if no slot
                    // still refers to it.
                    final ConnectionProvider previous = candidates[candidate.type.ordinal()];
                    candidates[candidate.type.ordinal()] = candidate;
                    candidates[Extension.ANY.ordinal()] = candidate;
                    // The type is cleared here and restored by the fallback if this candidate is
                    // chosen.
                    candidate.type = null;
                    candidate = null;
                    // A candidate of unknown type replaces only the ANY slot, whose earlier
                    // holder may still be kept in its own type slot.
                    if (previous != null && !Arrays.asList(candidates).contains(previous)) {
                        previous.close();
                    }
                }
                catch (Exception ignored) {
                    // Any failure, such as an unknown OS, an unreachable endpoint or a malformed
                    // reply, closes the candidate and moves to the next index.
                    if (candidate != null) {
                        // A failed close must not stop the probe of the next index.
                        try {
                            candidate.close();
                        }
                        catch (Exception closeFailed) {
                        }
                    }
                    candidate = null;
                }
            }
            if (candidate == null) {
                // The first preference was never matched above, so fall back to the remaining ones
                for (int i2 = 1; i2 < extTypes.length; ++i2) {
                    final Extension type = extTypes[i2];
                    if (candidates[type.ordinal()] == null) {
                        continue;
                    }
                    candidate = candidates[type.ordinal()];
                    candidates[type.ordinal()] = null;
                    if (type == Extension.ANY) {
                        for (int j = 0; j < candidates.length; ++j) {
                            if (candidates[j] == candidate) {
                                candidate.type = Extension.values()[j];
                                candidates[j] = null;
                            }
                        }
                    }
                    else {
                        candidate.type = type;
                    }
                    break;
                }
                if (candidate == null) {
                    // No parked candidate fits any preference. The exception leaves through
                    // sneakyThrow.
                    throw new ConnectionException();
                }
            }
            // The ANY slot is skipped because its holder is either the returned candidate or also
            // sits in its own type slot.
            for (int i2 = 0; i2 < candidates.length; ++i2) {
                if (i2 == Extension.ANY.ordinal() || candidates[i2] == null) {
                    continue;
                }
                candidates[i2].close();
            }
            candidate.state = ConnectionState.CONNECTED;
            return candidate;
        }
        catch (Throwable thrown) {
            // Any throwable is rethrown unchanged, including checked ones, although connect
            // declares none.
            throw sneakyThrow(thrown);
        }
    }
    ConnectionProvider(final Connection key, final HashMap<String, CallbackPair> cache) {
        this.state = ConnectionState.DISCONNECTED;
        this.key = key;
        this.cache = cache;
    }
    public ConnectionState getState() {
        return this.state;
    }
    public abstract void send(byte[] p0) throws IOException;
    public abstract Message read();
    public void sendRequest(MessageType type, JsonObject json, final CallbackPair callback) {
        try {
            final String id = randomId();
            final JsonObject nJson = new JsonObject();
            // Entries are copied into a new object, so the caller's json never gains the id
            // property. Element values are shared, not deep-copied.
            for (final Map.Entry<String, JsonElement> entry : json.entrySet()) {
                nJson.add(entry.getKey(), entry.getValue());
            }
            json = nJson;
            json.addProperty(ShaderStringTable.strings[434], id);
            final Message message = new Message(type, json);
            // An empty callback is not stored, so no reply can be routed to it.
            if (callback != null && !callback.isEmpty()) {
                this.cache.put(id, callback);
            }
            this.send(message.toBytes());
            // The listener hears only about messages whose send did not throw.
            if (this.listener != null) {
                this.listener.onProgress(this.key, message);
            }
        }
        catch (IOException ex) {
            // The IOException does not propagate; callers must check getState to see the failure.
            this.state = ConnectionState.ERROR;
        }
    }
    public abstract void close();
    /**
     * This package-level overload just forwards to sendRequest.
     */
    void send(final MessageType type, final JsonObject json, final CallbackPair callback) {
        this.sendRequest(type, json, callback);
    }
    public void setListener(final CommandListener listener) {
        this.listener = listener;
    }
    public Extension getType() {
        return this.type;
    }
    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(final Throwable thrown) throws T {
        throw (T) thrown;
    }
}
