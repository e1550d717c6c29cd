package webbridge;

import runtime.NullChecks;
import java.nio.charset.StandardCharsets;
import app.util.FileUtils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import java.util.LinkedHashMap;

public abstract class JsCallbackRegistry {
    public static final LinkedHashMap digestCache;
    public static String hash(String input) {
        try {
            MessageDigest instance = MessageDigest.getInstance(FileUtils.decryptXor(""));
            byte[] bytes = input.getBytes(StandardCharsets.UTF_8);
            NullChecks.checkNotNullExpressionValue(bytes, FileUtils.decryptXor(""));
            final byte[] digest = instance.digest(bytes);
            NullChecks.checkNotNull(digest);
            String result = "";
            for (byte b : digest) {
                final String hex = String.format(FileUtils.decryptXor(""), Arrays.copyOf(new Object[]{b}, 1));
                FileUtils.decryptXor("");
                result = result + hex;
            }
            return result;
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException(FileUtils.decryptXor(""), e);
        }
    }
    static {
        digestCache = new LinkedHashMap();
    }
}
