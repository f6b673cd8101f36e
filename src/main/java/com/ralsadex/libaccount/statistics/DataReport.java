package com.ralsadex.libaccount.statistics;

import java.util.Map;

/**
 * Receives the account SDK's statistics events.
 */
public interface DataReport {
    void report(String eventName, Map map);
}
