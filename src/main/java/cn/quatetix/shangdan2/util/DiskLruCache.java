/*
 * Holds a cache directory plus its settings. open validates the arguments, checks any existing
 * journal header against appVersion and valueCount, and writes a fresh header when none exists.
 * Entries themselves are not read or written here, and maxSize is only stored and returned.
 */
package cn.quatetix.shangdan2.util;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;

/**
 * 磁盘缓存目录的句柄。open 建好目录并在其中记一份 journal 头 (应用版本号、每项的值个数);
 * 版本号或值个数与已有的 journal 不同时, 旧缓存作废并清空。
 */
public final class DiskLruCache {

    static final String JOURNAL_FILE = "journal";
    static final String MAGIC = "libcore.io.DiskLruCache";
    static final String VERSION = "1";

    private final File directory;
    private final int appVersion;
    private final int valueCount;
    private final long maxSize;

    private DiskLruCache(File directory, int appVersion, int valueCount, long maxSize) {
        this.directory = directory;
        this.appVersion = appVersion;
        this.valueCount = valueCount;
        this.maxSize = maxSize;
    }

    public static DiskLruCache open(File directory, int appVersion, int valueCount, long maxSize) throws IOException {
        if (maxSize <= 0) {
            throw new IllegalArgumentException("maxSize <= 0");
        }
        if (valueCount <= 0) {
            throw new IllegalArgumentException("valueCount <= 0");
        }
        DiskLruCache cache = new DiskLruCache(directory, appVersion, valueCount, maxSize);
        File journal = new File(directory, JOURNAL_FILE);
        // Example: a journal written for versionCode 3 fails the third-line check when opened with
        // 4. The whole directory is then deleted and recreated below with a new header.
        if (journal.exists() && !cache.headerMatches(journal)) {
            FileUtils.delFolder(directory.getAbsolutePath());
        }
        // This runs after the delete, so a cleared directory is recreated. If mkdirs fails, open
        // throws instead of returning a cache with no directory.
        if (!directory.exists() && !directory.mkdirs()) {
            throw new IOException("cannot create " + directory);
        }
        if (!journal.exists()) {
            Writer writer = new FileWriter(journal);
            try {
                writer.write(cache.header());
            } finally {
                writer.close();
            }
        }
        return cache;
    }

    private String header() {
        // Four lines and then a blank line; headerMatches reads back only the first four, in the
        // same order.
        return MAGIC + "\n" + VERSION + "\n" + appVersion + "\n" + valueCount + "\n\n";
    }

    private boolean headerMatches(File journal) throws IOException {
        BufferedReader reader = new BufferedReader(new FileReader(journal));
        try {
            return MAGIC.equals(reader.readLine())
                    && VERSION.equals(reader.readLine())
                    && String.valueOf(appVersion).equals(reader.readLine())
                    && String.valueOf(valueCount).equals(reader.readLine());
        } finally {
            reader.close();
        }
    }

    public File getDirectory() {
        return directory;
    }

    public long getMaxSize() {
        return maxSize;
    }
}
