/*
 * Supplies one image view per photo to WaterfallListView. Each picture loads through the shared
 * Universal Image Loader from the server path made absolute by HttpHelper.getFullURL. When nothing
 * has initialised the loader yet, the constructor does so with a default configuration, which must
 * happen before displayImage is called.
 */
package solrifen.mcp.hdzfdx.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.util.ArrayList;
import java.util.List;

import solrifen.mcp.hdzfdx.app.scene.domain.SceneCameraImgEntity;
import solrifen.mcp.hdzfdx.component.http.HttpHelper;

/**
 * 瀑布流照片适配器.
 */
public class WaterfallAdapter extends BaseAdapter {

	private Context mContext;
	private List<SceneCameraImgEntity> imgList = new ArrayList<SceneCameraImgEntity>();

	public WaterfallAdapter(Context context) {
		mContext = context;
		if (!ImageLoader.getInstance().isInited()) {
			ImageLoader.getInstance().init(new ImageLoaderConfiguration.Builder(context).build());
		}
	}

	/**
	 * The list is kept as passed and must not be null, since getCount calls size on it;
	 * notifyDataSetChanged makes WaterfallListView rebuild its columns.
	 */
	public void setImgList(List<SceneCameraImgEntity> list) {
		imgList = list;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return imgList.size();
	}

	@Override
	public Object getItem(int position) {
		return imgList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// adjustViewBounds lets the view's height follow the picture's aspect ratio within the
		// column width, which gives the columns their uneven heights.
		ImageView imageView = new ImageView(mContext);
		imageView.setAdjustViewBounds(true);
		imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
		// Loading runs in the background, and the picture appears in the view once the loader
		// finishes.
		ImageLoader.getInstance().displayImage(HttpHelper.getFullURL(imgList.get(position).getImgUrl()), imageView);
		return imageView;
	}
}
