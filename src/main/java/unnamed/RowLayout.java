/*
 * Builds rows of cells with shared spacing: addRow splits the current width evenly between its
 * cells and uses the tallest cell as the row height. layout sums row heights and gaps into the
 * total height. Width and spacing must be set before rows are added.
 */
package unnamed;

import com.google.common.collect.Lists;

import java.util.Arrays;
import java.util.List;

public class RowLayout
{
    public final List<LayoutRow> rows = Lists.newArrayList();
    private int spacing;
    private float width;
    private float height;
    
    public RowLayout setSpacing(int spacing)
    {
    	this.spacing = spacing;
    	
    	return this;
    }
    
    public void setHeight(float height)
    {
    	this.height = height;
    }

	public float getWidth() 
	{
		return this.width;
	}
	
    public RowLayout setWidth(float width)
    {
    	this.width = width;
    	
    	return this;
    }
    
    public RowLayout addRow(KeyBindElement ... cells)
    {
    	// E.g. width 64, spacing 2 and 3 cells give (64 - 4) / 3 = 20 per cell.
    	double w = (this.width - this.spacing * (cells.length - 1)) / cells.length;
    	double h = Arrays.stream(cells).mapToDouble(KeyBindElement::getHeight).max().orElse(0D);
    	this.rows.add(new LayoutRow(cells, w, h));
    	
    	return this;
    }
    
    public RowLayout layout()
    {
    	// E.g. two rows of 20 with spacing 2 give 42; the sum is cut to int.
    	this.height = (int)(this.rows.stream().mapToDouble(LayoutRow::getHeight).sum() + this.spacing * (this.rows.size() - 1));
    	
    	return this;
    }

	public int getSpacing() 
	{
		return this.spacing;
	}

	public float getHeight() 
	{
		return this.height;
	}
}
