/*
 * Converts a createboard Data object to and from a flat byte layout held in an okio Buffer, and
 * moves the whole byte array to or from a file with commons-io. The layout is: eight header ints,
 * the fill order, the fill flags, the row-line and column-line flag grids, then every pixel of the
 * fill bitmap. deserialize reads fields in exactly the order serialize writes them, so any change
 * to one side must be mirrored in the other. Files written in a different layout would be misread.
 * The class holds no state, and all of its methods are static.
 */
package com.ixtafen.color.util;

import android.graphics.Bitmap;

import ixtafen.com.createboard.bean.Data;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;

import okio.Buffer;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.IOUtils;

public class PixelDataSerializer implements Serializable {


    /**
     * 从文件中读取并反序列化data对象
     * @param file 文件
     * @return data对象
     */
    public static Data formFile(File file) throws IOException {
        // Loads the whole file into memory first. A truncated file makes a Buffer read throw
        // EOFException, which is an IOException.
        return deserialize(FileUtils.readFileToByteArray(file));
    }

    /**
     * 将data对象序列化存入文件中
     * @param data data对象
     * @param file 文件
     */
    public static void toFile(Data data, File file) throws IOException {
        // Replaces any existing file content with the full serialized bytes.
        FileUtils.writeByteArrayToFile(file, serialize(data));
    }


    private static byte[] serialize(Data data) {
        Buffer buffer = new Buffer();
        // The eight header ints take 32 bytes, big-endian as okio writes them. pieceSize is stored
        // as raw float bits, so it round-trips exactly.
        buffer.writeInt(data.getRows());
        buffer.writeInt(data.getColumns());
        buffer.writeInt(data.getRowOffset());
        buffer.writeInt(data.getColumnOffset());
        buffer.writeInt(Float.floatToIntBits(data.getPieceSize()));
        buffer.writeInt(data.getOffsetX());
        buffer.writeInt(data.getOffsetY());
        buffer.writeInt(data.getFillNum());

        // Written as a count followed by one 8-byte long per entry, so a list of 3 adds 4 + 24
        // bytes.
        ArrayList<Long> order = data.getOrder();
        buffer.writeInt(order.size());
        for (int i = 0; i < order.size(); i++) {
            buffer.writeLong(order.get(i));
        }

        boolean[][] fills = data.getFills();
        // Each row carries its own length prefix, so rows of different lengths come back as they
        // were.
        buffer.writeInt(fills.length);
        for (int i = 0; i < fills.length; i++) {
            writeBooleanArray(buffer, fills[i]);
        }

        boolean[][][] rowLines = data.getRowLines();
        // Both dimensions are taken from the array and from rowLines[0], so rowLines needs at
        // least one row, and every row must have rowLines[0].length cells. Only the innermost
        // arrays carry their own lengths.
        buffer.writeInt(rowLines.length);
        buffer.writeInt(rowLines[0].length);
        for (int i = 0; i < rowLines.length; i++) {
            for (int j = 0; j < rowLines[0].length; j++) {
                writeBooleanArray(buffer, rowLines[i][j]);
            }
        }
        boolean[][][] columnLines = data.getColumnLines();
        // Same rule as rowLines: at least one row is required, and every row must match the length
        // of columnLines[0].
        buffer.writeInt(columnLines.length);
        buffer.writeInt(columnLines[0].length);
        for (int i = 0; i < columnLines.length; i++) {
            for (int j = 0; j < columnLines[0].length; j++) {
                writeBooleanArray(buffer, columnLines[i][j]);
            }
        }
        Bitmap bitmap = data.getFillBitmap();
        buffer.writeInt(bitmap.getWidth());
        buffer.writeInt(bitmap.getHeight());
        // Pixels go out column by column, with x in the outer loop, and deserialize reads them in
        // the same order. At 4 bytes each, a 100x50 bitmap adds 20000 bytes.
        for (int i = 0; i < bitmap.getWidth(); i++) {
            for (int j = 0; j < bitmap.getHeight(); j++) {
                buffer.writeInt(bitmap.getPixel(i, j));
            }
        }
        // readByteArray drains the buffer, so it is empty when closed.
        byte[] bytes = buffer.readByteArray();
        IOUtils.closeQuietly(buffer);
        return bytes;
    }

    private static Data deserialize(byte[] array) throws IOException {
        Buffer buffer = new Buffer();
        buffer.write(array);

        int rows = buffer.readInt();
        int columns = buffer.readInt();
        int rowOffset = buffer.readInt();
        int columnOffset = buffer.readInt();
        float pieceSize = Float.intBitsToFloat(buffer.readInt());
        int offsetX = buffer.readInt();
        int offsetY = buffer.readInt();
        int fillNum = buffer.readInt();
        int size = buffer.readInt();
        ArrayList<Long> order = new ArrayList<>(size);
        for (int i = 0; i < size; i++) {
            order.add(buffer.readLong());
        }

        int row = buffer.readInt();
        // Only the outer array is sized here. Each row gets its length from its own prefix.
        boolean[][] fills = new boolean[row][];
        for (int i = 0; i < row; i++) {
            fills[i] = readBooleanArray(buffer);
        }

        row = buffer.readInt();
        int column = buffer.readInt();
        // The innermost arrays start null and are each replaced by readBooleanArray.
        boolean[][][] rowLines = new boolean[row][column][];
        for (int i = 0; i < row; i++) {
            for (int j = 0; j < column; j++) {
                rowLines[i][j] = readBooleanArray(buffer);
            }
        }

        row = buffer.readInt();
        column = buffer.readInt();
        boolean[][][] columnLines = new boolean[row][column][];
        for (int i = 0; i < row; i++) {
            for(int j = 0;j < column; j++){
                columnLines[i][j] = readBooleanArray(buffer);
            }
        }
        int width = buffer.readInt();
        int height = buffer.readInt();
        // Always recreated as ARGB_8888, whatever config the saved bitmap had.
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < bitmap.getWidth(); x++) {
            for (int y = 0; y < bitmap.getHeight(); y++) {
                bitmap.setPixel(x, y, buffer.readInt());
            }
        }
        IOUtils.closeQuietly(buffer);
        return new Data(rows, columns, rowOffset, columnOffset, fills, rowLines, columnLines, pieceSize, offsetX, offsetY, fillNum, order, bitmap);
    }

    private static boolean[] readBooleanArray(Buffer buffer) throws IOException {
        int size = buffer.readInt();
        boolean[] b = new boolean[size];
        for (int i = 0; i < b.length; i++) {
            // Only a byte of exactly 1 reads as true, and any other value reads as false.
            b[i] = buffer.readByte() == 1;
        }
        return b;
    }

    /**
     * Writes a 4-byte length and then one byte per flag. For example, {true,false,true} becomes 00
     * 00 00 03 01 00 01, which is 7 bytes.
     */
    private static void writeBooleanArray(Buffer buffer, boolean[] b) {
        buffer.writeInt(b.length);
        for (int i = 0; i < b.length; i++) {
            buffer.writeByte(b[i] ? 1 : 0);
        }
    }

}
