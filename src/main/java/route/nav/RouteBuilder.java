/*
 * Collects a route path, extras, flags, source-page markers and a default context, then opens the
 * route through ARouter. setPath or to must run before any navigate call, because it creates the
 * Postcard after applying PathRedirects. The blocklist, by contrast, is checked against the
 * original path. Extras gather in one Bundle that is handed to the Postcard only at navigate time.
 * The alias methods forward to the put*, setFlags and navigate variants, so either naming style
 * works.
 */
package route.nav;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;

import java.io.Serializable;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.NavigationCallback;
import com.alibaba.android.arouter.facade.service.SerializationService;

import java.util.ArrayList;

import com.alibaba.android.arouter.launcher.ARouter;

/**
 * <h2>描述</h2> 路由跳转构建
 */
public class RouteBuilder {

    /**
     * Null until setPath runs; navigate uses it without a check, so setPath must come first.
     */
    private Postcard postcard;
    /**
     * The path as the caller gave it, before redirection; used for the blocklist check and sent as
     * the tcl_source_path_xxx extra.
     */
    private String sourcePath;
    private Bundle extras;
    /**
     * Passed to withTransition on every navigate; they stay -1 because nothing in this class
     * assigns them.
     */
    private int enterAnim = -1, exitAnim = -1;
    /**
     * addFlags ORs bits in and setFlags replaces them; for example addFlags(0x1) then
     * addFlags(0x4) gives 0x5, and a later setFlags(0x2) leaves 0x2.
     */
    private int flags = 0;
    /**
     * The page markers are added as extras only when non-null.
     */
    private String fromMainPage;
    private String fromChildPage;
    /**
     * Context that navigate() without one uses; null means ARouter's application context.
     */
    private Context context;


    public RouteBuilder() {
        extras = new Bundle();
    }

    public RouteBuilder addFlags(int flag) {
        flags |= flag;
        return this;
    }

    /**
     * The raw path is kept before redirection so blocked paths match as written. A second call
     * replaces the Postcard, while extras already put survive because they live in the Bundle.
     */
    public RouteBuilder setPath(String path) {
        sourcePath = path;
        path = PathRedirects.resolvePath(path);
        postcard = ARouter.getInstance().build(path);
        return this;
    }

    public void setSourcePages(String fromMainPage, String fromChildPage) {
        this.fromMainPage = fromMainPage;
        this.fromChildPage = fromChildPage;
    }

    /**
     * Falls back to the context stored by from(), which may be null.
     */
    public Object navigate() {
        return navigate(context);
    }

    public Object navigate(Context mContext) {
        return navigate(mContext, null);
    }

    /**
     * A blocked source path returns null without touching the Postcard. Otherwise the Bundle, page
     * markers, source path, flags and transition are applied in that order, and ARouter's
     * navigation result is returned.
     */
    public Object navigate(Context mContext, NavigationCallback callback) {
        //是否在屏蔽列表中
        if (NavigationBlocklist.paths.contains(sourcePath)) {
            return null;
        }
        //组装传值信息
        postcard.with(extras);
        if (fromMainPage != null) {
            postcard.withString("fromMainPage", fromMainPage);
        }
        if (fromChildPage != null) {
            postcard.withString("fromChildPage", fromChildPage);
        }
        //添加路由path
        postcard.withString("tcl_source_path_xxx", sourcePath);
        //添加标记
        postcard.withFlags(flags);
        //设置页面切换动画
        postcard.withTransition(enterAnim, exitAnim);
        return postcard.navigation(mContext, callback);
    }

    /**
     * A null Bundle is ignored. A non-null one replaces the current Bundle and drops everything
     * put before it, so call this before the put* methods.
     */
    public RouteBuilder setExtras(Bundle extras) {
        if (extras == null) {
            return this;
        }
        this.extras = extras;
        return this;
    }

    public RouteBuilder putBoolean(String key, boolean value) {
        extras.putBoolean(key, value);
        return this;
    }

    public RouteBuilder putBundle(String key, Bundle value) {
        extras.putBundle(key, value);
        return this;
    }

    public RouteBuilder setFlags(int flags) {
        this.flags = flags;
        return this;
    }

    public RouteBuilder putInt(String key, int value) {
        extras.putInt(key, value);
        return this;
    }

    public RouteBuilder putIntegerArrayList(String key, ArrayList value) {
        extras.putIntegerArrayList(key, value);
        return this;
    }

    /**
     * The value becomes a JSON string through ARouter's SerializationService, so the receiver gets
     * a String extra. A SerializationService implementation must be available from ARouter.
     */
    public RouteBuilder putObject(String key, Object value) {
        SerializationService s = ARouter.getInstance()
                .navigation(SerializationService.class);
        String json = s.object2Json(value);
        extras.putString(key, json);
        return this;
    }

    public RouteBuilder putParcelable(String key, Parcelable value) {
        extras.putParcelable(key, value);
        return this;
    }

    public RouteBuilder putParcelableArrayList(String key, ArrayList value) {
        extras.putParcelableArrayList(key, value);
        return this;
    }

    public RouteBuilder putString(String key, String value) {
        extras.putString(key, value);
        return this;
    }

    public RouteBuilder putStringArrayList(String key, ArrayList value) {
        extras.putStringArrayList(key, value);
        return this;
    }

    /**
     * Sets the context navigate() starts from when none is passed.
     */
    public RouteBuilder from(Context context) {
        this.context = context;
        return this;
    }

    public RouteBuilder to(String path) {
        return setPath(path);
    }

    // The ARouter Postcard names callers use; each puts the same extra as its put* counterpart.

    public RouteBuilder withString(String key, String value) {
        return putString(key, value);
    }

    public RouteBuilder withParam(String key, String value) {
        return putString(key, value);
    }

    public RouteBuilder putExtra(String key, String value) {
        return putString(key, value);
    }

    public RouteBuilder withInt(String key, int value) {
        return putInt(key, value);
    }

    public RouteBuilder withBoolean(String key, boolean value) {
        return putBoolean(key, value);
    }

    public RouteBuilder withBundle(String key, Bundle value) {
        return putBundle(key, value);
    }

    public RouteBuilder withParcelable(String key, Parcelable value) {
        return putParcelable(key, value);
    }

    /**
     * Unlike the other aliases, this has no put* counterpart; it writes the Serializable straight
     * into the Bundle.
     */
    public RouteBuilder withSerializable(String key, Serializable value) {
        extras.putSerializable(key, value);
        return this;
    }

    public RouteBuilder withStringArrayList(String key, ArrayList value) {
        return putStringArrayList(key, value);
    }

    public RouteBuilder withObject(String key, Object value) {
        return putObject(key, value);
    }

    /**
     * A list goes through the same JSON serialization as a single object and arrives as one String
     * extra.
     */
    public RouteBuilder withObjectList(String key, java.util.List value) {
        return putObject(key, value);
    }

    public RouteBuilder withFlags(int flags) {
        return setFlags(flags);
    }

    public RouteBuilder flags(int flags) {
        return setFlags(flags);
    }

    /**
     * navigation() and go() use the context stored by from(); start passes the given activity as
     * the context.
     */
    public Object navigation() {
        return navigate();
    }

    public Object navigation(Context context) {
        return navigate(context);
    }

    public Object go() {
        return navigate();
    }

    public Object start(Activity activity) {
        return navigate(activity);
    }

}
