package unnamed;

import com.google.common.collect.Lists;

import java.awt.Color;
import java.util.List;

/**
 * A bar that places components of one size in a row or a column: some from its start, some from
 * its end and some as a group around its middle, each centred across the bar. A component added
 * as hidden is not placed, drawn or clicked.
 */
public class FlowLayout
{
    private final int left;
    private final int top;
    private final int right;
    private final int bottom;
    /** Space kept free at the start and at the end of the bar. */
    private final int padding;
    /** The side of each component along the bar. */
    private final int size;
    private final LayoutOrientation orientation;
    private int spacingX;
    private int spacingY;
    private final List<Component> startComponents = Lists.<Component>newArrayList();
    private final List<Component> centerComponents = Lists.<Component>newArrayList();
    private final List<Component> endComponents = Lists.<Component>newArrayList();

    public FlowLayout(int left, int top, int right, int bottom, int padding, int size, LayoutOrientation orientation)
    {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
        this.padding = padding;
        this.size = size;
        this.orientation = orientation;
    }

    /** Sets the gap between neighbours in a row and in a column. */
    public FlowLayout setSpacing(int spacingX, int spacingY)
    {
        this.spacingX = spacingX;
        this.spacingY = spacingY;
        return this;
    }

    public FlowLayout addComponent(Component component, LayoutSide side)
    {
        return this.addComponent(component, side, true);
    }

    public FlowLayout addComponent(Component component, LayoutSide side, boolean visible)
    {
        if (visible)
        {
            (side == LayoutSide.START ? this.startComponents : side == LayoutSide.END ? this.endComponents : this.centerComponents).add(component);
            this.layout();
        }

        return this;
    }

    private boolean isHorizontal()
    {
        return this.orientation == LayoutOrientation.HORIZONTAL;
    }

    private void layout()
    {
        int begin = this.isHorizontal() ? this.left : this.top;
        int end = this.isHorizontal() ? this.right : this.bottom;
        int step = this.size + (this.isHorizontal() ? this.spacingX : this.spacingY);

        for (int i = 0; i < this.startComponents.size(); ++i)
        {
            this.place(this.startComponents.get(i), begin + this.padding + i * step);
        }

        for (int i = 0; i < this.endComponents.size(); ++i)
        {
            this.place(this.endComponents.get(i), end - this.padding - this.size - i * step);
        }

        // The group's length leaves out the gap after its last component.
        int groupLength = this.centerComponents.size() * step - (step - this.size);
        int groupStart = (begin + end) / 2 - groupLength / 2;

        for (int i = 0; i < this.centerComponents.size(); ++i)
        {
            this.place(this.centerComponents.get(i), groupStart + i * step);
        }
    }

    /** Puts the component at the given place along the bar, centred across it. */
    private void place(Component component, int along)
    {
        if (this.isHorizontal())
        {
            component.x = along;
            component.y = (this.top + this.bottom) / 2 - component.height / 2;
        }
        else
        {
            component.x = (this.left + this.right) / 2 - component.width / 2;
            component.y = along;
        }
    }

    private List<Component> getComponents()
    {
        List<Component> all = Lists.newArrayList(this.startComponents);
        all.addAll(this.centerComponents);
        all.addAll(this.endComponents);
        return all;
    }

    /** Draws the bar's dark rounded background and its components. */
    public void render(int mouseX, int mouseY, float partialTicks)
    {
        ShapeDraw.drawRoundedRect((float)this.left, (float)this.top, (float)this.right, (float)this.bottom, 3.0F, new Color(0, 0, 0, 140).getRGB());

        for (Component component : this.getComponents())
        {
            component.render(mouseX, mouseY, partialTicks);
        }
    }

    /** Passes the click to the components; returns whether one of them took it. */
    public boolean mouseClicked(int mouseX, int mouseY, int mouseButton)
    {
        boolean taken = false;

        for (Component component : this.getComponents())
        {
            taken |= component.mouseClicked(mouseX, mouseY, mouseButton);
        }

        return taken;
    }
}
