/*
 * Runs the app's main screen: four tab fragments are stacked in one container and switched by a
 * radio group, two tab badges show counts fetched through the presenter on every resume, and an
 * in-app update flow runs alongside. The update path goes from storage permission to a presenter
 * version check, then a version dialog, an install-permission check on Android O and later, an APK
 * download whose progress comes back through the DownLoadProgressCallback methods, and finally the
 * system installer. Presenter results come back through the IMainView methods, and a service-count
 * result chains the device-alarm request. Download state is held in fields (dowlaodUrl, type,
 * apkFilePath, progressDialog, downLoadManager): startLoadApk sets them, and the download
 * callbacks and installApk read them later. When no login token is stored, onCreate sends the user
 * to the login screen instead.
 */
package com.service.cmsh.moudles.main;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;
import android.util.Log;
import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.service.cmsh.R;
import com.service.cmsh.base.BaseActivity;
import com.service.cmsh.base.BaseFragment;
import com.service.cmsh.base.CmshApp;
import com.service.cmsh.common.custview.MainRadioButton.MainRadioButton;
import com.service.cmsh.common.custview.versiondialog.VersionDialogFragment;
import com.service.cmsh.common.eventbus.UpdateAlarmNumsEvent;
import com.service.cmsh.common.utils.ContextUtil;
import com.service.cmsh.common.utils.FileUtil;
import com.service.cmsh.common.utils.PhoneUtil;
import com.service.cmsh.common.utils.SharedPreferencesUtil;
import com.service.cmsh.common.utils.StringUtil;
import com.service.cmsh.common.utils.ThreadUtils;
import com.service.cmsh.common.utils.ToastUtil;
import com.service.cmsh.common.utils.httpdownload.DownLoadManager;
import com.service.cmsh.common.utils.httpdownload.DownLoadProgressCallback;
import com.service.cmsh.config.Constants;
import com.service.cmsh.moudles.main.bean.ServiceNumDTO;
import com.service.cmsh.moudles.main.device.DeviceFragment;
import com.service.cmsh.moudles.main.fee.FeeFragment;
import com.service.cmsh.moudles.main.me.MeFragment;
import com.service.cmsh.moudles.main.user.UserFragment;
import com.service.cmsh.moudles.me.login.LoginActivity;

import java.io.File;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import pub.devrel.easypermissions.EasyPermissions;

public class MainActivity extends BaseActivity<MainPresent> implements IMainView,
		EasyPermissions.PermissionCallbacks, DownLoadProgressCallback {
	private static final String TAG = MainActivity.class.getSimpleName();
	/**
	 * The fragments are created once as fields, so the same instances are added in addFragment,
	 * shown by the tab listener and refreshed in refreshVisibleFragment.
	 */
	private UserFragment userFragment = new UserFragment();
	private DeviceFragment deviceFragment = new DeviceFragment();
	private FeeFragment feeFragment = new FeeFragment();
	private MeFragment meFragment = new MeFragment();
	private RadioGroup mTabRadioGroup;
	private SparseArray<Fragment> mFragmentSparseArray;
	/**
	 * Cleared by refreshVisibleFragment.
	 */
	boolean isGetData=false;
	@Override
	protected MainPresent getPresenter() {
		// The presenter receives this activity as its view, so its results arrive in the IMainView
		// callbacks below.
		return new MainPresent(this);
	}

	@Override
	protected void setTitleBar() {

		// Uses the same bar as the main tab, which is the tab shown first in initView.
		maintabClicked();
	}

	@Override
	protected void getData() {
		setIsNotNeedSetNavigationBar();
	}

	@Override
	protected int getLayoutId() {
		return R.layout.main_activity;
	}

	@Override
	protected String getStatusBarClolor() {
		return null;
	}

	@Override
	public void showLoading(String tag) {
		showLoadingView(tag);
	}

	@Override
	public void hideLoading() {
		hideLoadingView();
	}
	@Override
	public void showLoading() {

	}

	@Override
	public void showToast(String msg) {
		showToastView(msg);
	}

	private void log(String log) {
		Log.d(TAG, log);
	}

	/**
	 * Shows or removes the ll_bar1 placeholder; when shown, its height is set to the device status
	 * bar height so it occupies exactly that strip.
	 */
	private void setStatusBarHeight(boolean isvisible) {
		// get status bar height
		int statusBarHeight = PhoneUtil.getStatusBarHeight(this);

		LinearLayout ll_bar1 = findViewById(R.id.ll_bar1);
		if (isvisible) {
			ll_bar1.setVisibility(View.VISIBLE);
		} else {
			ll_bar1.setVisibility(View.GONE);
		}
		if (isvisible) {
			RelativeLayout.LayoutParams p = new RelativeLayout.LayoutParams(
					ViewGroup.LayoutParams.WRAP_CONTENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
			p.height = statusBarHeight;
			ll_bar1.setLayoutParams(p);
		}
	}


	/**
	 * Hides every added fragment first, then shows the target; commitNow applies both at once, so
	 * a refreshView call right after runs on an already visible fragment. If the target is null or
	 * not added, everything stays hidden.
	 */
	private void showFragment(BaseFragment showFragment) {
		//先把如果有其他已显示的fragment进行隐藏
		hideAllFragment();
		if(showFragment!=null&&showFragment.isAdded()){
			getSupportFragmentManager()
					.beginTransaction()
					.show(showFragment)
					.commitNow();
		}

	}

	/**
	 * Walks every fragment the manager holds, not only the four tabs, and commits one hide
	 * transaction per added fragment.
	 */
	protected void hideAllFragment(){
		List<Fragment> fragments = getSupportFragmentManager().getFragments();
		if(fragments.size()>0){
			for (Fragment value : fragments) {
				if(value.isAdded()){
					getSupportFragmentManager()
							.beginTransaction()
							.hide(value)
							.commitNow();
				}

			}
		}

	}

	/**
	 * All four tabs share one container in a single transaction and overlap there, so hide/show
	 * alone decides which is seen; this must run before showFragment, which ignores fragments that
	 * are not added.
	 */
	private void addFragment() {

		FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
		transaction.add(R.id.fragment_container, userFragment);
		transaction.add(R.id.fragment_container, deviceFragment);
		transaction.add(R.id.fragment_container, feeFragment);
		transaction.add(R.id.fragment_container, meFragment);
		transaction.commitNow();
	}

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The token stored at login; an empty value means no user is signed in.
		String token = SharedPreferencesUtil.getValString(MainActivity.this, Constants.spLoginInfo, "token");
		if (StringUtil.isEmpty(token)) {
			// Opens login, closes this screen and returns before any further work in this method.
			startActivity(new Intent(MainActivity.this, LoginActivity.class));
			finish();
			return;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Refreshes the badge counts each time the screen comes back to the front, for example
		// after returning from another screen.
		getServiceUnprocessedNum();
	}
	private void getServiceUnprocessedNum(){
		mPresenter.getServiceUnprocessedNum();
	}
	/**
	 * Posts to the UI thread and refreshes each tab that is not hidden; after showFragment that is
	 * normally only the current tab.
	 */
	public void refreshVisibleFragment(){

		isGetData=false;
		log("获取水表数据完成" );
		ThreadUtils.runInUIThread(new Runnable() {
			@Override
			public void run() {
				if(!userFragment.isHidden()){

					userFragment.refreshView();
				}
				if(!deviceFragment.isHidden()){
					deviceFragment.refreshView();
				}
				if(!feeFragment.isHidden()){
					feeFragment.refreshView();
				}
				if(!meFragment.isHidden()){
					meFragment.refreshView();
				}
			}
		});
	}

	@Override
	public void getServiceUnprocessedNumSuccess(ServiceNumDTO dto) {

		// A null result stops the chain here, so the device alarm count is not requested either.
		if(dto==null){
			return ;
		}
		// Keeps the counts on the application object, where other screens can read them.
		application.setServiceNumDTO(dto);
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				MainRadioButton maintab = findViewById(R.id.main_tab);
				// Badge on the main tab shows the total, clamped by transNum.
				maintab.setmNum(transNum(dto.getTotalNum()));
			}
		});


		// Tells EventBus subscribers that counts changed, then requests the second badge count,
		// whose result arrives in getDeviceAlarmNumSuccess.
		EventBus.getDefault().post(new UpdateAlarmNumsEvent());
		mPresenter.getDeviceAlarmNum();
	}

	@Override
	public void getDeviceAlarmNumSuccess(int deviceAlarmNum) {
		application.setDeviceAlarmNum(deviceAlarmNum);
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				MainRadioButton maintab = findViewById(R.id.notify_tab);
				maintab.setmNum(transNum(deviceAlarmNum));
			}
		});
	}

	/**
	 * Clamps a badge count to the range 0 to 99: for example 150 becomes 99, -3 becomes 0 and 42
	 * stays 42.
	 */
	private int transNum(Integer num){
		if(num<0){
			return 0;
		}
		if(num>99){
			return 99;
		}
		return num;
	}

	@Override
	protected void initView() {

		mTabRadioGroup = findViewById(R.id.tabs_rg);
		// Fragments must be added before the showFragment call below, or that call would show
		// nothing.
		addFragment();
		mTabRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				// Each tab shows its fragment and refreshes it; an id not listed here changes
				// nothing.
				switch (checkedId) {
					case R.id.charge_tab://充值
						showFragment(feeFragment);
						feeFragment.refreshView();
						break;
					case R.id.main_tab://水表
						showFragment(userFragment);
						userFragment.refreshView();
						break;
					case R.id.me_tab://个人
						showFragment(meFragment);
						meFragment.refreshView();
						break;
					case R.id.notify_tab://设备
						showFragment(deviceFragment);
						deviceFragment.refreshView();
						break;

				}
			}
		});
		showFragment(userFragment);
		// The permission result starts the update check, both when access is already held and when
		// it is granted later.
		requestPermissions();
	}

	private void chargetabClicked() {
		String txt = "充值";
		setMyTitleBar6("blue", false, "", null, txt, true, "充值记录",
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Bundle bundle = new Bundle();
						bundle.putString("backName", txt);
					}
				}, false, null);
	}

	private void notifytabClicked() {
		String txt = "通知";
		setMyTitleBar6("blue", false, "", null, txt, false, "", null,
				false, null);
	}

	private void metabClicked() {
		setMainpageBarBar5();

	}

	private void maintabClicked() {
		setMainpageBarBar5();
	}

	// 退出程序的时间
	private long mExitTime = 0;

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Repeat count 0 ignores auto-repeat from a held key, so only separate presses count
		// toward the double press.
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getRepeatCount() == 0) {
			// Double press to exit: a first press, or one more than 2000 ms after the last, shows
			// a hint and records the time. For example, presses at t and t+1500 exit, while
			// presses at t and t+2500 only show the hint twice.
			if ((System.currentTimeMillis() - mExitTime) > 2000) {
				ToastUtil.show(getString(R.string.click_again));
				mExitTime = System.currentTimeMillis();
			} else {
				CmshApp.getInstance().finishActivity();
				finish();
			}
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}


	/**
	 * Static, so it keeps its value across instances of this activity; it is set once storage
	 * access is held.
	 */
	private static boolean isHasSDPermissions = false;
	final int REQUEST_WRITE = 1;

	/**
	 * Clears the crash log file, which is done only after storage permission is present.
	 */
	private static void initCrashLog() {
		FileUtil.clearcrashLogFile(ContextUtil.context);
	}

	private void requestPermissions() {
		// Below Android M, permissions are granted at install, so the version check starts
		// directly.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
			getNewVersion();
			return;
        }
        String[] mPermissions = {
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE
        };
        if (EasyPermissions.hasPermissions(this, mPermissions)) {
            Log.i(TAG, "已获取权限");
            isHasSDPermissions = true;
            initCrashLog();
            getNewVersion();
        } else {
            // The outcome arrives later in onPermissionsGranted or onPermissionsDenied with
            // REQUEST_WRITE as the code.
            EasyPermissions.requestPermissions(this, "请您授权提供存储服务的权限", REQUEST_WRITE,
                    mPermissions);
        }
    }

	@Override
	public void onPermissionsGranted(int requestCode, List<String> perms) {

		log("success requestCode==" + requestCode);
		isHasSDPermissions = true;
		initCrashLog();
		getNewVersion();
	}

	/**
	 * On denial only a toast is shown; no version check runs in this path.
	 */
	@Override
	public void onPermissionsDenied(int requestCode, List<String> perms) {
		log("fail requestCode==" + requestCode);
		ToastUtil.show("您拒绝了我们的权限请求，部分功能将无法正常使用.");
	}



	/**
	 * Request code for the unknown-sources settings screen, matched in onActivityResult.
	 */
	private final int REQUEST_CODE_APP_INSTALL = 188;
	private final int GET_UNKNOWN_APP_SOURCES = 136;
	String dowlaodUrl;
	private void getNewVersion() {
		mPresenter.getNewVersion();
	}

	@Override
	public void getNewVesionSuccess(String versionName, String url, String desc, Integer updateWay) {
		// Kept in a field because the dialog's click listener reads the URL later, when the user
		// confirms.
		this.dowlaodUrl=url;
		runOnUiThread(new Runnable() {
			@Override
			public void run() {

				showDownLoadDialog(versionName,desc,updateWay);
			}
		});
	}

	VersionDialogFragment dialogFragment;
	public void showDownLoadDialog(String title, String msg, final Integer updateWay) {
		// Dismisses a dialog that is still showing, so two version dialogs never stack.
		if (dialogFragment != null && dialogFragment.isVisible()) {
			dialogFragment.dismiss();
		}

		dialogFragment = VersionDialogFragment.getInstance(title + "新版本发布啦", "新版特性：" + msg);

		// An updateWay of 1 makes the update mandatory: the dialog cannot be cancelled and is
		// marked enforced. Null or any other value keeps the defaults.
		if(updateWay!=null&&updateWay==1){
			dialogFragment.setCancelable(false);
			dialogFragment.setIsEnforce(true);
		}
		dialogFragment.showDialog(getSupportFragmentManager(), new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						dialogFragment.dismiss();
						// From O on, installing needs the unknown-sources permission; without it
						// the settings screen opens, and onActivityResult then reruns the version
						// check instead of downloading directly.
						if(Build.VERSION.SDK_INT  >= Build.VERSION_CODES.O){
							if( !isHasInstallPermissionWithO(mContext)){
								startInstallPermissionSettingActivity(mContext);
							}else{
								startLoadApk(dowlaodUrl);
							}
						}else{
							startLoadApk(dowlaodUrl);
						}
		}});
	}
	/**
	 * 开启设置安装未知来源应用权限界面
	 *
	 * @param context 上下文
	 */
	@TargetApi(Build.VERSION_CODES.O)
	private void startInstallPermissionSettingActivity(Context context) {
		if (null == context) {
			return;
		}
		Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES);
		// The cast requires an Activity context; mContext is passed in from this activity.
		if( android.os.Build.VERSION.SDK_INT  >= android.os.Build.VERSION_CODES.O){
			((Activity)context).startActivityForResult(intent, REQUEST_CODE_APP_INSTALL);
		}
	}

	/**
	 * 判断是否有安装未知来源应用的权限
	 *
	 * @param context 上下文
	 * @return boolean
	 */
	@TargetApi(Build.VERSION_CODES.O)
	private boolean isHasInstallPermissionWithO(Context context) {
		if (null == context) {
			return false;
		}
		if( android.os.Build.VERSION.SDK_INT  >= android.os.Build.VERSION_CODES.O){
			// Reports whether the user has allowed this app to install packages.
			return context.getPackageManager().canRequestPackageInstalls();
		}
		return true;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any return from the settings screen, whatever its resultCode, starts a new version
		// check, which shows the dialog again.
		if(requestCode == REQUEST_CODE_APP_INSTALL){
			getNewVersion();
		}
	}

	private ProgressDialog progressDialog;
	DownLoadManager downLoadManager;
	/**
	 * 下载apk
	 * @param url apk下载地址
	 */
	public void startLoadApk(String url) {
		// Without external storage nothing happens, not even the progress dialog.
		if (!FileUtil.isHaveSDCard()) return;

		// Built before parseURL2GetType because parseType shows this dialog for recognised file
		// names.
		initProgressDialog();

		downLoadManager = new DownLoadManager(this);
		String localFile;
		parseURL2GetType(url);
		// A name starting with Patch gives type 2 and the patch path; anything else, including an
		// unrecognised name, goes to update-s.apk. Both files go under cmsh on external storage.
		if (2 == type) {
			localFile = Environment.getExternalStorageDirectory() + "/cmsh/patch_s_signed_7zip.apk";
		} else {
			localFile = Environment.getExternalStorageDirectory() + "/cmsh/update-s.apk";
		}
		// installApk reads this path, not the File handed to onLoadSuccess.
		apkFilePath = localFile;
		downLoadManager.setUpdateLoad(url, localFile, this);
	}

    String apkFilePath = "";

    String fileName;

    // -1: unknown, 1: full apk, 2: patch
    int type = -1;

    /**
     * Resets type to -1 first, so an empty URL does not keep the previous type. The file name is
     * the last segment after splitting on "/", so a URL ending in /CmshApp.apk gives CmshApp.apk
     * and type 1.
     */
    void parseURL2GetType(String url) {
        type = -1;
        if (StringUtil.isEmpty(url)) return;
        String[] arr = url.split("/");
        fileName = arr[arr.length - 1];
        type = parseType(fileName);
    }

    /**
     * Prefix matching is case-sensitive; only Cmsh (1) and Patch (2) are recognised, and both also
     * show the progress dialog on the UI thread.
     */
    int parseType(String fileName) {
        int type = -1;
        if (fileName.startsWith("Cmsh")) {
            type = 1;
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    progressDialog.show();
                }
            });
        } else if (fileName.startsWith("Patch")) {
            type = 2;
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    progressDialog.show();
                }
            });
        } else {
            type = -1;
        }
        return type;
    }




	@Override
	public void onLoadStart() {
		Log.e("update", getString(R.string.startDownload));
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// Shown again at download start, for any type.
				progressDialog.show();
			}
		});
	}

	@Override
	public void onLoadProgress(final int progress) {
		Log.e("update", "正在下载，progress:" + progress);
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				progressDialog.setProgress(progress);
			}
		});
	}

	@Override
	public void onLoadSuccess(final File file) {
		Log.e("update", "下载完成");
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				progressDialog.dismiss();
				showToast(getString(R.string.downloadFinish));
				// Only a full APK (type 1) is installed; a downloaded patch file is left on
				// storage without being installed.
				if (1 == type) {
					installApk(file);
				}

			}
		});
	}

	/**
	 * Authority for FileProvider.getUriForFile in installApk.
	 */
	private static final String AUTHORITY = "com.service.cmsh.provider";
	@Override
	public void onLoadFail() {
		Log.e("update", getString(R.string.downloadFial));
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				progressDialog.dismiss();
				showToast(getString(R.string.downloadFial));
			}
		});
	}


	@Override
	public void onCancelled() {
		Log.e("update", "下载已取消/已完成");
	}

	private void initProgressDialog() {
		progressDialog = new ProgressDialog(this);
		progressDialog.setTitle(getString(R.string.downloadUpdate));
		progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);

		// The cancel button stops the transfer through downLoadManager, which startLoadApk creates
		// right after this dialog is built.
		progressDialog.setButton(DialogInterface.BUTTON_NEGATIVE, getString(R.string.cancelDownload),
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						downLoadManager.cancleDownLoad();
					}
				});
	}
	//安装apk
	private void installApk(File file) {
		File filePreviewFile=new File(apkFilePath);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {//判读版本是否在7.0以上
			Uri apkUri = FileProvider.getUriForFile(mContext, AUTHORITY, filePreviewFile);//在AndroidManifest中的android:authorities值
			Intent install = new Intent(Intent.ACTION_VIEW);
			install.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			install.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);//添加这一句表示对目标应用临时授权该Uri所代表的文件
			install.setDataAndType(apkUri, "application/vnd.android.package-archive");
			startActivity(install);
		}else{
			Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.setDataAndType(Uri.fromFile(filePreviewFile), "application/vnd.android.package-archive");
			startActivity(intent);
		}
		// Ends this app's process right after starting the installer. FLAG_ACTIVITY_NEW_TASK puts
		// the installer in its own task.
		android.os.Process.killProcess(android.os.Process.myPid());

	}

}
