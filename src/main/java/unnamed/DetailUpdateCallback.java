package unnamed;

/** Runs when a screen's data is to be loaded again. */
public interface DetailUpdateCallback {
    void execute();
}
