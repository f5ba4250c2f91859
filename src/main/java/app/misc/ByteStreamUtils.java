package app.misc;

import app.util.Texts;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

public class ByteStreamUtils {

    /**
     * Reads the given number of bytes from the given {@link InputStream}. Throws an
     * {@link IllegalStateException} if the stream ends before enough bytes were read.
     *
     * @param inputStream The {@link InputStream} to read from.
     * @param bytesToRead The number of bytes to read.
     * @throws IOException If an error occurs reading from the input.
     */
    public static byte[] readFully(InputStream inputStream, int bytesToRead) throws IOException {
        // A negative bytesToRead throws NegativeArraySizeException. Zero returns an empty array
        // without touching the stream.
        byte[] buffer = new byte[bytesToRead];
        int bytesRead = 0;
        int bytesLastRead;
        while (bytesRead < bytesToRead) {
            // read may return fewer bytes than asked for, so the loop keeps reading at the
            // advanced offset until the buffer is full.
            bytesLastRead = inputStream.read(buffer, bytesRead, bytesToRead - bytesRead);
            // A negative count means end of stream. Bytes already read are dropped, and the call
            // ends in IllegalStateException instead of returning a short array.
            if (bytesLastRead < 0) {
                throw new IllegalStateException(Texts.withValue("Not enough bytes to read: ", bytesToRead));
            }
            bytesRead += bytesLastRead;
        }
        return buffer;
    }

    /**
     * Reads a variable length little endian long from the given {@link InputStream}.
     *
     * @param inputStream The {@link InputStream} to read from.
     * @param bytesToRead The number of bytes to read.
     * @throws IOException If an error occurs reading from the input.
     */
    public static long readLittleEndian(InputStream inputStream, int bytesToRead) throws IOException {
        final byte[] buffer = readFully(inputStream, bytesToRead);
        long value = 0;
        for (int i = 0; i < bytesToRead; i++) {
            // The 0xFF mask keeps a negative byte from sign-extending. Bytes {0x34, 0x12} give
            // 0x1234 = 4660. Long shifts use the count mod 64, so bytes past the eighth fold back
            // into the low bits.
            value += ((long) buffer[i] & 0xFF) << ((long) 8 * i);
        }
        return value;
    }

    public static int readUnsignedShort(InputStream inputStream) throws IOException {
        // Two bytes give 0..65535, which fits an int and stays non-negative.
        return (int) readLittleEndian(inputStream, 2);
    }

    public static long readUnsignedInt(InputStream inputStream) throws IOException {
        // Four bytes can reach 4294967295, which is above Integer.MAX_VALUE, so the result stays a
        // long.
        return readLittleEndian(inputStream, 4);
    }

    public static int readUnsignedByte(InputStream inputStream) throws IOException {
        return (int) readLittleEndian(inputStream, 1);
    }

    /**
     * Gets the utf8 length of the given String value.
     * @param value The value to get length for.
     * @return The length of the given String as utf8 bytes.
     */
    public static int utf8Length(String value) {
        return value.getBytes(StandardCharsets.UTF_8).length;
    }

    /**
     * Writes the given string value as utf8 to given outputStream without any terminators or anything.
     * @param outputStream The stream to write to.
     * @param value The string to write to the stream.
     * @throws IOException If an error occurs writing to the output stream.
     */
    public static void writeUtf8(OutputStream outputStream, String value) throws IOException {
        outputStream.write(value.getBytes(StandardCharsets.UTF_8));
    }

    /**
     * Writes the given long value to the given number of bytes in little endian to the given outputStream.
     * @param outputStream The stream to write to.
     * @param value The unsigned value to write in little endian.
     * @param bytesAmount The number of bytes to write.
     * @throws IOException If an error occurs writing to the output stream.
     */
    public static void writeLittleEndian(OutputStream outputStream, long value, int bytesAmount) throws IOException {
        byte[] bytes = new byte[bytesAmount];

        for(int i=0; i < bytesAmount; i++) {
            // Byte i takes bits 8*i to 8*i+7. Value 0x1234 with 2 bytes writes 0x34, then 0x12.
            // Bits above bytesAmount*8 are dropped.
            bytes[i] = (byte) (value >> (8*i) & 0xFF);
        }

        outputStream.write(bytes);
    }

    public static void writeUnsignedShort(OutputStream outputStream, int value) throws IOException {
        // Values outside 0..65535 keep only their low 16 bits.
        writeLittleEndian(outputStream, value, 2);
    }
}
