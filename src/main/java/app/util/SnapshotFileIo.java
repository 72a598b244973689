/*
 * Stores a BoardData as one binary blob and rebuilds it. writeToFile appends every field to an
 * okio Buffer as big-endian ints, longs and bytes, then writes all the bytes in one call;
 * readFromFile loads the whole file into a Buffer and consumes the values in the same order.
 * Boolean arrays pass through writeBoolArray and readBoolArray as a length prefix plus one byte
 * per entry, and nested arrays carry their dimensions first. The two methods must stay in
 * lock-step, because adding, dropping or reordering a field on one side shifts every later value
 * on the other.
 */
package app.util;

import android.graphics.Bitmap;

import app.game.board.BoardData;

import java.io.EOFException;
import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;

import okio.Buffer;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.IOUtils;

/**
 * Saves and loads a complete board snapshot using a custom binary file format.
 */
public abstract class SnapshotFileIo implements Serializable {

    /**
     * Reads an int count and then that many bytes, treating only byte 1 as true; the bytes 00 00
     * 00 03 01 00 01 give {true, false, true}. A buffer that runs short raises EOFException.
     */
    public static boolean[] readBoolArray(Buffer buffer) throws EOFException {
        int length = buffer.readInt();
        boolean[] arr = new boolean[length];
        for (int i = 0; i < length; i++) {
            arr[i] = (buffer.readByte() == 1);
        }
        return arr;
    }

    /**
     * Reads a board snapshot from the given file.
     *
     * @param file The file to read the data from.
     * @throws IOException if an I/O error occurs.
     */
    public static BoardData readFromFile(File file) throws IOException {
        byte[] content = FileUtils.readFileToByteArray(file);

        Buffer source = new Buffer();
        source.write(content);
        // Eight header ints come first, in the order writeToFile emits them; the scale is stored
        // as its raw float bits and restored with intBitsToFloat.
        int columnCount = source.readInt();
        int rowCount = source.readInt();
        int rotation = source.readInt();
        int createdBy = source.readInt();
        float puzzleScale = Float.intBitsToFloat(source.readInt());
        int coloringMode = source.readInt();
        int difficulty = source.readInt();
        int nameLength = source.readInt();

        int updatedSize = source.readInt();
        // Color ids are stored as a count followed by that many 8-byte longs, which are boxed into
        // the list.
        ArrayList activeColorIds = new ArrayList<>(updatedSize);
        for (int i = 0; i < updatedSize; i++) {
            activeColorIds.add(source.readLong());
        }

        int count = source.readInt();
        boolean[][] unusedPerSegment = new boolean[count][];
        for (int i = 0; i < count; i++) {
            unusedPerSegment[i] = readBoolArray(source);
        }

        int dim1 = source.readInt();
        int dim2 = source.readInt();
        // Only the outer two dimensions are written explicitly; each innermost array carries its
        // own length, so inner arrays may differ in size.
        boolean[][][] cells = new boolean[dim1][dim2][];
        for (int i = 0; i < dim1; i++) {
            for (int j = 0; j < dim2; j++) {
                cells[i][j] = readBoolArray(source);
            }
        }

        int dim3 = source.readInt();
        int dim4 = source.readInt();
        boolean[][][] boundaries = new boolean[dim3][dim4][];
        for (int i = 0; i < dim3; i++) {
            for (int j = 0; j < dim4; j++) {
                boundaries[i][j] = readBoolArray(source);
            }
        }

        int width = source.readInt();
        int height = source.readInt();
        // Pixels were written column by column (x outer, y inner) and are read back in the same
        // order, so a 2x3 bitmap runs (0,0), (0,1), (0,2), (1,0) and so on; each pixel is one ARGB
        // int, so width times height times 4 bytes follow.
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        for (int i = 0; i < bitmap.getWidth(); i++) {
            for (int j = 0; j < bitmap.getHeight(); j++) {
                bitmap.setPixel(i, j, source.readInt());
            }
        }

        // Any bytes left over after the bitmap are discarded along with the buffer.
        IOUtils.closeQuietly(source);
        return new BoardData(columnCount, rowCount, rotation, createdBy, unusedPerSegment, cells,
                boundaries, puzzleScale, coloringMode, difficulty, nameLength, activeColorIds, bitmap);
    }

    /**
     * Mirror of readBoolArray: it writes an int length, then one byte per entry, 1 for true and 0
     * for false.
     */
    public static void writeBoolArray(Buffer buffer, boolean[] arr) {
        buffer.writeInt(arr.length);
        for (boolean b : arr) {
            buffer.writeByte(b ? 1 : 0);
        }
    }

    /**
     * Serializes the BoardData object into a byte stream and writes it to a file.
     *
     * @param file The file to write the data to.
     * @throws IOException if an I/O error occurs.
     */
    public static void writeToFile(BoardData data, File file) throws IOException {
        Buffer output = new Buffer();
        // The order of these header writes defines the file layout that readFromFile expects.
        output.writeInt(data.rows);
        output.writeInt(data.columns);
        output.writeInt(data.offsetRow);
        output.writeInt(data.offsetCol);
        output.writeInt(Float.floatToIntBits(data.scale));
        output.writeInt(data.translateX);
        output.writeInt(data.translateY);
        output.writeInt(data.pixelCount);
        ArrayList ids = data.pixels;
        output.writeInt(ids.size());
        for (int i = 0; i < ids.size(); i++) {
            output.writeLong(((Long) ids.get(i)).longValue());
        }

        boolean[][] unusedPerSlice = data.filled;
        int sliceCount = unusedPerSlice.length;
        output.writeInt(sliceCount);
        for (boolean[] arr : unusedPerSlice) {
            writeBoolArray(output, arr);
        }

        boolean[][][] cells = data.verticalEdges;
        int dim1 = cells.length;
        output.writeInt(dim1);
        // The second dimension is taken from the first row, so the array needs at least one row
        // and every row must have that many entries; a shorter row would throw, and a longer one
        // loses its extra entries.
        int dim2 = cells[0].length;
        output.writeInt(dim2);
        for (boolean[][] arr1 : cells) {
            for (int j = 0; j < cells[0].length; j++) {
                writeBoolArray(output, arr1[j]);
            }
        }

        boolean[][][] boundaries = data.horizontalEdges;
        int dim3 = boundaries.length;
        output.writeInt(dim3);
        int dim4 = boundaries[0].length;
        output.writeInt(dim4);
        for (boolean[][] arr1 : boundaries) {
            for (int j = 0; j < boundaries[0].length; j++) {
                writeBoolArray(output, arr1[j]);
            }
        }

        Bitmap bitmap = data.pixelBitmap;
        output.writeInt(bitmap.getWidth());
        output.writeInt(bitmap.getHeight());
        // Uses the same column-major order as readFromFile: the outer loop runs over x and the
        // inner loop over y.
        for (int i = 0; i < bitmap.getWidth(); i++) {
            for (int j = 0; j < bitmap.getHeight(); j++) {
                output.writeInt(bitmap.getPixel(i, j));
            }
        }

        // readByteArray drains the whole buffer into memory, and the file is then written in a
        // single call.
        byte[] content = output.readByteArray();
        IOUtils.closeQuietly(output);
        FileUtils.writeByteArrayToFile(file, content);
    }
}
