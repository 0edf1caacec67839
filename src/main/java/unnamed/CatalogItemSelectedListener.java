/*
 * Fills a dependent Spinner after a choice is made in a catalog field. Each selection starts a new
 * thread that builds a Catalog URL from the owning action and the chosen option, requests it over
 * HTTP, and posts the outcome to the view's handler. On success, the target field's options and
 * Spinner adapter are replaced on the UI thread. Otherwise a toast shows the server message or the
 * exception message.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import cn.zhui.client3769971.BaseActivity;
import cn.zhui.client3769971.R;
import cn.zhui.client3769971.view.ActionView;

import java.util.ArrayList;

public final class CatalogItemSelectedListener implements AdapterView.OnItemSelectedListener {
	final ActionView view;
	/**
	 * This is the field whose Spinner and options are refilled; its catalog ID goes into the
	 * request.
	 */
	private FormField field;
	/**
	 * This is the field whose option at the selected position supplies the CataValue parameter.
	 */
	private FormField valueField;
	
	public CatalogItemSelectedListener(ActionView view, FormField field, FormField valueField) {
		this.view = view;
		this.field = field;
		this.valueField = valueField;
	}
	
	@Override
	public final void onItemSelected(AdapterView<?> parent,
			View itemView, final int position, long id) {
		// The catalog is fetched off the UI thread; the child Spinner is refilled on it.
		new Thread(new Runnable() {
			public void run() {
				fetchCatalog(position);
			}
		}).start();
	}

	private void fetchCatalog(int position) {
		try {
			BaseActivity activity = ActionView.getActivity(view);
			int zid = ActionView.getActionItem(view).zid;
			int actionID = ActionView.getActionItem(view).actionId;
			String catalogID = field.item.catalogId;
			// The position indexes valueField.options, so those options must match the Spinner's
			// items one for one.
			String catalogValue = ((CatalogItem) valueField.options.get(position)).value;
			String sourceID = ActionView.getActionItem(view).sourceId;
			String urlParam = ActionView.getActionItem(view).actionParam;
			ActionItem action = ActionView.getActionItem(view);
			String url = UrlConfig.getBaseUrl(activity, action.serverType) + "/action/Catalog."
					+ UrlConfig.extension + "?ActionID=" + actionID + "&ZID="
					+ zid + "&CataLogID="
					+ catalogID + UrlConfig.getCommonParams(activity);
			// Optional parameters are added only when they are non-null; urlParam is appended as
			// it stands, so it must carry its own leading "&".
			if (sourceID != null) {
				url += ("&SourceID=" + sourceID);
			}
			if (catalogValue != null) {
				url += ("&CataValue=" + catalogValue);
			}
			if (urlParam != null) {
				url += urlParam;
			}
			// The action's cacheTime is passed on, and caching is requested only when that value
			// is zero or more.
			final CatalogResponse response = new CatalogResponse(HttpClient.request(activity,
					url, action.cacheTime, action.cacheTime >= 0,
					false));
			if (response.status.success) {
				view.handler.post(new Runnable() { public void run() {
				if (field.view instanceof Spinner) {
					Spinner spinner = (Spinner) field.view;
					int length = response.items
							.size();
					// The same options list object is cleared and refilled. It holds the full
					// CatalogItems, while the adapter gets only their display texts in the same
					// order.
					ArrayList catalogList = field.options;
					catalogList.clear();
					ArrayList<String> valueList = new ArrayList<String>();
					for (int i = 0; i < length; ++i) {
						catalogList.add(response.items.get(i));
						valueList.add(((CatalogItem) response.items.get(i)).text);
					}
					ArrayAdapter<String> adapter = new ArrayAdapter<String>(
							ActionView.getActivity(view),
							R.layout.spinner_item,
							valueList.toArray(new String[0]));
					adapter.setDropDownViewResource(R.layout.spinner_item);
					spinner.setAdapter(adapter);
				}
				}});
			} else {
				String err = response.status.message;
				view.handler.post(new ToastMessageRunnable(this, err));
			}
		} catch (Exception e) {
			view.handler.post(new ErrorToastRunnable(this, e));
		}
	}

	@Override
	public final void onNothingSelected(AdapterView<?> parent) {
		
	}
}
