/*
 * Holds one app-wide manager that, when built, initializes the app-directory scanner, path store,
 * storage helper and data cleaner with a single Context. start asks for storage permissions:
 * all-files access plus usage stats on Android R and later, or external read/write plus usage
 * stats before that. Only a full grant reaches onPermissionResult with true. That then scans the
 * stored directory paths and logs each app directory found. getInstance builds the instance once
 * under a class lock, and later callers' contexts are ignored.
 */
package com.lorvono.core;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;

import androidx.annotation.RequiresApi;

import com.blankj.utilcode.util.LogUtils;
import com.lorvono.storage.StorageHelper;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.lorvono.appdata.AppDirScanner;
import com.lorvono.appdata.AppDataCleaner;
import com.lorvono.appdata.PathStore;

import ad.loader.ResultCallback;
import ad.loader.AppDirectory;
import ad.loader.TransformerUtils;

import io.reactivex.rxjava3.functions.Consumer;

import java.util.List;
import java.util.Objects;

@RequiresApi(api = Build.VERSION_CODES.M)
public class RealityManager {

    private static final String  TAG = "RealityManager";

    /**
     * The static instance keeps the first caller's Context reachable for as long as the class is
     * loaded, which is what this suppression covers.
     */
    @SuppressLint("StaticFieldLeak")
    private static RealityManager instance ;
    private Context context ;

    private String[] storagePermissions = new String[]{
          "android.permission.WRITE_EXTERNAL_STORAGE",
          "android.permission.READ_EXTERNAL_STORAGE",
          "android.permission.PACKAGE_USAGE_STATS"
  };

    private String[] allFilesPermissions = new String[]{
            "android.permission.MANAGE_EXTERNAL_STORAGE",
            "android.permission.PACKAGE_USAGE_STATS"
    };

    public RealityManager(Context context) {
        this.context = context;
        // Any failure in init, including a null context, is only printed, so the constructor still
        // returns an object whose helpers may be uninitialized.
        try{
            init() ;
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public static String getTag() {
        return TAG;
    }

    public static RealityManager getInstance(Context context){

        // The null check and the creation sit inside one lock, so concurrent first calls create
        // only one instance.
        synchronized (RealityManager.class){
            if(instance == null){
                instance = new RealityManager(context) ;
            }
        }
        return instance;
    }



    private void init() throws  Exception{
      // Runs before any helper is touched, so none of them receives a null context.
      Objects.requireNonNull(context,"init fail,context is null");
        AppDirScanner.init(context);
      PathStore.getInstance(context);
        StorageHelper.init(context);
        AppDataCleaner.getInstance(context);
    }

    private void requestStoragePermission(Context context, ResultCallback callback){

        String[] permissions = Build.VERSION.SDK_INT >= Build.VERSION_CODES.R ? allFilesPermissions : storagePermissions;
        XXPermissions.with(context)
                .permission(permissions)
                .request(new OnPermissionCallback() {

                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        // A partial grant (all false) invokes no callback, so neither the scan nor
                        // the "not granted" log happens.
                        if(all){
                           if(callback != null) callback.call(true);
                        }
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                        // Every denial reports false first; the log then differs between a
                        // permanent denial, which asks for a manual grant, and an ordinary
                        // failure.
                        if(callback !=null) callback.call(false);
                        if(never){
                            LogUtils.eTag(getTag(),"被永久拒绝授权，请手动授予存储权限");
                        }else{
                            LogUtils.eTag(getTag(),"获取存储权限失败");
                        }
                    }
                });
    }
    private void onPermissionResult(boolean granted){
        if(granted){
            scanAppDirectories();
        }else{
            LogUtils.eTag(TAG, "未授予权限");
        }
    }

    private void scanAppDirectories() {
        List<String> paths = PathStore.getInstance(context).getPaths();
        PathStore.getInstance(context).setPaths(paths);
        // Results arrive on whatever schedulers applySchedulers sets; an exception while logging
        // one entry stops logging for the rest of that list.
        AppDirScanner.scan(context,paths).compose(TransformerUtils.applySchedulers())
                .subscribe(new Consumer<List<AppDirectory>>() {
                             @Override
                             public void accept(List<AppDirectory> directories) throws Throwable {

                                 try{
                                     for (AppDirectory info: directories){
                                         LogUtils.eTag(getTag(),"搜索到应用目录，应用名："+info.getAppInfo().appName+",包名："+info.getAppInfo().packageName+"目录："+info.appInfo.directory);
                                     }
                                 }catch (Exception e){
                                     e.printStackTrace();
                                 }
                             }
                         }
                );
        // Runs right after subscribing, without waiting for the scan to emit.
        AppDirScanner.update(context);
    }

    public void start(Context context) {
        // The context given here is used only for the permission request; scanning uses the
        // context stored at construction.
        requestStoragePermission( context,  this::onPermissionResult);
    }

    private void idleLoop() {
        for (int i = 0; i < 94; i++) {}
    }

    public void warmUp() {
        for (int i = 0; i < 13; i++) {}
    }

    public String getDoubledClassName() {
        // For this class the result is "RealityManagerRealityManager"; an empty simple name, as
        // for an anonymous subclass, is returned unchanged.
        String name = getClass().getSimpleName();
        if (name.isEmpty()) return name;
        else return name + name;
    }

    public String getDoubledClassNameAlt() {
        String className = getClass().getSimpleName();
        if (className.isEmpty()) return className;
        else return className + className;
    }

    public String getChainedClassName() {
        // The returned value matches getDoubledClassName.
        getDoubledClassName();
        String name = getClass().getSimpleName();
        if (name.isEmpty()) return name;
        else return name + name;
    }

    public String getChainedClassNameAlt() {
        getDoubledClassNameAlt();
        String name = getClass().getSimpleName();
        if (name.isEmpty()) return name;
        else return name + name;
    }

}
