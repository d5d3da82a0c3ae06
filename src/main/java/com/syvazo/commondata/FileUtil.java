/*
 * File helpers: an existence check that is false for null paths and directories, a whole-file read
 * decoded as UTF-8, and a delete that reports success.
 */
package com.syvazo.commondata;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public class FileUtil {

    public static boolean isFileExists(String path) {
        return path != null && new File(path).isFile();
    }

    public static String getFileContents(File file) throws IOException {
        return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
    }

    public static boolean deleteFile(String path) {
        return new File(path).delete();
    }
}
