/*
 * Detail update callback that, like ModuleReloadAction, calls ModulePageView.reload on the module
 * page view it holds.
 */
package unnamed;

import cn.zhui.client3769971.view.ModulePageView;

public final class ModuleRetryAction implements DetailUpdateCallback
{
	private ModulePageView view;

	public ModuleRetryAction(final ModulePageView moduleView)
	{
		view = moduleView;
	}
	
	@Override
	public final void execute()
	{
		ModulePageView.reload(view);
	}
}
