/*
 * Shows four permission rows, each marked as granted or not, plus a switch for system message
 * notifications. initWidget sets up the list and fills it through setData. initData subscribes to
 * an RxBus topic whose true events rebuild the list. Tapping a row opens PermissionDetailActivity
 * with the row's position. isNotificationEnabled combines the app's notification importance with
 * an app-op check read through reflection.
 */
package com.privetix.kaoyan.ui.permission;

import android.Manifest;
import android.app.AppOpsManager;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Switch;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.rxbus.RxBus;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.privetix.factory.constant.RxBusCon;
import com.privetix.factory.persistence.sp.IdentSPUtil;
import com.privetix.kaoyan.R;
import com.privetix.kaoyan.base.BaseActivity;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class SystemPermissionActivity extends BaseActivity {

    /**
     * This id is taken from the com.privetix.video R class, so the layout in use must define a view
     * with that id.
     */
    @BindView(com.privetix.video.R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.messageSwitch)
    Switch messageSwitch;
    private SystemPermissionAdapter adapter;
    /**
     * Runtime permission names checked with rxPermissions.isGranted when the rows are built.
     */
    private final String PERMISSION_CAMERA = Manifest.permission.CAMERA;
    private final String PERMISSION_LOCATION = Manifest.permission.ACCESS_FINE_LOCATION;
    private final String PERMISSION_CALL = Manifest.permission.CALL_PHONE;
    private final String PERMISSION_PUSH = Manifest.permission.ACCESS_NOTIFICATION_POLICY;
    private List<PermissionBean> permissionList;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_system_permission_layout;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, SystemPermissionActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void initData() {
        super.initData();
        // Only a true payload rebuilds the list, and false is ignored; setData needs the adapter
        // created in initWidget, so it must not run before initWidget.
        RxBus.getDefault().subscribe(this, RxBusCon.FRESH_PERMIISION_STATUS, new RxBus.Callback<Boolean>() {
            @Override
            public void onEvent(Boolean o) {
                if (o) {
                    setData();
                }
            }
        });
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        tv_title.setText("系统设置");
        adapter = new SystemPermissionAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(adapter);
        setData();
        // The position passed on is the row index, 0 to 3 in the order setData adds rows: camera,
        // location, phone, notifications.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Log.e("获取通知栏权限", isNotificationEnabled(SystemPermissionActivity.this) + "");
                PermissionDetailActivity.start(SystemPermissionActivity.this, position);
            }
        });
        // The saved value is applied before the listener is attached, so restoring it does not
        // write back to storage.
        messageSwitch.setChecked(IdentSPUtil.getSystemMessageNotifyEnable());
        messageSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                //注意这里设置后，实际判断信息推送权限与本开关无关。
                IdentSPUtil.setSystemMessageNotifyEnable(isChecked);
            }
        });
    }


    private void setData() {
        // The first call creates the list and later calls clear it, so each refresh shows exactly
        // four rows.
        if (permissionList == null) {
            permissionList = new ArrayList<>();
        } else {
            permissionList.clear();
        }
        // Each granted flag is read when its row is built, so rows do not change until the next
        // setData call.
        permissionList.add(new PermissionBean("允许访问相机权限", "在您设置个性化头像时需要用到", rxPermissions.isGranted(PERMISSION_CAMERA)));
        permissionList.add(new PermissionBean("允许访问位置信息权限", "为您提供附近的GMAT消息推送等", rxPermissions.isGranted(PERMISSION_LOCATION)));
        permissionList.add(new PermissionBean("允许访问电话权限", "为您提供更便捷的沟通路径,方便客服服务", rxPermissions.isGranted(PERMISSION_CALL)));
        permissionList.add(new PermissionBean("允许打开消息推送", "为您提供更便捷的消息通知", isNotificationEnabled(this)));
        adapter.setNewData(permissionList);
    }

    /**
     * Returns true only when the post-notification app op is MODE_ALLOWED and, on Android O and
     * later, the app's notification importance is not IMPORTANCE_NONE.
     */
    public static boolean isNotificationEnabled(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager notificationManager = (NotificationManager) context.getSystemService(NOTIFICATION_SERVICE);
            int importance = notificationManager.getImportance();
            // On O and later, a disabled importance returns false at once; any other importance
            // still falls through to the app-op check.
            if (importance == NotificationManager.IMPORTANCE_NONE) {
                return false;
            }
        }
        // Reads the hidden OP_POST_NOTIFICATION op through reflection
        AppOpsManager mAppOps = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
        ApplicationInfo appInfo = context.getApplicationInfo();
        String pkg = context.getApplicationContext().getPackageName();
        int uid = appInfo.uid;

        Class appOpsClass = null;
        try {
            appOpsClass = Class.forName(AppOpsManager.class
                    .getName());
            Method checkOpNoThrowMethod = appOpsClass.getMethod("checkOpNoThrow", Integer.TYPE, Integer.TYPE,
                    String.class);
            Field opPostNotificationValue = appOpsClass.getDeclaredField("OP_POST_NOTIFICATION");

            // For a static field the object given to get is ignored; the int read is the op code
            // passed to checkOpNoThrow with the uid and package.
            int value = (int) opPostNotificationValue.get(Integer.class);
            return ((int) checkOpNoThrowMethod.invoke(mAppOps, value, uid, pkg) == AppOpsManager.MODE_ALLOWED);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }


}
