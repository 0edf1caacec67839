/*
 * Starts the order submission on a new worker thread when run.
 */
package unnamed;

/** Posted by the cart's submit button: sends the order on a worker thread. */
final class SubmitOrderTask implements Runnable {
    final SubmitOrderClickListener listener;

    SubmitOrderTask(SubmitOrderClickListener listener) {
        this.listener = listener;
    }

    public final void run() {
        // A new thread is started every time this runs. The runnable reaches the listener through
        // this task.
        new Thread(new SubmitOrderRunnable(this)).start();
    }
}
