/*
 * Stand-in for RxPermissions (com.tbruyelle.rxpermissions2), which no registry serves. Written
 * from the app's calls only: requestEach asks Android's permission API (through the activity's
 * ActivityResultRegistry) for the permissions not yet granted, then emits one Permission per name
 * asked, in the order asked, and completes; requestEachCombined emits one Permission for them all
 * (granted only if each is) and request the same as a Boolean. Call it on the main thread, as the
 * app does.
 */
package com.tbruyelle.rxpermissions2;

import android.content.pm.PackageManager;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.functions.Function;

public class RxPermissions {

    private static final AtomicInteger nextKey = new AtomicInteger();

    private final FragmentActivity activity;

    public RxPermissions(FragmentActivity activity) {
        this.activity = activity;
    }

    public RxPermissions(Fragment fragment) {
        this.activity = fragment.requireActivity();
    }

    public Observable<Permission> requestEach(final String... permissions) {
        return Observable.create(new ObservableOnSubscribe<Permission>() {
            @Override
            public void subscribe(final ObservableEmitter<Permission> emitter) {
                final List<String> missing = new ArrayList<>();
                for (String permission : permissions) {
                    if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                        missing.add(permission);
                    }
                }
                // With no names given, this emits nothing and completes, and requestEachCombined
                // then yields one granted Permission with an empty name; RxPermissions itself
                // throws IllegalArgumentException for an empty request.
                if (missing.isEmpty()) {
                    for (String permission : permissions) {
                        emitter.onNext(new Permission(permission, true));
                    }
                    emitter.onComplete();
                    return;
                }
                final List<ActivityResultLauncher<String[]>> holder = new ArrayList<>();
                holder.add(activity.getActivityResultRegistry().register(
                        "rxpermissions#" + nextKey.getAndIncrement(),
                        new ActivityResultContracts.RequestMultiplePermissions(),
                        new ActivityResultCallback<Map<String, Boolean>>() {
                            @Override
                            public void onActivityResult(Map<String, Boolean> result) {
                                holder.get(0).unregister();
                                for (String permission : permissions) {
                                    boolean granted = missing.contains(permission)
                                            ? Boolean.TRUE.equals(result.get(permission))
                                            : true;
                                    // Only the name and the grant are reported here;
                                    // RxPermissions' Permission also says whether a rationale
                                    // should be shown.
                                    emitter.onNext(new Permission(permission, granted));
                                }
                                emitter.onComplete();
                            }
                        }));
                holder.get(0).launch(missing.toArray(new String[0]));
            }
        });
    }

    public Observable<Permission> requestEachCombined(final String... permissions) {
        return requestEach(permissions).toList().map(new Function<List<Permission>, Permission>() {
            @Override
            public Permission apply(List<Permission> each) {
                boolean granted = true;
                for (Permission permission : each) {
                    granted &= permission.granted;
                }
                return new Permission(String.join(", ", permissions), granted);
            }
        }).toObservable();
    }

    public Observable<Boolean> request(final String... permissions) {
        return requestEachCombined(permissions).map(new Function<Permission, Boolean>() {
            @Override
            public Boolean apply(Permission permission) {
                return permission.granted;
            }
        });
    }
}
