package unnamed;

import com.google.common.collect.Lists;

import java.util.List;

/**
 * A rectangle in a tree of widgets. A new widget covers its parent until setBounds moves it; its
 * position is relative to the parent. init runs the ensureCells hook once, and render, paint and
 * layout pass through the children in the order they were made.
 */
public class Widget {
    private final List<Widget> children = Lists.newArrayList();
    private int x;
    private int y;
    private int width;
    private int height;
    private boolean initialized;

    public Widget(Widget parent) {
        if (parent != null) {
            this.width = parent.width;
            this.height = parent.height;
            parent.children.add(this);
        }
    }

    /** Runs ensureCells the first time only. */
    public void init() {
        if (!this.initialized) {
            this.initialized = true;
            this.ensureCells();
        }
    }

    /** Hook for the parts a widget builds before its first use; a plain widget has none. */
    protected void ensureCells() {
    }

    public int getWidth() {
        return this.width;
    }

    public int getHeight() {
        return this.height;
    }

    public void setBounds(int x, int y, int width, int height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    /** A new child of this widget at the given place inside it. */
    public Widget createRegion(int x, int y, int width, int height) {
        Widget region = new Widget(this);
        region.setBounds(x, y, width, height);
        return region;
    }

    public void render(RenderContext g) {
        for (Widget child : this.children) {
            child.render(g);
        }
    }

    public void paint() {
        for (Widget child : this.children) {
            child.paint();
        }
    }

    public void layout() {
        for (Widget child : this.children) {
            child.layout();
        }
    }
}
