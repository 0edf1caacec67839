/*
 * Keeps a remaining-character counter in step with the evaluation input: after each edit it puts
 * 140 minus the text length in place of every "#" in the text_last_characters string and shows the
 * result in the counter view.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import cn.zhui.client3769971.R;
import cn.zhui.client3769971.view.WeShopEvaluationView;

public final class CharCounterWatcher implements TextWatcher {
    private WeShopEvaluationView evaluationView;

    public CharCounterWatcher(WeShopEvaluationView weShopEvaluationView) {
        this.evaluationView = weShopEvaluationView;
    }

    @Override // android.text.TextWatcher
    public final void afterTextChanged(Editable editable) {
        // Typing 25 characters gives 115; more than 140 gives a negative count, e.g. 150 gives
        // -10.
        int length = 140 - editable.length();
        WeShopEvaluationView.getCounterView(this.evaluationView).setText(WeShopEvaluationView.getActivity(this.evaluationView).getString(R.string.text_last_characters).replace("#", String.valueOf(length)));
    }

    @Override // android.text.TextWatcher
    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override // android.text.TextWatcher
    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }
}
