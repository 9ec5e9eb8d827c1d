package unnamed;

/**
 * One preset of the template picker: the item and damage drawn as its icon, its title and the
 * generator settings text it stands for.
 */
public class TemplateEntry {
    public Item category;
    public int variant;
    public String title;
    public String data;

    public TemplateEntry(Item category, int variant, String title, String data) {
        this.category = category;
        this.variant = variant;
        this.title = title;
        this.data = data;
    }
}
