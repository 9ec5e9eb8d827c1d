/*
 * Potion item whose damage value picks its effects. getEffects reads a custom effect list from the
 * stack's tag when one is present; otherwise it derives the effects from the damage through
 * EnchantmentCalc.findEnchants, caching them per damage value. Right-click throws a ThrownPotion
 * when the splash bit is set, or else starts a 32-tick drink whose finish applies the effects and
 * hands back a glass bottle. The display name and tooltip are built from the same effect lists,
 * and getSubItems fills a static index of damage values once for the creative list.
 */
package unnamed;

import com.google.common.collect.HashMultimap;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.google.common.collect.Multimap;

import java.util.List;
import java.util.Map;

/**
 * Item for potions.
 */
public class PotionItem2 extends Item {
    /**
     * Per-instance cache from damage value to findEnchants result. A null result is stored but
     * reads back as null, so it is recomputed on the next lookup.
     */
    private final Map<Integer, List<EnchantmentInstance>> effectCache = Maps.newHashMap();
    /**
     * Static and shared by all instances. Because it is keyed by effect list, damage values whose
     * lists compare equal keep one entry, which holds the last value put at the position of the
     * first.
     */
    private static final Map<List<EnchantmentInstance>, Integer> potionIndex = Maps.newLinkedHashMap();

    public int getPotionColor(int source) {
        return EnchantmentCalc.getItemColor(source, false);
    }

    @Override
    public String getDisplayName(ItemStack source) {
        // Damage 0 gets one fixed translated name and skips the effect lookup.
        if (source.getItemDamage() == 0) {
            return I18n.translateGlobal(GhastNbtKeys.strings[0x3f2 & 0x37b7]).trim();
        } else {
            String prefix = StringTableQ.strings[~0x7fca & 0x4117];
            if (isSplash(source.getItemDamage())) {
                prefix = I18n.translateGlobal(GhastNbtKeys.strings[0x13b3 & 0x23fb]).trim() + StringTableQ.strings[0x18cf & ~0x3db2];
            }

            // Effects are read through the shared Items.potion instance, and only the first one
            // names the potion. With no effects, the level name from the damage precedes the
            // default display name.
            List<EnchantmentInstance> instances = Items.potion.getEffects(source);
            if (instances != null && !instances.isEmpty()) {
                String effectName = instances.get(0).getName();
                String key = effectName + GhastNbtKeys.strings[0x3b6 & 0x4fb4];
                return prefix + I18n.translateGlobal(key).trim();
            } else {
                String levelName = EnchantmentCalc.getLevelName(source.getItemDamage());
                return I18n.translateGlobal(levelName).trim() + StringTableQ.strings[0x25d & ~0x7f90] + super.getDisplayName(source);
            }
        }
    }

    @Override
    public void addInformation(ItemStack source, EntityPlayer player, List<String> result, boolean extendedInformation) {
        // Damage 0 adds no tooltip lines. Modifiers from all effects gather in one multimap keyed
        // by attribute name, for the section printed after the effect lines.
        if (source.getItemDamage() != 0) {
            List<EnchantmentInstance> enchantments = Items.potion.getEffects(source);
            Multimap<String, AttributeModifier> modifiers = HashMultimap.create();
            if (enchantments != null && !enchantments.isEmpty()) {
                for (EnchantmentInstance enchantmentInstance : enchantments) {
                    String line = I18n.translateGlobal(enchantmentInstance.getName()).trim();
                    // Expects every effect type id to have an entry in Effect2.byId.
                    Effect2 potion = Effect2.byId[enchantmentInstance.getType()];
                    Map<Attribute, AttributeModifier> attributeModifiers = potion.getAttributeModifiers();
                    if (attributeModifiers != null && attributeModifiers.size() > 0) {
                        for (Map.Entry<Attribute, AttributeModifier> entry : attributeModifiers.entrySet()) {
                            AttributeModifier existing = entry.getValue();
                            // Each copy keeps the original's name and operation but takes its
                            // amount from calcAttributeValue with the effect's tier.
                            AttributeModifier newModifier = new AttributeModifier(existing.getName(), potion.calcAttributeValue(enchantmentInstance.getTier(), existing), existing.getOperation());
                            modifiers.put(entry.getKey().getName(), newModifier);
                        }
                    }

                    // A tier above 0 appends a translated tier label whose key ends in the tier
                    // number; a level above 20 then appends the effect's display text.
                    if (enchantmentInstance.getTier() > 0) {
                        line = line + StringTableQ.strings[~0x77a2 & 0x4d] + I18n.translateGlobal(GhastNbtKeys.strings[0x43b5 & ~0x5842] + enchantmentInstance.getTier()).trim();
                    }

                    if (enchantmentInstance.getLevel() > 20) {
                        line = line + StringTableQ.strings[~0x4ee0 & 0x687] + Effect2.getDisplayName(enchantmentInstance) + StringTableQ.strings[0x54b & 0x68db];
                    }

                    if (potion.isHarmful()) {
                        result.add(ActionTarget.RED + line);
                    } else {
                        result.add(ActionTarget.GRAY + line);
                    }
                }
            } else {
                String line = I18n.translateGlobal(GhastNbtKeys.strings[0x4fb6 & 0x23f6]).trim();
                result.add(ActionTarget.GRAY + line);
            }

            if (!modifiers.isEmpty()) {
                result.add(StringTableQ.strings[0x301d & 0x4a55]);
                result.add(ActionTarget.DARK_PURPLE + I18n.translateGlobal(GhastNbtKeys.strings[~0x5c08 & 0xbbf]));

                for (Map.Entry<String, AttributeModifier> entry : modifiers.entries()) {
                    AttributeModifier attributeModifier = entry.getValue();
                    double amount = attributeModifier.getAmount();
                    double shownAmount;
                    // Operations 1 and 2 are shown as percentages
                    if (attributeModifier.getOperation() != 1 && attributeModifier.getOperation() != 2) {
                        shownAmount = attributeModifier.getAmount();
                    } else {
                        // For example, an operation-1 amount of 0.2 is shown as 20.
                        shownAmount = attributeModifier.getAmount() * 100.0;
                    }

                    // The sign of the raw amount picks the colour and key. A negative amount is
                    // flipped to positive and shown in red, and an amount of exactly 0 adds no
                    // line.
                    if (amount > 0.0) {
                        result.add(ActionTarget.BLUE + I18n.format(GhastNbtKeys.strings[0x2bb8 & ~0x3c06] + attributeModifier.getOperation(), ItemStack.decimalFormat.format(shownAmount), I18n.translateGlobal(GhastNbtKeys.strings[~0x6046 & 0x43b9] + entry.getKey())));
                    } else if (amount < 0.0) {
                        shownAmount *= -1.0;
                        result.add(ActionTarget.RED + I18n.format(GhastNbtKeys.strings[0x47be & 0x33ba] + attributeModifier.getOperation(), ItemStack.decimalFormat.format(shownAmount), I18n.translateGlobal(GhastNbtKeys.strings[0xbf9 & 0x23b9] + entry.getKey())));
                    }
                }
            }
        }
    }

    public List<EnchantmentInstance> getEffectsCached(int metadata) {
        List<EnchantmentInstance> enchantments = this.effectCache.get(metadata);
        if (enchantments == null) {
            enchantments = EnchantmentCalc.findEnchants(metadata, false);
            this.effectCache.put(metadata, enchantments);
        }

        return enchantments;
    }

    @Override
    public int getMaxItemUseDuration(ItemStack source) {
        return 32;
    }

    @Override
    public ItemStack onItemUseFinish(ItemStack source, World world, EntityPlayer player) {
        // Outside creative the count drops first, so the bottle step below sees the stack after
        // drinking.
        if (!player.abilities.isCreativeMode) {
            --source.stackSize;
        }

        if (!world.isRemote) {
            // Effects apply only on the server, each as a new EnchantmentInstance built from the
            // listed one.
            List<EnchantmentInstance> enchantments = this.getEffects(source);
            if (enchantments != null) {
                for (EnchantmentInstance effect : enchantments) {
                    player.addEffect(new EnchantmentInstance(effect));
                }
            }
        }

        player.addStat(NodeRegistry.itemNodes[Item.getIdFromItem(this)]);
        if (!player.abilities.isCreativeMode) {
            // Drinking the last potion returns a glass bottle stack to take the used stack's
            // place. Otherwise the bottle goes into the inventory and the reduced stack is
            // returned.
            if (source.stackSize <= 0) {
                return new ItemStack(Items.glassBottle);
            }

            player.inventory.insertStack(new ItemStack(Items.glassBottle));
        }

        return source;
    }

    @Override
    public int getColor(ItemStack source, int pass) {
        // Pass 0 is tinted by the damage value; higher passes get 16777215, which is 0xFFFFFF.
        return pass > 0 ? 16777215 : this.getPotionColor(source.getItemDamage());
    }

    public List<EnchantmentInstance> getEffects(ItemStack source) {
        // A tag list (type 9, holding type-10 compounds) overrides the damage value even when it
        // is empty. Entries for which readFrom returns null are dropped, and results read from the
        // tag are not cached.
        if (source.hasTagCompound() && source.getTagCompound().hasType(GhastNbtKeys.strings[0x3f5 & ~0x2c46], 9)) {
            List<EnchantmentInstance> enchants = Lists.newArrayList();
            ListTag instancesNbt = source.getTagCompound().getList(GhastNbtKeys.strings[0x3f5 & 0x13b3], 10);

            for (int i = 0; i < instancesNbt.size(); ++i) {
                EnchantmentInstance enchantment = EnchantmentInstance.readFrom(instancesNbt.getCompound(i));
                if (enchantment != null) {
                    enchants.add(enchantment);
                }
            }

            return enchants;
        } else {
            List<EnchantmentInstance> enchants = this.effectCache.get(source.getItemDamage());
            if (enchants == null) {
                enchants = EnchantmentCalc.findEnchants(source.getItemDamage(), false);
                this.effectCache.put(source.getItemDamage(), enchants);
            }

            return enchants;
        }
    }

    @Override
    public boolean hasEffect(ItemStack source) {
        List<EnchantmentInstance> instances = this.getEffects(source);
        return instances != null && !instances.isEmpty();
    }

    @Override
    public UseAction getItemUseAction(ItemStack source) {
        return UseAction.DRINK;
    }

    @Override
    public ItemStack onItemRightClick(ItemStack source, World world, EntityPlayer player) {
        // Splash potions are thrown at once with no use duration. The count drops outside
        // creative, a sound plays, the server spawns a ThrownPotion from the stack, and the stat
        // is recorded.
        if (isSplash(source.getItemDamage())) {
            if (!player.abilities.isCreativeMode) {
                --source.stackSize;
            }

            world.playSoundAtEntity((Entity) player, StringTableQ.strings[0xdd4 & 0x11d4], 0.5F, 0.4F / (itemRand.nextFloat() * 0.4F + 0.8F));
            if (!world.isRemote) {
                world.spawnEntityInWorld(new ThrownPotion(world, player, source));
            }

            player.addStat(NodeRegistry.itemNodes[Item.getIdFromItem(this)]);
            return source;
        } else {
            player.setUsingItem(source, this.getMaxItemUseDuration(source));
            return source;
        }
    }

    // Bit 0x4000 of the damage value marks a splash potion
    public static boolean isSplash(int damageValue) {
        return (damageValue & 16384) != 0;
    }

    public boolean hasFlaggedEffect(int metadata) {
        // Returns true when any effect's Effect2 entry reports isInstant; a null or empty list
        // gives false.
        List<EnchantmentInstance> instances = this.getEffectsCached(metadata);
        if (instances != null && !instances.isEmpty()) {
            for (EnchantmentInstance instance : instances) {
                if (Effect2.byId[instance.getType()].isInstant()) {
                    return true;
                }
            }

            return false;
        } else {
            return false;
        }
    }

    public PotionItem2() {
        // Damage serves as the variant everywhere in this class, so subtypes are on and max damage
        // is 0.
        this.setMaxStackSize(1);
        this.setHasSubtypes(true);
        this.setMaxDamage(0);
        this.setCreativeTab(Biome2.TYPE_C);
    }

    @Override
    public void getSubItems(Item currentItem, Biome2 creativeTabs, List<ItemStack> list) {
        super.getSubItems(currentItem, creativeTabs, list);
        // The index is filled once, on the first call from any instance. Each i in 0..15 gets bit
        // 8192 (j = 0) or the splash bit 16384 (j = 1), then nothing, 32 or 64 on top, giving 96
        // candidates. For example, i = 5, j = 1, l = 2 gives 5 | 16384 | 64 = 16453.
        if (potionIndex.isEmpty()) {
            for (int i = 0; i <= 15; ++i) {
                for (int j = 0; j <= 1; ++j) {
                    int k;
                    if (j == 0) {
                        k = i | 8192;
                    } else {
                        k = i | 16384;
                    }

                    for (int l = 0; l <= 2; ++l) {
                        int metadata = k;
                        if (l != 0) {
                            if (l == 1) {
                                metadata = k | 32;
                            } else {
                                metadata = k | 64;
                            }
                        }

                        List<EnchantmentInstance> instances = EnchantmentCalc.findEnchants(metadata, false);
                        // Only candidates with a non-empty effect list are indexed.
                        if (instances != null && !instances.isEmpty()) {
                            potionIndex.put(instances, metadata);
                        }
                    }
                }
            }
        }

        // After the stacks added by super, one single-item stack is added per distinct effect
        // list, in index order.
        for (int id : potionIndex.values()) {
            list.add(new ItemStack(currentItem, 1, id));
        }
    }
}
