/*
 * Collects error reports from throwables, tagged messages and ANR traces, matches each to a report
 * module by looking for its package names in the stack text, and stores it as JSON under an error,
 * message or ANR tag, keyed by an MD5 of the content. The upload methods later queue a task on a
 * serial worker that configures the shared Report, attaches a gate state and a poster, and sends
 * it. ANR scanning keeps its progress in static fields (ring buffer, counters, anrModule), so
 * readAnrTrace fills them before joinRingLines and reportAnr read them. Both store and upload
 * resolve their Report through getReportRef.
 */
package com.brivono;

import android.content.Context;
import android.os.Build;

import ad.loader.ChainedState;
import common.CompressionLayer;
import common.EncodingLayer;
import common.EncryptionLayer;
import ad.loader.IntervalGate;
import common.OnceState;
import common.PayloadPoster;
import common.Report;
import common.Serializer;

import java.io.EOFException;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class LogReporter {
   /**
    * Both store and the upload task pass this to ReportSetup.reportOf, so both paths work on
    * whatever Report that call resolves from it.
    */
   private static WeakReference<Report> reportRef;
   /**
    * True only for the first uploadErrors call in the process; every later call passes false to
    * OnceState.
    */
   private static boolean firstErrorUpload = true;
   /**
    * Gates are held weakly and are rebuilt by uploadMessages and uploadAnrs once collected.
    */
   private static WeakReference<ChainedState> messageGate;
   private static WeakReference<ChainedState> anrGate;

   /**
    * ANR scan state is static and shared between readAnrTrace and joinRingLines, so two
    * overlapping scans would overwrite each other's buffer.
    */
   private static int linesAfterMatch;
   private static boolean moduleMatched;
   private static int ringIndex;
   private static String[] ringLines = new String[10];
   private static ReportModule anrModule;

   /**
    * A null module counts as disabled, so callers can pass findModule's result directly.
    */
   private static boolean isEnabled(ReportModule module) {
      return module != null && module.isEnabled();
   }

   /**
    * Registered modules win over the package-prefix fallbacks. A ModuleException thrown by a fallback is
    * printed, and matching then ends in null.
    */
   private static ReportModule findModule(String stackTrace) {
      List<ReportModule> list = ReporterRegistry.modules();
      // A null registry list is treated as empty, so the loop below runs zero times instead of
      // throwing.
      if(list == null) list = new ArrayList<>();
      if(stackTrace == null || "".equals(stackTrace)) return null;

      // The first registered module in list order whose packages occur in the trace wins.
      for (ReportModule module : list) {
         if (ReporterRegistry.containsPackage(module.getPackages(), stackTrace))
            return module;
      }

      // If coreModule throws, the exception is printed and the next prefix group is still checked
      // against the same trace.
      if(stackTrace.contains("com.amap.api.col")) {
         try {
            return ReporterUtils.coreModule();
         } catch (ModuleException e) {
            e.printStackTrace();
         }
      }

      if(stackTrace.contains("com.amap.co") || stackTrace.contains("com.amap.opensdk.co") || stackTrace.contains("com.amap.location")) {
         try {
            ReportModule module = ReporterUtils.locationModule();
            // Only the second fallback group sets setEnabled(true) on the module before returning it.
            module.setEnabled(true);
            return module;
         } catch (ModuleException e) {
            e.printStackTrace();
         }
      }

      return null;
   }

   private static String readAnrTrace(List<ReportModule> moduleList) {
      FileInputStream inputStream = null;
      LineReader reader = null;
      // Each scan starts with empty counters and buffer
      linesAfterMatch = 0;
      moduleMatched = false;
      ringIndex = 0;
      ringLines = new String[10];

      try {
         // A missing trace file returns null before any stream is opened, so the finally block has
         // nothing to close.
         File traceFile = new File("/data/anr/traces.txt");
         if (!traceFile.exists()) {
            return null;
         }

         inputStream = new FileInputStream(traceFile);
         // only the last 1024000 bytes of the trace file are read
         int available = inputStream.available();
         if (available > 1024000) {
            inputStream.skip(available - 1024000);
         }
         reader = new LineReader(inputStream, LineReader.ASCII_CHARSET);

         boolean isMainThread = false;

         // The loop ends only by a break or by an exception from reading, which the catches below
         // absorb.
         while (true) {
            String line = reader.readLine().trim();
            // A line containing "pid" marks a process header: untrimmed lines are skipped until
            // one starts with "main" in quotes, and collection of that thread begins. A later
            // "pid" line repeats this.
            if (line.contains("pid")) {
               while (!line.startsWith("\"main\"")) {
                  line = reader.readLine();
               }
               isMainThread = true;
            }
            // Once collection has started, the first blank line (the end of that thread's stack)
            // stops the scan.
            if (line.equals("") && isMainThread) {
               break;
            }
            if (isMainThread) {
               // the main thread's lines go into a ring buffer of ten entries
               try {
                  // The index wraps at 10. ringIndex is always the next slot to write, which is the
                  // oldest entry once the buffer is full.
                  if (ringIndex > 9) {
                     ringIndex = 0;
                  }
                  ringLines[ringIndex] = line;
                  ++ringIndex;
               } catch (Throwable t) {
                  ReporterLog.error(t, "alg", "aDa");
               }
               // After a module line matches, five further lines are counted before stopping.
               if (linesAfterMatch == 5) {
                  break;
               }
               if (!moduleMatched) {
                  // Modules are tried in list order; the first whose packages match this frame
                  // becomes anrModule.
                  for (ReportModule m : moduleList) {
                     if (ReporterRegistry.isPackageFrame(m.getPackages(), line)) {
                        moduleMatched = true;
                        anrModule = m;
                        break;
                     }
                  }
               } else {
                  ++linesAfterMatch;
               }
            }
         }
      } catch (EOFException e) {
      } catch (FileNotFoundException e) {
      } catch (Throwable t) {
         ReporterLog.error(t, "alg", "getA");
      } finally {
         if (reader != null) {
            try {
               reader.close();
            } catch (Throwable e) {
               ReporterLog.error(e, "alg", "getA");
            }
         }
         if (inputStream != null) {
            try {
               inputStream.close();
            } catch (Throwable e) {
               ReporterLog.error(e, "alg", "getA");
            }
         }
      }

      // Text is returned only when a module frame was found; otherwise the scan yields null even
      // if lines were read.
      return moduleMatched ? joinRingLines() : null;
   }

   public static WeakReference getReportRef() {
      return reportRef;
   }

   public static void reportAnr(Context context) {
      List<ReportModule> list = ReporterRegistry.modules();
      // Without registered modules nothing could match, so the trace file is not even opened.
      if(list == null || list.size() == 0) return;
      String trace = readAnrTrace(list);
      if(trace == null || "".equals(trace)) return;
      if(anrModule == null) return;
      // Level 2 makes store file this under the ANR tag.
      store(context, anrModule, 2, "ANR", trace);
   }

   private static void upload(final Context context, final ChainedState state, final String tag) {
      ((SerialWorker) ReporterWorker.get()).execute(new ReporterTask() {
         public final void run() {
            try {
               // Locking on the class makes queued tasks configure and send the shared Report one
               // at a time.
               synchronized (LogReporter.class) {
                  Report report = ReportSetup.reportOf(LogReporter.getReportRef());
                  // Uses the same configure arguments as store, so both paths leave the Report in
                  // the same configuration apart from chainState, poster and ttl.
                  ReportSetup.configure(context, report, tag, 1000, 4096000, "1");
                  // The state passed in replaces the previous one on every upload, so the last
                  // caller's gate governs this send.
                  report.chainState = state;
                  // The poster is built once per Report and then reused. Its format string is
                  // filled with eight values: Android ID, run ID, install ID, package name, device
                  // model, app name, version name and OS release.
                  if (report.poster == null) {
                     report.poster = new PayloadPoster(
                             new UploadBuilder(context, new Serializer(), new EncryptionLayer(new EncodingLayer(new ByteLayer())), "QImtleSI6IiVzIiwicGxhdGZvcm0iOiJhbmRyb2lkIiwiZGl1IjoiJXMiLCJhZGl1IjoiJXMiLCJwa2ciOiIlcyIsIm1vZGVsIjoiJXMiLCJhcHBuYW1lIjoiJXMiLCJhcHB2ZXJzaW9uIjoiJXMiLCJzeXN2ZXJzaW9uIjoiJXMi", new Object[]{
                                     AppFacts.androidId(context), ReporterIds.runId(), ReporterIds.installId(context), AppFacts.packageName(context), Build.MODEL, AppFacts.appName(context), AppFacts.versionName(context), Build.VERSION.RELEASE
                             }));
                  }
                  report.ttl = 3600000;
                  ReportStore.send(report);
               }
            } catch (Throwable t) {
               // Any failure is only logged, so the worker never sees an exception from this task.
               ReporterLog.error(t, "lg", "pul");
            }
         }
      });
   }

   /**
    * Level 1, 2 or 0 picks the tag. Any other level returns without storing, after the json is
    * already built. Save failures are swallowed.
    */
   private static void store(Context context, ReportModule module, int level, String title, String content) {
      String sessionId = ReportSetup.sessionId();
      String token = ReportSetup.moduleToken(context, module);
      AppFacts.packageInfo(context);
      // The JSON is built before the level is checked, so an unknown level still does this work.
      String json = ReportSetup.toJson(token, sessionId, level, title, content);
      if(json == null || "".equals(json)) return;
      // The key depends on content alone, so two reports with equal content but different titles
      // share a key.
      String key = ReportKey.md5(content);
      String tag;
      if(level == 1) {
         tag = ReporterRegistry.TAG_MESSAGE;
      } else if(level == 2) {
         tag = ReporterRegistry.TAG_ANR;
      } else {
         if(level != 0) return;
         tag = ReporterRegistry.TAG_ERROR;
      }
      Report report = ReportSetup.reportOf(getReportRef());
      ReportSetup.configure(context, report, tag, 1000, 4096000, "1");
      // The compression chain is created once and kept on the Report for later saves.
      if (report.compression == null) {
         report.compression = new CompressionLayer(new EncryptionLayer(new EncodingLayer(new ByteLayer())));
      }
      try {
         // Newlines are replaced across the whole JSON, title included, before it is encoded as
         // UTF-8 bytes.
         ReportStore.save(key, ReporterUtils.utf8Bytes(json.replaceAll("\n", "<br/>")), report);
      } catch (Throwable t) {

      }
   }

   public static void reportThrowable(Context context, Throwable throwable, int level, String className, String methodName) {
      String stackTrace = ReporterUtils.stackTrace(throwable);
      // An unmatched or disabled module drops the report before any text is formatted.
      ReportModule module = findModule(stackTrace);
      if(!isEnabled(module)) return;
      stackTrace = stackTrace.replaceAll("\n", "<br/>");
      String errorMsg = throwable.toString();
      // The title is throwable.toString(); an empty title skips storing.
      if(errorMsg != null && !"".equals(errorMsg)) {
         StringBuilder builder = new StringBuilder();
         // Example: className "A" and methodName "b" give "class:A method:b$<br/>" followed by the
         // stack; with no class name the text starts with " method:".
         if(className != null) {
            builder.append("class:");
            builder.append(className);
         }
         if(methodName != null) {
            builder.append(" method:");
            builder.append(methodName);
            builder.append("$<br/>");
         }
         builder.append(stackTrace);
         store(context, module, level, errorMsg, builder.toString());
      }
   }

   public static void reportMessage(ReportModule module, Context context, String title, String message) {
      if(!isEnabled(module)) return;
      if(title != null && !"".equals(title)) {
         // Stored at level 1 under the message tag; an empty title means nothing is stored.
         store(context, module, 1, title, message);
      }
   }

   /**
    * Example: ringIndex = 3 gives slots 3..9 then 0..2. Lines are joined without a separator, and
    * empty slots append "null".
    */
   private static String joinRingLines() {
      StringBuilder sb = new StringBuilder();
      try {
         // oldest entries first: from the write position to the end, then from the start
         for (int i = ringIndex; i < 10; i++) {
            if (i > 9) break;
            sb.append(ringLines[i]);
         }
         for (int i = 0; i < ringIndex; i++) {
            sb.append(ringLines[i]);
         }
      } catch (Throwable t) {
         ReporterLog.error(t, "alg", "gLI");
      }
      return sb.toString();
   }

   public static void uploadErrors(Context context) {
      // The flag is read and then cleared, so only the first call's OnceState gets true.
      OnceState state = new OnceState(firstErrorUpload);
      firstErrorUpload = false;
      upload(context, state, ReporterRegistry.TAG_ERROR);
   }

   public static void uploadAnrs(Context context) {
      ChainedState gate = anrGate == null ? null : anrGate.get();
      if(gate == null) {
         // ANR and message gates use different key strings ("hKey" and "gKey"), each wrapping a
         // NetworkGate for this context.
         gate = new IntervalGate(context, 3600000, "hKey", new NetworkGate(context));
         anrGate = new WeakReference<>(gate);
      }
      upload(context, gate, ReporterRegistry.TAG_ANR);
   }

   public static void uploadMessages(Context context) {
      ChainedState gate = messageGate == null ? null : messageGate.get();
      if(gate == null) {
         gate = new IntervalGate(context, 3600000, "gKey", new NetworkGate(context));
         messageGate = new WeakReference<>(gate);
      }
      upload(context, gate, ReporterRegistry.TAG_MESSAGE);
   }
}
