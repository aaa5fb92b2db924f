package com.brivono;

import com.blankj.utilcode.util.EncryptUtils;

/** A report's key: the MD5 of its content, so the same report is kept once. */
public final class ReportKey {

    public static String md5(String content) {
        return EncryptUtils.encryptMD5ToString(content);
    }
}
