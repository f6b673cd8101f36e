package loginterceptor;

import logcore.FunctionDelegate;

/**
 * Sees each record before a file appender formats it; may change it.
 */
public interface NoArgAction {

    /** @return false to drop the record */
    boolean intercept(FunctionDelegate record);
}
