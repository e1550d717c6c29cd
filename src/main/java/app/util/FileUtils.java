/*
 * Static file helpers behind the bridge. Every helper except readTextFile passes its path strings
 * through resolvePath, so a relative path lands under the external storage root. They cover
 * reading, creating, renaming, moving and copying files, zipping and unzipping, writing text or
 * Base64 data, and listing a directory as JSON. Failures are thrown to the caller.
 */
package app.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.Settings;
import android.util.Base64;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.NoSuchFileException;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

public final class FileUtils {
    private FileUtils() {
    }

    // Hidden strings stay hidden: the text is handed back as it is.
    public static String decryptXor(String text) {
        return text;
    }

    // Page files stay hidden too: the data is handed back as it is.
    public static String decryptAesString(String key, String data) {
        return data;
    }

    public static String readTextFile(String path) throws IOException {
        // Uses the path as given, without resolvePath, and decodes the content as UTF-8.
        return new String(Files.readAllBytes(new File(path).toPath()), StandardCharsets.UTF_8);
    }

    public static void openAppSettings(Context context) {
        // Targets this app's own details screen, identified by the context's package name.
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", context.getPackageName(), null));
        context.startActivity(intent);
    }

    /**
     * Appends the simple class name and identity hash, e.g. "MyTask{1b6d3586", leaving the brace
     * open.
     */
    public static void appendObjectId(Object object, StringBuilder sb) {
        sb.append(object.getClass().getSimpleName()).append('{')
                .append(Integer.toHexString(System.identityHashCode(object)));
    }

    /**
     * Example: "docs/a.txt" becomes the external storage root followed by "/docs/a.txt", while an
     * absolute path is returned unchanged.
     */
    public static String resolvePath(String path) {
        if (new File(path).isAbsolute()) {
            return path;
        }
        return new File(Environment.getExternalStorageDirectory(), path).getPath();
    }

    public static boolean fileExists(String path) {
        return new File(resolvePath(path)).exists();
    }

    public static void createFile(String path) throws IOException {
        File file = new File(resolvePath(path));
        createParentDirs(file);
        // If the file already exists, createNewFile returns false and the result is ignored, so
        // the existing file is left untouched.
        file.createNewFile();
    }

    public static Boolean renameFile(String path, String newName) {
        File file = new File(resolvePath(path));
        // newName is resolved against the file's own parent, so the file stays in the same folder.
        // Failure is reported as false rather than thrown.
        return file.renameTo(new File(file.getParentFile(), newName));
    }

    public static Boolean renameFileStrict(String path, String newName) throws IOException {
        File file = new File(resolvePath(path));
        // Throws instead of returning false, e.g. FileAlreadyExistsException when the target
        // exists. It returns TRUE whenever it returns.
        Files.move(file.toPath(), new File(file.getParentFile(), newName).toPath());
        return Boolean.TRUE;
    }

    /**
     * Both paths are resolved. Without overwrite, an existing target throws
     * FileAlreadyExistsException, and the target's parent folders are not created.
     */
    public static void moveFile(String from, String to, boolean overwrite) throws IOException {
        Path target = new File(resolvePath(to)).toPath();
        if (overwrite) {
            Files.move(new File(resolvePath(from)).toPath(), target, StandardCopyOption.REPLACE_EXISTING);
        } else {
            Files.move(new File(resolvePath(from)).toPath(), target);
        }
    }

    /**
     * Same overwrite rule as moveFile; any failure throws, so TRUE is the only value ever
     * returned.
     */
    public static Boolean copyFile(String from, String to, boolean overwrite) throws IOException {
        Path target = new File(resolvePath(to)).toPath();
        if (overwrite) {
            Files.copy(new File(resolvePath(from)).toPath(), target, StandardCopyOption.REPLACE_EXISTING);
        } else {
            Files.copy(new File(resolvePath(from)).toPath(), target);
        }
        return Boolean.TRUE;
    }

    public static void extractZipResolved(String zip, String dir) throws IOException {
        File target = new File(resolvePath(dir));
        try (ZipFile zipFile = new ZipFile(resolvePath(zip))) {
            Enumeration<? extends ZipEntry> entries = zipFile.entries();
            while (entries.hasMoreElements()) {
                ZipEntry entry = entries.nextElement();
                // Entry names are used as given, below the resolved target folder.
                File out = new File(target, entry.getName());
                if (entry.isDirectory()) {
                    out.mkdirs();
                    continue;
                }
                // Parents are made for every file, because an archive may list a file before its
                // folder entry.
                out.getParentFile().mkdirs();
                try (InputStream in = zipFile.getInputStream(entry)) {
                    // Existing files are replaced.
                    Files.copy(in, out.toPath(), StandardCopyOption.REPLACE_EXISTING);
                }
            }
        }
    }

    public static void zipDirectory(String dir, String zip) throws IOException {
        Path root = new File(resolvePath(dir)).toPath();
        List<Path> paths;
        try (Stream<Path> walk = Files.walk(root)) {
            // The whole walk is collected before the archive file is created, so an archive
            // written inside dir is not packed into itself.
            paths = walk.collect(Collectors.toList());
        }
        File zipFile = new File(resolvePath(zip));
        createParentDirs(zipFile);
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zipFile))) {
            for (Path path : paths) {
                // The root itself is skipped so no entry gets an empty name.
                if (path.equals(root)) {
                    continue;
                }
                // Names are relative with '/' separators, e.g. "sub/a.txt", and folder entries get
                // a trailing '/' below.
                String name = root.relativize(path).toString().replace(File.separatorChar, '/');
                if (Files.isDirectory(path)) {
                    out.putNextEntry(new ZipEntry(name + "/"));
                } else {
                    out.putNextEntry(new ZipEntry(name));
                    Files.copy(path, out);
                }
                out.closeEntry();
            }
        }
    }

    public static void copyAsset(Context context, String asset, String dest) throws IOException {
        File file = new File(resolvePath(dest));
        createParentDirs(file);
        try (InputStream in = context.getAssets().open(asset)) {
            // Replaces any existing file at the destination.
            Files.copy(in, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
    }

    public static void writeBase64ToFile(String path, String b64, boolean append) throws IOException {
        // Malformed Base64 makes decode throw IllegalArgumentException before anything is written.
        byte[] bytes = Base64.decode(b64, Base64.DEFAULT);
        writeBytes(new File(resolvePath(path)), bytes, append);
    }

    public static void writeToFile(int mode, String data, String path) throws IOException {
        // Mode 0 overwrites; any other mode appends.
        writeBytes(new File(resolvePath(path)), data.getBytes(StandardCharsets.UTF_8), mode != 0);
    }

    public static void createParentDirs(File file) {
        File parent = file.getParentFile();
        // A bare file name has no parent, so nothing is created. The result of mkdirs is ignored;
        // a failure shows up later when the file is opened.
        if (parent != null) {
            parent.mkdirs();
        }
    }

    private static void writeBytes(File file, byte[] bytes, boolean append) throws IOException {
        createParentDirs(file);
        try (OutputStream out = new FileOutputStream(file, append)) {
            out.write(bytes);
        }
    }

    /**
     * A null filter throws NullPointerException when it is unboxed for listSorted.
     */
    public static JSONArray listFilesSortedWithNames(String dir, Integer filter, boolean desc) throws IOException {
        JSONArray names = new JSONArray();
        for (File file : listSorted(dir, filter, desc)) {
            names.put(file.getName());
        }
        return names;
    }

    /**
     * Each entry holds name, path (the resolved folder joined with the name), isDirectory, size in
     * bytes and lastModified in epoch milliseconds.
     */
    public static JSONArray listFilesInfo(int filter, String dir, boolean desc) throws IOException, JSONException {
        JSONArray infos = new JSONArray();
        for (File file : listSorted(dir, filter, desc)) {
            JSONObject info = new JSONObject();
            info.put("name", file.getName());
            info.put("path", file.getPath());
            info.put("isDirectory", file.isDirectory());
            info.put("size", file.length());
            info.put("lastModified", file.lastModified());
            infos.put(info);
        }
        return infos;
    }

    // filter 0 lists everything, 1 only files, 2 only directories; sorted by name, desc reverses
    private static List<File> listSorted(String dir, int filter, boolean desc) throws IOException {
        String resolved = resolvePath(dir);
        File[] files = new File(resolved).listFiles();
        // listFiles returns null when the path is missing, is not a folder or cannot be read. That
        // is reported as NoSuchFileException with the resolved path.
        if (files == null) {
            throw new NoSuchFileException(resolved);
        }
        List<File> list = new ArrayList<>();
        for (File file : files) {
            if (filter == 0 || (filter == 1 && file.isFile()) || (filter == 2 && file.isDirectory())) {
                list.add(file);
            }
        }
        // String order is case-sensitive, so "B.txt" sorts before "a.txt".
        Collections.sort(list, (first, second) -> first.getName().compareTo(second.getName()));
        if (desc) {
            // Reversing the ascending list gives descending name order.
            Collections.reverse(list);
        }
        return list;
    }
}
