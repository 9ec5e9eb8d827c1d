/*
 * Exposes current health, maximum health and a boss-bar text component.
 */
package unnamed;

public interface HealthHolder
{
    float getHealth();

    TextComponent getBossBar();

    float getMaxHealth();
}
