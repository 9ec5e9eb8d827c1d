/*
 * Re-posts part of incoming chat to the chat HUD. onChatMessage runs only when a player and a
 * world exist. It matches the text against a pattern compiled once per instance and adds the
 * captured part behind a prefix.
 */
package unnamed;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ChatFilterModule extends Module {
    public static ChatFilterModule instance;
    private final Pattern messagePattern = Pattern.compile(ChatStrings.strings[0x56f3 & ~0x350a & (0xacb & 0x4bdf)]);

    public ChatFilterModule() {
        super(ChatStrings.strings[0x36c3 & 0x17df & (~0x5d3a & ~0x1923)], ~0x7a21 & 0x380f);
        instance = this;
    }

    public void onChatMessage(TextComponent message) {
        if (mc.getPlayer() != null && mc.getPlayer().world != null) {
            // After one substring replacement, the whole unformatted text must match the pattern.
            // Only the named group is kept and re-posted with a prefix.
            Matcher matcher = messagePattern.matcher(message.getUnformattedText().replace(StringTableQ.strings[~0x3996 & ~0x7f9c & (0x29f1 & 0x1a7b)], StringTableQ.strings[~0x56e0 & ~0x3c2a & (0x3795 & 0x5295)]));
            if (matcher.matches()) {
                String content = matcher.group(StringTableQ.strings[0x56ff & 0x48f6 & (~0x5489 & ~0x3c89)]);
                // When the captured text starts with a marker, the part up to a separator plus a
                // fixed offset is cut. If the separator is missing, indexOf returns -1 and the cut
                // starts at that offset minus one.
                if (content.startsWith(StringTableQ.strings[0x55f4 & ~0x600f & (~0x7c26 & ~0x4c00)])) {
                    content = content.substring(content.indexOf(ChatStrings.strings[~0x2c04 & 0x43cb & (0x2f2 & 0x12f2)]) + (~0x53bd & 0x13));
                }
                mc.ingameGUI.getChatHud().addMessage(ChatStrings.strings[0x3ad7 & 0x22db & (~0x14 & ~0x2804)] + content);
            }
        }
    }
}
