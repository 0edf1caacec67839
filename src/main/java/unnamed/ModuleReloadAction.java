/*
 * Detail update callback that calls ModulePageView.reload on the module page view it was built
 * for.
 */
package unnamed;

import cn.zhui.client3769971.view.ModulePageView;

public final class ModuleReloadAction implements DetailUpdateCallback
{
	private ModulePageView view;

	public ModuleReloadAction(final ModulePageView moduleView)
	{
		view = moduleView;
	}
	
	@Override
	public final void execute()
	{
		ModulePageView.reload(view);
	}
}
