/*
 * Stores a rectangle of byte cells and prints it as text. Cells are addressed as (x, y) but kept
 * row-major in cells[y][x], so each inner array is one row of width entries. The text form writes
 * a value of 0 or 1 as a digit and leaves any other value blank.
 */
package app.crypto.grid;

/**
 * The cell array and both sizes are final references, but the bytes inside the array stay writable
 * through set, setFlag or cells directly.
 */
public final class BitGrid {
    public final byte[][] cells;
    public final int width;
    public final int height;

    public BitGrid(int width, int height) {
        // Rows come first, so height gives the outer length and width the inner length.
        this.cells = new byte[height][width];
        this.width = width;
        this.height = height;
    }

    public byte get(int x, int y) {
        // No bounds check is made here; an x or y outside the grid makes the array access throw
        // ArrayIndexOutOfBoundsException.
        return cells[y][x];
    }

    public void set(int x, int y, int bit) {
        // The cast keeps only the low 8 bits of bit, so set(x, y, 256) stores 0 and set(x, y, 257)
        // stores 1.
        cells[y][x] = (byte) bit;
    }

    public void setFlag(int x, int y, boolean flag) {
        cells[y][x] = (byte) (flag ? 1 : 0);
    }

    @Override
    public String toString() {
        // The capacity allows two characters per cell plus two extra; it is only a starting size,
        // and the builder grows if the row newlines need more room.
        StringBuilder sb = new StringBuilder(width * 2 * height + 2);
        for (int y = 0; y < height; y++) {
            byte[] row = cells[y];
            for (int x = 0; x < width; x++) {
                byte cell = row[x];
                String token;
                switch (cell) {
                    case 0:
                        token = " 0";
                        break;
                    case 1:
                        token = " 1";
                        break;
                    default:
                        // Any value other than 0 or 1, such as -1, prints as two spaces, so every
                        // cell takes the same two columns; a 2×1 grid holding {1, 5} prints " 1
                        // \n".
                        token = "  ";
                        break;
                }
                sb.append(token);
            }
            sb.append('\n');
        }
        return sb.toString();
    }
}
