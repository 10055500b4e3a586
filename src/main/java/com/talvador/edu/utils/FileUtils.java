package com.talvador.edu.utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.nio.charset.StandardCharsets;

/**
 * File helpers for LogUtils' log file.
 */
public class FileUtils {

    /**
     * Joins a directory and a file name with one separator between them.
     */
    public static String join(String dir, String name) {
        return new File(dir, name).getPath();
    }

    /**
     * Writes the text to the file, appending when append is true; creates missing parent
     * directories. Failures are printed and otherwise ignored, as a log must not break the app.
     */
    public static void write(String path, String text, boolean append) {
        File file = new File(path);
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        try (OutputStreamWriter writer = new OutputStreamWriter(new FileOutputStream(file, append), StandardCharsets.UTF_8)) {
            writer.write(text);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
