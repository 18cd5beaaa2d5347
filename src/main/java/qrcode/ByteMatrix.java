package qrcode;

/** A grid of cells: 0 light, 1 dark, -1 not set. matrix is indexed [row][column]. */
public class ByteMatrix {

    public final int rows;
    public final int cols;
    public final byte[][] matrix;

    public ByteMatrix(int cols, int rows) {
        this.rows = rows;
        this.cols = cols;
        this.matrix = new byte[rows][cols];
    }
}
