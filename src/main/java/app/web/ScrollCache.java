package app.web;

import app.util.FileUtils;
import runtime.NullChecks;
import java.nio.charset.StandardCharsets;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import java.util.LinkedHashMap;

public abstract class ScrollCache {

    public static final LinkedHashMap positions = new LinkedHashMap();

    public static String hexDigest(String str) {
        try {
            MessageDigest messageDigest = MessageDigest.getInstance(FileUtils.decryptXor(""));
            String str2 = "";
            byte[] bytes = str.getBytes(StandardCharsets.UTF_8);
            NullChecks.checkNotNullExpressionValue(bytes, FileUtils.decryptXor(""));
            byte[] digest = messageDigest.digest(bytes);
            NullChecks.checkNotNull(digest);
            for (byte b : digest) {
                String format = String.format(FileUtils.decryptXor(""), Arrays.copyOf(new Object[]{Byte.valueOf(b)}, 1));
                FileUtils.decryptXor("");
                str2 = str2 + format;
            }
            return str2;
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException(FileUtils.decryptXor(""), e);
        }
    }
}
