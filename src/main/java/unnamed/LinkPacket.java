/*
 * Sends a url and a title as two strings. The title may have at most 40 characters: the
 * constructor enforces this, and read passes 40 as its limit, while the url is read with a limit
 * of 32767.
 */
package unnamed;

public class LinkPacket implements Packet {

    private String url;
    private String title;

    @Override
    public void read(PacketBuffer buffer) {
        this.url = buffer.readString(32767);
        this.title = buffer.readString(40);
    }

    /**
     * Both fields are assigned before the check, and a null title throws a NullPointerException
     * from length().
     */
    public LinkPacket(String url, String title) {
        this.url = url;
        this.title = title;
        if (title.length() > 40) {
            // The message is built with the title's actual length placed between two text parts.
            throw new IllegalArgumentException(Messages.values[0x375 & 0x755] + title.length() + Labels.values[0x414b & ~0x7da0]);
        }
    }

    @Override
    public void handle(PacketListener handler) {
        this.visit((PacketHandler) handler);
    }

    public String getTitle() {
        return title;
    }

    public void visit(PacketHandler visitor) {
        visitor.visit(this);
    }

    public LinkPacket() {
    }

    public String getUrl() {
        return url;
    }

    @Override
    public void write(PacketBuffer buffer) {
        buffer.writeString(url);
        buffer.writeString(title);
    }
}
