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

/**
 * Static reporter that matches stack traces or ANR traces to a registered module, builds a report
 * and queues it. All of its state is shared across calls.
 */
public class OooOo00 {
   private static WeakReference<Report> OooO00o;
   private static boolean OooO0O0 = true;
   private static WeakReference<ChainedState> OooO0Oo;
   private static WeakReference<ChainedState> OooO0OO;

   private static int OooO0oo;
   private static boolean OooO0oO;
   private static int OooO0o;
   private static String[] OooO0o0 = new String[10];
   private static o00O0O0 OooO;

   private static boolean OooO(o00O0O0 module) {
      return module != null && module.OooO0oo();
   }

   /**
    * Registered modules win over the package-prefix fallbacks. A k thrown by a fallback is
    * printed, and matching then ends in null.
    */
   private static o00O0O0 OooO00o(String stackTrace) {
      List<o00O0O0> list = OooOOO0.OooO0O0();
      if(list == null) list = new ArrayList<>();
      if(stackTrace == null || "".equals(stackTrace)) return null;

      for (o00O0O0 module : list) {
         if (OooOOO0.OooO0o(module.OooO(), stackTrace))
            return module;
      }

      if(stackTrace.contains("com.amap.api.col")) {
         try {
            return o00O0O0O.OooO00o();
         } catch (k e) {
            e.printStackTrace();
         }
      }

      if(stackTrace.contains("com.amap.co") || stackTrace.contains("com.amap.opensdk.co") || stackTrace.contains("com.amap.location")) {
         try {
            o00O0O0 module = o00O0O0O.OooOOo0();
            // Only the second fallback group sets OooO0OO(true) on the module before returning it.
            module.OooO0OO(true);
            return module;
         } catch (k e) {
            e.printStackTrace();
         }
      }

      return null;
   }

   private static String OooO0O0(List<o00O0O0> moduleList) {
      FileInputStream inputStream = null;
      LineReader reader = null;
      // Each scan starts with empty counters and buffer
      OooO0oo = 0;
      OooO0oO = false;
      OooO0o = 0;
      OooO0o0 = new String[10];

      try {
         File traceFile = new File("/data/anr/traces.txt");
         if (!traceFile.exists()) {
            return null;
         }

         inputStream = new FileInputStream(traceFile);
         // only the last 1024000 bytes of the trace file are read
         int available = inputStream.available();
         // Keeps the last 1024000 bytes, so reading may start mid-line. Example: 1500000 available
         // skips 476000.
         if (available > 1024000) {
            inputStream.skip(available - 1024000);
         }
         reader = new LineReader(inputStream, LineReader.ASCII_CHARSET);

         boolean isMainThread = false;

         // There is no end-of-input test here. The loop ends by break or by an exception, and
         // EOFException and FileNotFoundException are ignored silently.
         while (true) {
            String line = reader.readLine().trim();
            if (line.contains("pid")) {
               // Lines read in this skip are not trimmed, so the "main" header must start at
               // column zero.
               while (!line.startsWith("\"main\"")) {
                  line = reader.readLine();
               }
               isMainThread = true;
            }
            // A blank line after the main thread header ends that thread's block.
            if (line.equals("") && isMainThread) {
               break;
            }
            if (isMainThread) {
               // the main thread's lines go into a ring buffer of ten entries
               try {
                  // The index wraps at 10. OooO0o is always the next slot to write, which is the
                  // oldest entry once the buffer is full.
                  if (OooO0o > 9) {
                     OooO0o = 0;
                  }
                  OooO0o0[OooO0o] = line;
                  ++OooO0o;
               } catch (Throwable t) {
                  OooOOOO.OooOOO0(t, "alg", "aDa");
               }
               // After a module line matches, five further lines are counted before stopping.
               if (OooO0oo == 5) {
                  break;
               }
               if (!OooO0oO) {
                  for (o00O0O0 m : moduleList) {
                     if (OooOOO0.OooO0oo(m.OooO(), line)) {
                        OooO0oO = true;
                        OooO = m;
                        break;
                     }
                  }
               } else {
                  ++OooO0oo;
               }
            }
         }
      } catch (EOFException e) {
      } catch (FileNotFoundException e) {
      } catch (Throwable t) {
         OooOOOO.OooOOO0(t, "alg", "getA");
      } finally {
         if (reader != null) {
            try {
               reader.close();
            } catch (Throwable e) {
               OooOOOO.OooOOO0(e, "alg", "getA");
            }
         }
         if (inputStream != null) {
            try {
               inputStream.close();
            } catch (Throwable e) {
               OooOOOO.OooOOO0(e, "alg", "getA");
            }
         }
      }

      // Returns null unless some module line was matched, even when lines were buffered.
      return OooO0oO ? OooOO0() : null;
   }

   public static WeakReference OooO0OO() {
      return OooO00o;
   }

   public static void OooO0Oo(Context context) {
      List<o00O0O0> list = OooOOO0.OooO0O0();
      if(list == null || list.size() == 0) return;
      String trace = OooO0O0(list);
      if(trace == null || "".equals(trace)) return;
      if(OooO == null) return;
      OooO0o0(context, OooO, 2, "ANR", trace);
   }

   /**
    * The work runs in a posted task. The class lock serialises report setup across callers, a
    * report's poster is built only once, and ttl 3600000 ms is one hour.
    */
   private static void OooO0o(final Context context, final ChainedState state, final String tag) {
      ((o00000OO) o00000O0.OooO0o()).OooO0Oo(new o00000O() {
         public final void OooO00o() {
            try {
               synchronized (OooOo00.class) {
                  Report report = o0O0O00.OooO00o(OooOo00.OooO0OO());
                  o0O0O00.OooO0o0(context, report, tag, 1000, 4096000, "1");
                  report.chainState = state;
                  if (report.poster == null) {
                     report.poster = new PayloadPoster(
                             new o000000(context, new Serializer(), new EncryptionLayer(new EncodingLayer(new o000oOoO())), "QImtleSI6IiVzIiwicGxhdGZvcm0iOiJhbmRyb2lkIiwiZGl1IjoiJXMiLCJhZGl1IjoiJXMiLCJwa2ciOiIlcyIsIm1vZGVsIjoiJXMiLCJhcHBuYW1lIjoiJXMiLCJhcHB2ZXJzaW9uIjoiJXMiLCJzeXN2ZXJzaW9uIjoiJXMi", new Object[]{
                                     o00O00.OooOO0(context), o00O00OO.Oooo0o(), o00O00OO.OooooOo(context), o00O00.OooO0oO(context), Build.MODEL, o00O00.OooO0o0(context), o00O00.OooO0oo(context), Build.VERSION.RELEASE
                             }));
                  }
                  report.ttl = 3600000;
                  o0OOO0o.OooO00o(report);
               }
            } catch (Throwable t) {
               OooOOOO.OooOOO0(t, "lg", "pul");
            }
         }
      });
   }

   /**
    * Level 1, 2 or 0 picks the tag. Any other level returns without sending, after the json is
    * already built. Send failures are swallowed.
    */
   private static void OooO0o0(Context context, o00O0O0 module, int level, String title, String content) {
      String sessionId = o0O0O00.OooO0O0();
      String token = o0O0O00.OooO0OO(context, module);
      o00O00.OooO00o(context);
      String json = o0O0O00.OooO0Oo(token, sessionId, level, title, content);
      if(json == null || "".equals(json)) return;
      String encOut = o00O0.OooO0Oo(content);
      String tag;
      if(level == 1) {
         tag = OooOOO0.OooO0O0;
      } else if(level == 2) {
         tag = OooOOO0.OooO0Oo;
      } else {
         if(level != 0) return;
         tag = OooOOO0.OooO0OO;
      }
      Report report = o0O0O00.OooO00o(OooO0OO());
      o0O0O00.OooO0o0(context, report, tag, 1000, 4096000, "1");
      if (report.compression == null) {
         report.compression = new CompressionLayer(new EncryptionLayer(new EncodingLayer(new o000oOoO())));
      }
      try {
         o0OOO0o.OooO0OO(encOut, o00O0O0O.OooOOOo(json.replaceAll("\n", "<br/>")), report);
      } catch (Throwable t) {

      }
   }

   /**
    * Sends only for a trace matching an enabled module and a non-empty throwable.toString().
    * "$<br/>" follows only when methodName is given.
    */
   public static void OooO0oO(Context context, Throwable throwable, int level, String className, String methodName) {
      String stackTrace = o00O0O0O.OooO0o0(throwable);
      o00O0O0 module = OooO00o(stackTrace);
      if(!OooO(module)) return;
      stackTrace = stackTrace.replaceAll("\n", "<br/>");
      String errorMsg = throwable.toString();
      if(errorMsg != null && !"".equals(errorMsg)) {
         StringBuilder builder = new StringBuilder();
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
         OooO0o0(context, module, level, errorMsg, builder.toString());
      }
   }

   public static void OooO0oo(o00O0O0 module, Context context, String title, String message) {
      if(!OooO(module)) return;
      // An empty or null title sends nothing.
      if(title != null && !"".equals(title)) {
         OooO0o0(context, module, 1, title, message);
      }
   }

   /**
    * Example: OooO0o = 3 gives slots 3..9 then 0..2. Lines are joined without a separator, and
    * empty slots append "null".
    */
   private static String OooOO0() {
      StringBuilder sb = new StringBuilder();
      try {
         // oldest entries first: from the write position to the end, then from the start
         for (int i = OooO0o; i < 10; i++) {
            if (i > 9) break;
            sb.append(OooO0o0[i]);
         }
         for (int i = 0; i < OooO0o; i++) {
            sb.append(OooO0o0[i]);
         }
      } catch (Throwable t) {
         OooOOOO.OooOOO0(t, "alg", "gLI");
      }
      return sb.toString();
   }

   public static void OooOO0O(Context context) {
      // Only the first call gets true, because the flag is cleared right after.
      OnceState state = new OnceState(OooO0O0);
      OooO0O0 = false;
      OooO0o(context, state, OooOOO0.OooO0OO);
   }

   public static void OooOO0o(Context context) {
      // The gate is rebuilt when its weak reference has been cleared, with an interval of 3600000
      // ms.
      ChainedState gate = OooO0OO == null ? null : OooO0OO.get();
      if(gate == null) {
         gate = new IntervalGate(context, 3600000, "hKey", new cp(context));
         OooO0OO = new WeakReference<>(gate);
      }
      OooO0o(context, gate, OooOOO0.OooO0Oo);
   }

   public static void OooOOO0(Context context) {
      ChainedState gate = OooO0Oo == null ? null : OooO0Oo.get();
      if(gate == null) {
         gate = new IntervalGate(context, 3600000, "gKey", new cp(context));
         OooO0Oo = new WeakReference<>(gate);
      }
      OooO0o(context, gate, OooOOO0.OooO0O0);
   }
}
