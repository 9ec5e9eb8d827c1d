package unnamed;

/**
 * A grid layout for widgets.
 */
public class WidgetGrid extends Widget {

    // The parent widget of this grid.
    private Widget parent;

    // The width of each cell.
    private int cellWidth;

    // The height of each cell.
    private int cellHeight;

    // The margin between the cells.
    private int spacing;

    // The margin around the grid.
    private int margin = 0;

    // The grid of cells.
    private Widget[][] cells;

    /**
     * Returns the number of rows in this grid.
     *
     * @return The number of rows in this grid.
     */
    public int getRows() {
        // Initialize the parent widget.
        parent.init();

        // Ensure that the cells have been created.
        ensureCells();

        // Return the number of rows in this grid.
        return cells.length;
    }

    /**
     * Returns the number of columns in this grid.
     *
     * @return The number of columns in this grid.
     */
    public int getColumns() {
        // Initialize the parent widget.
        parent.init();

        // Ensure that the cells have been created.
        ensureCells();

        // Return the number of columns in this grid.
        return cells[0].length;
    }

    /**
     * Constructs a new widget grid.
     *
     * @param parent     The parent widget of this grid.
     * @param cellWidth  The width of each cell.
     * @param cellHeight The height of each cell.
     * @param spacing    The margin between the cells.
     * @param margin     The margin around the grid.
     */
    public WidgetGrid(Widget parent, int cellWidth, int cellHeight, int spacing, int margin) {
        super(parent);

        // Initialize the fields.
        this.parent = parent;
        this.cellWidth = cellWidth;
        this.cellHeight = cellHeight;
        this.spacing = spacing;
        this.margin = margin;

        // Ensure that the cells have been created.
        ensureCells();
    }

    /**
     * Returns the cell at the specified row and column.
     *
     * @param row The row of the cell to return.
     * @param col The column of the cell to return.
     *
     * @return The cell at the specified row and column.
     */
    public Widget getCell(int row, int col) {
        // Initialize this widget.
        init();

        // Return the cell at the specified row and column.
        if (row < 0 || row >= cells.length) {
            throw new RuntimeException(StringPool.values[831] + row + StringTable.values[366] + col);
        }
        // The row check runs first, so cells has at least one row and cells[0] exists here. All
        // rows have the same length because the array is rectangular.
        if (col < 0 || col >= cells[0].length) {
            throw new RuntimeException(StringPool.values[831] + row + StringTable.values[366] + col);
        }
        return cells[row][col];
    }

    /**
     * Creates a new cell.
     *
     * @param row The row of the cell to create.
     * @param col The column of the cell to create.
     *
     * @return The cell created.
     */
    public Widget createCell(int row, int col) {
        // Initialize the parent widget.
        parent.init();

        // Ensure that the cells have been created.
        ensureCells();

        // Create a new cell at the specified row and column.
        if (row < 0 || row >= cells.length) {
            throw new RuntimeException(StringPool.values[831] + row + StringTable.values[366] + col);
        }
        if (col < 0 || col >= cells[0].length) {
            throw new RuntimeException(StringPool.values[831] + row+  StringTable.values[366] + col);
        }
        // The row index sets x and the column index sets y. Example: row 2, cellWidth 30, spacing
        // 5, margin 4 gives x = 2 * 35 + 4 = 74.
        return parent.createRegion(
            row * (cellWidth + spacing) + margin,
            col * (cellHeight + spacing) + margin,
            cellWidth, cellHeight);
    }

    /**
     * Ensures that the cells have been created.
     */
    @Override
    protected void ensureCells() {
        // Create the cells if they haven't been created yet.
        if (cells == null) {
            // Calculate how many rows and columns we need in this grid.
            int rows = (getWidth() - margin * 2 - cellWidth)
                / (cellWidth + spacing) + 1;
            // Columns come from the height and rows from the width. Example: height 100, margin 0,
            // cellHeight 20, spacing 5 gives (100 - 20) / 25 + 1 = 4.
            int cols = (getHeight() - margin * 2 - cellHeight)
                / (cellHeight + spacing) + 1;
            // This remainder test leaves out the margin. With the numbers above, 80 % 25 = 5, so
            // the grid gets 5 columns.
            if ((getHeight() - cellHeight) % (cellHeight + spacing) != 0) {
                cols++;
            }

            // Initialize the grid with the correct number of rows and
            // columns.
            cells = new Widget[rows][cols];

            // Create each cell in the grid.
            for (int i = 0; i < rows; i++) {
                for (int j = 0; j < cols; j++) {
                    // cells is assigned before this loop, so the ensureCells call inside
                    // createCell sees it as non-null and does not recurse.
                    cells[i][j] = createCell(i, j);
                }
            }
        }
    }

    /**
     * Places the cell at the specified row and column at the given position,
     * using the grid's cell size.
     *
     * @param x   The new x position of the cell.
     * @param y   The new y position of the cell.
     * @param row The row of the cell to place.
     * @param col The column of the cell to place.
     */
    public void resizeCell(int x, int y, int row, int col) {
        // Indices are not checked here, so an out-of-range value throws
        // ArrayIndexOutOfBoundsException. cells must already exist.
        cells[row][col].setBounds(x, y, cellWidth, cellHeight);
    }

    /**
     * Renders this widget grid.
     */
    @Override
    public void render(RenderContext g) {
        // A grid that is not its own parent does not render itself; the call goes to the parent
        // instead.
        if (parent == this) {
            super.render(g);
        } else {
            parent.render(g);
        }
    }

    /**
     * Paints this widget grid.
     */
    @Override
    public void paint() {
        // Same delegation as render: only a grid that is its own parent paints through Widget.
        if (parent == this) {
            super.paint();
        } else {
            parent.paint();
        }
    }

    /**
     * Lays out this widget grid.
     */
    @Override
    public void layout() {
        // Same delegation as render: layout goes to the parent unless the grid is its own parent.
        if (parent == this) {
            super.layout();
        } else {
            parent.layout();
        }
    }
}
