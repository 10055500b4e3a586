/*
 * Shows a two-column list of schedule entries fetched for the current app user and lets the user
 * toggle each entry's selection. onCreate inflates the layout, initViews builds the RecyclerView
 * with an empty adapter, and initData attaches the click handler and then calls loadTimeList. The
 * request's callback fills that same adapter on the main thread. A response whose code is 0 is
 * deserialized with Gson into the entry list, and any other code clears the list and shows the
 * server message. Selection state lives on the entity objects the adapter holds.
 */
package com.talvador.edu.main.tab1.time;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.talvador.edu.R;
import com.talvador.edu.api.ApiClient;
import com.talvador.edu.base.BaseListEntity;
import com.talvador.edu.base.BaseObserver;
import com.talvador.edu.base.ProgressObserver;
import com.talvador.edu.entity.HomeTimeEntity;
import com.talvador.edu.main.tab1.adapter.HomeTimeAdapter;
import com.talvador.edu.utils.AppPreferences;
import com.talvador.edu.utils.ClickUtils;
import com.talvador.edu.utils.CustomToastUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

import com.chad.library.adapter.base.listener.OnItemChildClickListener;

public class TimeActivity extends AppCompatActivity implements View.OnClickListener {
    private RecyclerView recyclerView;
    private HomeTimeAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tab1_home_time);
        // When this activity is shown as a dialog-style window, a touch outside its bounds
        // finishes it.
        setFinishOnTouchOutside(true);
        initViews();
        initData();
    }

    @Override
    public void onClick(View v) {
        // Only a click on the ll_layout view closes the screen; clicks from any other view are
        // ignored.
        if(v.getId() == R.id.ll_layout){
            finish();
        }
    }
    private void loadTimeList() {
        //字典参数
        List<NameValuePair> params = new ArrayList<>();
        // The same user id is sent both as a query parameter in the resolved URL and as the second
        // argument to requestForUser.
        params.add(new BasicNameValuePair("app_user_id", AppPreferences.requireInstance().getAppUserId()));
        ApiClient.getService().requestForUser(ApiClient.resolveUrl(ApiClient.Endpoint.banner_get_index_schedule,params), AppPreferences.requireInstance().getAppUserId())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        new ProgressObserver<String>(this, new BaseObserver<String>() {

                            @Override
                            public void onNext(String s) {
                                JsonParser parser = new JsonParser();
                                // The code element is compared through its JSON text, so a numeric
                                // 0 matches, while a string "0" would render with quotes and take
                                // the else branch.
                                if(parser.parse(s).getAsJsonObject().get("code").toString().equals("0")){
                                    BaseListEntity<HomeTimeEntity> temResult =
                                            parseJson(s, new TypeToken<BaseListEntity<HomeTimeEntity>>(){}.getType());
                                    List<HomeTimeEntity> time = temResult.getData().getDatalist();
                                    adapter.setList(time);
                                }else {
                                    // Passing null clears any entries already shown, so a failed
                                    // call never leaves stale data on screen.
                                    adapter.setList(null);
                                    CustomToastUtils.showShortToast(parser.parse(s).getAsJsonObject().get("message").toString());
                                }
                            }

                            // A network or parsing error here only ends the subscription; the list
                            // keeps whatever it showed before.
                            @Override
                            public void onError(Throwable e) {
                            }
                        },false,true,"正在加载...")
                );
    }
    private void initViews() {
        recyclerView = findViewById(R.id.rv_time);
        // The adapter starts with no data and is filled later by loadTimeList.
        adapter = new HomeTimeAdapter(null);
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(2,StaggeredGridLayoutManager.VERTICAL));
        recyclerView.setAdapter(adapter);
    }

    /**
     * Returns null instead of throwing when Gson fails. T is inferred from the assignment target,
     * so the type passed in must describe that same class.
     */
    public <T> T parseJson(String result, Type type) {
        Gson gson = new Gson();
        T data = null;
        try {
            data = gson.fromJson(result, type);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return data;
    }

    public void initData(){
        adapter.setOnItemChildClickListener(new OnItemChildClickListener(){
            @Override
            public void onItemChildClick(@NonNull final BaseQuickAdapter adapter, @NonNull View view, int position) {
                // This is the adapter passed to the callback, the same instance as the field, so
                // edits to these entities change what the list draws.
                List<HomeTimeEntity> timeList = adapter.getData();
                switch (view.getId()){
                    case R.id.ll_layout:
                        // toggle the selection unless the click came too fast
                        if(!ClickUtils.isFastClick()){
                            // Flips the flag: an entry with isSelect true becomes false, and false
                            // becomes true.
                            if(timeList.get(position).isSelect()){
                                timeList.get(position).setSelect(false);
                            }else {
                                timeList.get(position).setSelect(true);
                            }
                            // Redraws every item rather than only the clicked position.
                            TimeActivity.this.adapter.notifyDataSetChanged();
                        }
                        break;
                    default:
                        break;
                }
            }
        });
        // Called last so the click handler is already attached when the data arrives.
        loadTimeList();
    }
}
