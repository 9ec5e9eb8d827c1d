/*
 * Raises one alert in the chat HUD when an incoming message contains any entry from a fixed
 * keyword list. The constructor fills the keyword array and a four-entry message array from the
 * shared string table. It then creates a mode setting whose options are those messages.
 * onChatMessage scans the keywords in array order and posts the message that the mode's index
 * selects.
 */
package unnamed;

public class KeywordAlertModule extends Module {
    public static KeywordAlertModule instance;
    /**
     * Filled once in the constructor and only read afterwards. The array order sets the scan order
     * in onChatMessage.
     */
    private final String[] keywords;
        /**
         * Serves both as the option labels of modeSetting and as the alert texts, so reordering it
         * changes both together.
         */
        private final String[] alertMessages;
        private final Setting modeSetting;

    public KeywordAlertModule() {
        super(AlertStrings.strings[0x61cf & 0x638f & (~0x7010 & ~0x2800)], 0x380f & 0x44e);
        instance = this;
        String[] keywordsTemp = new String[0x491 & 0x2119];
        keywordsTemp[0x6401 & 0x1060] = AlertStrings.strings[0x3f9a & ~0x6c46 & (~0x6608 & ~0x1e28)];
        keywordsTemp[~0x6ddc & 0x2d19] = AlertStrings.strings[0x57b3 & ~0xc64 & (~0x2246 & ~0x742c)];
        keywordsTemp[~0x17fd & 0x386] = AlertStrings.strings[~0x3845 & ~0x6809 & (0x41fb & 0x19db)];
        keywordsTemp[~0x7b9c & 0x5013] = AlertStrings.strings[0x539b & 0x539f & (~0x5e4c & ~0x566c)];
        keywordsTemp[0xe84 & 0x101d] = AlertStrings.strings[0x739e & 0x37bc & (~0x3428 & 0x49d7)];
        keywordsTemp[~0x7ffa & 0x429d] = AlertStrings.strings[0x7b5 & ~0x6860 & (0x31d5 & 0x7d5)];
        keywordsTemp[0x1f6 & ~0x1ff1] = AlertStrings.strings[~0x3a49 & ~0x1c61 & (0x2db7 & ~0x6228)];
        keywordsTemp[0x1007 & 0x817] = AlertStrings.strings[0x61d3 & ~0x7a20 & (0x7be & 0x13fb)];
        keywordsTemp[~0x7762 & 0x132a] = AlertStrings.strings[0x3fdf & 0x7f97 & (0x43d7 & ~0x1a68)];
        keywordsTemp[~0x54f6 & 0xb] = AlertStrings.strings[0x59be & 0x799f & (~0x4c07 & ~0x7804)];
        keywordsTemp[~0x7694 & 0x508e] = AlertStrings.strings[~0x2e42 & 0x43bf & (0x21dd & 0x63f9)];
        keywordsTemp[0x8f & 0x161b] = AlertStrings.strings[0xf9b & 0xd9e & (0x3ff & 0xbbe)];
        keywordsTemp[0x203e & 0x18d] = AlertStrings.strings[~0x4420 & ~0x44 & (0x43bb & 0x61fb)];
        keywordsTemp[0x508d & 0xf] = AlertStrings.strings[0x29dc & ~0x4042 & (~0x7c03 & 0x41dc)];
        keywordsTemp[0x404e & ~0x50d0] = AlertStrings.strings[0x119d & 0x2bdd & (0x11fd & 0xbfd)];
        keywordsTemp[0x61f & 0x116f] = AlertStrings.strings[0x13ff & 0x7bbf & (~0x461 & 0x219f)];
        keywordsTemp[0x2013 & 0x418] = AlertStrings.strings[0x3bf & 0x7bf & (~0x4a00 & ~0x1a20)];
        this.keywords = keywordsTemp;
        String[] messagesTemp = new String[0x404 & ~0x55d3];
        messagesTemp[0x4244 & 0x91] = AlertStrings.strings[0xdbf & 0x5e4 & (~0x644c & ~0x260e)];
        messagesTemp[0x2319 & 0x4c7] = AlertStrings.strings[0x4fa1 & 0x19b5 & (0x39a5 & ~0x4e52)];
        messagesTemp[0x4ae & 0x4012] = AlertStrings.strings[~0x5e55 & ~0x6c5d & (~0x3218 & 0x1de3)];
        messagesTemp[~0x5ee4 & 3] = AlertStrings.strings[0x2bb3 & 0xfa3 & (~0x4a18 & 0x31ef)];
        this.alertMessages = messagesTemp;
        // Its integer value is used directly as an index into alertMessages, so it has to stay
        // within that array's bounds.
        this.modeSetting = new Setting(this, AlertStrings.strings[~0x5a19 & ~0x7e19 & (~0x185a & 0x53a5)]).setNumberValue(Integer.valueOf(0x880 & 0x600)).setOptions(this.alertMessages);
    }

    public void onChatMessage(TextComponent message) {
        // Without a player and a world, messages are ignored.
        if (mc.getPlayer() != null && mc.getPlayer().world != null) {
            String messageString = message.getUnformattedText();
            // The first keyword found wins, so one message gives at most one alert. Matching is a
            // case-sensitive substring test on the unformatted text, so formatting codes inside a
            // word can hide a keyword.
            for (String keyword : this.keywords) {
                if (messageString.contains(keyword)) {
                    // Whichever keyword matched, the posted text is the message chosen by
                    // modeSetting, never the keyword itself.
                    mc.ingameGUI.getChatHud().addMessage(this.alertMessages[this.modeSetting.getIntValue()]);
                    return;
                }
            }
        }
    }

}
