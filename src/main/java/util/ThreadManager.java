package util;

/**
 * Starts the library's worker threads.
 */
public final class ThreadManager {
    private static final ThreadManager instance = new ThreadManager();

    public static ThreadManager getInstance() {
        return instance;
    }

    /**
     * Starts the runnable on a new daemon thread with this name, so it never keeps the process alive.
     */
    public Thread startThread(Runnable runnable, String name) {
        Thread thread = new Thread(runnable, name);
        // setDaemon must come before start; on a started thread it throws
        // IllegalThreadStateException.
        thread.setDaemon(true);
        thread.start();
        return thread;
    }
}
