package app.io;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class FileUtils {

    /**
     * Writes the whole stream to the file, replacing what it held. The stream is left open.
     */
    public static void writeToFile(InputStream in, File file) throws IOException {
        try (OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int count;
            while ((count = in.read(buffer)) != -1) {
                out.write(buffer, 0, count);
            }
        }
    }

    public static void closeQuietly(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (IOException ignored) {
            // Nothing is left to do with a stream that cannot be closed.
        }
    }

    /**
     * Copies a file, or a folder with everything under it, to the target path.
     */
    public static void copy(String from, String to) throws IOException {
        File source = new File(from);
        File target = new File(to);
        if (source.isDirectory()) {
            if (!target.isDirectory() && !target.mkdirs()) {
                throw new IOException("cannot create " + target);
            }
            String[] names = source.list();
            if (names != null) {
                for (String name : names) {
                    copy(new File(source, name).getPath(), new File(target, name).getPath());
                }
            }
        } else {
            try (InputStream in = new FileInputStream(source)) {
                writeToFile(in, target);
            }
        }
    }

    /**
     * Sizes in bytes as text for the storage screens, in steps of 1024 (B, KB, MB, GB).
     */
    public static class SizeFormatter {
        private static final String[] UNITS = {"B", "KB", "MB", "GB", "TB"};

        public static String formatSize(long bytes) {
            double size = bytes;
            int unit = 0;
            while (Math.abs(size) >= 1024 && unit < UNITS.length - 1) {
                size /= 1024;
                unit++;
            }
            return unit == 0 ? bytes + UNITS[0] : String.format(java.util.Locale.US, "%.2f%s", size, UNITS[unit]);
        }

        public static String format(long bytes) {
            return formatSize(bytes);
        }

        /** Bytes in MB (1024 * 1024), rounded half up to the given number of decimals. */
        public static double toMegabytes(long bytes, int scale) {
            return java.math.BigDecimal.valueOf(bytes)
                    .divide(java.math.BigDecimal.valueOf(1024L * 1024L), scale, java.math.RoundingMode.HALF_UP)
                    .doubleValue();
        }
    }
}
