/*
 * Detail update callback that has the person detail view refresh its detail through refreshDetail,
 * passing the view's own activity.
 */
package unnamed;

import cn.zhui.client3769971.view.PersonDetailPageView;

public final class PersonDetailReloadAction implements DetailUpdateCallback
{
	private PersonDetailPageView view;

	public PersonDetailReloadAction(final PersonDetailPageView personDetailView)
	{
		view = personDetailView;
	}
	
	@Override
	public final void execute()
	{
		PersonDetailPageView.refreshDetail(view, PersonDetailPageView.getActivity(view));
	}
}
