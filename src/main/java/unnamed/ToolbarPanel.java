/*
 * Draws a grid of key-binding cells arranged by RowLayout: a first row with the forward key
 * between two spacers, a row for left, back and right, and up to three optional rows chosen by
 * settings. The layout is built lazily on first render or width query, and the callbacks of the
 * settings that affect it rebuild it. render walks the rows with nested GL matrix pushes, shifting
 * right for each cell and down for each row. getHeight reads the cached layout without building
 * it.
 */
package unnamed;

import java.awt.Color;

import org.lwjgl.opengl.GL11;

public class ToolbarPanel extends Widget2
{
    public final Setting borderColor, backgroundColor, showArmor, showOffhand, showHeldItemCell, textColor, showTooltips, iconSize, rowSpacing,	
    fillColor, showBorder, itemPadding, highlightColor;
    
    /**
     * Adds up cell heights across a row in render and goes back to 0 after each row.
     */
    public float cursorX;
    
    /**
     * Cached layout; null until first built.
     */
    public RowLayout layout;
    
    private KeyBindElement createCell(RegistryEntry k, ToolbarPanel panel)
    {
    	return new KeyBindElement(k, panel);
    }
 
    /**
     * Width is three icons plus 4, e.g. icon size 20 gives 64; with spacing 2 a three-cell row
     * gets 20 per cell, a two-cell row 31 and a one-cell row 64. The same spacer object fills both
     * ends of the first row.
     */
    private RowLayout buildLayout()
    {
    	 SpacerCell sp = new SpacerCell(this);
         KeyBindElement cell1 = this.createCell(this.mc.gameSettings.keyForward, this);
         KeyBindElement cell2 = this.createCell(this.mc.gameSettings.keyLeft, this);
         KeyBindElement cell4 = this.createCell(this.mc.gameSettings.keyBack, this);
         KeyBindElement cell3 = this.createCell(this.mc.gameSettings.keyRight, this);
         
         RowLayout layout = new RowLayout();
         // setSpacing and setWidth return the same object, so layout, sized and firstRow all refer
         // to one RowLayout, and later addRow calls append to the same list. Spacing and width
         // come first because addRow uses them.
         RowLayout sized = layout.setSpacing(this.rowSpacing.getIntValue()).setWidth(this.iconSize.getFloatValue() * 3.0F + 4.0F);
         RowLayout firstRow = sized.addRow(new KeyBindElement[] {sp, cell1, sp});
         firstRow.addRow(new KeyBindElement[] {cell2, cell4, cell3});
         
         // The optional rows follow these settings. Each of them registers a callback that
         // rebuilds the cached layout.
         if(this.showArmor.getBoolean())
         {
         	ModeKeyBindElement hold = new ModeKeyBindElement(this.mc.gameSettings.keyAttack, this).setHoldMode();
         	ModeKeyBindElement toggle = new ModeKeyBindElement(this.mc.gameSettings.keyUse, this).setToggleMode();
         	layout.addRow(new KeyBindElement[] {hold, toggle});
         }
         
         if(this.showOffhand.getBoolean())
         {
         	SliderWidget offhand = new SliderWidget(this.mc.gameSettings.keyJump, this);
         	layout.addRow(new KeyBindElement[] {offhand});
         }
         
         if(this.showTooltips.getBoolean())
         {
         	KeyBindWidget tooltips = new KeyBindWidget(this.mc.gameSettings.keySneak, this);
         	layout.addRow(new KeyBindElement[] {tooltips});
         }

         // Total height is computed only after every row is added.
         return layout.layout();
    }
    
    @Override
    public void render(float x, float y) 
    {
    	if(this.layout == null) 
    	{
            this.layout = this.buildLayout();
        }
    	
        // The outer push keeps the widget offset local to this call.
        GL11.glPushMatrix(); 
        GL11.glTranslatef(x, y, 0.0F);

        for(LayoutRow row : this.layout.rows)
        {
            // Each row gets its own push so its horizontal shifts are undone before moving down by
            // the row height plus spacing.
            GL11.glPushMatrix();

            for(KeyBindElement btn : row.getCells()) 
            {
                btn.render();
                // Every cell in a row advances by the same amount, e.g. cell width 20 and spacing
                // 2 give 22.
                double offsetX = row.getWidth() + this.layout.getSpacing();
                this.cursorX += btn.getHeight();
                GL11.glTranslated(offsetX, 0.0D, 0.0D);
            }

            GL11.glPopMatrix();
            GL11.glTranslated(0.0D, row.getHeight() + layout.getSpacing(), 0.0D);
            this.cursorX = 0.0F;
        }

        GL11.glPopMatrix();
    }

    @Override
    public int getWidth() 
    {
        if(this.layout == null)
        { 
        	this.layout = this.buildLayout(); 
        }

        // Float width cut to int.
        return (int)this.layout.getWidth();
    }

    @Override
    public int getHeight() 
    {
        return (int)this.layout.getHeight();
    }
    
    public ToolbarPanel()
    {
    	super(PanelStrings.strings[595], 14);
    	// Created without being kept in a field.
    	new Setting(this, PanelStrings.strings[596]);
    	this.fillColor = new Setting(this, PanelStrings.strings[597]).setColor(new Color(0, 0, 0, 50).getRGB(), 0);
         this.backgroundColor = new Setting(this, PanelStrings.strings[598]).setColor(new Color(255, 255, 255, 100).getRGB(), 0);
         // Icon size defaults to 20 within 10 to 30 in steps of 0.1; changing it rebuilds the
         // layout, as do row spacing (default 2, range 1 to 5) and the three row toggles below.
         this.iconSize = new Setting(this, PanelStrings.strings[599]).setNumberValue(Float.valueOf(20.0F)).setFloatValues(10.0F, 30.0F, 0.1F).setCallback((r) -> 
         {
             this.layout = this.buildLayout();
         });
         this.itemPadding = new Setting(this, PanelStrings.strings[600]).setNumberValue(Integer.valueOf(150)).setIntValues(0, 500, 1);
         this.rowSpacing = new Setting(this, PanelStrings.strings[601]).setNumberValue(Integer.valueOf(2)).setIntValues(1, 5, 1).setCallback((r) -> 
         {
             this.layout = this.buildLayout();
         });
         this.showHeldItemCell = new Setting(this, PanelStrings.strings[602]).setBoolean(true);
         this.showArmor = new Setting(this, PanelStrings.strings[603]).setBoolean(true).setCallback((r) -> 
         {
             this.layout = this.buildLayout();
         });
         this.showOffhand = new Setting(this, PanelStrings.strings[604]).setBoolean(true).setCallback((r) -> 
         {
             this.layout = this.buildLayout();
         });
         this.showTooltips = new Setting(this, PanelStrings.strings[605]).setBoolean(false).setCallback((r) -> 
         {
             this.layout = this.buildLayout();
         });
         this.textColor = new Setting(this, StringTable3.strings[179]).setColor(new Color(255, 255, 255, 255).getRGB(), 0);
         this.borderColor = new Setting(this, PanelStrings.strings[606]).setColor(new Color(0, 0, 0, 255).getRGB(), 0);
         this.showBorder = new Setting(this, SharedStrings.strings[944]).setBoolean(false);
         this.highlightColor = new Setting(this, PanelStrings.strings[607]).setColor(new Color(0, 0, 0, 100).getRGB(), 0);
         this.setEnabled(true);
         // Starts enabled and anchored top-left at offset 6, 25.
         this.setPosition(new ElementPosition(Anchor.TOP_LEFT, 6.0F, 25.0F));
    }
}
