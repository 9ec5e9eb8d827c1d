/*
 * Setting that passes its value, negated, to the client's option handler while the owner module is
 * enabled, then stores it as usual. For example, 120 is applied as -120.
 */
package unnamed;

class ConfigValueSetting extends Setting
{
    final ConfigModule2 owner;
    
    @Override
    public Setting setValue(final Object o) {
        if (this.owner.isEnabled()) {
            this.owner.client.optionHandler.apply(-(int)o);
        }
        return super.setValue(o);
    }
    
    ConfigValueSetting(final ConfigModule2 owner, final Module listEntry, final String s) {
        super(listEntry, s);
        this.owner = owner;
    }
}
