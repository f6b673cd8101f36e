package dallatec.view;

/**
 * 阴影配置
 */

public interface ShadowConfig {

    /**
     * 控制阴影显隐,true为显示
     */
    boolean needShadow();

    /**
     * 阴影颜色
     */
    int getShadowColor();

    /**
     * 阴影圆角尺寸
     */
    int getShadowRadius();

    /**
     * 阴影拉伸大小
     */
    int getShadowSize();
}
