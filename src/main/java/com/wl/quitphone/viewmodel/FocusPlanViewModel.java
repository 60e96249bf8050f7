/*
 * Gives the focus plan screens asynchronous database operations on FocusPlan rows. Each public
 * action runs one Room DAO call on a fresh thread, then on the main thread posts a Boolean or a
 * list to its own LiveData. Some actions also mirror the change into FocusPlanManager so its
 * in-memory state follows the database. The database is reached through the BaseRoomDatabase
 * singleton, built with the application context from PolicyNavigator. Every action is
 * fire-and-forget: callers learn the outcome only by observing the matching LiveData from the
 * getters.
 */
package com.wl.quitphone.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.wl.quitphone.dao.FocusPlan;
import com.wl.quitphone.dao.base.BaseRoomDatabase;
import com.wl.quitphone.analytics.FocusPlanManager;

import java.util.Collections;
import java.util.List;

import app.device.PolicyNavigator;
import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class FocusPlanViewModel extends ViewModel {
    private final String TAG = FocusPlanViewModel.class.getSimpleName();
    /**
     * Holds the plans as returned by loadPlans, or null after a failed load.
     */
    private MutableLiveData<List<FocusPlan>> planList;
    /**
     * Each result field receives true when its DAO call returned without throwing and false when
     * it threw.
     */
    private MutableLiveData<Boolean> addResult;
    private MutableLiveData<Boolean> deleteResult;
    private MutableLiveData<Boolean> startResult;
    private MutableLiveData<Boolean> stopResult;

    public FocusPlanViewModel() {
        planList = new MutableLiveData<>();
        addResult = new MutableLiveData<>();
        deleteResult = new MutableLiveData<>();
        startResult = new MutableLiveData<>();
        stopResult = new MutableLiveData<>();
    }

    /**
     * The insert runs first. Only on success is the same plan object handed to FocusPlanManager,
     * so a failed insert leaves the manager untouched.
     */
    public void addPlan(final FocusPlan plan) {
        Flowable.create(new FlowableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(FlowableEmitter<Boolean> emitter) throws Exception {
                BaseRoomDatabase.getInstance(PolicyNavigator.getAppContext()).getFocusPlanDao().insert(plan);
                emitter.onNext(true);
                emitter.onComplete();
            }
        }, BackpressureStrategy.BUFFER)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean value) throws Exception {
                        // The manager is updated before addResult is posted, so an observer
                        // reacting to true finds the plan already registered.
                        FocusPlanManager.addPlan(plan);
                        addResult.postValue(true);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        addResult.postValue(false);
                    }
                });
    }

    /**
     * This deletes the plan from the database and then removes it from FocusPlanManager.
     * deleteResult true means the deletion finished. Unlike addPlan, the result flag is set before
     * the manager is changed.
     */
    public void deletePlan(final FocusPlan plan) {
        Flowable.create(new FlowableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(FlowableEmitter<Boolean> emitter) throws Exception {
                // If delete throws, the error consumer posts false and removePlan is never called.
                BaseRoomDatabase.getInstance(PolicyNavigator.getAppContext()).getFocusPlanDao().delete(plan);
                emitter.onNext(true);
                emitter.onComplete();
            }
        }, BackpressureStrategy.BUFFER)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean value) throws Exception {
                        deleteResult.postValue(true);
                        FocusPlanManager.removePlan(plan);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        deleteResult.postValue(false);
                    }
                });
    }

    public void loadPlans() {
        Flowable.create(new FlowableOnSubscribe<List<FocusPlan>>() {
            @Override
            public void subscribe(FlowableEmitter<List<FocusPlan>> emitter) throws Exception {
                // The DAO list is reversed before it is emitted, so observers receive it in the
                // opposite of getAll order.
                List<FocusPlan> list = BaseRoomDatabase.getInstance(PolicyNavigator.getAppContext()).getFocusPlanDao().getAll();
                Collections.reverse(list);
                emitter.onNext(list);
                emitter.onComplete();
            }
        }, BackpressureStrategy.BUFFER)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<FocusPlan>>() {
                    @Override
                    public void accept(List<FocusPlan> value) throws Exception {
                        planList.postValue(value);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Null rather than an empty list signals a failed load, so observers of
                        // getPlans must handle null.
                        planList.postValue(null);
                    }
                });
    }

    public MutableLiveData<Boolean> getAddResult() {
        return addResult;
    }

    public MutableLiveData<Boolean> getStartResult() {
        return startResult;
    }

    public MutableLiveData<Boolean> getDeleteResult() {
        return deleteResult;
    }

    public MutableLiveData<List<FocusPlan>> getPlans() {
        return planList;
    }

    public MutableLiveData<Boolean> getStopResult() {
        return stopResult;
    }

    /**
     * Persists the plan's current field values with update. Unlike stopPlan, it does not touch
     * FocusPlanManager, so only the database row changes.
     */
    public void startPlan(final FocusPlan plan) {
        Flowable.create(new FlowableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(FlowableEmitter<Boolean> emitter) throws Exception {
                BaseRoomDatabase.getInstance(PolicyNavigator.getAppContext()).getFocusPlanDao().update(plan);
                emitter.onNext(true);
                emitter.onComplete();
            }
        }, BackpressureStrategy.BUFFER)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean value) throws Exception {
                        startResult.postValue(true);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        startResult.postValue(false);
                    }
                });
    }

    /**
     * Runs the same update as startPlan, but on success FocusPlanManager.updatePlan also receives
     * the plan, so the manager's copy matches the stored row.
     */
    public void stopPlan(final FocusPlan plan) {
        Flowable.create(new FlowableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(FlowableEmitter<Boolean> emitter) throws Exception {
                BaseRoomDatabase.getInstance(PolicyNavigator.getAppContext()).getFocusPlanDao().update(plan);
                emitter.onNext(true);
                emitter.onComplete();
            }
        }, BackpressureStrategy.BUFFER)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean value) throws Exception {
                        // stopResult is posted before the manager is updated, the same order
                        // deletePlan uses.
                        stopResult.postValue(true);
                        FocusPlanManager.updatePlan(plan);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        stopResult.postValue(false);
                    }
                });
    }
}
