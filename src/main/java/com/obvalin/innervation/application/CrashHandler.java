/*
 * Takes over uncaught exceptions for the whole process. On a crash it starts a CrashUploadThread
 * and gathers the app version and Build fields into infoMap. It then writes those fields and the
 * stack trace chain to a timestamped log file on external storage, and kills the process. init
 * must run first, because it supplies the context for the package lookup and records the previous
 * default handler. The single shared instance keeps infoMap between crashes handled in the same
 * process.
 */
package com.obvalin.innervation.application;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.Writer;
import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/** 
 * UncaughtException处理类,当程序发生Uncaught异常的时候,由该类来接管程序,
 * 收集设备信息并将错误日志保存到文件中,然后结束进程. 
 * 
 */  
public final class CrashHandler implements Thread.UncaughtExceptionHandler {  
      
    /**
     * Default handler that was installed before init; it is called only when handleException
     * returns false.
     */
    private Thread.UncaughtExceptionHandler defaultHandler;
    /**
     * Created eagerly; the private constructor keeps this the only instance.
     */
    private static CrashHandler instance = new CrashHandler();  
    /**
     * Application context from init, used to read this package's version info.
     */
    private Context context;  
      
    /**
     * Pairs written at the top of the log; a key collected again overwrites its earlier value.
     */
    private Map<String, String> infoMap = new HashMap<String, String>();  
    
    /**
     * Formats the crash time as year-month-day-hour-minute-second joined by dashes, so it can sit
     * inside a file name.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss");
    
    private CrashHandler() { 
    	
    } 
    
    public static CrashHandler getInstance() {  
        return instance;  
    }  
  
    /** 
     * 初始化 
     */  
    public void init(Context context) {  
        // The current default is saved before it is replaced, so it can still be delegated to.
        this.context = context;  
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler();  
        Thread.setDefaultUncaughtExceptionHandler(this);  
    }  
  
    public void uncaughtException(Thread thread, Throwable ex) {  
  
        	final Throwable finalException = ex;
            boolean handled = handleException(finalException);  
            // handleException returns false only for a null throwable, so every non-null crash
            // takes the kill branch after its log is saved.
            if (!handled && defaultHandler != null) {  
                defaultHandler.uncaughtException(thread, ex);  
            } else { 
                // Both calls end the process so the app does not continue after the crash.
                android.os.Process.killProcess(android.os.Process.myPid());  
                System.exit(1);  
            }  
    }  
    
    /**
     * Returns true once the log step has run, whether or not the file was actually written.
     */
    @SuppressWarnings("all")
    private boolean handleException(Throwable ex) {  
        if (ex == null) {  
            return false;  
        }  
        String msg = ex + "";  
          
        // Started before the info is collected; the process is killed soon after saving returns.
        new CrashUploadThread(this).start();
          
        collectDeviceInfo(context); 
        saveCrashLog(ex);
        return true;  
    }  
      
    /** 
     * 收集设备参数信息 
     */  
    private void collectDeviceInfo(Context ctx) {  
        // If the package cannot be found, the exception is swallowed and the version keys are left
        // out.
        try {  
            PackageManager pm = ctx.getPackageManager();  
            PackageInfo pi = pm.getPackageInfo(ctx.getPackageName(), PackageManager.GET_ACTIVITIES);  
            if (pi != null) {  
                String versionName = pi.versionName == null ? "null" : pi.versionName;  
                String versionCode = pi.versionCode + "";  
                infoMap.put("versionName", versionName);
                infoMap.put("versionCode", versionCode);
            }  
        } catch (PackageManager.NameNotFoundException e) {   
        }  
        // Reads each declared field of android.os.Build by reflection with get(null). A field
        // whose read or toString throws, for example on a null value, is skipped by the empty
        // catch.
        Field[] fields = Build.class.getDeclaredFields();  
        for (Field field : fields) {  
            try {  
                field.setAccessible(true);  
                infoMap.put(field.getName(), field.get(null).toString());  
                String fieldString = field.getName() + " : " + field.get(null);  
            } catch (Exception e) {
            }  
        }  
    }  
  
    /** 
     * 保存错误信息到文件中 
     *  
     * @return 返回文件名称,外部存储不可用或写入失败时返回null 
     */  
    private String saveCrashLog(Throwable ex) {  
        StringBuffer sb = new StringBuffer();  
          
        String result = "";  
        // Device info comes first, one key=value per line, in HashMap iteration order.
        for (Map.Entry<String, String> entry : infoMap.entrySet()) {  
            String key = entry.getKey();  
            String value = entry.getValue();  
            sb.append(key + "=" + value + "\n");  
        }  
           
        Writer writer = new StringWriter();  
        PrintWriter printWriter = new PrintWriter(writer);  
        // Prints the trace, then walks the cause chain and prints each cause's trace in turn.
        ex.printStackTrace(printWriter);  
        Throwable cause = ex.getCause();  
        while (cause != null) {  
            cause.printStackTrace(printWriter);  
            cause = cause.getCause();  
        }  
        // Closing flushes the PrintWriter so the StringWriter holds the full text before it is
        // read.
        printWriter.close();  
        result = writer.toString();  
        sb.append(result);
        result = sb.toString();
        try {  
            long timestamp = System.currentTimeMillis();  
            String date = dateFormat.format(new Date());  
            String fileName = "crash-" + date + "-" + timestamp + ".log";  
            if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {  
                // Logs go under innervationjob/logs on external storage, and the directory is
                // created on first use.
                String path = Environment.getExternalStorageDirectory() + "/innervationjob/logs/";
                File dir = new File(path);  
                if (!dir.exists()) {  
                    dir.mkdirs();
                }  
                // Writes the text in the platform default charset; an I/O error falls to the empty
                // catch, and the method returns null.
                FileOutputStream fos = new FileOutputStream(path + fileName);  
                fos.write(sb.toString().getBytes());
                fos.close();  
                return fileName;  
            }  
        } catch (Exception e) {
        }  
        return null;  
    }  
  
}
