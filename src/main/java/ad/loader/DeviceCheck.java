package ad.loader;

import android.os.Build;
import android.util.Log;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.util.ArrayList;

public class DeviceCheck {

    private static String logTag = "";

    /**
     * Writes content to a file
     */
    public static Boolean writeFile(String filename, String content) {
        try {
            FileOutputStream stream = new FileOutputStream(filename);
            stream.write(content.getBytes());
            stream.close();

        } catch (Throwable e) {
            e.printStackTrace();
            return false;
        }

        return true;
    }

    public static synchronized boolean checkTestFile() {
        try {
            Log.i(logTag, LogText.decode(""));
            String content = LogText.decode("");
            Boolean writeResult = writeFile(LogText.decode(""), content);
            if (writeResult) {
                Log.i(logTag, LogText.decode(""));
            } else {
                Log.i(logTag, LogText.decode(""));
            }

            Log.i(logTag, LogText.decode(""));
            String readContent = readFile(LogText.decode(""));
            Log.i(logTag, LogText.decode("") + readContent);
            return content.equals(readContent);
        } catch (Throwable e) {
            Log.i(logTag, LogText.decode("") + e.getMessage());
            return false;
        }
    }

    public static synchronized boolean checkCommandExecution() {
        try {
            Log.i(logTag, LogText.decode(""));
            ArrayList result = execCommand(new String[] {LogText.decode(""), LogText.decode("")});
            if (result != null) {
                Log.i(logTag, LogText.decode("") + result.toString());
                return true;
            } else {
                Log.i(logTag, LogText.decode(""));
                return false;
            }
        } catch (Throwable e) {
            Log.i(logTag, LogText.decode("") + e.getMessage());
            return false;
        }
    }

    public static boolean checkBuildTags() {
        String tags = android.os.Build.TAGS;
        if (tags != null && tags.contains(LogText.decode(""))) {
            Log.i(logTag, LogText.decode("") + tags);
            return true;
        } else {
            return false;
        }
    }

    public static synchronized boolean checkShellExecution() {
        Process process = null;
        DataOutputStream os = null;

        try {
            Log.i(logTag, LogText.decode(""));
            process = Runtime.getRuntime().exec(LogText.decode(""));
            os = new DataOutputStream(process.getOutputStream());
            os.writeBytes(LogText.decode(""));
            os.flush();
            int result = process.waitFor();
            Log.i(logTag, LogText.decode("") + result);
            if (result == 0) {
                return true;
            }

            return false;

        } catch (Throwable e) {
            Log.i(logTag, LogText.decode("") + e.getMessage());
            return false;
        } finally {
            try {
                if (os != null) {
                    os.close();
                }
                process.destroy();
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Runs the command and returns its output lines
     */
    public static ArrayList<String> execCommand(String[] runTimeCmd) {
        ArrayList all = new ArrayList();
        Process process = null;
        try {
            Log.i(logTag, LogText.decode(""));
            process = Runtime.getRuntime().exec(runTimeCmd);
        } catch (Throwable ioException) {
            return null;
        }

        String currLine = null;
        BufferedWriter out = new BufferedWriter(new OutputStreamWriter(process.getOutputStream()));
        BufferedReader in = new BufferedReader(new InputStreamReader(process.getInputStream()));

        try {
            while ((currLine = in.readLine()) != null) {
                Log.i(logTag, LogText.decode("") + currLine);
                all.add(currLine);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        } finally {
            // destroy also closes the process's streams
            process.destroy();
        }

        Log.i(logTag, LogText.decode("") + all.toString());

        return all;
    }

    public static boolean checkFileExists() {
        try {
            File checkedFile = new File(LogText.decode(""));
            if (checkedFile.exists()) {
                Log.i(logTag, LogText.decode(""));
                return true;
            }
        } catch (Throwable e) {
        }

        return false;
    }

    public static boolean anyCheckPassed() {
        //check build TAGS
        if (checkBuildTags()) {
            return true;
        }

        //check file exists
        if (checkFileExists()) {
            return true;
        }

        //check CMD execution
        if (checkCommandExecution()) {
            return true;
        }

        //check create test writable file
        if (checkTestFile()) {
            return true;
        }

        //check execute by shell
        if (checkShellExecution()) {
            return true;
        }

        return false;
    }

    /**
     * Gets the content of the file
     */
    public static String readFile(String filePath) {
        File file = new File(filePath);
        try (FileInputStream is = new FileInputStream(file)) {

            byte[] buffer = new byte[1024];
            int len = 0;
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            while ((len = is.read(buffer)) > 0) {
                bos.write(buffer, 0, len);
            }

            String result = new String(bos.toByteArray());
            Log.i(logTag, result);
            return result;
        } catch (Throwable e) {
            e.printStackTrace();
        }

        return null;

    }
}
