/*
 * Shows a loaded module page in one of two forms. When the page carries HTML, it hides the native
 * layout and renders the HTML in the web view. Otherwise it shows the native layout with the
 * page's background and bound modules. The view is refreshed in either case.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3769971.view.ModulePageView;

public final class ModuleContentLoader implements Runnable
{
	private ModulePageView view;
	
	public ModuleContentLoader(final ModulePageView moduleView)
	{
		view = moduleView;
	}
	
	@Override
	public final void run()
	{
		if (!ModulePageView.getPage(view).html.equals(""))
		{
			ModulePageView.getContentLayout(view).setVisibility(View.GONE);
			ModulePageView.getWebView(view).setVisibility(View.VISIBLE);
			// Relative links and resources in the HTML resolve against the URL that UrlConfig
			// returns.
			ModulePageView.getWebView(view).loadDataWithBaseURL(UrlConfig.getBaseUrl(ModulePageView.getActivity(view), ""),
			ModulePageView.getPage(view).html, "text/html", "utf-8", "");
		}
		else
		{
			ModulePageView.getWebView(view).setVisibility(View.GONE);
			ModulePageView.getContentLayout(view).setVisibility(View.VISIBLE);
			// A background color of 0 counts as unset and leaves the layout's color unchanged.
			if (ModulePageView.getPage(view).backgroundColor != 0)
			{
				ModulePageView.getContentLayout(view).setBackgroundColor(ModulePageView.getPage(view).backgroundColor);
			}
			if (ModulePageView.getPage(view).backgroundImage != null && !ModulePageView.getPage(view).backgroundImage.equals(""))
			{
				final ImageLoadTask loadTask = new ImageLoadTask(ModulePageView.getActivity(view), ModulePageView.getContentLayout(view), ModulePageView.getPage(view).backgroundImage);
				loadTask.execute();
			}
			ModulePageView.getModuleLayout(view).bind(ModulePageView.getPage(view), ModulePageView.getActivity(view));
			// Only the native path clears the loading flag here; for HTML, ModuleWebViewClient
			// clears it when the page finishes.
			ModulePageView.setLoading(view, false);
		}
		ModulePageView.refresh(view);
	}
}
