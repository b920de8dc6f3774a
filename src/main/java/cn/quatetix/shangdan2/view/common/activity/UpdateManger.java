/*
 * Downloads a new app package and hands it to the system installer. checkUpdateInfo asks the
 * server whether the installed versionCode needs an upgrade and shows a notice dialog. Its
 * download button, or a direct call to showDownloadDialog, opens a progress dialog and starts a
 * background thread that writes the file to external storage. The thread posts progress and
 * completion messages to a Handler. The Handler updates the bar and, when the download is done,
 * either passes the install-permission settings intent to getUnknow or calls installApk.
 * installApk launches the installer only for a file whose package name and signers match the
 * running app.
 */
package cn.quatetix.shangdan2.view.common.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.support.v4.content.FileProvider;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import cn.quatetix.shangdan2.R;
import cn.quatetix.shangdan2.http.ResponseInfo;
import cn.quatetix.shangdan2.http.callback.RequestCallBack;
import cn.quatetix.shangdan2.http.exception.HttpException;
import cn.quatetix.shangdan2.net.NetApi;
import cn.quatetix.shangdan2.util.JsonUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;
import android.content.pm.Signature;

/**
 * Subclasses supply getUnknow. SettingActivity's subclass starts the intent for result code 100
 * and calls installApk when that result returns.
 */
public abstract class UpdateManger {
    /**
     * Set by the reply in checkUpdateInfo. It stays false until a reply arrives and is left
     * unchanged when the request fails.
     */
    public boolean isneed;
    /**
     * Downloads always come from NetApi.BaseDownUrl. The server reply does not change it.
     */
    private String apkUrl = NetApi.BaseDownUrl;//APK下载链接
    private Dialog noticeDialog;//提醒对话框
    private Dialog downloadDialog;//下载对话框
    /* 下载包安装路径 */
    private static final String savePath = Environment.getExternalStorageDirectory().getPath() + "/apk/";
    /**
     * Every download uses this one path. checkUpdateInfo deletes a leftover copy before prompting,
     * and the writer overwrites the file.
     */
    private static final String saveFileName = savePath + "sd.apk";
    /* 进度条与通知UI刷新的handler和msg常量 */
    private ProgressBar mProgress;

    /**
     * DOWN_UPDATE asks the Handler to redraw progress, and DOWN_OVER asks it to start the install
     * step.
     */
    private static final int DOWN_UPDATE = 1;
    private static final int DOWN_OVER = 2;

    /**
     * Written by the download thread and read by the Handler when a DOWN_UPDATE message is
     * handled.
     */
    private int progress;//进度条
    private Thread downLoadThread;//下载线程
    /**
     * Set by the cancel button. The download loop checks it after writing each chunk.
     */
    private boolean interceptFlag = false;//中断下载
    /**
     * Shown in the notice dialog, and replaced by the server's content text when an upgrade is
     * reported.
     */
    private String updateMsg = "有最新的软件包，请下载！";
    private TextView tv_pro;
    private Context mContext;

    public UpdateManger(Context context) {
        this.mContext = context;
    }

    public void checkUpdateInfo() {
        int code = getAppVersionCode(mContext);
        NetApi.getApkInfo(mContext, code, new RequestCallBack<String>() {
            @Override

            public void onSuccess(ResponseInfo<String> responseInfo) {
                ChekBean bean = JsonUtil.fromJson(responseInfo.result, ChekBean.class);
                if (bean.getUpgrade()) {
                    //判断是否需要更新，是则弹出提示框
                    updateMsg = bean.getContent();
                    File file = new File(saveFileName);
                    if (file.exists()) {
                        file.delete();
                    }
                    // The notice dialog opens before isneed is set to true.
                    showNoticeDialog();
                    isneed = true;
                } else {
                    isneed = false;
                }
            }

            @Override
            public void onFinish() {

            }

            @Override
            public void onFailure(HttpException error) {

            }

        });

    }

    /**
     * Returns 0 when the package lookup throws, so callers get a number instead of an exception.
     */
    public static int getAppVersionCode(Context context) {
        int versioncode = 0;
        try {
            // 获取软件版本号，对应AndroidManifest.xml下android:versionCode
            PackageManager pm = context.getPackageManager();
            PackageInfo pi = pm.getPackageInfo(context.getPackageName(), 0);
            versioncode = pi.versionCode;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return versioncode;
    }

    //显示更新提示对话框
    private void showNoticeDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setTitle("软件版本更新");
        builder.setMessage(updateMsg);
        builder.setPositiveButton("下载", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                showDownloadDialog();
            }
        });
        // Back cannot close it, so the download button is the only way out.
        builder.setCancelable(false);
        noticeDialog = builder.create();
        noticeDialog.show();
    }

    //下载apk文件对话框
    protected void showDownloadDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setTitle("软件版本更新");
        final LayoutInflater inflater = LayoutInflater.from(mContext);
        // R.layout.progress must contain the ids progress and tv_pro, which the Handler updates.
        View v = inflater.inflate(R.layout.progress, null);
        mProgress = (ProgressBar) v.findViewById(R.id.progress);
        tv_pro = (TextView) v.findViewById(R.id.tv_pro);
        builder.setView(v);
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // Sets the stop flag for the download loop, then ends the process.
                interceptFlag = true;
                System.exit(0);
            }
        });
        downloadDialog = builder.create();
        downloadDialog.show();
        // The download thread starts as soon as the dialog is shown.
        downloadApk();
    }

    private Runnable mdownApkRunnable = new Runnable() {
        @Override
        public void run() {
            try {
                URL url = new URL(apkUrl);
                HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                conn.connect();
                int length = conn.getContentLength();
                InputStream ins = conn.getInputStream();
                File file = new File(savePath);
                // mkdir creates only the last directory level.
                if (!file.exists()) {
                    file.mkdir();
                }//判断文件目录是否存在
                File ApkFile = new File(saveFileName);
                FileOutputStream outStream = new FileOutputStream(ApkFile);
                int count = 0;
                byte buf[] = new byte[1024];
                do {
                    int numread = ins.read(buf);//判断文件是否读完
                    count += numread;//累计进度值
                    // The percentage uses the total read so far. For example, with a length of
                    // 2048, the first 1024-byte chunk gives 50.
                    progress = (int) (((float) count / length) * 100);//更新进度
                    mHandler.sendEmptyMessage(DOWN_UPDATE);
                    // A read returning -1 or 0 sends DOWN_OVER and leaves the loop before anything
                    // is written for that read.
                    if (numread <= 0) {
                        // 下载完成通知
                        mHandler.sendEmptyMessage(DOWN_OVER);
                        break;
                    }
                    outStream.write(buf, 0, numread);
                } while (!interceptFlag);//点击取消停止下载
                outStream.close();
                ins.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

	@SuppressLint("HandlerLeak")
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case DOWN_UPDATE:
					mProgress.setProgress(progress);
					tv_pro.setText(progress + "%");
					break;
				case DOWN_OVER:
					// API 26 and above needs the per-app install permission. Below that, the code
					// falls through directly to installApk.
					if (Build.VERSION.SDK_INT > 25) {
						boolean installAllowed = mContext.getPackageManager().canRequestPackageInstalls();
						if (!installAllowed) {
							downloadDialog.dismiss();
							Uri packageUri = null;
							packageUri = Uri.parse("package:" + mContext.getPackageName());
							Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageUri);
							// The subclass opens the settings screen, and break skips the install
							// on this path. Whoever receives that screen's result must call
							// installApk.
							getUnknow(intent);
							Toast.makeText(mContext, "安装应用需要打开未知来源权限，请去设置中开启权限", Toast.LENGTH_SHORT).show();
							break;
						}
					}
					downloadDialog.dismiss();
					installApk();

					break;
				default:
					break;
			}
			super.handleMessage(msg);
		}
	};

	// 下载apk
	private void downloadApk() {
		downLoadThread = new Thread(mdownApkRunnable);
		downLoadThread.start();
	}

	public void installApk() {
		File apkfile = new File(saveFileName);
		// With no file there is nothing to install, so the method returns quietly.
		if (!apkfile.exists()) {
			return;
		}
		// A file with different signers or a different package name is deleted instead of being
		// installed.
		if (!hasMatchingSignature(apkfile)) {
			apkfile.delete();
			return;
		}
		Intent i = new Intent(Intent.ACTION_VIEW);
		if (Build.VERSION.SDK_INT >= 24) {
			i.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
			//参数2 为fileprovider保持的一致
			Uri contentUri = FileProvider.getUriForFile(mContext, "cn.quatetix.shangdan2.fileprovider", apkfile);
			i.setDataAndType(contentUri, "application/vnd.android.package-archive");
		} else {
			i.setDataAndType(Uri.parse("file://" + apkfile.toString()), "application/vnd.android.package-archive");
		}
		mContext.startActivity(i);
	}

	/**
	 * Returns true only when the archive parses, both sides have at least one signature, the
	 * package names are equal and the signature sets are equal. Turning both arrays into HashSets
	 * makes order and duplicates irrelevant. Any exception yields false.
	 */
	private boolean hasMatchingSignature(File apkfile) {
		try {
			PackageManager pm = mContext.getPackageManager();
			PackageInfo archive = pm.getPackageArchiveInfo(apkfile.getAbsolutePath(), PackageManager.GET_SIGNATURES);
			PackageInfo installed = pm.getPackageInfo(mContext.getPackageName(), PackageManager.GET_SIGNATURES);
			if (archive == null || archive.signatures == null || archive.signatures.length == 0
					|| installed.signatures == null || installed.signatures.length == 0) {
				return false;
			}
			if (!mContext.getPackageName().equals(archive.packageName)) {
				return false;
			}
			Set<Signature> archiveSigs = new HashSet<Signature>(Arrays.asList(archive.signatures));
			Set<Signature> installedSigs = new HashSet<Signature>(Arrays.asList(installed.signatures));
			return archiveSigs.equals(installedSigs);
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}

	/**
	 * Holds the version-check reply. upgrade says whether a newer package exists, and content is
	 * the text for the notice dialog.
	 */
	static class ChekBean {

		private String content;
		private boolean upgrade;

		public void setUpgrade(boolean upgrade) {
			this.upgrade = upgrade;
		}

		public void setContent(String content) {
			this.content = content;
		}

		public boolean getUpgrade() {
			return upgrade;
		}

		public String getContent() {
			return content;
		}
	}

    /**
     * Called from the Handler when a download finishes on API 26 or above without install
     * permission. It receives the unknown-sources settings intent for this package.
     */
    public abstract void getUnknow(Intent intent);
	
}
