package solrifen.mcp.hdzfdx.framework.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import solrifen.mcp.hdzfdx.R;

/**
 * 图片浏览: images、names 以逗号分隔, 从 index 开始, 点击看下一张.
 */
public class GalleryActivity extends Activity {

	private String[] images;
	private String[] names;
	private int current;
	private ImageView imageView;
	private TextView nameView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.gallery);
		imageView = (ImageView) findViewById(R.id.gallery_image);
		nameView = (TextView) findViewById(R.id.gallery_name);
		images = String.valueOf(getIntent().getStringExtra("images")).split(",");
		String namesExtra = getIntent().getStringExtra("names");
		names = namesExtra == null ? new String[0] : namesExtra.split(",");
		try {
			current = Integer.parseInt(getIntent().getStringExtra("index"));
		} catch (NumberFormatException e) {
			current = 0;
		}
		if (!ImageLoader.getInstance().isInited()) {
			ImageLoader.getInstance().init(new ImageLoaderConfiguration.Builder(this).build());
		}
		imageView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				current++;
				show();
			}
		});
		show();
	}

	private void show() {
		current = Math.max(0, current) % images.length;
		nameView.setText(current < names.length ? names[current] : "");
		ImageLoader.getInstance().displayImage(images[current].trim(), imageView);
	}
}
