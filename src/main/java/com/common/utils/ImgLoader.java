/*
 * Loads images by URL into ImageViews through a disk cache whose directory comes from setCacheDir.
 * setCacheDir must be called first, since cacheDir is static and is prefixed to every file name.
 * loadImg shows a cached file at once; otherwise an ImageLoadTask thread downloads, decodes and
 * stores the bytes, then posts the bitmap to the main thread. Each request sets the view's tag to
 * its URL, and a posted bitmap is applied only while the tag still matches, so an older download
 * cannot replace a newer request on the same view.
 */
package com.common.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.widget.ImageView;

import com.common.utils.http.Callback;
import com.common.utils.http.HttpClient;
import com.common.utils.http.Request;
import com.common.utils.http.Response;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class ImgLoader {
	private static ImgLoader instance;

	public static ImgLoader getInstance() {
		if (instance == null) {
			instance = new ImgLoader();
		}
		return instance;
	}

	private static String cacheDir;

	/**
	 * Cache files are named by the MD5 of the whole URL, so "a/b/1.png" and "c/1.png" keep
	 * separate files. cacheDir is prefixed directly and needs a trailing separator.
	 */
	private DiskCache diskCache = new DiskCache();

	/**
	 * 设缓存置图片目录,必须设置
	 */
	public void setCacheDir(String dir) {
		ImgLoader.cacheDir = dir;
	}

	/**
	 * @description 缓存图片
	 */
	public void cacheImg(final String url) {
		// Only uncached URLs are fetched, and the bytes are stored without decoding, so unlike
		// ImageLoadTask this can cache data that is not an image.
		if (!diskCache.exists2(url)) {
			HttpClient.get(new Request(url), new Callback() {
				@Override
				public void onFailure(Request request, IOException e) {
					DLog.e("download failed" + url, e);
				}

				@Override
				public void onResponse(Response response) {
					if (response == null) {
						return;
					}
					byte[] data = response.responseContent;
					if (data == null) {
						return;
					}
					diskCache.put(url, data);
				}
			});
		}
	}

	/**
	 * @description load image form url
	 */
	public void loadImg(String url, ImageView img) {
		if (TextUtils.isEmpty(url) || img == null || diskCache == null) {
			return;
		}
		if (diskCache.exists2(url)) {
			// Setting the tag here too makes a task still running for an earlier URL on this view
			// drop its result.
			img.setTag(url);
			img.setImageBitmap(diskCache.getBitmap(url));
		} else {
			ImageLoadTask task = new ImageLoadTask(img, url);
			task.start();
		}
	}

	/**
	 * @description the image exists ?
	 */
	public boolean exists(String url) {
		if (TextUtils.isEmpty(url)) {
			return false;
		}
		return diskCache.exists2(url);
	}

	/**
	 * @description get image cache
	 */
	public Bitmap getCache(String url) {
		if (TextUtils.isEmpty(url)) {
			return null;
		}
		return diskCache.getBitmap(url);
	}

	/**
	 * thread load image
	 * 
	 */
	class ImageLoadTask extends Thread {

		private String url;
		private ImageView imageView;
		private Bitmap bitmap;

		ImageLoadTask(ImageView img, String url) {
			imageView = img;
			this.url = url;
			imageView.setTag(url);
		}

		@Override
		public void run() {
			super.run();
			try {
				// 获取网络图片
				Response response = HttpClient.get(new Request(url));
				byte[] data = response.responseContent;
				// Decoded before storing, so bytes BitmapFactory cannot decode are never cached
				// and the view stays unchanged.
				bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
				if (bitmap == null) {
					return;
				}
				diskCache.put(url, data);

				Message msg = Message.obtain();
				msg.obj = bitmap;
				handler.sendMessage(msg);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		/**
		 * Bound to the main looper, so handleMessage runs on the UI thread whichever thread
		 * created the task.
		 */
		Handler handler = new Handler(Looper.getMainLooper()) {
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				if (imageView != null && !TextUtils.isEmpty(url)) {
					if (imageView.getTag().equals(url)) {
						imageView.setImageBitmap((Bitmap) msg.obj);
					}
				}
			}
		};
	}

	/**
	 * @description image disk cache
	 *              <p>
	 *              use file name to save image
	 */
	class DiskCache {

		void put(String url, byte[] data) {
			// 保存文件名按照图片URL加密
			String fileName = cacheDir + EncryptUtils.encryptMD5(url);
			if (DLog.isDebug()) {
				DLog.d("put image url=" + fileName);
			}
			/** 先写入temp文件,再重命名 **/
			String tempName = fileName + "_temp";
			FileOutputStream out = null;
			try {
				out = new FileOutputStream(tempName);
				out.write(data);
				out.flush();
			} catch (Exception e) {
				DLog.e("put image error", e);
				return;
			} finally {
				try {
					if (out != null)
						out.close();
				} catch (Exception e) {
				}
			}
			File file = new File(tempName);
			if (file.exists() && file.isFile())
				file.renameTo(new File(fileName));

		}

		Bitmap getBitmap(String url) {
			/** 文件名按照URL地址加密 **/
			if (!exists2(url)) {
				return null;
			}
			BitmapFactory.Options opt = new BitmapFactory.Options();
			// RGB_565 uses 2 bytes per pixel instead of 4, dropping transparency.
			opt.inPreferredConfig = Bitmap.Config.RGB_565;
			opt.inPurgeable = true;// 允许可清除
			opt.inInputShareable = true;// 以上options的两个属性必须联合使用才会有效果
			Bitmap bitmap = null;
			try {
				bitmap = BitmapFactory.decodeFile(cacheDir + EncryptUtils.encryptMD5(url), opt);
			} catch (Exception e) {
				DLog.e("get image error", e);
			}
			// Null when the file is missing or cannot be decoded.
			return bitmap;
		}

		/**
		 * 图片是否已下载存在
		 */
		boolean exists2(String url) {
			return new File(cacheDir + EncryptUtils.encryptMD5(url)).exists();
		}
	}
}
