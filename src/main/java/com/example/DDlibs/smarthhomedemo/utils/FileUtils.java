/*
 * Static helpers that read text and bytes from files and streams, write bytes and JPEG bitmaps,
 * delete files, and size and down-sample image files. The readAll overloads chain from path to
 * stream to reader, with UTF-8 as the default charset. saveBitmap, createSDDir, delFile(String)
 * and deleteDir() all resolve paths against SDPATH, the external storage root plus CAMERA_DIR, so
 * they act inside that one folder. Several methods catch and print their exceptions instead of
 * throwing, and return null, zero or nothing when they fail.
 */
package com.example.DDlibs.smarthhomedemo.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;

import com.alibaba.fastjson.util.IOUtils;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.text.DecimalFormat;

/**
 * 文件操作工具类
 *
 */
public class FileUtils {
	public static String CAMERA_DIR = "/ibt/camrea/";

	/**
	 * Evaluated once when the class loads, so assigning CAMERA_DIR later does not change this
	 * path.
	 */
	public static String SDPATH = Environment.getExternalStorageDirectory()
			+ CAMERA_DIR;

	public FileUtils() {
	}

	private static String charsetName = "UTF-8";

	/*
	 * 读取文件全部内容为String
	 * 
	 * @param path
	 * 
	 * @return String
	 * 
	 * @throws FileNotFoundException , IOException
	 */
	public static String readAll(String path) throws FileNotFoundException,
			IOException {
		InputStream is = new FileInputStream(path);
		// The file stream is closed in finally even when reading fails, and the IOException still
		// reaches the caller.
		try {
			return readAll(is);
		} finally {
			is.close();
		}
	}

	public static String readAll(InputStream fileInputStream) throws IOException {
		// Falls back to the class-wide charsetName, UTF-8.
		return readAll(fileInputStream, charsetName);
	}

	public static String readAll(InputStream fileInputStream, String charsetName) throws IOException {
		return readAll(new BufferedReader(new InputStreamReader(fileInputStream, charsetName)));
	}

	public static String readAll(BufferedReader in) throws IOException {
		StringBuilder sb = new StringBuilder();
		for (; ; ) {
			String tmp = in.readLine();
			if (tmp == null)
				break;
			// readLine strips the line terminator and nothing is appended back, so a file holding
			// "a\nb" yields "ab". The reader itself is left open here.
			sb.append(tmp);
		}
		return sb.toString();
	}

	/**
	 * 保存文件Byte
	 *
	 * @param saveFile 保存的路径 保存File
	 * @param bytes    内容Byte数组
	 * @throws IOException
	 */
	public static void saveFile(File saveFile, byte[] bytes)
			throws IOException {
		// Opening the stream truncates any existing file before the bytes are written.
		FileOutputStream fos = new FileOutputStream(saveFile);
		fos.write(bytes);
		fos.flush();
		fos.close();
	}

	public static byte[] readAllBytes(InputStream fileInputStream) {
		try {
			ByteArrayOutputStream bout = new ByteArrayOutputStream();
			int ch;
			// Reads one byte per call until read returns -1. The input stream is left open for the
			// caller, and on any exception the trace is printed and null is returned.
			while ((ch = fileInputStream.read()) != -1) {
				bout.write(ch);
			}
			byte[] buffer = bout.toByteArray();
			bout.close();
			return buffer;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}


	// **************************************Bitmap 文件操作******************************/

	/**
	 * 获取SD卡的路径
	 *
	 * @return String
	 */
	public static String getSDCardPath() {
		File sdcardDir = null;
		// The storage directory is looked up only when the state equals MEDIA_MOUNTED.
		boolean sdcardExist = Environment.getExternalStorageState().equals(
				android.os.Environment.MEDIA_MOUNTED);
		if (sdcardExist) {
			sdcardDir = Environment.getExternalStorageDirectory();
		}
		return sdcardDir.toString();
	}

	/**
	 * 删除缓存的文件
	 */
	public static Thread delFile(final Handler mHander) {
		// Returns an unstarted thread, so the caller must call start. It deletes the plain files
		// in the wlsq_cache folder and reports to the handler.
		return new Thread(new Runnable() {
			@Override
			public void run() {
				String path = getSDCardPath() + "/wlsq_cache";
				File floder = new File(path);
				if (floder.exists() && floder.isDirectory()) {

				}
				String tempList[] = floder.list();
				File temp = null;
				// list returns null for a missing folder or one that cannot be read; both cases
				// count as length 0 and lead to message 1.
				int length = tempList == null ? 0 : tempList.length;
				if (length != 0) {
					for (int i = 0; i < length; i++) {
						if (path.endsWith(File.separator)) {
							temp = new File(path + tempList[i]);
						} else {
							temp = new File(path + File.separator + tempList[i]);
						}
						if (temp.isFile()) {
							temp.delete();
							// Message 2 is sent only when the last listed entry is a file, right
							// after it is deleted. Subdirectories are skipped.
							if (i == length - 1) {
								mHander.sendEmptyMessage(2);
							}
						}
					}
				} else {
					mHander.sendEmptyMessage(1);
				}

			}
		});
	}

	public static void saveBitmap(Bitmap bm, String picName) {
		try {
			// Creates the whole SDPATH folder tree when it is missing; createSDDir("") returns the
			// File for SDPATH itself.
			if (!isFileExist(SDPATH)) {
				createSDDir("").mkdirs();

			}
			// 把图片存到SDCard中，图片名字为picName.JPEG
			File f = new File(SDPATH, picName + ".JPEG");
			// An older picture with the same name is removed first, so each name keeps only its
			// latest save.
			if (f.exists()) {
				f.delete();
			}

			FileOutputStream out = new FileOutputStream(f);
			// 把bitmap的对象以 图片或者流 的形式压缩输出到指定的f文件中
			bm.compress(Bitmap.CompressFormat.JPEG, 90, out);
			// At this point compress has already written the JPEG, at quality 90, into the stream.
			out.flush();
			out.close();

		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 获取SD卡上的目录对象
	 *
	 * @throws IOException
	 */
	public static File createSDDir(String dirName) throws IOException {
		// Plain string concatenation, so dirName is relative to SDPATH. The directory is not
		// created here; saveBitmap calls mkdirs on the result.
		File dir = new File(SDPATH + dirName);
		if (Environment.MEDIA_MOUNTED.equals(Environment
				.getExternalStorageState())) {
		}
		return dir;
	}

	/**
	 * 判断文件是否存在
	 *
	 * @param fileName
	 * @return
	 */
	public static boolean isFileExist(String fileName) {
		File file = new File(fileName);
		return file.exists();
	}

	/**
	 * 删除文件
	 *
	 * @param fileName
	 */
	public static void delFile(String fileName) {
		// fileName is relative to SDPATH; only a regular file is deleted, and a directory at that
		// path is left alone.
		File file = new File(SDPATH + fileName);
		if (file.isFile()) {
			file.delete();
		}
		file.exists();
	}

	/**
	 * 删除目录（文件夹）以及目录下的文件
	 */
	public static void deleteDir() {
		// 得到当前的路径
		String sdcardPath = FileUtils.SDPATH;
		File dirFile = new File(sdcardPath);
		deleteDir(dirFile);
	}

	/**
	 * Depth-first: files are deleted, subdirectories are emptied by recursion, then the directory
	 * itself is removed. A missing path or a plain file is ignored.
	 */
	private static void deleteDir(File dirFile) {
		// 如果dir对应的文件不存在，或者不是一个目录，则不处理
		if (dirFile.exists() && dirFile.isDirectory()) {
			// 删除文件夹下的所有文件(包括子目录)
			File[] files = dirFile.listFiles();
			for (File file : files) {
				if (file.isFile()) {
					// 删除子文件
					file.delete();
				} else if (file.isDirectory()) {
					// 删除子目录
					deleteDir(file);
				}
			}
			// 删除当前目录
			dirFile.delete();
		}
	}


	/**
	 * @param path 判断文件是否存在的路径
	 * @return
	 */
	public static boolean fileIsExists(String path) {
		try {
			File f = new File(path);
			if (!f.exists()) {
				return false;
			}

		} catch (Exception e) {
			return false;
		}

		return true;
	}

	public static long fileSize(String pPath)
	{
		long size = 0;
		File File = new File(pPath);
		FileInputStream fis = null;
		try {
			fis = new FileInputStream(File);
			// On a freshly opened file, available gives the bytes left to read, that is the file
			// length as an int. Any failure leaves size at 0.
			size = fis.available();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			IOUtils.close(fis);
		}

		return size;

	}

	/**
	 * 将文件大小格式化成MB
	 *
	 * @param size
	 * @return
	 */
	public static String formatFileSizeToMB(long size) {
		if (size == 0) {
			return "0MB";
		}
		DecimalFormat df = new DecimalFormat("#.##");
		// Divides by 1,048,576 and keeps at most two decimals: 1,572,864 bytes gives "1.5MB".
		return df.format(size / (1024. * 1024)) + "MB";
	}


	/**
	 * 将传入的SD卡的路径的图片转换为Bitmap对象,
	 * 图片大于50k时按比例采样压缩
	 *
	 * @param fileName
	 * @return
	 */
	public static Bitmap convertSdCradPicToBitmap(String fileName) {
		FileInputStream fis = null;
		Bitmap bitmap = null;
		try {
			// 加载本地图片
			fis = new FileInputStream(fileName);

			// 图片实际大小
			double fileSize = new File(fileName).length();
			// 缩放后的图片大小
			double realSize_Pic = fileSize;
			// 缩放比例
			int scale = 1;
			// 缩放比例的2的幂次
			int power = 1;

			/**
			 * 判断图片大小，大于50k才执行压缩，小于的话直接加载
			 */
			while (realSize_Pic > 50 * 1024) {
				// Each pass doubles the scale and estimates the decoded size as fileSize divided
				// by scale squared, since sampling shrinks both sides. For a 307,200-byte file,
				// scale 2 estimates 76,800 (still over 51,200), then scale 4 estimates 19,200, so
				// inSampleSize is 4.
				scale = (int) Math.pow(2, power);
				// 缩放后的图片大小
				realSize_Pic = (1.0 / scale) * (1.0 / scale) * fileSize;
				power++;
			}
			BitmapFactory.Options options = new BitmapFactory.Options();
			// 设置成图片的1.0/scale;
			options.inSampleSize = scale;
			// The stream is decoded once with the chosen sample size; decodeStream returns null
			// when the data is not a decodable image.
			bitmap = BitmapFactory.decodeStream(fis, null, options);
			if (null != bitmap) {
				// 以下为获取Bitmap占用内存的大小
				int width = bitmap.getWidth();
				int height = bitmap.getHeight();
				int bitmap_bytes = bitmap.getByteCount();
				// Memory use is computed two ways, getByteCount and row bytes times height, and
				// used only for logging.
				int bitmap_bytes2 = bitmap.getRowBytes() * bitmap.getHeight();
				Log.i("FileUtils", "bitmap大小:width=" + width + ",height="
						+ height);

				Log.i("FileUtils", "bitmap大小:byteCount=" + bitmap_bytes
						+ ",byteCount2=" + bitmap_bytes2);
			}
			return bitmap;
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} finally {
			IOUtils.close(fis);
		}

		// Reached only after FileNotFoundException, when the file cannot be opened.
		return null;
	}
}
