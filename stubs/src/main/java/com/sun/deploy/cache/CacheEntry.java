package com.sun.deploy.cache;

import java.io.File;

/**
 * Stand-in for an entry of the deployment toolkit's cache: the cached copy of one URL's file,
 * under the cache's index folder 6.0.
 */
public class CacheEntry {

    private final File dataFile;

    public CacheEntry(File dataFile) {
        this.dataFile = dataFile;
    }

    public File getDataFile() {
        return dataFile;
    }
}
