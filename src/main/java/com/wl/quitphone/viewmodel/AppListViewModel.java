/*
 * Builds the alphabetically grouped app list for a picker screen. loadApps reads the launchable
 * apps on a new thread, optionally filters them by a name keyword, and tags each app with the
 * upper-case first letter of its name's pinyin. It then sorts the apps by that letter and puts a
 * pinned title before each letter group, recording each title's position in a letter-to-index map.
 * Each app row is marked checked when its package is in the focus or the limit whitelist. The map
 * goes to letterIndex and the flat list to appList, which callers observe through the two getters.
 */
package com.wl.quitphone.viewmodel;

import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.wl.quitphone.bean.multi.text.AppBean;
import com.wl.quitphone.bean.multi.text.MultiText;
import com.wl.quitphone.bean.multi.text.TextPinnedTitle;
import com.wl.quitphone.bean.multi.text.TextSimple;
import com.wl.quitphone.analytics.AppListUtils;
import com.wl.quitphone.analytics.AppWhiteListManager;

import com.github.promeg.pinyinhelper.Pinyin;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class AppListViewModel extends ViewModel {
    /**
     * Flat list for the adapter: each TextPinnedTitle is followed by the TextSimple rows of its
     * letter group.
     */
    private MutableLiveData<List<MultiText>> appList;
    /**
     * Maps a group letter to the position of its title inside appList, so an index bar can jump
     * straight to that group.
     */
    private MutableLiveData<HashMap<String, Integer>> letterIndex;

    public AppListViewModel() {
        appList = new MutableLiveData<>();
        letterIndex = new MutableLiveData<>();
    }

    public MutableLiveData<List<MultiText>> getAppList() {
        return appList;
    }

    public MutableLiveData<HashMap<String, Integer>> getLetterIndex() {
        return letterIndex;
    }

    /**
     * keyword may be null or empty to keep every app; focus picks which whitelist drives the
     * checked state of each row.
     */
    public void loadApps(final String keyword, final boolean focus) {
        Flowable.create(new FlowableOnSubscribe<List<MultiText>>() {
            @Override
            public void subscribe(FlowableEmitter<List<MultiText>> emitter) throws Exception {
                List<AppBean> mAppList = AppListUtils.getLaunchableApps();
                for (AppBean tempBean : mAppList) {
                    // The match is a case-sensitive substring test. A non-matching app gets no
                    // first letter assigned here, and the grouping loop below skips any app whose
                    // first letter is empty.
                    if ((!TextUtils.isEmpty(keyword)
                            && !tempBean.getAppName().contains(keyword))) {
                        continue;
                    }
                    if (!TextUtils.isEmpty(tempBean.getAppName())) {
                        // pinyin of the first character of the app name
                        String firstCase = Pinyin.toPinyin(tempBean.getAppName().charAt(0));
                        if (TextUtils.isEmpty(firstCase)) {
                            continue;
                        }
                        // Only the first character of the pinyin is kept, upper-cased. For
                        // example, a name starting with 微 gives the pinyin WEI and so the letter
                        // W.
                        tempBean.setFirstCase(String.valueOf(firstCase.toUpperCase().charAt(0)));
                    }
                }

                // Collections.sort is stable, so apps that share a letter keep the order in which
                // getLaunchableApps returned them.
                Collections.sort(mAppList, new Comparator<AppBean>() {
                    @Override
                    public int compare(AppBean o1, AppBean o2) {
                        return o1.getFirstCase().compareTo(o2.getFirstCase());
                    }
                });

                String firstCase = "";
                List<MultiText> multiList = new ArrayList<>();
                HashMap<String, Integer> tempIndex = new HashMap<>();
                for (AppBean tempApp : mAppList) {
                    if (TextUtils.isEmpty(tempApp.getFirstCase())) {
                        continue;
                    }
                    // A title is added whenever the letter changes, and because the list is sorted
                    // by letter, each letter gets exactly one title. Example: the letters B, B, C
                    // yield [title B, app, app, title C, app] and the index {B=0, C=3}.
                    if (TextUtils.isEmpty(firstCase) || !firstCase.equals(tempApp.getFirstCase())) {
                        firstCase = tempApp.getFirstCase();
                        multiList.add(new TextPinnedTitle(firstCase));
                        tempIndex.put(firstCase, multiList.size() - 1);
                    }
                    TextSimple textSimple = new TextSimple(firstCase, tempApp);
                    // The checked flag reflects whitelist membership by package name, taken from
                    // the focus list when focus is true and from the limit list otherwise.
                    if (focus) {
                        textSimple.setChecked(AppWhiteListManager.getFocusWhiteList().contains(textSimple.getAppBean().getPkgName()));
                    } else {
                        textSimple.setChecked(AppWhiteListManager.getLimitWhiteList().contains(textSimple.getAppBean().getPkgName()));
                    }
                    multiList.add(textSimple);
                }

                // postValue is needed because this runs on the worker thread; the index is posted
                // before the list is emitted.
                letterIndex.postValue(tempIndex);
                emitter.onNext(multiList);
                emitter.onComplete();
            }
        }, BackpressureStrategy.BUFFER)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<MultiText>>() {
                    @Override
                    public void accept(List<MultiText> value) throws Exception {
                        // This runs on the main thread via observeOn. A failure reaches the empty
                        // error consumer and posts nothing, so appList keeps its previous value.
                        appList.postValue(value);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                    }
                });

    }
}
