/*
 * Footer view for XListView, inflated from list_footer, with a progress area, a hint view and a
 * message text. showStatus chooses which of these are visible for a state code, while the margin,
 * collapse and expand methods resize only the progress area.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.zhui.client3769971.R;
import cn.zhui.client3769971.component.XListView;

public final class ListFooterView extends LinearLayout {
	private Context context;
	private View progressView;
	private View hintView;
	private TextView messageText;

	public ListFooterView(XListView listView, Context context) {
		super(context);
		this.context = context;
		init();
	}

	/**
	 * State codes: 1 shows the release text, 2 shows the hint and the message with its text
	 * unchanged, 0 removes both from layout, and any other value shows the load-more text. Both
	 * views are reset to INVISIBLE first so that no state keeps the previous state's views.
	 */
	public final void showStatus(int visible) {
		messageText.setVisibility(View.INVISIBLE);
		hintView.setVisibility(View.INVISIBLE);
		
		if (visible == 1) {
			messageText.setVisibility(View.VISIBLE);
			messageText.setText(R.string.footer_release);
		} else if(visible == 2) {
			hintView.setVisibility(View.VISIBLE);
			messageText.setVisibility(View.VISIBLE);
		} else if(visible == 0) {
			messageText.setVisibility(View.GONE);
			hintView.setVisibility(View.GONE);
		} else {
			messageText.setVisibility(View.VISIBLE);
			messageText.setText(R.string.footer_more);
		}
	}

	public final void setBottomMargin(int margin) {
		// A negative margin is ignored, and the previous margin stays.
		if (margin >= 0) {
			// The cast succeeds only while the progress view's parent in list_footer is a
			// LinearLayout.
			LayoutParams params = (LayoutParams) progressView.getLayoutParams();
			params.bottomMargin = margin;
			progressView.setLayoutParams(params);
		}
	}

	public final int getBottomMargin() {
		LayoutParams params = (LayoutParams) progressView.getLayoutParams();
		return params.bottomMargin;
	}

	/**
	 * A height of 0 hides the progress area while it stays in the layout; expand restores
	 * wrap_content.
	 */
	public final void collapse() {
		LayoutParams params = (LayoutParams) progressView.getLayoutParams();
		params.height = 0;
		progressView.setLayoutParams(params);
	}

	public final void expand() {
		LayoutParams params = (LayoutParams) progressView.getLayoutParams();
		params.height = LayoutParams.WRAP_CONTENT;
		progressView.setLayoutParams(params);
	}

	private void init() {
		// The layout is inflated with no root, so its layout params are set explicitly after it is
		// added.
		LinearLayout layout = (LinearLayout) LayoutInflater.from(context)
				.inflate(R.layout.list_footer, null);
		addView(layout);
		layout.setLayoutParams(new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		progressView = layout.findViewById(R.id.main_footer_progress);
		hintView = layout.findViewById(R.id.main_footer_hint_textview);
		messageText = layout.findViewById(R.id.main_footer_msg_text);
	}
}
