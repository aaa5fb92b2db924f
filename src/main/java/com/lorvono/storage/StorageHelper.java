package com.lorvono.storage;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/** Finds folders on the device's shared storage. */
public final class StorageHelper {

    private static File root;

    private StorageHelper() {
    }

    /** Takes the shared storage root, under which relative paths are resolved. */
    public static void init(Context context) {
        root = Environment.getExternalStorageDirectory();
    }

    /** An absolute path as it is; a relative one under the storage root. */
    public static File resolve(String path) {
        File file = new File(path);
        return file.isAbsolute() ? file : new File(root, path);
    }
}
