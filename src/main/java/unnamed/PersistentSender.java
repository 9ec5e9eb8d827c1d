/*
 * A command sender whose state survives saving: a command key, a revision counter, a name, a
 * notify flag and the last received message with a timestamp, plus a BindingStore. load refreshes
 * the revision by passing the key to the server's command manager. read and write move these
 * fields to and from a CompoundTag. Subclasses supply onMessageSet, getId and encode.
 */
package unnamed;

import io.netty.buffer.ByteBuf;

import java.text.SimpleDateFormat;
import java.util.Date;

public abstract class PersistentSender implements CommandSender {
    /**
     * Reset to 0 by setKey and by load when its conditions fail; otherwise load sets it to
     * getRank's result. getSuccessCount returns this value.
     */
    private int revision;
    private final BindingStore store;
    private String key;
    private String name;
    private boolean notify;
    /**
     * Stays null until sendMessage records a message or read restores one.
     */
    private TextComponent message;
    private static final SimpleDateFormat DATE_FORMAT;

    public PersistentSender() {
        notify = true;
        message = null;
        key = CommonStringTable.strings[0x2617 & 0x41f5];
        name = StringTable.strings[0x179c & 0x23ac];
        this.store = new BindingStore();
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public boolean hasPermission(final int level, final String perm) {
        // Any level up to 2 is granted whatever the permission string is; level 3 returns false.
        return level <= 2;
    }

    @Override
    public TextComponent getDisplayName() {
        // A new component is built from getName on every call.
        return new ItemMinecartNamed(getName());
    }

    @Override
    public void sendMessage(final TextComponent component) {
        // Records the message only when notify is on and a world exists that is not remote. The message
        // gets a timestamp prefix, and onMessageSet follows.
        if (notify && getEntityWorld() != null && !getEntityWorld().isRemote) {
            // The stored message is a prefix, then the current time formatted with DATE_FORMAT,
            // then a suffix, with the incoming component appended as a sibling.
            message = new ItemMinecartNamed(
                    CommonStringTable.strings[0x9d0 & 0x1f0] + PersistentSender.DATE_FORMAT.format(new Date())
                            + StringTable.strings[0x2afa & 0x12c7]).appendSibling(component);
            this.onMessageSet();
        }
    }

    public abstract void onMessageSet();

    @Override
    public void setStat(final CommandResultType res, final int id) {
        // Result recording is delegated to the store, with this sender passed along.
        store.trigger(this, res, id);
    }

    @Override
    public boolean notifiesOps() {
        final GameServer server = GameServer.getInstance();
        // Returns true when there is no server or no world directory, and otherwise follows a game
        // rule read from worlds[0].
        return server == null || !server.hasWorldDirectory()
                || server.worlds[0].getGameRules().getBoolean(ShaderStringTable.strings[0x1a3e & 0x637]);
    }

    public abstract int getId();

    public void load(final World world) {
        // A remote world zeroes revision first, but the server branch below can still overwrite
        // it.
        if (world.isRemote) {
            revision = 0;
        }
        final GameServer server = GameServer.getInstance();
        if (server != null && server.hasWorldDirectory() && server.isCommandBlocked()) {
            final CommandRegistry2 manager = server.getCommandManager();
            try {
                // The old message is cleared before the rank lookup, whose result becomes the
                // revision.
                message = null;
                revision = manager.getRank(this, key);
            } catch (final Throwable ex) {
                final CrashReport report = CrashReport.makeCrashReport(ex, StringTable4.strings[~0x6a98 & 0xb65]);
                final CrashReportCategory section = report
                        .addSection(StringTable4.strings[~0x5289 & 0x1e7]);
                section.addDetail(StringTable4.strings[~0x4c0e & 0x163], new KeySupplier(this));
                section.addDetail(CommonStringTable.strings[0x55bf & 0x1ff], new NameSupplier(this));
                throw new WrappedException(report);
            }
        } else {
            revision = 0;
        }
    }

    public void read(final CompoundTag tag) {
        // Key and revision are always read. Name is read only when stored with tag type 8, notify
        // only with type 1, and message only with type 8.
        key = tag.getString(StringTable4.strings[~0x7e1e & 0x1371]);
        revision = tag.getInt(StringTable4.strings[0x563 & ~0x6c91]);
        if (tag.hasType(CommonStringTable.strings[0x9e5 & 0x5e0], 8)) {
            name = tag.getString(CommonStringTable.strings[0x35e0 & 0x9e1]);
        }
        if (tag.hasType(StringTable4.strings[0x963 & 0x27e3], 1)) {
            notify = tag.getBoolean(StringTable4.strings[0x6367 & ~0x7a8c]);
        }
        // notify is read before this check, so a stored false flag skips restoring the message.
        if (tag.hasType(StringTable4.strings[0x7f75 & 0x1e4], 8) && notify) {
            message = ComponentJson.fromJson(tag.getString(StringTable4.strings[0x2364 & ~0x3613]));
        }
        store.readFrom(tag);
    }

    public void write(final CompoundTag tag) {
        tag.putString(StringTable4.strings[0x1773 & 0x1e1], key);
        tag.putInt(StringTable4.strings[0xbe3 & 0x566], revision);
        tag.putString(CommonStringTable.strings[~0x580d & 0x11e5], name);
        tag.putBoolean(StringTable4.strings[0x31fb & 0x163], notify);
        // The message is written only when it is non-null and notify is on, which matches the read
        // condition.
        if (message != null && notify) {
            tag.putString(StringTable4.strings[0x4166 & 0x764], ComponentJson.toJson(message));
        }
        // Store data goes into the same tag after the fields.
        store.writeTo(tag);
    }

    public abstract void encode(final ByteBuf p0);

    public String getKey() {
        return key;
    }

    public int getRevision() {
        return revision;
    }

    public int getSuccessCount() {
        return this.getRevision();
    }

    public void setKey(final String key) {
        this.key = key;
        // Setting a new key resets revision to 0.
        revision = 0;
    }

    public BindingStore getStore() {
        return store;
    }

    public boolean isNotify() {
        return notify;
    }

    public void setNotify(final boolean notify) {
        this.notify = notify;
    }

    public void setName(final String name) {
        this.name = name;
    }

    public boolean sendIfEligible(final EntityPlayer player) {
        // Returns false when the player lacks allowEdit. Otherwise it returns true, calling
        // onGrabbed only in a remote world.
        if (!player.abilities.allowEdit) {
            return false;
        }
        if (player.getEntityWorld().isRemote) {
            player.onGrabbed(this);
        }
        return true;
    }

    public TextComponent getMessage() {
        return message;
    }

    public void setMessage(final TextComponent message) {
        this.message = message;
    }

    static {
        // One formatter is built from a table pattern and shared by every instance.
        DATE_FORMAT = new SimpleDateFormat(StringTable5.strings[0x3cf & 0x53df]);
    }
}
