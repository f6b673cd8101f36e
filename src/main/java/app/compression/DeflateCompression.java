/*
 * Inflates zlib-wrapped deflate data by pushing the whole input through an InflaterOutputStream
 * that writes into an in-memory buffer.
 */
package app.compression;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.zip.InflaterOutputStream;

import util.Closeables;

public class DeflateCompression extends CompressionAlgorithm {
    @Override
    public String getAlgorithmName() {
        return "DEF";
    }

    @Override
    public byte[] doDecompress(byte[] compressedBytes) throws IOException {
        // 初始化一个buffer用来保存解压后的字节数据
        ByteArrayOutputStream byteArrayOutputStream = null;
        // 初始化一个bufferOutputStream，该流能够对数据进行解压缩操作
        InflaterOutputStream inflaterOutputStream = null;
        try {
            byteArrayOutputStream = new ByteArrayOutputStream();
            // 将原始数据传入这个过滤流，直接写入此输出流进行分析
            inflaterOutputStream = new InflaterOutputStream(
                    byteArrayOutputStream);
            // Invalid compressed data makes write throw an IOException, which decompress turns
            // into a CompressionException.
            inflaterOutputStream.write(compressedBytes);
            // The flush pushes pending inflated output into the buffer before it is read, and the
            // result is taken before the finally block closes both streams.
            inflaterOutputStream.flush();
            // 将数据存入byte数组并返回
            return byteArrayOutputStream.toByteArray();
        } finally {
            Closeables.close(byteArrayOutputStream,inflaterOutputStream);
        }
    }
}
