/*
 * Runs shake handling by calling handleShake on the handler taken from the wrapped CShakeView.
 */
package unnamed;

import cn.zhui.client3769971.view.CShakeView;

public class ShakeViewTrigger {

	public final CShakeView shakeView;
	
	public ShakeViewTrigger(CShakeView shakeView) {
		this.shakeView = shakeView;
	}
	
	public void triggerShake() {
		CShakeView.getShakeHandler(shakeView).handleShake();
	}
	
}
