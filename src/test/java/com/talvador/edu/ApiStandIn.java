package com.talvador.edu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talvador.edu.api.ApiClient;
import com.talvador.edu.api.EduApiService;
import com.talvador.edu.base.ServiceFactory;
import com.talvador.edu.entity.UserEntity;

import io.reactivex.Scheduler;
import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;
import io.reactivex.plugins.RxJavaPlugins;

import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import stubserver.ApiServer;
import stubserver.Store;

/**
 * The API stand-in (stubs/server) for the start and the tests: one server for the class loader,
 * started on a free port of 127.0.0.1, with ApiClient.apiUrl and ApiClient.siteUrl pointed at it before the first request.
 */
public final class ApiStandIn {

    private static ApiServer server;

    /** The app's tasks on RxJava's io scheduler (its requests) that have not yet run to their end. */
    private static final Set<Object> ioTasks = ConcurrentHashMap.newKeySet();

    private ApiStandIn() {
    }

    public static synchronized ApiServer start() throws IOException {
        if (server == null) {
            server = ApiServer.start(0);
            ApiClient.apiUrl = server.apiUrl();
            ApiClient.siteUrl = server.siteUrl();
            RxJavaPlugins.setIoSchedulerHandler(ApiStandIn::counted);
        }
        return server;
    }

    /** Logs in as the stand-in's user with this app_user_id, the way the app keeps a login. */
    public static void logInAs(String appUserId) throws IOException {
        UserEntity user = new Gson().fromJson(start().store.loggedIn(appUserId), UserEntity.class);
        App.saveLoginUser(user);
    }

    /** A new user of the stand-in, a copy of user 1001 under a new id and the app_user_id "9" + id, logged in. */
    public static JsonObject newUser() throws IOException {
        Store store = start().store;
        JsonObject user = store.insert("users", store.loggedIn("1001").deepCopy());
        user.addProperty("app_user_id", "9" + user.get("id").getAsString());
        logInAs(user.get("app_user_id").getAsString());
        return user;
    }

    /** The screen that `from` started last, which must be `to`: the way the app goes from one screen to the next. */
    public static Intent started(Activity from, Class<? extends Activity> to) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull(to.getSimpleName() + " was not started", intent);
        assertEquals(to.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /**
     * Runs the main looper for that long with its clock going (so the screens' timers fire), and
     * then on while a request is still on its way (at most ten seconds more), so that its answer has
     * been handed to the screen.
     */
    public static void loopFor(long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        long latest = end + 10_000;
        while (System.currentTimeMillis() < end || (!ioTasks.isEmpty() && System.currentTimeMillis() < latest)) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets the answers come back and time pass (a list's refresh or load-more animation runs before its request). */
    public static void settle() throws InterruptedException {
        for (int i = 0; i < 3; i++) {
            loopFor(500);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
    }

    /** The io scheduler, keeping each task in ioTasks from the time it is scheduled until it has run or is disposed. */
    private static Scheduler counted(Scheduler io) {
        return new Scheduler() {
            @Override
            public Worker createWorker() {
                Worker worker = io.createWorker();
                Set<Object> mine = ConcurrentHashMap.newKeySet();
                return new Worker() {
                    @Override
                    public Disposable schedule(Runnable run, long delay, TimeUnit unit) {
                        Object task = new Object();
                        mine.add(task);
                        ioTasks.add(task);
                        Disposable scheduled = worker.schedule(() -> {
                            try {
                                run.run();
                            } finally {
                                ioTasks.remove(task);
                            }
                        }, delay, unit);
                        return Disposables.fromAction(() -> {
                            scheduled.dispose();
                            ioTasks.remove(task);
                        });
                    }

                    @Override
                    public void dispose() {
                        worker.dispose();
                        ioTasks.removeAll(mine);
                    }

                    @Override
                    public boolean isDisposed() {
                        return worker.isDisposed();
                    }
                };
            }
        };
    }

    /** Builds the screen that `from` started, which must be `to`, and lets its first answers come in. */
    public static <A extends Activity> A open(Activity from, Class<A> to) throws InterruptedException {
        A activity = Robolectric.buildActivity(to, started(from, to)).setup().get();
        loopFor(1500);
        return activity;
    }

    /** The text of the latest toast: the app's toasts show it in tv_toast. */
    public static String toast() {
        shadowOf(Looper.getMainLooper()).idle();
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.tv_toast)).getText().toString();
    }

    /** The row at that position of a list, laid out on a tall screen so that it is bound. */
    public static View item(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 5000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The activity's fragment of that type at that index, in the order they were added. */
    public static <F extends Fragment> F fragment(FragmentActivity activity, Class<F> type, int index) {
        List<F> found = new ArrayList<>();
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                found.add(type.cast(f));
            }
        }
        return found.get(index);
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The number of items in a list's BaseQuickAdapter. */
    public static int rows(RecyclerView list) {
        return ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size();
    }

    /** Steps that a test runs, which may throw. */
    public interface Steps {
        void run() throws Exception;
    }

    /** Runs the steps with ApiClient's service pointed at 127.0.0.1:1, where nothing listens, so every request fails to connect; the service is put back afterwards. */
    public static void unreachable(Steps steps) throws Exception {
        EduApiService live = ApiClient.getService();
        ReflectionHelpers.setStaticField(ApiClient.class, "service",
                new ServiceFactory().buildRetrofit("http://127.0.0.1:1/api/").create(EduApiService.class));
        try {
            steps.run();
        } finally {
            ReflectionHelpers.setStaticField(ApiClient.class, "service", live);
        }
    }
}
