/*
 * Holds stats fetched asynchronously for one player name or UUID. The constructor only starts the
 * request, so each getter returns null until the response is processed, and stays null when the
 * key is absent or the fetch fails.
 */
package unnamed;

public class RemoteStats {
    private Integer score;
    private Integer deaths;
    private Integer rank;
    private Integer assists;
    private FrameAnimation medal;

    public Integer getScore() {
        return score;
    }

    public RemoteStats(ClientCore clientCore, String nameOrUUID) {
        // The name or UUID is appended to a fixed base URL from the string table, and parsing runs
        // on the common pool.
        new JsonFetcher().fetchJson(StringTable3.strings[151] + nameOrUUID).thenAcceptAsync((json -> {
            if (json != null) {
                if (json.has(StringTable3.strings[152])) {
                    score = json.get(StringTable3.strings[152]).getAsInt();
                }
                if (json.has(MessageKeys.strings[938])){
                    deaths = json.get(MessageKeys.strings[938]).getAsInt();
                }
                if (json.has(StringTable3.strings[153])){
                    rank = json.get(StringTable3.strings[153]).getAsInt();
                }
                if (json.has(ExtraStringTable.strings[15])){
                    assists = json.get(ExtraStringTable.strings[15]).getAsInt();
                }
                if(json.has(StringTable3.strings[154])){
                    // The medal is the registry entry whose key is the integer in the response.
                    medal=clientCore.dataRegistry.items.get(json.get(StringTable3.strings[154]).getAsInt());
                }
            }
        }));
    }

    public Integer getDeaths() {
        return deaths;
    }

    public Integer getAssists() {
        return assists;
    }

    public Integer getRank() {
        return rank;
    }

    public FrameAnimation getMedal() {
        return medal;
    }
}
