/*
 * Hosts the app's three bottom tabs (home, focus, mine) as fragments that are added once to one
 * container and switched by show and hide, so each tab keeps its state while hidden. initView
 * wires the tab buttons and adds the fragments. It then applies the launch intent, which may pick
 * the starting tab and may push the task to the background; onNewIntent applies later intents the
 * same way. Every handled intent also starts a two-step fetch of saying data, config first and
 * then the list, each saved through FocusSettings. The activity listens on EventBus for
 * ShowDialogEvent to send the user to the home screen.
 */
package com.wl.quitphone.modules.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.alibaba.fastjson.JSON;
import app.ui.binding.MainBinding;

import com.blankj.utilcode.util.TimeUtils;
import com.wl.quitphone.analytics.FocusSettings;
import com.wl.quitphone.analytics.ServiceLauncher;
import com.wl.quitphone.base.BaseActivity;
import com.wl.quitphone.base.BaseFragment;
import com.wl.quitphone.network.ApiCallback;
import com.wl.quitphone.network.BaseBean;
import com.wl.quitphone.network.HttpUtils;
import com.wl.quitphone.bean.saying.Saying;
import com.wl.quitphone.bean.saying.SayingConfig;
import com.wl.quitphone.event.ShowDialogEvent;
import com.wl.quitphone.home.control.FocusFragment;
import com.wl.quitphone.home.control.HomeFragment;
import com.wl.quitphone.home.control.MineFragment;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends BaseActivity<MainBinding> implements View.OnClickListener {

    /**
     * Tab fragments in tab order: index 0 is home, 1 is focus and 2 is mine. showTabFragment
     * relies on this order matching the indexes that selectTab uses.
     */
    private List<Fragment> tabFragments = new ArrayList<>();
    private HomeFragment firstTabFragment;
    private FocusFragment secondTabFragment;
    private MineFragment thirdTabFragment;

    /**
     * Shows the fragment at index and hides every other one in a single transaction. An index
     * outside the list hides all of them.
     */
    private void showTabFragment(int index) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        for (int i = 0; i < tabFragments.size(); i++) {
            Fragment fragment = tabFragments.get(i);
            if (index == i) {
                transaction.show(fragment);
            } else {
                transaction.hide(fragment);
            }
        }
        transaction.commit();
    }

    /**
     * Marks the chosen tab's background and icon as selected, clears the other two, then shows the
     * matching fragment. Indexes other than 0, 1 and 2 change neither the highlight nor the
     * visible fragment.
     */
    private void selectTab(int index) {
        switch (index) {
            case 0:
                binding.viewTabHome.setSelected(true);
                binding.iconTabHome.setSelected(true);
                binding.viewTabFocus.setSelected(false);
                binding.iconTabFocus.setSelected(false);
                binding.viewTabMine.setSelected(false);
                binding.iconTabMine.setSelected(false);
                showTabFragment(index);
                break;
            case 1:
                binding.viewTabHome.setSelected(false);
                binding.iconTabHome.setSelected(false);
                binding.viewTabFocus.setSelected(true);
                binding.iconTabFocus.setSelected(true);
                binding.viewTabMine.setSelected(false);
                binding.iconTabMine.setSelected(false);
                showTabFragment(index);
                break;
            case 2:
                binding.viewTabHome.setSelected(false);
                binding.iconTabHome.setSelected(false);
                binding.viewTabFocus.setSelected(false);
                binding.iconTabFocus.setSelected(false);
                binding.viewTabMine.setSelected(true);
                binding.iconTabMine.setSelected(true);
                showTabFragment(index);
                break;
            default:
                break;
        }
    }

    private void handleIntent(Intent intent) {
        if (intent != null) {
            // 1091 opens the home tab, 1092 the focus tab
            int showPage = intent.getIntExtra("extra_show_page", 1091);
            // When the extra is missing, the default selects the home tab. Any other unknown value
            // falls through without selecting a tab.
            switch (showPage) {
                case 1091:
                    selectTab(0);
                    break;
                case 1092:
                    selectTab(1);
                    break;
            }
        }

        // Runs even when intent is null, so each call from initView or onNewIntent starts a fresh
        // saying fetch.
        requestSayingConfig();
    }

    /**
     * Rebuilds the list with fresh fragment instances and adds each one not yet attached to the
     * container, all in one transaction. It selects no tab itself. Because commits run in order,
     * this add transaction is applied before the show/hide transaction that handleIntent queues
     * afterwards.
     */
    private void initTabFragments() {
        if (tabFragments == null) {
            tabFragments = new ArrayList<>();
        }
        tabFragments.clear();
        FragmentManager fragmentManager = getSupportFragmentManager();
        firstTabFragment = BaseFragment.newFragment(HomeFragment.class);
        secondTabFragment = BaseFragment.newFragment(FocusFragment.class);
        thirdTabFragment = BaseFragment.newFragment(MineFragment.class);
        tabFragments.add(firstTabFragment);
        tabFragments.add(secondTabFragment);
        tabFragments.add(thirdTabFragment);
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        for (Fragment fragment : tabFragments) {
            if (null == fragment) {
                continue;
            }
            if (!fragment.isAdded()) {
                transaction.add(binding.container.getId(), fragment);
            }
        }
        transaction.commit();
    }

    // Brings the user to the home screen
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleToLauncher(ShowDialogEvent event) {
        // MAIN thread mode makes startActivity run on the UI thread whichever thread posted the
        // event. The event's contents are not read.
        Intent home = new Intent(Intent.ACTION_MAIN);
        // NEW_TASK together with the HOME category starts the launcher in its own task, which
        // leaves this task behind it.
        home.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        home.addCategory(Intent.CATEGORY_HOME);
        startActivity(home);
    }

    @Override
    protected void initView() {
        ServiceLauncher.showTodayNotification(getContext());
        // Stores the first-launch month as yyyy-MM only while no value is stored, so later
        // launches keep the first one.
        if (TextUtils.isEmpty(FocusSettings.getFirstLaunchApp())) {
            FocusSettings.setFirstLaunchApp(TimeUtils.date2String(new Date(), "yyyy-MM"));
        }

        binding.rlTabHome.setOnClickListener(this);
        binding.rlTabFocus.setOnClickListener(this);
        binding.rlTabMine.setOnClickListener(this);
        // The fragments are added before handleIntent so that the tab it selects has a fragment to
        // show.
        initTabFragments();
        handleIntent(getIntent());

        // The isRegistered check avoids a second registration, which EventBus rejects with an
        // exception. onDestroy unregisters.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // A fake launch sends the task straight to the background
        if (getIntent() != null && getIntent().getBooleanExtra("extra_fake_launch", false)) {
            // moveTaskToBack(true) moves the whole task back even when this activity is not the
            // task's root.
            moveTaskToBack(true);
        }
    }

    @Override
    public void onClick(View v) {
        if (v == binding.rlTabHome) {
            selectTab(0);
        } else if (v == binding.rlTabFocus) {
            selectTab(1);
        } else if (v == binding.rlTabMine) {
            selectTab(2);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A new intent can switch tabs and re-fetches the sayings. When it carries the fake-launch
        // flag, it also sends the task to the background again.
        handleIntent(intent);
        if (intent != null && intent.getBooleanExtra("extra_fake_launch", false)) {
            moveTaskToBack(true);
        }
    }

    /**
     * Posts an empty body. Only a response with non-empty data is parsed, saved and followed by
     * requestSayingContent, so on this path the list is fetched only after a config has been
     * stored. Failures are not acted on.
     */
    public void requestSayingConfig() {
        String url = "https://api.service.example/quitphone/sayings/config";
        HttpUtils.requestAuthorized(url, "", new ApiCallback(new ApiCallback.Listener() {
            @Override
            public void onSuccess(BaseBean resp) {
                if (resp != null && !TextUtils.isEmpty(resp.getData())) {
                    SayingConfig config = JSON.parseObject(resp.getData(), SayingConfig.class);
                    FocusSettings.saveSayingConfig(config);
                    requestSayingContent();
                }
            }

            @Override
            public void onFailure(int code, String message) {

            }
        }));
    }

    /**
     * Parses the response data as a JSON array of Saying and saves the whole list. A null response
     * or empty data leaves the saved list as it was.
     */
    public void requestSayingContent() {
        String url = "https://api.service.example/quitphone/sayings/content";
        HttpUtils.requestAuthorized(url, "", new ApiCallback(new ApiCallback.Listener() {
            @Override
            public void onSuccess(BaseBean resp) {
                if (resp != null && !TextUtils.isEmpty(resp.getData())) {
                    List<Saying> sayingList = JSON.parseArray(resp.getData(), Saying.class);
                    FocusSettings.saveSayingList(sayingList);
                }
            }

            @Override
            public void onFailure(int code, String message) {

            }
        }));
    }

    @Override
    protected MainBinding createBinding() {
        return MainBinding.inflate(getLayoutInflater());
    }
}
