/*
 * Describes a kind of harm as a named value with flags. Shared constants for fixed causes are
 * built once at class load, and factory methods build fresh subtype instances for causes tied to
 * an entity. Flag setters return the same object, so construction chains them in one expression.
 * Callers query the flags and range, resolve the responsible entity through getTargetObject, and
 * turn the kind into a chat message with toMessage, whose translation key is derived from the
 * name.
 */
package unnamed;

public class ActionType {
    /**
     * Used as the suffix of the translation keys built in toMessage.
     */
    public String name;
    private boolean magicDamage;
    private boolean damageIsAbsolute;
    private boolean explosion;
    private boolean swimming;
    private boolean canHarmInCreative;
    /**
     * Defaults to 0.3, and setBypassesArmor and setDamageIsAbsolute both drop it to 0.0, so
     * ON_FIRE reads 0.0 while LAVA keeps 0.3.
     */
    private float range = 0.3F;
    private boolean bypassesArmor;
    private boolean fireDamage;
    private boolean projectile;
    /**
     * These constants are shared by every caller, and the public setters such as setProjectile
     * change the object in place, so calling one on a constant changes it everywhere.
     */
    public static ActionType LIGHTNING_BOLT = new ActionType(StringTable3.strings[0x559 & 0x1859]);
    public static ActionType ON_FIRE = (new ActionType(StringTable3.strings[0x395f & ~0x7baf])).setBypassesArmor().setFireDamage();
    public static ActionType LAVA = (new ActionType(MessageKeys.strings[~0x3f4c & 0x28b1])).setFireDamage();
    public static ActionType IN_WALL = (new ActionType(StringTable3.strings[0x5a & 0x247f])).setBypassesArmor();
    /**
     * Left unassigned here because the static block at the end of the class sets this field,
     * FALLING and AIR after every initializer above has run; they read null only while class
     * initialization is still in progress.
     */
    public static ActionType GENERIC;
    public static ActionType IN_FIRE = (new ActionType(StringTable3.strings[0x859 & 0x25d8])).setFireDamage();
    public static ActionType DROWN = (new ActionType(StringTable3.strings[0x1c5f & 0x2db])).setBypassesArmor();
    public static ActionType STARVE = (new ActionType(StringTable3.strings[~0x7b82 & 0x10dc])).setBypassesArmor().setDamageIsAbsolute();
    public static ActionType CACTUS = new ActionType(MessageKeys.strings[~0x2ee2 & 0xd15]);
    public static ActionType FALL = (new ActionType(StringTable3.strings[~0x77a2 & 0x15d])).setBypassesArmor();
    public static ActionType OUT_OF_WORLD = (new ActionType(StringTable3.strings[0x85e & 0x5e])).setBypassesArmor().setCanHarmInCreative();
    public static ActionType MAGIC = (new ActionType(StringTable3.strings[0x105f & ~0x7720])).setBypassesArmor().setMagicDamage();
    public static ActionType WITHER = (new ActionType(StringTable3.strings[0x60 & ~0x6f1c])).setBypassesArmor();
    public static ActionType FALLING;
    public static ActionType AIR;

    /**
     * Delegates to ofLiving, so both return the same kind of source.
     */
    public static ActionType ofHost(LivingEntity2 entity) {
        return ofLiving(entity);
    }

    /**
     * Each call returns a new subtype instance bound to the given entity, unlike the shared
     * constants.
     */
    public static ActionType ofLiving(LivingEntity2 entity) {
        return new EntityDamageSourceIndirect(StringTable3.strings[0x284f & 0x16ef], entity);
    }

    public boolean isDamageAbsolute() {
        return this.damageIsAbsolute;
    }

    /**
     * Both accessors forward to getTargetObject, which yields null in this base class, so only
     * subtypes can report an entity.
     */
    public Entity getTarget() {
        return this.getTargetObject();
    }

    public Entity getEntity() {
        return this.getTargetObject();
    }

    public boolean isMagicDamage() {
        return this.magicDamage;
    }

    public static ActionType ofEntity(ProjectileArrow projectile, Entity entity) {
        return str(projectile, entity);
    }

    /**
     * Wraps the projectile and entity in a new subtype instance flagged as a projectile; ofEntity
     * forwards here.
     */
    public static ActionType str(ProjectileArrow projectile, Entity entity) {
        return (new DamageSourceDrown(StringTable3.strings[0x2643 & 0x5153], projectile, entity)).setProjectile();
    }

    public ActionType setExplosion() {
        this.explosion = true;
        return this;
    }

    public ActionType setMagicDamage() {
        this.magicDamage = true;
        return this;
    }

    /**
     * With a null target, the element is passed in both entity positions. Both branches set the
     * fire and projectile flags.
     */
    public static ActionType ofElement(Element entity, Entity target) {
        return target == null
                ? (new DamageSourceDrown(StringTable3.strings[0x870 & ~0x5caa], entity, entity)).setFireDamage().setProjectile()
                : (new DamageSourceDrown(StringTable3.strings[0x2055 & ~0x758c], entity, target)).setFireDamage().setProjectile();
    }

    public boolean bypassesArmor() {
        return this.bypassesArmor;
    }

    /**
     * Sets the flag read back through isSwimming; ofSource pairs it with setExplosion.
     */
    public ActionType makeConsumed() {
        this.swimming = true;
        return this;
    }

    public static ActionType ofPair(Entity primary, Entity secondary) {
        return (new DamageSourceDrown(StringTable3.strings[~0x2325 & 0x353], primary, secondary)).setProjectile();
    }

    public boolean isExplosion() {
        return this.explosion;
    }

    protected ActionType setCanHarmInCreative() {
        this.canHarmInCreative = true;
        return this;
    }

    public boolean isProjectile() {
        return this.projectile;
    }

    /**
     * True only when getTargetObject yields a player whose abilities mark it invulnerable. For
     * plain base-class instances, getTargetObject returns null, so this is false.
     */
    public boolean isCreativePlayer() {
        Entity entity = this.getTargetObject();
        return entity instanceof EntityPlayer
                && ((EntityPlayer) entity).abilities.invulnerable;
    }

    /**
     * A non-null source that exposes an entity gives a subtype instance bound to that entity. A
     * null source, or one without an entity, falls back to a plain unbound instance. Both paths
     * set the swimming and explosion flags.
     */
    public static ActionType ofSource(ActionSource source) {
        return source != null
                && source.getEntity() != null
                ? (new EntityDamageSourceIndirect(StringTable3.strings[~0x3fa8 & 0x20dd], source.getEntity())).makeConsumed().setExplosion()
                : (new ActionType(StringTable3.strings[0x35d7 & 0x407e])).makeConsumed().setExplosion();
    }

    public static ActionType of(Entity first, Entity second) {
        return (new DamageSourceDrown(StringTable3.strings[0x2df & 0x1d53], first, second)).setBypassesArmor().setMagicDamage();
    }

    /**
     * Builds a short key from a fixed prefix plus name, and a longer key by adding a fixed suffix.
     * The two-name form is used only when the host has a kill-credit entity and the longer key has
     * a translation; otherwise the short key is filled with the host's name alone.
     */
    public TextComponent toMessage(LivingEntity2 entity) {
        LivingEntity2 target = entity.getKillCredit();
        String key = MessageKeys.strings[0x22e7 & 0x2e6] + this.name;
        String extended = key + StringTable3.strings[0x4d7 & 0x1257];
        return target != null
                && I18n.hasTranslation(extended)
                ? new ChatMessage(extended, entity.getDisplayName(), target.getDisplayName())
                : new ChatMessage(key, entity.getDisplayName());
    }

    protected ActionType(String identifier) {
        this.name = identifier;
    }

    public boolean isFireDamage() {
        return this.fireDamage;
    }

    public float getRange() {
        return this.range;
    }

    /**
     * Also zeroes range, so STARVE, which chains setBypassesArmor first, ends with both flags set
     * and a range of 0.0.
     */
    protected ActionType setDamageIsAbsolute() {
        this.damageIsAbsolute = true;
        this.range = 0.0F;
        return this;
    }

    public boolean isSwimming() {
        return this.swimming;
    }

    public static ActionType ofItem(EntityPlayer player) {
        return new EntityDamageSourceIndirect(StringTable3.strings[~0x7bbb & 0x8cc], player);
    }

    /**
     * Zeroing range here means every armor-bypassing constant, such as FALL or DROWN, reports a
     * range of 0.0.
     */
    protected ActionType setBypassesArmor() {
        this.bypassesArmor = true;
        this.range = 0.0F;
        return this;
    }

    public ActionType setProjectile() {
        this.projectile = true;
        return this;
    }

    public String getName() {
        return this.name;
    }

    protected ActionType setFireDamage() {
        this.fireDamage = true;
        return this;
    }

    public boolean canHarmInCreative() {
        return this.canHarmInCreative;
    }

    public static ActionType of(Entity entity) {
        return (new EntityDamageSourceIndirect(StringTable3.strings[0x40f5 & 0x1854], entity)).setThorns().setMagicDamage();
    }

    /**
     * Base instances have no associated entity, so only subtype instances from the factories can
     * supply one. getTarget, getEntity and isCreativePlayer all route through here, as do
     * Candidate and InteractionTracker.
     */
    public Entity getTargetObject() {
        return null;
    }

    static {
        // GENERIC bypasses armor and so gets a range of 0.0, while FALLING and AIR keep the
        // default 0.3.
        GENERIC = (new ActionType(MessageKeys.strings[0x13de & 0x27fe])).setBypassesArmor();
        FALLING = new ActionType(MessageKeys.strings[0x2179 & ~0x3e86]);
        AIR = new ActionType(StringTable3.strings[0x61 & 0x3067]);
    }
}
