/*
 * Computes MD5 digests as lowercase hexadecimal text, either of a string's bytes or of a file read
 * in chunks. Both methods return an empty string instead of throwing when their caught failures
 * occur.
 */
package com.kx.baselibrary.utils;

import java.io.File;
import java.io.FileInputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import org.apache.commons.codec.binary.Hex;

public class MD5Util {

    /**
     * 对字符串进行MD5加密
     *
     * @param str 要加密的字符串
     * @return 加密后的字符串
     */
    public static String getMd5(String str) {
        // Stays empty if MD5 is unavailable, so callers get "" rather than an exception; a null
        // str is not caught and throws.
        String result = "";
        try {
            //MessageDigest数字摘要对象 str是要加密的数据
            MessageDigest digest = MessageDigest.getInstance("MD5");
            //对byte类型的数据进行MD5加密 返回加密后的字节数组
            byte[] bs = digest.digest(str.getBytes());
            for (byte b : bs) {
                //将byte(范围是-128~127)转化成0~255的正数形式
                int number = b & 0xff;
                //将十进制的int转化成十六进制
                String hexString = Integer.toHexString(number);
                // Pads single-digit values so every byte gives two characters: byte 0x0a becomes
                // "0a", -1 becomes 255 and "ff", so the result is 32 characters.
                if (hexString.length() == 1) {
                    result = result + "0" + hexString;
                } else {
                    result = result + hexString;
                }
            }
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return result;
    }
    /**
     * 对文件进行MD5加密
     *
     * @param file 要加密的文件
     * @return 加密后的字符串
     */
    public static String getMd5(File file) {
        FileInputStream fis = null;
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            fis = new FileInputStream(file);
            byte[] buffer = new byte[8192];
//分多次读取字节码，防止内存溢出
            int byteCount = 0;
            // Reads up to 8192 bytes per pass and feeds only byteCount of them, so a final partial
            // buffer adds no stale bytes.
            while ((byteCount = fis.read(buffer)) != -1) {
                digest.update(buffer, 0, byteCount); }
                return new String(Hex.encodeHex(digest.digest()));

        } catch (Exception e) {
            e.printStackTrace();
        }finally{
            if(fis!=null){
                try {
                    fis.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        }
        return "";
    }
}
