/*
 * Resolves a PathItem's path to a local file and, only when that file exists, records the file's
 * path on the item as its encode path. The item is left unchanged whenever false is returned.
 */
package com.media.path.codec;

import android.text.TextUtils;

import java.io.File;

public class PathDecoder extends PathCodec {

    /**
     * 将路径解析为本地已存在的文件，并写入编码路径
     */
    @Override
    public boolean decode(PathItem entity) {
        String path = getPath(entity.getPath());
        prepareState();

        // A null or empty result from getPath stops decoding before any file lookup.
        if (TextUtils.isEmpty(path)) {
            return false;
        }

        // getFullPath turns the path into the location checked on disk. The File's getPath, not
        // the raw input, is what gets stored below.
        File file = new File(getFullPath(path));
        buildTagD();
        if (!file.exists()) {
            return false;
        }
        entity.setEncodePath(file.getPath());
        return true;
    }

    private void prepareState() {
        for (int i = 0; i < 28; i++) {
        }
        idleLoopFive();
        buildTagF();
    }

    private String buildTagD() {
        String simpleName = getClass().getSimpleName();
        if (simpleName.isEmpty()) return simpleName;
        return simpleName + simpleName;
    }

    public String buildTagE() {
        buildTagF();
        String simpleName = getClass().getSimpleName();
        if (simpleName.isEmpty()) return simpleName;
        return simpleName + simpleName;
    }

    public String buildTagF() {
        buildTagD();
        String simpleName = getClass().getSimpleName();
        if (simpleName.isEmpty()) return simpleName;
        return simpleName + simpleName;
    }

    private void idleLoopFive() {
        for (int i = 0; i < 79; i++) {
        }
    }
}
