/*
 * Searches a product class tree for a typed keyword and returns ranked matches through
 * DeviceSearchCallback. The constructor stores the tree and starts loading the keyword-to-category
 * table through the repository. search uppercases the keyword and runs searchDevices. That method
 * combines category matches from the table with product-name substring matches, falls back to
 * per-character matching when both are empty, drops nulls and repeated names, and sorts by
 * priority. Until the table arrives, or if it comes back empty, only the name-based paths produce
 * results.
 */
package com.ralsadex.tsmart.confignet.manual;

import android.text.TextUtils;

import com.ralsadex.raltavel.frame.LoadCallback;
import com.ralsadex.liblog.TLog;
import com.ralsadex.tsmart.confignet.bean.DevSearchKeywordBean;
import com.ralsadex.tsmart.confignet.bean.DevSearchWrapper;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import util.CollectionUtils;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public class DevSearchManager {
    private int searchVersion = 0;
    private final List deviceClasses;// 设备列表
    /**
     * Holds the keyword table from loadProductTypes. It is written once, by the constructor's
     * request, and stays null if that load fails or returns an empty list.
     */
    private List loadedDeviceClasses;
    CompositeDisposable compositeDisposable;

    public DevSearchManager(List classList, ConfigDeviceRepository repository) {
        this.deviceClasses = classList;
        repository.loadProductTypes(new LoadCallback<List>() {
            @Override
            public void onLoadSuccess(List list) {
                TLog.d("DevSearchManager", "load success");
                if (CollectionUtils.isNotEmpty(list)) {
                    loadedDeviceClasses = list;
                }
            }

            @Override
            public void onLoadFailed(Throwable throwable) {
                TLog.d("DevSearchManager", "load fail " + throwable);
            }
        });
        compositeDisposable = new CompositeDisposable();
    }

    private void searchDevices(String keyword, List devSearchList, DeviceSearchCallback callback) {
        TLog.d("DevSearchManager", "mDevSearch =" + devSearchList);
        // No scheduler is applied, so the whole chain, including the callback, runs on the calling
        // thread before this method returns. distinct keeps the first wrapper of each name, so a
        // category match wins over a name match of the same product. The sort then puts a higher
        // sortPriority first, for example 3 before 1.
        Disposable disposable = Observable.zip(
                        createKeywordObservable(keyword, devSearchList),
                        createSearchObservable(keyword),
                        (keywords, productList) -> mergeResults(keyword, (List) keywords, (List) productList)
                ).flatMap(results -> Observable.fromIterable((Iterable) results))
                .filter(wrapper -> isValidWrapper((DevSearchWrapper) wrapper))
                .distinct(wrapper -> ((DevSearchWrapper) wrapper).getName())
                .toSortedList((w1, w2) -> compareByPriority((DevSearchWrapper) w1, (DevSearchWrapper) w2))
                .subscribe(list -> callback.onDeviceSearched((List) list));
        if (compositeDisposable != null && !disposable.isDisposed()) {
            compositeDisposable.add(disposable);
        }
    }

    private Observable createSearchObservable(String keyword) {
        return Observable.create(new ObservableOnSubscribe<List<DevSearchWrapper>>() {
            @Override
            public void subscribe(ObservableEmitter<List<DevSearchWrapper>> emitter) {
                List<DevSearchWrapper> result = DevSearchUtils.searchProductsByName(deviceClasses, keyword);
                emitter.onNext(result);
            }
        });
    }

    /**
     * Keyword matches are added first, which decides which duplicate survives distinct. The
     * per-character search runs only when both lists are empty. For "AB" with no hits, it searches
     * for names containing A, then for names containing B.
     */
    private List mergeResults(String keyword, List keywordMatches, List searchMatches) {
        List results = new ArrayList<>();
        results.addAll(keywordMatches);
        results.addAll(searchMatches);
        if (results.isEmpty()) {
            TLog.d("DevSearchManager", "启用分词");
            results.addAll(DevSearchUtils.searchProductsByChars(this.deviceClasses, keyword));
        }
        return results;
    }

    private static boolean isValidWrapper(DevSearchWrapper wrapper) {
        return wrapper != null;
    }

    /**
     * w2 is compared against w1 to give a descending sort, so the wrapper with the longest matched
     * subsequence is listed first.
     */
    private static int compareByPriority(DevSearchWrapper w1, DevSearchWrapper w2) {
        return w2.getSortPriority().compareTo(w1.getSortPriority());
    }

    /**
     * Adds a category's products once for each of its keywords that equals the search text
     * ignoring case. A category listing the keyword twice therefore contributes its products
     * twice, and distinct removes the repeats later.
     */
    private List matchKeywords(String keyword, List keywords) {
        List result = new ArrayList<>();
        if (CollectionUtils.isNotEmpty(keywords)) {
            for (DevSearchKeywordBean productType : (List<DevSearchKeywordBean>) keywords) {
                if (CollectionUtils.isNotEmpty(productType.getKeywords())) {
                    for (String key : productType.getKeywords()) {
                        if (DevSearchUtils.equalsIgnoreCase(keyword, key)) {
                            String category = productType.getCategory();
                            List products = DevSearchUtils.getMatchingProducts(deviceClasses, category, keyword);
                            result.addAll(products);
                        }
                    }
                }
            }
        }
        return result;
    }

    private Observable createKeywordObservable(String keyword, List keywords) {
        return Observable.just(keywords)
                .map(types -> matchKeywords(keyword, types));
    }

    public void dispose() {
        if (compositeDisposable != null) {
            compositeDisposable.dispose();
        }
    }

    /**
     * A null or empty keyword returns without calling the callback. Keyword equality ignores case,
     * but highlightMatches compares characters exactly, so after uppercasing the priority counts
     * only uppercase letters in product names.
     */
    public void search(String keyword, DeviceSearchCallback callback) {
        if (TextUtils.isEmpty(keyword)) {
            return;
        }
        keyword = keyword.toUpperCase();
        if (CollectionUtils.isNotEmpty(loadedDeviceClasses)) {
            searchDevices(keyword, loadedDeviceClasses, callback);
        } else {
            searchDevices(keyword, new ArrayList(), callback);
        }
    }

    public interface DeviceSearchCallback {
        void onDeviceSearched(List<DevSearchWrapper> list);
    }
}
