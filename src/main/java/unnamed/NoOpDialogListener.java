/*
 * Does nothing when a dialog button is clicked. The login view passed to the constructor is not
 * kept.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client3769971.view.WeShopLoginView;

/**
 * 执行无操作的对话框监听器
 */
public final class NoOpDialogListener implements DialogInterface.OnClickListener 
{
	public NoOpDialogListener(WeShopLoginView view) {}
	
	@Override
	public final void onClick(DialogInterface dialog, int which) 
	{ 
		//这里无业务处理，直接忽略
	}
}
