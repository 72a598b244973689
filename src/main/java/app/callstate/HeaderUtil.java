package app.callstate;

import java.util.logging.Logger;

import app.text.Encodings;

public abstract class HeaderUtil {

    /**
     * The suffix is encoded with the header charset so it compares byte for byte against encoded
     * header names.
     */
    public static final byte[] BINARY_SUFFIX = "-bin".getBytes(Encodings.HEADER);
    public static final Logger LOG = Logger.getLogger(HeaderUtil.class.getName());

    /**
     * 检查字节数组是否以指定的后缀结尾。
     *
     * @param binaryData 要检查的字节数组。
     * @param suffix 要匹配的后缀字节数组。
     * @return 如果字节数组以后缀结尾，则返回true；否则返回false。
     */
    public static boolean endsWith(byte[] binaryData, byte[] suffix) {
        int binaryDataLength = binaryData.length;
        int suffixLength = suffix.length;

        // 确定从 binaryData 开始比较的索引位置
        int startIndex = binaryDataLength - suffixLength;

        // 如果 binaryData 的长度小于 suffix 的长度，则不可能以 suffix 结尾
        if (startIndex < 0) {
            return false;
        }

        // 比较 binaryData 的结尾部分与 suffix
        for (int i = startIndex; i < binaryDataLength; i++) {
            if (binaryData[i] != suffix[i - startIndex]) {
                return false;
            }
        }

        return true;
    }

}
