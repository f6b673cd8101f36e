package com.ralsadex.tsmart.confignet.util;

import java.util.List;

import status.RequestStatus;

/**
 * Permission request callback: onItemLoaded when the whole group is granted, onListLoaded with
 * the permissions denied.
 */
public interface ListCallback {
    void onItemLoaded(RequestStatus status);

    void onListLoaded(List<String> list);

}
