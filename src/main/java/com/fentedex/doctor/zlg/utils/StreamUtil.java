/*
 * Reads bytes, either from an asset file or from any InputStream, fully into memory in 1024-byte
 * chunks and decodes them once with a named charset, and wraps a String back into a byte stream.
 * The two readers differ on failure: the asset reader returns null, the stream reader returns an
 * empty string.
 */
package com.fentedex.doctor.zlg.utils;

import android.content.Context;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * <b>功能描述：</b>Stream工具类<br />
 */
public class StreamUtil {


    /**
     * assets 中的内容转换成String
     * @param context
     * @param fileName
     * @param sort
     * @return
     */
    public static String  getAssertAsString(Context context,String fileName, String sort) {
        // An IOException from opening the asset, or an unknown charset name
        // (UnsupportedEncodingException is an IOException), ends in returning null.
        try {

            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            final InputStream inputStream = context.getAssets().open(fileName);
            final byte[] buffers = new byte[1024];
            int offset = -1;
            // read returns -1 only at end of stream; each pass copies just offset bytes, so stale
            // buffer contents are never written.
            while ((offset = inputStream.read(buffers)) != -1) {
                bos.write(buffers, 0, offset);
            }
            inputStream.close();
            // 整体解码，避免多字节字符跨块被截断
            return new String(bos.toByteArray(), sort);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }


    /**
     * 将输入流转化成String型
     * 需要的CharSet
     *
     * @param in
     * @param charSet
     * @return
     */
    public static String changeStreamToString(InputStream in, String charSet) {
        // Null input returns null, unlike the empty string returned on a read error.
        if (in == null) {
            return null;
        }
        byte BS[] = null;
        String string = "";
        // 创建字符串输出流对象  相当于StringBuffer
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        int count = 0;

        try {
            while ((count = in.read(buffer)) != -1) {

                bos.write(buffer, 0, count);
                bos.flush();
            }
            BS = bos.toByteArray();
            string = new String(BS, charSet);

            bos.close();
            // The caller's stream is closed here only on success; if reading throws, it stays
            // open.
            in.close();

        } catch (IOException e) {
            e.printStackTrace();
        }
        return string;
    }


    /**
     * 将String转化成输入流
     *
     * @param string
     * @return
     */
    public static InputStream fromString(String string) {
        // getBytes uses the platform default charset, which may differ from the charset used to
        // read the stream back.
        return new ByteArrayInputStream(string.getBytes());
    }


}
