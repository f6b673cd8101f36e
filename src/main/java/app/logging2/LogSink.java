package app.logging2;

/**
 *  Log记录器
 */
public interface LogSink {

    /**
     * 封装Log实现
     * @param level
     * @param tag
     * @param message
     */
    void println(int level, String tag, String message);

    /**
     * 刷新缓存中的日志。
     */
    void flush();

    /**
     * 清理资源
     */
    void release();
}
