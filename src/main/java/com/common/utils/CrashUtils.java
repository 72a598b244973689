/*
 * Installs one shared instance as the process-wide uncaught exception handler, keeping the handler
 * that was set before. When a thread dies, uncaughtException fills deviceInfo with the app version
 * and the Build constants, logs the throwable, writes the map and stack traces to a timestamped
 * file in a hidden .syscra folder on external storage, and then passes the throwable on to the
 * kept handler. init must run before any crash, as it supplies the Context and registers the
 * handler.
 */
package com.common.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.Writer;
import java.lang.reflect.Field;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Map.Entry;

/**
 * <p>
 * 程序奔溃监听<br/>
 * 单例:CrashUtils.getInstance()
 * 
 */
public class CrashUtils implements Thread.UncaughtExceptionHandler {
	
	// 单例模式
	private static CrashUtils instance = new CrashUtils();
	private CrashUtils() {
	}
	public static CrashUtils getInstance() {
		return instance;
	}

	/**
	 * Handler in place before init; if none existed, crashes are only logged and saved, not passed
	 * on.
	 */
	private Thread.UncaughtExceptionHandler defaultHandler;// 系统默认的UncaughtException处理类
	private Context context;// 程序的Context对象
	/**
	 * Never cleared: later crashes overwrite keys, and HashMap gives no fixed order when the
	 * entries are written out.
	 */
	private Map<String, String> deviceInfo = new HashMap<String, String>();// 用来存储设备信息和异常信息
	private DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss");// 用于格式化日期,作为日志文件名的一部分

	/**
	 * 初始化
	 * 
	 * @param context
	 */
	public void init(Context context) {
		this.context = context;
		// Read before the next line replaces it; read afterwards it would be this object, and
		// forwarding would call itself. init should therefore run once, since a second call
		// captures this object the same way.
		defaultHandler = Thread.getDefaultUncaughtExceptionHandler();// 获取系统默认的UncaughtException处理器
		Thread.setDefaultUncaughtExceptionHandler(this);// 设置该CrashHandler为程序的默认处理器
	}
	
	/**
	 * 当UncaughtException发生时会转入该函数来处理
	 */
	@Override
	public void uncaughtException(Thread thread, Throwable ex) {
        // 记录异常后,再交给系统默认的异常处理器来处理
        if (handleException(ex) && defaultHandler != null) {  
            defaultHandler.uncaughtException(thread, ex);  
        }
	}

	/**
	 * 自定义错误处理,收集设备信息并保存日志文件.
	 * @param ex 异常
	 * @return true:如果处理了该异常信息;否则返回false.
	 */
	private boolean handleException(Throwable ex) {
		if (ex == null) {
			return false;
		}
		
		// 收集设备参数信息
		collectDeviceInfo(context);
		DLog.e("System Fafal Exception!!!", ex);
		
		// 保存日志文件
		if (FileUtils.existSDCard()) {
			saveCrashLog(ex);
		}
		
		return true;
	}
	
	/**
	 * 收集设备参数信息
	 * 
	 * @param context
	 */
	private void collectDeviceInfo(Context context) {
		try {
			PackageManager pm = context.getPackageManager();// 获得包管理器
			PackageInfo pi = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_ACTIVITIES);// 得到该application的信息
			if (pi != null) {
				String versionName = pi.versionName == null ? "null" : pi.versionName;
				String versionCode = Integer.toString(pi.versionCode);
				deviceInfo.put("versionName", versionName);// 版本
				deviceInfo.put("versionCode", versionCode);// 版本号
			}
		} catch (PackageManager.NameNotFoundException e) {/*Nothing*/}
		
		// 反射机制
		Field[] fields = Build.class.getDeclaredFields();
		for (Field field : fields) {
			try {
				field.setAccessible(true);
				// get(null) reads static fields; a null value fails on toString and an unreadable
				// field throws, and both are skipped.
				deviceInfo.put(field.getName(), field.get(null).toString());
			} catch (Exception e) {/*Nothing*/}
		}
	}

	/**
	 * 保存错误信息到文件中
	 * @param ex 异常
	 */
	private void saveCrashLog(Throwable ex) {
		StringBuilder sb = new StringBuilder();
		Iterator<?> iterator = deviceInfo.entrySet().iterator();
		while (iterator.hasNext()) {
			Entry<?, ?> entry = (Entry<?, ?>) iterator.next();
			String key = (String) entry.getKey();
			String value = (String) entry.getValue();
			sb.append(key).append("=").append(value).append("\n");
		}

		Writer writer = new StringWriter();
		PrintWriter printWriter = new PrintWriter(writer);
		ex.printStackTrace(printWriter);
		Throwable cause = ex.getCause();
		while (cause != null) {
			cause.printStackTrace(printWriter);
			cause = cause.getCause();
		}
		// Closing flushes the PrintWriter so writer.toString() returns the whole trace.
		printWriter.close();// 最后将printWriter中的内容取出
		String result = writer.toString();
		sb.append(result);// 将异常信息最后载入
		FileOutputStream fos = null;
		try {
			long timestamp = System.currentTimeMillis();
			// The millisecond timestamp keeps names apart when two crashes fall within the same
			// second.
			String fileName = "temp-" + dateFormat.format(new Date()) + "-" + timestamp + ".log";

			//如果SD卡,不存在或无法使用,则无法保存日志
			if (!FileUtils.existSDCard()) {
				return;
			}
			
			//保存文件,路径为外部存储根目录下的.syscra
			File file = FileUtils.getExternalStoragePath();
			// If storage is gone nothing is written; the catch below also swallows write errors,
			// so uncaughtException still forwards to the previous handler.
			if (file != null && file.exists()) {
				String path = file.getAbsolutePath() + File.separator + ".syscra";
				File dir = new File(path);
				if (!dir.exists()) {
					dir.mkdirs();
				}
				fos = new FileOutputStream(path + File.separator + fileName);
				fos.write(sb.toString().getBytes());
			}
		} catch (Exception e) {
		} finally {
			if (fos != null) {
				try {
					fos.close();
				} catch (IOException e) {
				}
			}
		}
	}
}
