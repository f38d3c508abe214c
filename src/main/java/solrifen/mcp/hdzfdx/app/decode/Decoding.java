package solrifen.mcp.hdzfdx.app.decode;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.MediaStore;
import android.widget.TextView;
import android.widget.Toast;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;

import solrifen.mcp.hdzfdx.R;

/**
 * 二维码扫描: 用系统相机拍照并识别.
 * 调用方带 extra decode 时以 TEXT_RESULT 返回结果, 否则显示结果.
 */
public class Decoding extends Activity {

	public static final String TEXT_RESULT = "text_result";

	private static final int REQUEST_CODE_CAMERA = 1;

	private TextView resultView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		resultView = new TextView(this);
		setContentView(resultView);
		startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_CODE_CAMERA);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		Bitmap bitmap = null;
		if (data != null && data.getExtras() != null) {
			bitmap = data.getExtras().getParcelable("data");
		}
		String text = bitmap == null ? null : decode(bitmap);
		if (text == null) {
			Toast.makeText(this, R.string.Decoding_fail, Toast.LENGTH_SHORT).show();
			finish();
		} else if (getIntent().hasExtra("decode")) {
			setResult(RESULT_OK, new Intent().putExtra(TEXT_RESULT, text));
			finish();
		} else {
			resultView.setText(text);
		}
	}

	private String decode(Bitmap bitmap) {
		int width = bitmap.getWidth();
		int height = bitmap.getHeight();
		int[] pixels = new int[width * height];
		bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
		try {
			return new MultiFormatReader().decode(
					new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels)))).getText();
		} catch (Exception e) {
			return null;
		}
	}
}
