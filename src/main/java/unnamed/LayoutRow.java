/*
 * Holds one row of cells, together with the per-cell width and row height that RowLayout computes;
 * width and height can be replaced later, but the cell array stays fixed.
 */
package unnamed;

public class LayoutRow
{
	private final KeyBindElement cells[];
	private double width;
    private double height;
    
    public void setWidth(double width)
    {
    	this.width = width;
    }
    
	public void setHeight(double height)
    {
		this.height = height;
    }

	public double getHeight()
    {
        return this.height;
    }
    
	public LayoutRow(KeyBindElement[] cells, double width, double height)
	{
		this.cells = cells;
		this.width = width;
		this.height = height;
	}

	public double getWidth() 
	{
		return this.width;
	}

	public KeyBindElement[] getCells() 
	{
       return this.cells;
    }
}
