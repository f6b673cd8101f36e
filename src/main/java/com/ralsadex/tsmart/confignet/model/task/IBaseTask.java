package com.ralsadex.tsmart.confignet.model.task;

/**
 * A step of a set-up flow: started, and cancelled when the flow is left.
 */
public interface IBaseTask {
    void start();

    void cancel();
}
