/*
 * Holds one selectable row: its label, icon texture, and the SoundCategory whose string form is
 * put into the text field when the row is chosen.
 */
package unnamed;

class CategoryEntry
{
    public SoundCategory sound;
    public String label;
    public ResourceLocation icon;

    public CategoryEntry(String label, ResourceLocation icon, SoundCategory sound)
    {
        this.label = label;
        this.icon = icon;
        this.sound = sound;
    }
}
