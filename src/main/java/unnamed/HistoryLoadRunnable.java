/*
 * Meant for a background thread. It reads the list view from the loader, fetches the history with
 * the view's action parameter, and posts the result to the view.
 */
package unnamed;

import cn.zhui.client3769971.view.WeShopMessageHistroyListView;

/** Fetches the conversation's messages off the UI thread and hands them to the list. */
final class HistoryLoadRunnable implements Runnable {
    private final HistoryLoader loader;

    HistoryLoadRunnable(HistoryLoader loader) {
        this.loader = loader;
    }

    @Override
    public final void run() {
        // Final, so the posted runnables can use it.
        final WeShopMessageHistroyListView view = loader.listView;
        try {
            final MessageHistory history = ApiClient.getMessageHistory(view.getContext(), view.getActionItem().actionParam);
            view.post(new Runnable() {
                public void run() {
                    view.showHistory(history);
                }
            });
        } catch (final Exception e) {
            e.printStackTrace();
            view.post(new Runnable() {
                public void run() {
                    view.showError(e);
                }
            });
        }
    }
}
