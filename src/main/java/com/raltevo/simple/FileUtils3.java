/*
 * Static helpers for three jobs: decoding a stream into text, gathering device properties into a
 * map with short keys, and checking, deleting and copying files and directory trees. readString
 * hands the stream to FileUtils2.readFile and turns the collected bytes into a String.
 * buildDeviceInfo fills a Hashtable through putIfNotEmpty, so blank values are dropped. The file
 * helpers recurse through subdirectories and report failure either as false or as an IOException.
 * The class keeps no state of its own.
 */
package com.raltevo.simple;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.util.Hashtable;
import java.util.Map;

public class FileUtils3 {
    /**
     * Returns null when readFile reports failure or when anything throws. The exception is logged
     * only when EnvConfig.debug is set.
     */
    public static String readString(final InputStream inputStream, final Long length) {
        String result = null;
        ByteArrayOutputStream baos = null;
        try {
            baos = new ByteArrayOutputStream();
            boolean resultBool = FileUtils2.readFile(inputStream, length, baos, DecodeConfig.current());
            if (!resultBool) {
                return null;
            }
            try {
                // UTF-8 is tried first, then US-ASCII, then the platform default charset. Each
                // fallback runs only if the previous charset name is unsupported.
                result = new String(baos.toByteArray(), "utf8");
            } catch (UnsupportedEncodingException e) {
                try {
                    result = new String(baos.toByteArray(), "US-ASCII");
                } catch (UnsupportedEncodingException e2) {
                    result = new String(baos.toByteArray());
                }
            }
        } catch (Exception e) {
            if (EnvConfig.debug) {
                Logger.d("decode exception", e);
            }
        } finally {
            if (baos != null) {
                try {
                    baos.close();
                } catch (IOException e) {
                }
            }
        }
        return result;
    }

    /**
     * Keys are single letters plus mmcid, etcunid, etcunname and dt. A Hashtable rejects null
     * values, so every value goes through putIfNotEmpty instead of being put directly.
     */
    public static Map<String, String> buildDeviceInfo(Context context) {
        Map<String, String> info = new Hashtable<String, String>();
        String str = "";
        try {
            str = Build.MODEL;
        } catch (Exception ignore) {
        }
        putIfNotEmpty(info, str, "a");

        str = DeviceIdProvider2.getFieldB(context);
        putIfNotEmpty(info, str, "b");

        str = "";
        // c is always an empty string, so key c never appears in the map; the same holds for f
        // below.
        putIfNotEmpty(info, str, "c");

        str = DeviceIdProvider2.getFieldD(context);
        putIfNotEmpty(info, str, "d");

        str = "";
        try {
            str = Build.FINGERPRINT;
        } catch (Exception ignore) {
        }

        putIfNotEmpty(info, str, "e");

        str = "";
        putIfNotEmpty(info, str, "f");
        str = DeviceIdProvider2.getFieldK(context);
        putIfNotEmpty(info, str, "k");

        str = DeviceIdProvider2.getFieldM(context);
        putIfNotEmpty(info, str, "m");

        str = DeviceIdProvider2.getFieldG(context);
        putIfNotEmpty(info, str, "g");
        str = DeviceIdProvider2.getFieldH(context);
        putIfNotEmpty(info, str, "h");
        str = DeviceIdProvider2.getFieldI(context);
        putIfNotEmpty(info, str, "i");
        str = DeviceIdProvider2.getFieldJ(context);
        putIfNotEmpty(info, str, "j");
        str = DeviceIdProvider2.getMmcid();
        putIfNotEmpty(info, str, "mmcid");
        // TokenProvider is initialised before it is asked for availability. When it is
        // unavailable, etcunid is left out.
        TokenProvider.init(context);
        if (TokenProvider.isAvailable("")) {
            str = TokenProvider.getUniqueId(context);
        } else {
            str = "";
        }
        putIfNotEmpty(info, str, "etcunid");
        // etcunname is always present, with the literal value NewToken.
        putIfNotEmpty(info, "NewToken", "etcunname");
        SharedPreferences sp = context.getSharedPreferences("utils", 0);
        String tm = sp.getString("tm", "");
        String secure_id = null;
        try {
            secure_id = Settings.System.getString(context.getContentResolver(),
                    "android.{F46B117B-CBC7-4ac2-8F3C-43C1649DC760}");
        } catch (Exception ignore) {
        }
        // dt is "true" only when the stored tm preference equals the system setting. A missing
        // setting returns null, tm.equals(null) is false, and dt becomes "false". Either way the
        // string is never empty, so dt is always set.
        String isTheSame = String.valueOf(tm.equals(secure_id));
        putIfNotEmpty(info, isTheSame, "dt");
        return info;
    }

    /**
     * Skips both null and empty strings. A later call with the same key replaces the earlier
     * value.
     */
    public static void putIfNotEmpty(final Map<String, String> hashtable, final String value, final String key) {
        if (!TextUtils.isEmpty(value)) {
            hashtable.put(key, value);
        }
    }

    /**
     * True only for an existing directory whose whole subtree holds no regular files, so a tree
     * made only of empty folders counts as empty. Plain files, missing paths and listings that
     * return null all give false.
     */
    public static boolean isEmptyDirectory(File file) {
        if (file.isDirectory() && file.exists()) {
            File[] files = file.listFiles();
            if (files == null) {
                return false;
            }
            for (File file1 : files) {
                if (file1.isFile()) {
                    return false;
                }
                if (file1.isDirectory()) {
                    if (!isEmptyDirectory(file1)) {
                        return false;
                    }
                }
            }
            return true;
        }
        return false;
    }

    /**
     * Returns true when the path is already gone and false for a plain file. Otherwise it deletes
     * children depth-first before the directory itself, because delete fails on a non-empty
     * directory. It stops at the first failure, which can leave the tree partly deleted.
     */
    public static boolean deleteRecursively(File directoryToBeDeleted) {
        if (!directoryToBeDeleted.exists()) {
            return true;
        }
        if (!directoryToBeDeleted.isDirectory()) {
            return false;
        }
        String[] files = directoryToBeDeleted.list();
        int filesSize;
        if (files != null) {
            filesSize = files.length;
            for (int i = 0; i < filesSize; i++) {
                File file = new File(directoryToBeDeleted, files[i]);
                if (file.isDirectory()) {
                    if (!deleteRecursively(file)) {
                        return false;
                    }
                } else if (!file.delete()) {
                    return false;
                }
            }
        }
        return directoryToBeDeleted.delete();
    }

    /**
     * copy文件 , 如果旧的存在就覆盖 , 不存在就创建并复制
     */
    public static boolean copyFile(File source, File target) throws IOException {

        // source 不能是目录 ,  同时 , 目标也不能是目录
        if (source.isDirectory() || target.isDirectory()) {
            return false;
        }
        //如果新文件存在
        if (target.exists()) {
            //先删掉
            target.delete();
        }

        //读 :从旧的文件开始读

        InputStream fis = new FileInputStream(source);
        //写 : 写到目标文件
        OutputStream fos = new FileOutputStream(target);

        // Copies in 1024-byte chunks until read returns -1 at the end of the stream.
        byte[] bs = new byte[1024];
        //读到这里来
        int len = fis.read(bs);
        while (len >= 0) {
            fos.write(bs, 0, len);
            len = fis.read(bs);
        }

        fis.close();
        fos.close();

        // Returns true once the copy finishes; read and write errors reach the caller as
        // IOException instead of false.
        return true;
    }

    /**
     * copy文件夹
     *
     * @param force 是否强制
     * @throws IOException
     */

    public static void copyDirectory(File src, File dest, boolean force) throws IOException {
        // 如果src不是目录,就直接返回
        if (!src.isDirectory()) {
            return;
        }

        // mkdirs also creates any missing parent directories and has no effect when dest already
        // exists.
        dest.mkdirs();

        //获取到src底下的所有的文件和文件夹的集合
        File[] listFiles = src.listFiles();
        if (listFiles == null) {
            return;
        }

        for (File file : listFiles) {
            //目标文件,是目标文件绝对路径+分隔符+src底下的下一级.就是说目标不存在该文件就准备蒜
            File file2 = new File(dest.getAbsolutePath() + File.separator + file.getName());

            // Without force, an entry already present in dest is skipped entirely, even a
            // directory, so its contents are not merged. Nested directories are always copied with
            // force set to true, so everything inside a copied subdirectory is overwritten.
            // Entries that are neither files nor directories are ignored.
            if (!file2.exists() || force) {
                //file有可能是文件也有可能是目录.判断一下
                //如果为文件就调用copyFile帮助我们快速完成copy文件
                if (file.isFile()) {
                    copyFile(file, file2);
                    //如果是目录就调用自己.遍历一个个文件
                } else if (file.isDirectory()) {
                    copyDirectory(file, file2, true);
                }
            }

        }

    }
}
