// Stand-in for AndroidAutoSize's AutoSizeConfig (me.jessyan:autosize, not served by Maven Central):
// the design width and the current screen size the density conversion works from.
package me.jessyan.autosize;

import android.app.Application;
import android.util.DisplayMetrics;

import me.jessyan.autosize.utils.AutoSizeUtils;
import me.jessyan.autosize.utils.ScreenUtils;

public final class AutoSizeConfig {

    private static volatile AutoSizeConfig instance;

    /** Width of the design drafts, in dp. */
    private final float designWidthInDp = 375f;
    private int screenWidth;
    private int screenHeight;
    /** The system's own metrics, kept before any conversion changes them. */
    private final float initDensity;
    private final float initScaledDensity;

    private AutoSizeConfig(Application application) {
        int[] size = ScreenUtils.getScreenSize(application);
        screenWidth = size[0];
        screenHeight = size[1];
        DisplayMetrics metrics = application.getResources().getDisplayMetrics();
        initDensity = metrics.density;
        initScaledDensity = metrics.scaledDensity;
    }

    public static AutoSizeConfig getInstance() {
        if (instance == null) {
            synchronized (AutoSizeConfig.class) {
                if (instance == null) {
                    instance = new AutoSizeConfig(AutoSizeUtils.getApplicationByReflect());
                }
            }
        }
        return instance;
    }

    public AutoSizeConfig setScreenWidth(int screenWidth) {
        this.screenWidth = screenWidth;
        return this;
    }

    public AutoSizeConfig setScreenHeight(int screenHeight) {
        this.screenHeight = screenHeight;
        return this;
    }

    public int getScreenWidth() {
        return screenWidth;
    }

    public int getScreenHeight() {
        return screenHeight;
    }

    public float getDesignWidthInDp() {
        return designWidthInDp;
    }

    public float getInitDensity() {
        return initDensity;
    }

    public float getInitScaledDensity() {
        return initScaledDensity;
    }
}
