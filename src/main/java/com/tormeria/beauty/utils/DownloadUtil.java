/*
 * Downloads a URL into a named file through OkGo and passes OkGo's callbacks on to the caller's
 * Callback: the file on success, a whole percent for progress, or the exception on failure.
 * Requests carry the caller's tag, which OkGo can use to cancel them as a group. The two overloads
 * differ only in taking the target directory as a File or as a path. A null Callback is allowed
 * throughout.
 */
package com.tormeria.beauty.utils;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;

import java.io.File;

public class DownloadUtil
{
	public interface Callback
	{
		void onProgress(int progress);

		void onSuccess(File file);

		void onError(Throwable error);
	}
	/**
	 * Takes the directory as a File and, unlike the String overload, does not create it before
	 * starting.
	 */
	public void download(final String tag, final File srcDir, final String fileName, String url, final Callback callback) {
		OkGo.<File>get(url).tag(tag).execute(new FileCallback(srcDir.getAbsolutePath(), fileName) {
			@Override
			public void onSuccess(Response<File> response) {
				if (callback != null) {
					callback.onSuccess(response.body());
				}
			}

			@Override
			public void downloadProgress(Progress progress) {
				// Without a known length there is no percentage to give.
				if (callback != null && progress.totalSize > 0) {
					long total = progress.totalSize;
					long current = progress.currentSize;
					// Multiplying before dividing keeps integer precision, and long arithmetic
					// avoids overflow. Example: 512 of 2048 bytes gives 51200 / 2048 = 25.
					int percent = (int) (current * 100 / total);
					callback.onProgress(percent);
				}
			}

			@Override
			public void onError(Response<File> response) {
				// Runs FileCallback's own error handling before handing the exception to the
				// caller.
				super.onError(response);
				Throwable error = response.getException();
				if (callback != null) {
					callback.onError(error);
				}
			}
		});
	}
	public void download(final String tag, String srcPath, final String fileName, String url, final Callback callback) {
		File file = new File(srcPath);
		// mkdirs also creates any missing parent directories before the download writes into this
		// one.
		if (!file.exists()) {
			file.mkdirs();
		}
		// Same relay as the File overload, with the path passed straight to FileCallback.
		OkGo.<File>get(url).tag(tag).execute(new FileCallback(srcPath, fileName) {
			@Override
			public void onSuccess(Response<File> response) {
				if (callback != null) {
					callback.onSuccess(response.body());
				}
			}

			@Override
			public void downloadProgress(Progress progress) {
				// Without a known length there is no percentage to give.
				if (callback != null && progress.totalSize > 0) {
					long total = progress.totalSize;
					long current = progress.currentSize;
					int percent = (int) (current * 100 / total);
					callback.onProgress(percent);
				}
			}

			@Override
			public void onError(Response<File> response) {
				super.onError(response);
				Throwable error = response.getException();
				if (callback != null) {
					callback.onError(error);
				}
			}
		});
	}
}
