/*
 * Shows the stored apps as a grid whose last cell is the app market, with a title button that
 * opens settings. The list is read from ApplistDBManager on creation and again whenever the
 * app-list broadcast arrives, so other code can refresh the grid by sending that broadcast. The
 * running instance sits in a static field for other code to reach. It is cleared on destroy only
 * if it still points to this activity.
 */
package solrifen.mcp.hdzfdx.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import solrifen.mcp.hdzfdx.R;
import solrifen.mcp.hdzfdx.common.FusionAction;
import solrifen.mcp.hdzfdx.framework.ui.BasicActivity;
import solrifen.mcp.hdzfdx.logic.adapter.db.ApplistDBManager;
import solrifen.mcp.hdzfdx.model.HomeAppEntity;
import solrifen.mcp.hdzfdx.ui.adapter.ApplistBaseAdapter;

/**
 * <p>Title: HomeActivity</p>
 * <p>Description: 首页, 应用九宫格</p>
 */
public class HomeActivity extends BasicActivity {

	/**
	 * Set in onCreate; a newer HomeActivity overwrites it, and the older one's onDestroy then
	 * leaves the newer reference in place.
	 */
	private static HomeActivity instance;

	private HomeGridAdapter gridAdapter;

	public static HomeActivity getInstance() {
		return instance;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		instance = this;
		setContentView(R.layout.home);
		initTitle(getString(R.string.app_name));
		hindLeftBtn();
		View settingBtn = findViewById(R.id.title_right_btn);
		settingBtn.setVisibility(View.VISIBLE);
		settingBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(FusionAction.SETTING_ACTION));
			}
		});
		// The adapter must exist before the receiver is registered, because a broadcast calls
		// loadAppList, which writes into it.
		gridAdapter = new HomeGridAdapter(this);
		((GridView) findViewById(R.id.home_gridview)).setAdapter(gridAdapter);
		// Registered here and unregistered in onDestroy, so refreshes reach only a live screen.
		registerReceiver(updateAppListBR, new IntentFilter("solrifen.mcp.hdzfdx.home.updateapplist_br"));
		loadAppList();
	}

	@Override
	protected void onDestroy() {
		unregisterReceiver(updateAppListBR);
		if (instance == this) {
			instance = null;
		}
		super.onDestroy();
	}

	private void loadAppList() {
		// The database list replaces the adapter's list wholesale; notifyDataSetChanged then
		// redraws the grid from it.
		gridAdapter.appList = ApplistDBManager.getInstance(this).getHomeAppList();
		gridAdapter.notifyDataSetChanged();
	}

	// 应用下载或更新后刷新
	private BroadcastReceiver updateAppListBR = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			loadAppList();
		}
	};

	/**
	 * 九宫格: 每个应用一格, 最后一格为应用市场.
	 */
	private static class HomeGridAdapter extends ApplistBaseAdapter {

		private Context mContext;
		/**
		 * Starts empty so getCount works before the first load; loadAppList then swaps in the
		 * database list.
		 */
		private List<HomeAppEntity> appList = new ArrayList<HomeAppEntity>();

		HomeGridAdapter(Context context) {
			super(context);
			mContext = context;
		}

		@Override
		public int getCount() {
			// One extra cell for the market: with 5 apps the grid has 6 cells, positions 0 to 4
			// are apps and 5 is the market.
			return appList.size() + 1;
		}

		@Override
		public Object getItem(int position) {
			// The market cell has no backing entity, so it yields null.
			return position < appList.size() ? appList.get(position) : null;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// A new item view is inflated for each call, using the grid for layout params without
			// attaching to it.
			View view = LayoutInflater.from(mContext).inflate(R.layout.home_grid_item, parent, false);
			TextView nameView = (TextView) view.findViewById(R.id.home_item_name);
			ImageView iconView = (ImageView) view.findViewById(R.id.home_item_icon);
			LinearLayout itemLayout = (LinearLayout) view.findViewById(R.id.home_item_layout);
			// setNomalItem and setMarketItem from ApplistBaseAdapter fill the cell; only app cells
			// get the badge view.
			if (position < appList.size()) {
				setNomalItem(nameView, iconView, itemLayout, (ImageView) view.findViewById(R.id.home_item_badge),
						appList.get(position));
			} else {
				setMarketItem(nameView, iconView, itemLayout);
			}
			return view;
		}
	}
}
