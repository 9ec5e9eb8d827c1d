/*
 * An empty cell that takes a layout slot and draws nothing.
 */
package unnamed;

public class SpacerCell extends KeyBindElement
{
	public SpacerCell(ToolbarPanel panel)
	{
		super(null, panel);
	}

	@Override
	public void render()
	{
		
	}
}
