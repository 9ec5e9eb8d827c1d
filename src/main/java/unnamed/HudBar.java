/*
 * Draws a strip of item icons for the player's extra inventory slots and main-hand item. Each
 * render throws away the entry list and rebuilds it from the player's current items, then draws
 * the entries either down a column with a fixed step or across a row by each entry's width.
 * getWidth and getHeight measure whatever list the last render built. The static instance lets
 * ItemEntry read this bar's settings.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class HudBar extends Widget2
{
    public final Setting vertical, sizing, alignRight, alignRightInactive, showCount, showIcon, showShadow, showHeldItem, spacing, padding;
    /**
     * Value 1 lays entries out as a column in getWidth and render; any other value lays them out
     * as a row. Defaults to 1.
     */
    private final Setting orientation;
    
    private final List<ItemEntry> entries = new ArrayList<>();
    /**
     * Set by the constructor to the newest bar; ItemEntry reads its settings through this field,
     * so a bar must exist before any entry is built.
     */
    public static HudBar instance;
    
    /**
     * Refills entries in the order extra slots 3, 2, 1, 0, then the main-hand item, skipping null
     * stacks; the held item is added only when showHeldItem is on. Each entry gets icon width 16,
     * minimum width 16 and padding 2, and its last argument is true only for slot entries.
     */
    private void rebuildEntries()
    {
        this.entries.clear();
        
        // slots 3..0 of the armor inventory, then -1 for the held item
        for(int i = 3; i >= -1; --i)
        {
        	ItemStack stack = null;
        	
            if(i == -1 && this.showHeldItem.getBoolean())
            {
            	stack = this.mc.player.getHeldItemMainhand();
            }
            else if(i != -1)
            {
            	stack = this.mc.player.inventory.extraSlots[i];
            }
            
            if(stack != null)
            {
                this.entries.add(new ItemEntry(this.mc, stack, 16, 16, 2, i > -1));
            }
        }
    }
    
    @Override
    public int getWidth() 
    {
    	if(this.orientation.getIntValue() == 1)
    	{
    		// Column: the widest entry sets the width, e.g. entries of 40 and 55 give 55; an empty
    		// list gives 0.
    		int maxWidth = 0;
    	
            for(ItemEntry e : this.entries)
            {
                int width = e.getWidth();
            
                if(width > maxWidth)
                {
                    maxWidth = width;
                }
            }
            
            return maxWidth;
    	}

        // Row: entry widths add up with a floor of 25, e.g. a single entry of 20 gives 25.
        int totalWidth = 0;
        
        for(ItemEntry e : this.entries)
        {
            totalWidth += e.getWidth();
        }
        
        return Math.max(25, totalWidth);
    }
    
    @Override
    public int getHeight()
    {
        // Orientation 0 gives a fixed 20; otherwise each entry takes 18 when vertical is on and 16
        // when it is off, e.g. 4 entries with vertical on give 72.
        return this.orientation.getIntValue() == 0 ? 20 : this.vertical.getBoolean() ? this.entries.size() * 18 : this.entries.size() * 16;
    }

    @Override
    public void render(float x, float y)
    {
        // Rebuilding here picks up equipment and setting changes every frame, because an entry's
        // widths are fixed when it is built.
        this.rebuildEntries();
        
        if(this.entries.size() > 0)
        {
            // Same per-entry step that getHeight uses for a column.
            int size = this.vertical.getBoolean() ? 18 : 16;
            
            if(this.orientation.getIntValue() == 1)
            {
                float yOffset = y;
                
                for(ItemEntry e : this.entries)
                {
                    e.draw(x, yOffset);
                    yOffset += (float)size;
                }
            }
            else
            {
                float xOffset = x;
                
                for(ItemEntry e : this.entries)
                {
                    e.draw(xOffset, y);
                    xOffset += (float)e.getWidth();
                }
            }
        }
    }
    
    public HudBar()
    {
        super(StringTable5.strings[607], 14);
        instance = this;
        new Setting(this, StringTable5.strings[608]);
        this.orientation = new Setting(this, StringTable5.strings[609]).setNumberValue(Integer.valueOf(1)).setOptions(new String[]
        {
            StringTable5.strings[610], StringTable5.strings[611]
        });
        this.sizing = new Setting(this, StringTable5.strings[612]).setNumberValue(Integer.valueOf(0)).setOptions(new String[]
        {
            LabelStrings.strings[928], SharedStrings.strings[629]
        });
        this.vertical = new Setting(this, StringTable5.strings[613]).setBoolean(false);
        this.alignRight = new Setting(this, StringTable5.strings[614]).setBoolean(true);
        this.alignRightInactive = new Setting(this, StringTable5.strings[615]).setBoolean(true);
        this.showCount = new Setting(this, StringTable5.strings[616]).setBoolean(true);
        this.showIcon = new Setting(this, StringTable5.strings[617]).setBoolean(true);
        this.showShadow = new Setting(this, StringTable5.strings[618]).setBoolean(true);
        this.spacing = new Setting(this, StringTable5.strings[619]).setNumberValue(Integer.valueOf(0)).setOptions(new String[]
        {
            SharedStrings.strings[824], StringTable5.strings[620]
        });
        this.padding = new Setting(this, StringTable5.strings[621]).setNumberValue(Integer.valueOf(0)).setOptions(new String[]
        {
            SharedStrings.strings[824], StringTable5.strings[620]
        });
        this.showHeldItem = new Setting(this, StringTable5.strings[622]).setBoolean(true);
    }
}
