/*
 * Leaves chars 0–255 as they are and percent-encodes every other char as its UTF-8 bytes, each
 * written as % and uppercase hex.
 */
package com.allebex.fgoods.common.utils.encoding;

public class UrlEncoder {

    public static String encode(String str) {

        StringBuffer buffer = new StringBuffer();
        char c = 0;
        for (int i = 0; i < str.length(); i++) {
            c = str.charAt(i);
            if (((int) c) >= 0 && ((int) c) <= 255) {
                buffer.append(c);
            } else {
                byte[] b = new byte[0];
                try {
                    // A valid surrogate pair is encoded as one code point, and i++ then skips its
                    // low half.
                    if (Character.isHighSurrogate(c) && i + 1 < str.length()
                            && Character.isLowSurrogate(str.charAt(i + 1))) {
                        b = str.substring(i, i + 2).getBytes("UTF-8");
                        i++;
                    } else {
                        b = Character.toString(c).getBytes("UTF-8");
                    }
                } catch (Exception ex) {
                    // 编码失败时不追加任何内容
                }

                for (int j = 0; j < b.length; j++) {
                    int k = b[j];
                    // 转换为unsigned字节
                    if (k < 0) {
                        // Java bytes are signed, so 0xE4 reads as -28 and becomes 228 here; e.g.
                        // U+4E2D yields %E4%B8%AD.
                        k += 256;
                    }
                    buffer.append("%" + Integer.toHexString(k).toUpperCase());
                }
            }
        }

        return buffer.toString();
    }


}
