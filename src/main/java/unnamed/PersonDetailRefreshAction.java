/*
 * Action callback that reapplies the detail already held by the person detail view to its activity
 * through applyPageData, without loading it again.
 */
package unnamed;

import cn.zhui.client3769971.view.PersonDetailPageView;

public final class PersonDetailRefreshAction implements ActionCallback
{
	private PersonDetailPageView view;

	public PersonDetailRefreshAction(final PersonDetailPageView personDetailView)
	{
		view = personDetailView;
	}
	
	@Override
	public final void execute()
	{
		PersonDetailPageView.getActivity(view).applyPageData(PersonDetailPageView.getDetail(view));
	}
}
