/*
 * Creates a directory and any missing parents, and reports failure as false instead of throwing.
 */
package com.obdarix.assembly.utils.file;

import java.io.File;

/**
 * 文件操作
 */
public class FileOpt {

	/**
	 * 创建目录(含所有上级目录)，不抛出异常
	 * @param path 目录路径
	 * @return 目录已存在或创建成功返回true
	 */
	public static boolean CreateDirs(String path) {
		if (path == null)
			return false;
		try {
			File dir = new File(path);
			// isDirectory is checked first because mkdirs returns false when the directory already
			// exists.
			return dir.isDirectory() || dir.mkdirs();
		} catch (SecurityException e) {
			return false;
		}
	}
}
