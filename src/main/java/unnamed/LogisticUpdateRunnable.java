/*
 * Carries the loaded info, fixed when the runnable is built; run reaches the screen through
 * loader.parent.view and hands the info to showLogistic.
 */
package unnamed;

/** Shows the tracking of the tab that was loaded. */
final class LogisticUpdateRunnable implements Runnable {
    private final LogisticLoadRunnable loader;
    private final LogisticInfo info;

    LogisticUpdateRunnable(LogisticLoadRunnable loader, LogisticInfo info) {
        this.loader = loader;
        this.info = info;
    }

    @Override
    public final void run() {
        loader.parent.view.showLogistic(info);
    }
}
