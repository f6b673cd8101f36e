/*
 * Encrypts single log strings with AES into Base64 text, and turns .cipher log files back into
 * plain text. The key and the cipher transformation come lazily from KeysUtil, and both directions
 * build a fresh Cipher through initAESCipher. decryptLogFile picks the default or task cipher
 * directory and passes each .cipher file there to decryptFile. decryptFile reads one Base64 line
 * per entry and writes the decrypted bytes to a .txt file in the matching plain-text directory.
 */
package com.ralsadex.liblog.utils

import android.content.Context
import android.util.Base64

import com.libkeys.KeysUtil

import java.io.BufferedReader
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.InputStreamReader

import javax.crypto.Cipher
import javax.crypto.spec.SecretKeySpec

import okhttp3.internal.closeQuietly

/**
 * 加解密工具类
 *
 */
object ENCUtil {

    /**
     * Read from KeysUtil on first use and kept for the object's lifetime.
     */
    private val DEFAULT_KEY by lazy {
        KeysUtil.c()
    }


    /**
     * Cipher transformation string handed to Cipher.getInstance, also fetched once on first use.
     */
    private val CipherMode by lazy {
        KeysUtil.b()
    }


    /**
     * 初始化 AES
     *
     * @param mode ENCRYPT_MODE 为加密,DECRYPT_MODE 为解密
     */
    private fun initAESCipher(mode: Int): Cipher? {
        try {
            // The bytes use the platform default charset, and AES accepts only 16, 24 or 32 byte
            // keys; with any other length init throws and null is returned.
            val raw: ByteArray = DEFAULT_KEY.toByteArray()
            val skeySpec = SecretKeySpec(raw, "AES")
            val cipher: Cipher = Cipher.getInstance(CipherMode)
            cipher.init(mode, skeySpec)
            return cipher
        } catch (e: Exception) {
        }
        return null
    }

    /**
     * AES解密
     * 如果使用此解密,加密文件不能直接使用 base64加密， 因为为保持日志排版，加密文内容为每一条日志日志先进行 base64编码,
     * 然后换行，如果整个文件全部base64 则 无法判断每条日志的区间，无法解析，所以这里内容需要 base64 解码
     *
     * @param sourceFile   源文件
     * @param targetFile 解密后的结果文件地址
     */
    fun decryptFile(sourceFile: File, targetFile: String): File {
        val destFile = File(targetFile)
        if (destFile.exists()) {
            destFile.delete()
        }

        val cipher = initAESCipher(Cipher.DECRYPT_MODE)

        var writer: FileOutputStream? = null
        var reader: BufferedReader? = null
        try {
            writer = FileOutputStream(destFile)
            var line: String? = ""
            reader = BufferedReader(InputStreamReader(FileInputStream(sourceFile)))

            // Each line is one encrypted entry, so each is decoded and finished on its own; an
            // exception on any line ends the loop, and only the lines already written are kept.
            while (reader.readLine().also { line = it } != null) {
                //先base64解码
                val bLine = Base64.decode(line, Base64.NO_WRAP)
                // With no cipher nothing is written, so an empty file is returned.
                val data = cipher?.doFinal(bLine)
                if (data != null) {
                    writer.write(data)
                }
            }
            writer.flush()
        } catch (e: java.lang.Exception) {
        } finally {
            reader?.closeQuietly()
            writer?.closeQuietly()
        }

        return destFile
    }


    // 批量解密，type 为 256 时处理默认模式的日志目录，否则处理任务模式的日志目录
    fun decryptLogFile(context: Context, type: Int) {
        val logFile = if (type == 256) TLogFileUtils.getDefaultCipherLogDir(context) else TLogFileUtils.getTaskCipherLogDir(context)
        val files = logFile.listFiles()
        val fileList = ArrayList<File>()
        for (i in files.indices) {
            val fileName = files[i].name
            if (fileName.endsWith(".cipher")) {
                fileList.add(files[i])
            }
        }
        fileList.forEach {
            // The last extension is dropped, so "run.1.cipher" becomes "run.1.txt" in the
            // plain-text directory.
            val filePath = if (type == 256) {
                "${TLogFileUtils.getDefaultUnCipherLogDir(context).absolutePath}${File.separator}${removeExtension(it.name)}.txt"
            } else {
                "${TLogFileUtils.getTaskUnCipherLogDir(context).absolutePath}${File.separator}${removeExtension(it.name)}.txt"
            }
            decryptFile(it, filePath)
        }
    }

    // 加密
    fun encrypt(src: String): String = encrypt(DEFAULT_KEY, src)

    fun removeExtension(filename: String): String {
        // A name without a dot is returned unchanged; only the part after the last dot is cut.
        val indexOf = filename.lastIndexOf(".")
        if (indexOf == -1) {
            return filename
        }
        return filename.substring(0, indexOf)
    }

    private fun encrypt(key: String, src: String): String {
        try {
            val cipher: Cipher? = initAESCipher(Cipher.ENCRYPT_MODE)
            val bSrc = src.toByteArray()
            if (cipher != null) {
                // NO_WRAP keeps the output on one line, matching the one-entry-per-line layout
                // that decryptFile reads.
                return Base64.encodeToString(cipher.doFinal(bSrc), Base64.NO_WRAP)
            }
        } catch (e: Exception) {
        }
        // Callers get an empty string when the cipher can't be built or encryption fails.
        return ""
    }
}
