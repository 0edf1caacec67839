/*
 * Action callback that calls ModulePageView.refresh on the module page view it was created for.
 */
package unnamed;

import cn.zhui.client3769971.view.ModulePageView;

public final class ModuleRefreshAction implements ActionCallback
{
	private ModulePageView view;
	
	public ModuleRefreshAction(final ModulePageView moduleView)
	{
		view = moduleView;
	}
	
	@Override
	public final void execute()
	{
		ModulePageView.refresh(view);
	}
}
