/*
 * Small file helpers: an existence test, two deleters and a size reader. Both deleters first
 * require WRITE_EXTERNAL_STORAGE through PermissionUtil.checkPermission, which throws
 * SecurityException when it is not granted, so nothing is deleted without it. deleteFile walks a
 * directory tree recursively, and deleteFileByUri turns a URI into a path and uses deleteFile for
 * nested directories.
 */
package unnamed;

import android.Manifest;
import android.content.Context;
import android.net.Uri;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

/**
 * @description: 文件操作
 */
public class FileUtil
{
	/**
	 * 日志输出标记
	 */
	public static final String TAG = FileUtil.class.getSimpleName();

	/**
	 * 文件是否存在
	 */
	public static boolean exists(File file)
	{
		// A null file counts as absent.
		return ((file != null) && file.exists());
	}

	/**
	 * 删除文件
	 */
	public static boolean deleteFile(Context context, File file)
	{
		final String perm = Manifest.permission.WRITE_EXTERNAL_STORAGE;
		PermissionUtil.checkPermission(context, perm);

		LogUtil.info(TAG, "---删除文件---");

		boolean result = true;
		// A missing file makes the method return false without deleting anything; file must not be
		// null.
		if (file.exists())
		{
			LogUtil.info(TAG, "---文件存在---");
			// listFiles gives null for a plain file, so a plain file skips the loop and goes
			// straight to its own deletion below.
			File[] files = file.listFiles();
			if (files != null)
			{
				LogUtil.info(TAG, "---文件存在---list != null");
				for (int i = 0, length = files.length; i < length; i++)
				{
					if (files[i].isDirectory())
					{
						deleteFile(context, files[i]);
					} else
					{
						boolean bool = files[i].delete();
						LogUtil.info(TAG, files[i].getAbsolutePath() + "---删除文件---" + bool);
						if (!bool)
						{
							result = false;
						}
					}
				}
			}
		} else
		{
			result = false;
		}

		// If any direct child file failed to delete, the directory itself is left in place.
		if (!result)
		{
			return result;
		}

		boolean bool = file.delete();
		LogUtil.info(TAG, file.getAbsolutePath() + "---删除文件---" + bool);
		return result;
	}

	/**
	 * 根据URI删除文件
	 *
	 * @param uri
	 * @return
	 */
	public static boolean deleteFileByUri(Context context, Uri uri)
	{
		final String perm = Manifest.permission.WRITE_EXTERNAL_STORAGE;
		PermissionUtil.checkPermission(context, perm);

		boolean result = false;
		do
		{
			if (uri == null)
			{
				LogUtil.info(TAG, "---uri为空---");
				break;
			}

			String path = uri.getSchemeSpecificPart(); //全部
			if (path == null)
			{
				break;
			}

			File file = new File(path);
			// A path that does not exist leaves result false.
			if (file.exists())
			{
				// Returns true for an existing directory; for a plain file the result of its
				// deletion is returned.
				if (file.isDirectory())
				{
					File[] files = file.listFiles();
					if ((files != null) && (files.length != 0))
					{
						for (int i = 0; i < files.length; i++)
						{
							if ( (files[i] != null) && !files[i].isDirectory())
							{
								boolean bool = files[i].delete();
								LogUtil.info(TAG, files[i].getAbsolutePath() + "---删除文件---" + bool);
							} else if (files[i].isDirectory())
							{
								deleteFile(context, files[i]);
							}
						}
					}

					boolean bool = file.delete();
					LogUtil.info(TAG, file.getAbsolutePath() + "---删除---" + bool);
					result = true;
					break;
				}
				result = file.delete();
				LogUtil.info(TAG, file.getAbsolutePath() + "---删除---" + result);
			}

			break;
		} while (false);
		return result;
	}

	/**
	 * 文件大小（字节）
	 * @param file 文件
	 * @return 文件大小
	 */
	public static long getFileSize(File file)
	{
		long size = 0;
		// Returns 0 when the file is missing or cannot be opened; file must not be null.
		if (file.exists())
		{
			FileInputStream fis = null;
			try
			{
				fis = new FileInputStream(file);
				size = fis.available();
			} catch (IOException e)
			{
				e.printStackTrace();
			} finally
			{
				if (fis != null)
				{
					try
					{
						fis.close();
					} catch (IOException e)
					{
						e.printStackTrace();
					}
				}
			}
		}
		return size;
	}

}
