/*
 * Fans each log call out to a list of LogPrinter instances in the order they were added;
 * LogSinkBuilder creates the sink and adds printers to it.
 */
package app.logging2;

import java.util.ArrayList;
import java.util.List;

import logger.LogPrinter;

/**
 * 组合Log处理器
 */
public class CompositeLogSink implements LogSink {

    private List<LogPrinter> loggers;

    protected CompositeLogSink(){
        loggers = new ArrayList<>();
    }

    public static  class LogSinkBuilder {
        private CompositeLogSink logger;

        public LogSinkBuilder(){
            logger = new CompositeLogSink();
        }

        public LogSinkBuilder addLogger(LogPrinter println){
            logger.addLogger(println);
            return this;
        }

        /**
         * Returns the same instance the builder holds, so later addLogger calls on the builder
         * still change the built sink.
         */
        public CompositeLogSink build(){
            return logger;
        }
    }

    /**
     *  打印Log
     */
    @Override
    public void println(int priority, String tag, String msg) {
        if(loggers == null){
            return;
        }
        for (LogPrinter logger : loggers) {
            logger.println(priority, tag, msg);
        }
    }

    public void addLogger(LogPrinter log){
        // Null printers are dropped, so they never reach the loops below.
        if(log != null){
            loggers.add(log);
        }
    }

    @Override
    public void flush() {
        // 将各记录器缓存中的日志立即输出
        for (LogPrinter logger : loggers) {
            logger.flush();
        }
    }

    @Override
    public void release() {
        for (LogPrinter logger : loggers) {
            logger.release();
        }
        // After release the list is empty, so println and flush do nothing until new printers are
        // added.
        loggers.clear();
    }
}
