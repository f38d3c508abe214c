package solrifen.mcp.hdzfdx.app.bus;

import android.os.Bundle;

import solrifen.mcp.hdzfdx.R;
import solrifen.mcp.hdzfdx.framework.ui.BasicActivity;

/**
 * 公交查询(标题取自 name).
 */
public class BusMainActivity extends BasicActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.title_bar);
		initTitle(getIntent().getStringExtra("name"));
	}
}
