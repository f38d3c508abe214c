/*
 * Abstract base for Baidu location callbacks that redeclares onReceiveLocation and onReceivePoi as
 * abstract, so every concrete subclass must implement both.
 */
package solrifen.mcp.hdzfdx.commom.location;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;

public abstract class LocationListener implements BDLocationListener {

	@Override
	public abstract void onReceiveLocation(BDLocation location);

	@Override
	public abstract void onReceivePoi(BDLocation location);

}
