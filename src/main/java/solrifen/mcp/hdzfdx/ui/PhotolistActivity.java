/*
 * Shows a waterfall grid of photos and lets the user add one from the camera or from a picked
 * image. Pull-to-refresh starts a background thread that asks the photo-list logic for data. The
 * result comes back as a PHOTOLIST state message, which stops the refresh animation and hands the
 * image list to the adapter. Choosing camera or local photo in the choice dialog starts a system
 * activity for a result. onActivityResult turns the returned Uri into a file path and opens the
 * upload screen with it, and mCameraUri carries the camera's target file from openSysCamera to
 * that handler.
 */
package solrifen.mcp.hdzfdx.ui;

import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;

import java.io.File;

import solrifen.mcp.hdzfdx.R;
import solrifen.mcp.hdzfdx.app.scene.domain.SceneCameraImgObj;
import solrifen.mcp.hdzfdx.common.FusionCode;
import solrifen.mcp.hdzfdx.common.FusionMessageType.PhotolistMsgType;
import solrifen.mcp.hdzfdx.framework.ui.BasicActivity;
import solrifen.mcp.hdzfdx.logic.logic.LogicBuilder;
import solrifen.mcp.hdzfdx.logic.logic.itf.IPhotolistLogic;
import solrifen.mcp.hdzfdx.ui.adapter.WaterfallAdapter;
import solrifen.mcp.hdzfdx.ui.widget.multi.WaterfallListView;
import solrifen.mcp.hdzfdx.ui.widget.multi.WaterfallListView.OnRefreshListener;
import solrifen.mcp.hdzfdx.ui.widget.multi.internal.PLA_AdapterView;
import solrifen.mcp.hdzfdx.ui.widget.multi.internal.PLA_AdapterView.OnItemClickListener;
import solrifen.mcp.hdzfdx.util.MyConstant;
import solrifen.mcp.hdzfdx.util.StringUtil;

/**
 * <p>Title: PhotolistActivity</p>
 * <p>Description: 照片展示列表</p>
 */
public class PhotolistActivity extends BasicActivity {

	private static final String TAG = "PhotolistActivity";

	private Button photoBtn;

	private WaterfallListView waterfallListview;
	private WaterfallAdapter plaAdapter;//瀑布流适配器

	/**
	 * Assigned in initLogic; in this class only the refresh thread calls it, to request the photo
	 * list.
	 */
	private IPhotolistLogic iphotolistLogic;

	/** 相机照片写入的缓存文件 */
	private Uri mCameraUri;

	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.photolist);
        // findView must run first: initView uses photoBtn, waterfallListview and plaAdapter, which
        // findView assigns.
        findView();
        initView();
    }

	/**
	 * findview.
	 */
	private void findView(){
		initTitle(getString(R.string.photolist_titlename));

		photoBtn = (Button)findViewById(R.id.photolist_photobtn);
		waterfallListview = (WaterfallListView)findViewById(R.id.photolist_waterfall);
		// The adapter starts empty and is filled only when a PHOTOLIST message carries a result.
		plaAdapter = new WaterfallAdapter(this);
	}

	/**
	 * initview.
	 */
	private void initView(){

		photoBtn.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				showselectDialog();
			}
		});

		waterfallListview.setonRefreshListener(new OnRefreshListener() {

			@Override
			public void onRefresh() {
				Log.d(TAG,"onRefresh");
				// The request runs off the UI thread after a fixed two-second pause. Its result
				// does not come back here but arrives later as a PHOTOLIST message in
				// handleStateMessage.
				new Thread(){
					@Override
					public void run() {
						try {
							Thread.sleep(2000);
							iphotolistLogic.getPhotolist();
						} catch (InterruptedException e) {
							// An interrupt during the pause skips the request, so no PHOTOLIST
							// message follows from this refresh.
							e.printStackTrace();
						}
					}
				}.start();
			}
		});
		waterfallListview.setAdapter(plaAdapter);
		// Item clicks are accepted but have no effect.
		waterfallListview.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(PLA_AdapterView<?> parent, View view, int position,
					long id) {

			}
		});
	}

	/**
	 * 显示选择照片对话框.
	 */
	private void showselectDialog(){
		// A new dialog is built on every tap, and each of its buttons cancels it before acting.
		final Dialog dialog = new Dialog(PhotolistActivity.this, R.style.custom_dialog_style);
		dialog.setContentView(R.layout.photolist_selectdialog);
		dialog.show();
		Button cameraBtn = (Button)dialog.findViewById(R.id.photolist_selectdialog_camera);
		Button localphotoBtn = (Button)dialog.findViewById(R.id.photolist_selectdialog_localphoto);
		Button cancelBtn = (Button)dialog.findViewById(R.id.photolist_selectdialog_cancel);
		cameraBtn.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.cancel();
				openSysCamera();
			}
		});

		localphotoBtn.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.cancel();

				Intent intent = new Intent();
				intent.setAction(Intent.ACTION_GET_CONTENT);
				intent.setType("image/*");
				intent.putExtra("outputFormat", "JPEG");
				// The picked image comes back in onActivityResult under
				// ONRESULT_REQUEST_PHOTOLIST_LOCALPHOTO.
				startActivityForResult(Intent.createChooser(intent, ""), FusionCode.ONRESULT_REQUEST_PHOTOLIST_LOCALPHOTO);
			}
		});

		cancelBtn.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.cancel();
			}
		});
	}

	@Override
	protected void handleStateMessage(Message msg) {
		super.handleStateMessage(msg);
		switch (msg.what) {

			// Reached when the photo list load finishes (obj is null on failure): ends the
			// pull-to-refresh animation and shows the loaded photos.
			case PhotolistMsgType.PHOTOLIST:{

				waterfallListview.onRefreshComplete();
				if (msg.obj != null) {
					// Replaces the adapter's images with the list carried by the
					// SceneCameraImgObj.
					plaAdapter.setImgList(((SceneCameraImgObj) msg.obj).getImgList());
				}
				Log.d(TAG,"onRefreshComplete");

				break;
			}
			default:
				break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		switch (requestCode) {
			case FusionCode.ONRESULT_REQUEST_PHOTOLIST_LOCALPHOTO: {//相册

				// A cancelled picker returns a result other than RESULT_OK, or no intent, and
				// nothing is uploaded.
				if(resultCode == RESULT_OK && data != null){
					Uri uri = data.getData();
					getPathFromUri(uri);
				}

				break;
			}case FusionCode.ONRESULT_REQUEST_PHOTOLIST_CAMERA:{//相机

				// openSysCamera gives the camera the cache file to write, so the photo is read from
				// that file. A cancelled camera uploads nothing.
				if(resultCode == RESULT_OK){
					getPathFromUri(mCameraUri);
				}

				break;
			}

			default:
				break;
		}
	}

	@Override
	protected void initLogic() {
		super.initLogic();
		// Looks up the logic implementation registered for IPhotolistLogic.
		iphotolistLogic = (IPhotolistLogic) LogicBuilder.getInstance(this).getLogicByInterface(IPhotolistLogic.class);
	}

	/**
	 * 打开系统相册.
	 */
	public void openLocalPhoto() {
		Intent intent = new Intent();
		intent.setAction(Intent.ACTION_GET_CONTENT);
		intent.setType("image/*");
		intent.putExtra("outputFormat", "JPEG");
		startActivityForResult(Intent.createChooser(intent, ""), FusionCode.ONRESULT_REQUEST_PHOTOLIST_LOCALPHOTO);
	}

	/**
	 * 打开系统照相机.
	 */
	public void openSysCamera() {
		// getRecordPhotoDir creates the cache directory if needed, so the camera has a folder to
		// write into.
		String dirPath = getRecordPhotoDir();
		// The file name is the current date string from StringUtil with ".jpg" appended.
		String imageName = StringUtil.getCurrentDateString()+".jpg";
		File imageFile = new File(dirPath, imageName);

		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		// The camera writes the photo into imageFile.
		Uri imageUri = Uri.fromFile(imageFile);
		intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
		// Kept in a field because the camera's result intent is not used to find the photo.
		mCameraUri = imageUri;
		startActivityForResult(intent, FusionCode.ONRESULT_REQUEST_PHOTOLIST_CAMERA);
	}

	/**
	 * 保存图片路径.
	 */
	private String getRecordPhotoDir() {
		String dirPath = MyConstant.CACHE_PHOTO_PATH;
		File dirFile = new File(dirPath);
		if (!dirFile.exists()) {
			// Creates any missing parent folders as well.
			dirFile.mkdirs();
		}
		return dirPath;
	}

	/**
	 * Resolves a Uri to a local file path and opens the upload screen with it in the "photoPath"
	 * extra.
	 */
	private void getPathFromUri(Uri uri){

		String path = null;

        // A file Uri, such as the one openSysCamera builds, already holds the path.
        if (uri != null && "file".equals(uri.getScheme())) {
            // 相机写入的缓存文件
            path = uri.getPath();
        } else if (uri != null) {
            // For any other Uri, the content resolver is queried for all columns and the value of
            // the "_data" column is taken as the path; every column is also logged.
            Cursor cursor = getContentResolver().query(uri, null, null, null,null);
            if (cursor != null) {
            	// Only the first row is read.
            	cursor.moveToFirst();
            	int iLen = cursor.getColumnCount();
            	for(int i = 0; i < iLen; i++) {
            		if ("_data".equals(cursor.getColumnName(i))) {
            			path = cursor.getString(i);
            		}
            		Log.d(TAG,"i="+i+" name : "+cursor.getColumnName(i)+" value : "+cursor.getString(i));
            	}
            	cursor.close();
            }
        }

        // path stays null when uri is null or no "_data" column is found; the upload screen still
        // starts with that null extra.
        Intent mIntent = new Intent("solrifen.mcp.hdzfdx.action.UploadPhotoActivity");
        mIntent.putExtra("photoPath", path);
        startActivity(mIntent);
	}
}
