/*
 * Loads a person's detail page off the UI thread and applies its template on success. A refused
 * result is posted as PersonDetailFailureTask and an exception as PersonDetailErrorDialog, both to
 * the view's UI handler.
 */
package unnamed;

import cn.zhui.client3769971.view.PersonDetailPageView;

public final class PersonDetailLoadTask implements Runnable
{
	final PersonDetailPageView view;
	
	public PersonDetailLoadTask(final PersonDetailPageView personDetailView)
	{
		view = personDetailView;
	}
	
	@Override
	public final void run()
	{
		// The loading flag keeps overlapping runs from fetching twice; unlike ModuleLoadTask, this
		// check sits outside the try.
		if (!PersonDetailPageView.isLoading(view))
		{
			PersonDetailPageView.setLoading(view, true);
			ApiClient.logDebug("ZhuiDebug", "StartLoadingHtml");
			try
			{
				// The request is keyed by the person's module id, source id and title.
				PersonDetailPageView.setDetail(view,
				ApiClient.loadPersonDetail(PersonDetailPageView.getActivity(view), PersonDetailPageView.getPerson(view).moduleId,
				PersonDetailPageView.getPerson(view).sourceId, "",
				PersonDetailPageView.getPerson(view).title, 1, 0, "", "", 200, PersonDetailPageView.getPerson(view), true));
				
				ApiClient.logDebug("ZhuiDebug", "EndLoadingHtml");
				if (!PersonDetailPageView.getDetail(view).result.success)
				{
					final PageResult result = PersonDetailPageView.getDetail(view).result;
					PersonDetailPageView.getUiHandler(view).post(new PersonDetailFailureTask(this, result));
				} else
				{
					// Only the success and exception paths clear the loading flag and dismiss the
					// progress dialog here.
					PersonDetailPageView.applyTemplate(view, PersonDetailPageView.getActivity(view), PersonDetailPageView.getDetail(view).page.content);
					PersonDetailPageView.setLoading(view, false);
					PersonDetailPageView.getProgressDialog(view).dismiss();
				}
			} catch (final Exception e)
			{
				e.printStackTrace();
				PersonDetailPageView.setLoading(view, false);
				PersonDetailPageView.getProgressDialog(view).dismiss();
				PersonDetailPageView.getUiHandler(view).post(new PersonDetailErrorDialog(this, e));
			}
		}
	}
}
