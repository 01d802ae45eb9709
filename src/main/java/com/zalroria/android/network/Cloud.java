/*
 * Shared dispatcher that starts AsyncTaskRunner requests on a cached thread pool, so requests run
 * concurrently. While the paused flag is set, which reconnect does during a re-login, new runners
 * are held in pendingTasks. resumePending starts them all, then reset clears both the list and the
 * flag.
 */
package com.zalroria.android.network;

import com.zalroria.android.Product;
import com.zalroria.android.network.model.CloudInstruction;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class Cloud {
    /**
     * Built once, when the class loads, from the Product base URLs.
     */
    public static final String LOGIN_URL = Product.getAppUrl() + "login.do";
    public static final String LOGOUT = Product.getAppUrl() + "logout.do";
    public static final String APP_LOGIN_URL = Product.getWebmailUrl() + "appLogin.do";
    public static final String RAS_LOGIN_URL = Product.getRasUrl() + "login.do";

    private final ExecutorService executor = Executors.newCachedThreadPool();
    private final List pendingTasks = new ArrayList<AsyncTaskRunner>();
    private boolean paused;

    public static Cloud getInstance() {
        return Loader.instance;
    }

    public boolean isPaused() {
        return paused;
    }

    public void reset() {
        setPaused(false);
        pendingTasks.clear();
    }

    public void setPaused(boolean paused) {
        this.paused = paused;
    }

    public void resumePending() {
        if (pendingTasks.isEmpty()) {
            return;
        }
        for (final AsyncTaskRunner task : (List<AsyncTaskRunner>) pendingTasks) {
            task.executeOnExecutor(executor);
        }
        reset();
    }

    public void request(String url, CloudInstruction instruction) {
        executeTask(true, url, instruction);
    }

    // While paused (e.g. during a re-login), new tasks are queued until resumePending()
    public void executeTask(boolean connected, String url, CloudInstruction instruction) {
        if (connected) {
            final AsyncTaskRunner runner = new AsyncTaskRunner(url, instruction);
            if (isPaused()) {
                pendingTasks.add(runner);
            } else {
                runner.executeOnExecutor(executor);
            }
        } else {
            if (instruction.getCallback() != null) {
                instruction.getCallback().onError("");
            }
            instruction.release();
        }
    }


    private static class Loader {
        /**
         * Holder class: the instance is created on the first getInstance call, and the JVM runs
         * this initialization only once.
         */
        static volatile Cloud instance = new Cloud();
    }
}
