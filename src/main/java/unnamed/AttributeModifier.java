/*
 * A fixed amount and operation code stored under a name and a UUID, plus one mutable enabled flag.
 * Identity rests on the UUID alone, so collections treat two modifiers with the same UUID as one
 * even when their amount, name or operation differ.
 */
package unnamed;

import io.netty.util.internal.ThreadLocalRandom;

import java.util.UUID;

import org.apache.commons.lang3.Validate;

public class AttributeModifier {
    /**
     * Starts true and is left out of equals and hashCode.
     */
    private boolean enabled = true;
    private final UUID uuid;
    private final double amount;
    private final String name;
    private final int operation;

    public AttributeModifier(String name, double amount, int operation) {
        // When no UUID is given, one is drawn from the thread-local random source.
        this(MathHelper.getRandomUUID(ThreadLocalRandom.current()), name, amount, operation);
    }

    public AttributeModifier(UUID uuid, String name, double amount, int operation) {
        this.uuid = uuid;
        this.name = name;
        this.amount = amount;
        this.operation = operation;
        // Validate.notEmpty throws for a null or empty name, and the operation must be 0, 1 or 2.
        // The fields are set first, but on failure the constructor throws and the object is never
        // returned.
        Validate.notEmpty(name, StringTable.strings[0x165 & ~0x22c2]);
        Validate.inclusiveBetween(0L, 2L, operation, StringTable.strings[0x1166 & ~0x5641]);
    }

    public UUID getId() {
        return uuid;
    }

    public String getName() {
        return name;
    }

    public int getOperation() {
        return operation;
    }

    public double getAmount() {
        return amount;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public AttributeModifier setEnabled(boolean enabled) {
        this.enabled = enabled;
        return this;
    }

    public boolean equals(Object object) {
        if (this == object) {
            return true;
        } else if (object != null && this.getClass() == object.getClass()) {
            AttributeModifier other = (AttributeModifier)object;

            if (uuid != null) {
                return uuid.equals(other.uuid);
            } else {
                return other.uuid == null;
            }
        } else {
            return false;
        }
    }

    public int hashCode() {
        return uuid != null ? uuid.hashCode() : 0;
    }

    public String toString() {
        return StringTable.strings[0x32f & 0x2937] + amount + StringTable.strings[0x4538 & ~0x74d0] + operation + StringTable.strings[~0x76d0 & 0x1769] + name + '\'' + StringTable.strings[0x12a & ~0x6e41] + uuid + StringTable.strings[0x12b & ~0x2cc4] + enabled + '}';
    }
}
