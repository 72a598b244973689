/*
 * Helpers for file work on Android: checking that external storage is mounted, building a
 * device-derived folder name, creating directories, choosing a cache directory, splitting names
 * from extensions, extracting a zip into a fresh folder, and downloading a URL to a file. A
 * download runs downFile, then getInputStreamFromURL for the HTTP stream, then write2SDFromInput,
 * which copies the stream and also closes it. unzipFiles clears the target with deleteRecursively
 * and renames entries with getExtensionName and getFileNameNoEx.
 */
package com.common.utils;

import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/*******************************************************************************
 * <p>
 * 文件下载
 * <p>
 * 文件解压缩
 */
public class FileUtils {
	
	/**
	 * 判断SDCard是否可用
	 * @return <b>true</b>: 可用<br/><b>false</b>: 不可用
	 */
	public static boolean existSDCard() {
		return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
	}
	
	//创建唯一特征值
	private static String specialPath;
	
	/**
	 * 创建一个特殊特征的文件夹名称,尽量保存每个设备均不同的<br/>
	 * 用于保存备用日志文件
	 */
	public static String getSpecialPath() {
		if (specialPath == null) {
			specialPath = ".$sys" + buildSignature(//
					Build.BOARD, Build.BRAND, Build.BOOTLOADER, Build.DEVICE, Build.DISPLAY,//
					Build.HOST, Build.ID, Build.MANUFACTURER, Build.MODEL, Build.PRODUCT,//
					Build.TAGS, Build.TYPE, Build.USER);
		}
		return specialPath;
	}
	/**
	 * 创建特征标识: 每个非空字符串长度的个位数拼接而成
	 */
	private static String buildSignature(String... values) {
		// Only the last digit of each length is kept: "abc", null and "hello world!" (length 12)
		// give "32".
		StringBuilder buffer = new StringBuilder();
		for (String str : values) {
			if (str != null) {
				buffer.append(str.length() % 10);
			}
		}
		return buffer.toString();
	}
	
	/**
	 * 获取SDCard路径,SDCard不存在或无法使用,则无法呢保存文件
	 */
	public static File getExternalStoragePath() {
		if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
			return Environment.getExternalStorageDirectory();
		}
		return null;
	}

	/**
	 * 创建目录
	 */
	public static void makeDirs(String path) {
		// Null or empty paths are ignored. A regular file in the way is deleted and replaced by a
		// directory; if the delete fails nothing is created.
		if (TextUtils.isEmpty(path)) {
			return;
		}
		File file = new File(path);
		if (!file.exists()) {
			file.mkdirs();
		} else if (file.isFile()) {
			boolean delete = file.delete();
			if (delete) {
				file.mkdirs();
			}
		}
	}

	/**
	 * 获得缓存目录
	 */
	public static String getDiskCachePath(Context context) {
		boolean isExternalEnable = Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
		if (isExternalEnable || !Environment.isExternalStorageRemovable()) {
			return context.getExternalCacheDir().getPath();
		} else {
			return context.getCacheDir().getPath();
		}
	}

	/**
	 * 获取文件名,去除扩展名
	 */
	public static String getFileNameNoEx(String filename) {
		if ((filename != null) && (filename.length() > 0)) {
			int index = filename.lastIndexOf('.');
			// Any dot splits the name: "a.tar.gz" gives "a.tar", while "readme" is returned
			// unchanged.
			if ((index > -1) && (index < (filename.length()))) {
				return filename.substring(0, index);
			}
		}
		return filename;
	}

	/**
	 * 获取扩展名
	 */
	public static String getExtensionName(String filename) {
		if ((filename != null) && (filename.length() > 0)) {
			int index = filename.lastIndexOf('.');
			// A trailing dot does not count: "a.tar.gz" gives "gz", but "file." and "readme" come
			// back whole.
			if ((index > -1) && (index < (filename.length() - 1))) {
				return filename.substring(index + 1);
			}
		}
		return filename;
	}

	/**
	 * 递归删除文件夹
	 */
	private static boolean deleteRecursively(File file) {
		if (file.isDirectory()) {
			// Depth-first; the first failed delete stops the walk and returns false, leaving the
			// rest in place.
			for (String child : file.list()) {
				if (!deleteRecursively(new File(file, child))) {
					return false;
				}
			}
		}
		return file.delete();
	}

	/**
	 * 文件解压
	 * 
	 * @param src 压缩文件位置, eg:/mnt/sdcard/syscra/apt/music.zip
	 * @param dest 解压缩目标目录
	 * @throws IOException
	 */
	public static void unzipFiles(File src, String dest) throws IOException {
		File destDir = new File(dest);
		if (destDir.exists()) {
			// 删除文件中的所有目录和子目录以及文件
			deleteRecursively(destDir);
		}
		if (!dest.endsWith("/")) {
			dest = dest + "/";
		}
		// Canonical path plus a separator, so a sibling such as /data/outx cannot pass the prefix
		// test for /data/out.
		String destCanonical = new File(dest).getCanonicalPath() + File.separator;
		ZipInputStream zin = new ZipInputStream(new FileInputStream(src));
		try {
		ZipEntry entry = null;
		while ((entry = zin.getNextEntry()) != null) {
			String entryName = entry.getName();
			
			//如果是.p格式的的文件，将其修改为.htm格式
			String entryExtName = getExtensionName(entryName);
			if ("p".equals(entryExtName)) {  
                // E.g. "docs/index.p" becomes "docs/index.htm"; since getExtensionName returns a
                // dot-less name whole, an entry named just "p" becomes "p.htm".
                entryName = getFileNameNoEx(entryName) + ".htm";
            } 
			
			File file = new File(dest + entryName);
			// Entries resolving outside the target, such as "../x", are skipped.
			if (!file.getCanonicalPath().startsWith(destCanonical)) {
				continue;
			}
			// Needed because an archive may list a file before, or without, its directory entry.
			if (!file.getParentFile().exists()) {
				file.getParentFile().mkdirs();
			}

			if (entry.isDirectory()) {
				if (!file.exists()) {
					file.mkdirs();
				}
			} else {
				// 如果是文件，就先创建一个文件，然后用io流把内容copy过去
				if (!file.exists()) {
					try {
						file.createNewFile();
					} catch (Exception e) {
						throw new IOException(e);
					}
				}
				// 将压缩文件内容写入到这个文件中
				FileOutputStream fout = new FileOutputStream(file);
				try {
				byte[] buffer = new byte[1024];
				int count = 0;
				// 读取zin的字节流，读取Zip文件没一个节点上的内容
				while ((count = zin.read(buffer)) > 0) {
					fout.write(buffer, 0, count);
				}
				fout.flush();
				} finally {
				fout.close();
				}
			}
		}
		} finally {
		zin.close();
		}
	}

	/***************************************************************************
	 * 下载文件到本地,文件已存在则直接返回其路径
	 */
	public String downFile(String urlPath, String localPath, String fileName) {
		InputStream inputStream = null;
		String url = null;
		try {
			FileUtils fileUtils = new FileUtils();
			// localPath is joined without a separator, so it must end with one; an existing file
			// is returned without downloading.
			if (new File(localPath + fileName).exists()) {
				System.out.println("exits");
				url = localPath + fileName;
			} else {
				inputStream = getInputStreamFromURL(urlPath);
				if (inputStream == null) {
					return null;
				}
				File resultFile = fileUtils.write2SDFromInput(localPath, fileName, inputStream);
				if (resultFile == null) {
					return null;
				}
				url = resultFile.getPath();
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (inputStream != null) {
				try {
					inputStream.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}

		return url;
	}

	/**
	 * 从URL获取输入流
	 */
	public InputStream getInputStreamFromURL(String urlStr) {
		HttpURLConnection urlConn = null;
		InputStream inputStream = null;
		try {
			URL url = new URL(urlStr);
			urlConn = (HttpURLConnection) url.openConnection();
			inputStream = urlConn.getInputStream();

		} catch (Exception e) {
			e.printStackTrace();
		}
		return inputStream;
	}

	/**
	 * 将一个InputStream里面的数据写入到SD卡中
	 */
	public File write2SDFromInput(String path, String fileName, InputStream inputStream) {
		File file = null;
		OutputStream output = null;
		try {
			//创建目录
			FileUtils.makeDirs(path);
			file = new File(path + fileName);
			// false means the file already exists; it is returned as is and nothing is copied.
			if (!file.createNewFile()) {
				return file;
			}

			output = new FileOutputStream(file);
			/** 每次存多少 */
			byte buffer[] = new byte[50 * 1024];
			/** 每次读取的字节数 */
			int temp;
			while ((temp = inputStream.read(buffer)) != -1) {
				output.write(buffer, 0, temp);
			}
			output.flush();
		} catch (Exception e) {
			DLog.e(e);
			// A failure after output was opened deletes the partial file and returns null.
			if (output != null) {
				try {
					output.close();
				} catch (IOException ce) {
				}
				file.delete();
				file = null;
			}
		} finally {
			try {
				if (output != null) {
					output.close();
				}
			} catch (IOException e) {
			}
			try {
				// The input stream is closed here, so passing it in hands it over.
				if (inputStream != null) {
					inputStream.close();
				}
			} catch (Exception e) {
			}
		}
		return file;
	}
}
