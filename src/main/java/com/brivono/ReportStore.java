package com.brivono;

import com.blankj.utilcode.util.FileIOUtils;

import common.Report;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/** Stores reports in their tag's folder and sends them. */
public final class ReportStore {

    /** Stores the record under its key (the same record overwrites itself); a full folder takes no more. */
    public static void save(String key, byte[] record, Report report) throws Exception {
        report.dir.mkdirs();
        File[] files = report.dir.listFiles();
        long size = 0;
        for (File f : files) size += f.length();
        if (files.length >= report.maxCount || size >= report.maxBytes) return;
        FileIOUtils.writeFileFromBytesByStream(new File(report.dir, key),
                report.compression.process(record));
    }

    /** When the gate allows, drops expired records, sends the rest and tells the gate the result. */
    public static void send(Report report) {
        File[] files = report.dir.listFiles();
        if (files == null || files.length == 0 || !report.chainState.isAllowed()) return;
        List<File> sent = new ArrayList<>();
        List<String> records = new ArrayList<>();
        long now = System.currentTimeMillis();
        for (File f : files) {
            if (now - f.lastModified() > report.ttl) {
                f.delete();
            } else {
                sent.add(f);
                records.add(FileIOUtils.readFile2String(f));
            }
        }
        if (records.isEmpty()) return;
        boolean ok = report.poster.post("log/" + report.tag, records);
        if (ok) {
            for (File f : sent) f.delete();
        }
        report.chainState.onStateChanged(ok);
    }
}
